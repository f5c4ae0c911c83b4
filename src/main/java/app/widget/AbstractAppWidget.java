/*
 * Declares an abstract AppWidgetProvider subclass with no members of its own.
 */
package app.widget;

import android.appwidget.AppWidgetProvider;

public abstract class AbstractAppWidget extends AppWidgetProvider {
}
