/*
 * Callback that receives a changed event list and a flag, and returns a boolean.
 */
package app.calendar.viewutils;

import java.util.ArrayList;

public interface EventListCallback {
  boolean onEventsChanged(ArrayList events, boolean flag);
}
