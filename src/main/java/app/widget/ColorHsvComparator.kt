/*
 * Orders ARGB colors by hue, then saturation, then value, each in descending order, after
 * converting both colors to HSV. The arguments are force-unwrapped, so a null color throws.
 */
package app.widget

import android.graphics.Color

class ColorHsvComparator:Comparator<Int>{
    override fun compare(p1: Int?, p2: Int?): Int {
        val hsv1 = FloatArray(3)
        val hsv2 = FloatArray(3)
        Color.colorToHSV(p1!!, hsv1)
        Color.colorToHSV(p2!!, hsv2)
        val h1: Float = hsv1[0]
        val s1: Float = hsv1[1]
        val v1: Float = hsv1[2]
        val h2: Float = hsv2[0]
        val s2 = hsv2[1]
        val v2 = hsv2[2]

        // Larger components sort first. For example, hue 240 against hue 120 returns -1, so 240
        // comes first. Saturation is compared only on equal hue, and value only on equal
        // saturation.
        if (h1 < h2) {
            return 1
        } else if (h1 > h2) {
            return -1
        } else {
            // h1 == h2
            if (s1 < s2) {
                return 1
            } else if (s1 > s2) {
                return -1
            } else {
                // s1 == s2
                if (v1 < v2) {
                    return 1
                } else if (v1 > v2) {
                    return -1
                } else {
                    return 0
                }
            }
        }
    }
}
