/*
 * Color helpers that convert packed RGB ints to HSL floats, adjust lightness and convert back,
 * plus a whole-day count to a date. darkenColor and lightenColor run rgbToHsl, clamp the changed
 * lightness into 0..1, then rebuild the color through hslToRgb, which calls hueToRgb once per
 * channel.
 */
package app.widget;

import android.graphics.Color;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.joda.time.DateTime;

public final class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();

    /**
     * Truncates toward zero: a moment 36 hours ahead gives 1, and past moments give zero or
     * negative counts.
     */
    public static long daysUntil(DateTime dateTime) {
        long millis = dateTime.getMillis() - DateTime.now().getMillis();
        return java.util.concurrent.TimeUnit.MILLISECONDS.toDays(millis);
    }

    /**
     * Gives one channel from the HSL helper values p (f) and q (f2) and hue offset f3, which is
     * wrapped once into 0..1; the branches follow a ramp up, a flat top at q, a ramp down and a
     * floor at p.
     */
    public static float hueToRgb(float f, float f2, float f3) {
        float f4 = f3 < 0.0f ? f3 + 1.0f : f3 > 1.0f ? f3 - 1.0f : f3;
        if (f4 < 0.16666667f) {
            return f + ((f2 - f) * 6.0f * f4);
        } else if (f4 < 0.5f) {
            return f2;
        } else {
            return f4 < 0.6666667f ? f + ((f2 - f) * (0.6666667f - f4) * 6.0f) : f;
        }
    }

    public final int darkenColor(int i) {
        float[] rgbToHsl = rgbToHsl(this, i);
        // Lowers lightness by 0.1 and clamps it, so 0.5 becomes 0.4 and 0.05 becomes 0.
        rgbToHsl[2] = Math.max(0.0f, Math.min((float) (rgbToHsl[2] - 0.1f), (float) 1.0f));
        return hslToRgb(rgbToHsl);
    }

    public final int lightenColor(int i) {
        float[] rgbToHsl = rgbToHsl(this, i);
        rgbToHsl[2] = Math.max(0.0f, Math.min((float) (rgbToHsl[2] + 0.3f), (float) 1.0f));
        return hslToRgb(rgbToHsl);
    }

    /**
     * Example: pure red gives max 1, min 0, lightness 0.5, saturation 1 and hue 0; grays take the
     * equal branch with hue and saturation 0.
     */
    public static float[] rgbToHsl(ColorUtils colorUtils, int i) {
        float red = ((float) Color.red(i)) / 255.0f;
        float green = ((float) Color.green(i)) / 255.0f;
        float blue = ((float) Color.blue(i)) / 255.0f;
        float max = Math.max(red, Math.max(green, blue));
        float min = Math.min(red, Math.min(green, blue));
        float[] fArr = new float[]{0.0f, 0.0f, (max + min) / 2.0f};
        if (max == min) {
            fArr[0] = 0.0f;
            fArr[1] = 0.0f;
        } else {
            float f = max - min;
            fArr[1] = f / (fArr[2] > 0.5f ? 2.0f - max - min : max + min);
            if (max == red) {
                fArr[0] = ((green - blue) / f) + ((float) (green < blue ? 6 : 0));
            } else if (max == green) {
                fArr[0] = ((blue - red) / f) + 2.0f;
            } else if (max == blue) {
                fArr[0] = ((red - green) / f) + 4.0f;
            }
            fArr[0] = fArr[0] / 6.0f;
        }
        return fArr;
    }

    public static int hslToRgb(float[] fArr) {
        float f = fArr[0];
        float f2 = fArr[1];
        float f3 = fArr[2];

        float f4;
        float f5;
        if (f2 == 0.0f) {
            f5 = f3;
            f4 = f5;
        } else {
            if (f3 < 0.5f) {
                f4 = f3 * (1 + f2);
            } else {
                f4 = (f3 + f2) - (f3 * f2);
            }

            float f6 = (2 * f3) - f4;
            f3 = hueToRgb(f6, f4, 0.33333334f + f);
            f5 = hueToRgb(f6, f4, f);
            f4 = hueToRgb(f6, f4, f - 0.33333334f);
        }

        // Channels are truncated rather than rounded, and Color.rgb makes the result fully opaque,
        // so the input alpha is lost.
        return Color.rgb((int) (f3 * 255), (int) (f5 * 255), (int) (f4 * 255));
    }
}
