/*
 * Another empty abstract AppWidgetProvider subclass; all of its behavior comes from the framework
 * base.
 */
package app.widget;

import android.appwidget.AppWidgetProvider;

public abstract class AbstractWidgetReceiver extends AppWidgetProvider {
}
