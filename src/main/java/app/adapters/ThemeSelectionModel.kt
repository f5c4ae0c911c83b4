/*
 * One theme choice: a preview bitmap, color values, names and a force-dark flag.
 */
package app.adapters

import android.graphics.Bitmap

data class ThemeSelectionModel(
    val colorCode: String,
    val bitmap: Bitmap?,
    val useForceDark: Boolean,
    val primaryColor: Int,
    val bottomTabBackground: Int,
    val themeType: String,
    val themeImage: String,
    val subBackgroundColor: Int,
)
