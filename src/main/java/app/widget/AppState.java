/*
 * Static state shared across the app: two offsets, a callback created once when the class loads,
 * and settings that stay null until assigned.
 */
package app.widget;

import app.calendar.ui.LocationSaver;

public abstract class AppState {
    public static double offsetX;
    public static double offsetY;
    public static final LocationUpdateCallback store;
    public static LocationSaver settings;

    static {
        store = new LocationUpdateCallback();
    }
}
