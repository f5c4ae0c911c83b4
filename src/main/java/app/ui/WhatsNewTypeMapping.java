/*
 * Lookup table from WhatsNewType ordinals to fixed case numbers 1 to 8. It is built once when the
 * class loads, so a switch can branch on the number instead of the constant.
 */
package app.ui;

import com.example.easycalendar.activities.WhatsNewType;

public abstract class WhatsNewTypeMapping {

    /**
     * Indexed by ordinal: THEME's slot holds 2 and WIDGET's holds 8, while the slot of any other
     * constant stays 0.
     */
    public static final int[] $SwitchMap$com$example$easycalendar$activities$WhatsNewType;

    static {
        final int[] ordinals = new int[WhatsNewType.values().length];
        // NoSuchFieldError is swallowed, so a constant absent at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            ordinals[WhatsNewType.HOLIDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WhatsNewType.THEME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WhatsNewType.FULL_SCREEN_REMINDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WhatsNewType.NOTIFICATION_SOUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WhatsNewType.BIRTHDAY_ANNIVERSARY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WhatsNewType.COUNTDOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WhatsNewType.APPEARANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WhatsNewType.WIDGET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$example$easycalendar$activities$WhatsNewType = ordinals;
    }
}
