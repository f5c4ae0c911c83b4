/*
 * Click handler for the buttons of the full-screen alarm, with one instance per button and
 * position choosing the action. Each action first logs an analytics event through the agenda
 * helper under the screen name FullAlarmLayoutActivity. It then starts its work in a new coroutine
 * on the Default dispatcher. The scope is created on each click and is not tied to the activity,
 * so the work keeps running after the screen closes.
 */
package app.ui;

import android.view.View;

import com.example.easycalendar.activities.FullAlarmLayoutActivity;
import com.example.easycalendar.models.Event;

import app.calendar.actions.ContextExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;

/**
 * @noinspection NullableProblems
 */
public final class FullAlarmClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0, 1 and 2 each have their own work, and any other value takes the
     * default branch.
     */
    public final int position;
    public final FullAlarmLayoutActivity activity;
    /**
     * The event the alarm belongs to, passed to every coroutine.
     */
    public final Event event;

    public FullAlarmClickListener(FullAlarmLayoutActivity activity, Event event, int position) {
        this.position = position;
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void onClick(View v) {

        switch (position) {
            case 0: { // Snooze
                // Each event name is a fixed string, and the second argument names the screen it
                // came from.
                ContextExtensionsKt.getAgendaHelper(activity).logEvent("app_notification_fullscreen_snooze_clicked",
                        "FullAlarmLayoutActivity");
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DismissAlarmCoroutine(activity, event));
                return;
            }

            case 1: { // Dismiss
                ContextExtensionsKt.getAgendaHelper(activity).logEvent("app_notification_fullscreen_gotit_clicked",
                        "FullAlarmLayoutActivity");
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelAlarmCoroutine(activity, event));
                return;
            }

            case 2: { // Open event
                ContextExtensionsKt.getAgendaHelper(activity).logEvent("app_notification_fullscreen_details_clicked",
                        "FullAlarmLayoutActivity");
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Calls dismissAlarm directly inside the coroutine body, which then finishes with
                // Unit.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { AlarmDismissCoroutineKt.dismissAlarm(activity, event); return Unit.INSTANCE; });
                return;
            }

            default: { // Open event
                // Logs the same event name as position 2 but runs AlarmDismissCoroutine2 instead,
                // so the two cannot be told apart in analytics.
                ContextExtensionsKt.getAgendaHelper(activity).logEvent("app_notification_fullscreen_details_clicked",
                        "FullAlarmLayoutActivity");
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { new AlarmDismissCoroutine2(activity, event).run(); return Unit.INSTANCE; });
            }
        }
    }
}
