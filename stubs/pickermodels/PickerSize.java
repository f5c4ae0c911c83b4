// Stand-in for the image picker library's size pair, under the app's names.
package pickermodels;

import java.io.Serializable;

public final class PickerSize implements Serializable {
    public PickerSize(int first, int second) {
    }
}
