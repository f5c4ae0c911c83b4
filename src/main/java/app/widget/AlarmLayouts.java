/*
 * Keeps six alarm layout names in a static list whose size is fixed, since Arrays.asList rejects
 * add and remove.
 */
package app.widget;

import java.util.List;


public abstract class AlarmLayouts {
    public static final List<String> alarmLayouts = java.util.Arrays.asList(new String[]{
        "alarm_layout_1",
        "alarm_layout_2",
        "alarm_layout_3",
        "alarm_layout_4",
        "alarm_layout_5",
        "alarm_layout_6"
    });
}
