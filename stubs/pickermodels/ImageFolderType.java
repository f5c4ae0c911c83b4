// Stand-in for the image picker library's root folder choice, under the app's names.
package pickermodels;

public enum ImageFolderType {
    DCIM, PICTURES, DOWNLOADS
}
