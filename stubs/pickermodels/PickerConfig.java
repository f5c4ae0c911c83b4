// Stand-in for the image picker library's configuration, under the app's names; the picker stand-in does not read it.
package pickermodels;

import java.io.Serializable;
import java.util.ArrayList;

/** How the picker is set up; only {@link #isCameraOnly} is read (by the app, to choose the screen). */
public final class PickerConfig implements Serializable {
    public final boolean isCameraOnly;
    public final int maxSize;

    public PickerConfig(boolean isCameraOnly, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7,
                        int i1, int i2, int maxSize, PickerSpanCount folderGridCount, PickerSpanCount imageGridCount, PickerSize size,
                        Object o1, Object o2, Object o3, Object o4, ImageFolderType rootDirectory, String subDirectory,
                        ArrayList<Object> selectedImages, PickerThemeColors colors, PickerTexts texts, Object o5) {
        this.isCameraOnly = isCameraOnly;
        this.maxSize = maxSize;
    }
}
