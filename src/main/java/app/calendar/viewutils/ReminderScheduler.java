/*
 * Schedules reminders for one event from its title, reminder list, all-day flag and start time.
 */
package app.calendar.viewutils;

import android.content.Context;

import java.util.ArrayList;

import org.joda.time.DateTime;

public interface ReminderScheduler {
    void scheduleReminder(Context context, String eventTitle, ArrayList reminders, boolean fullDay, DateTime eventStartTime);
}
