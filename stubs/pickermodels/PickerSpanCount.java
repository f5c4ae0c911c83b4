// Stand-in for the image picker library's grid column counts, under the app's names.
package pickermodels;

import java.io.Serializable;

public final class PickerSpanCount implements Serializable {
    public final int portrait;
    public final int landscape;

    public PickerSpanCount(int portrait, int landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }
}
