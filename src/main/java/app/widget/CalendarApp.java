/*
 * Application class that extends AppBase and adds no members of its own.
 */
package app.widget;

import base.AppBase;

public final class CalendarApp extends AppBase {
}
