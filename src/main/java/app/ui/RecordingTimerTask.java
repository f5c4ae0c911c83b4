/*
 * Timer task with two jobs chosen by type. Type 0 hands work to the prepare activity's UI thread;
 * any other type drives a RecordingService's counter, tick and amplitude callbacks. A TimerTask
 * runs on the timer's thread, so type 0 goes through runOnUiThread.
 */
package app.ui;

import android.content.ContextWrapper;

import com.example.easycalendar.activities.EasyCalendarPrepareActivity;
import com.example.easycalendar.memo.recording.RecordingService;

import app.dispatch.MainThreadRunnable;

import java.util.TimerTask;

public final class RecordingTimerTask extends TimerTask {
    public final int type;
    public final ContextWrapper wrapper;

    public RecordingTimerTask(final ContextWrapper wrapper, final int type) {
        this.type = type;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final EasyCalendarPrepareActivity activity = (EasyCalendarPrepareActivity) wrapper;
                activity.runOnUiThread(new MainThreadRunnable(activity, 15));
                break;

            default:
                final RecordingService service = (RecordingService) wrapper;
                // Grows by 100 on each run, and the host is told whole seconds: after 25 runs the
                // value is 2500, which gives onTick(2).
                service.pausedMillis += 100;

                if (service.host != null) {
                    // The cast applies to pausedMillis before the division, so this is integer
                    // division.
                    final int seconds = (int) service.pausedMillis / 1000;
                    service.host.onTick(seconds);
                }

                if (service.host != null && service.recorder != null) {
                    try {
                        service.host.onAmplitude(service.recorder.getMaxAmplitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
