// Stand-in for the image picker library's colours, under the app's names.
package pickermodels;

import java.io.Serializable;

public final class PickerThemeColors implements Serializable {
    public PickerThemeColors(String c1, String c2, String c3, String c4, String c5, String c6,
                             String c7, String c8, String c9, String c10, String c11) {
    }
}
