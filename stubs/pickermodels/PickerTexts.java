// Stand-in for the image picker library's messages, under the app's names.
package pickermodels;

import java.io.Serializable;

public final class PickerTexts implements Serializable {
    public PickerTexts(String limit, String t2, String t3, String noImage, String permission, String t6) {
    }
}
