/*
 * Click handler for an alarm overlay whose action code picks the response: code 0 saves widget
 * settings in a main-thread coroutine and closes the overlay, and any other code only closes it.
 */
package app.widget;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final AlarmOverlay host;

    public ButtonClickListener(AlarmOverlay alarmOverlay, int i) {
        this.action = i;
        this.host = alarmOverlay;
    }

    public final void onClick(View view) {
        AlarmOverlay alarmOverlay = this.host;
        switch (this.action) {
            case 0:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WidgetSettingsSaver(alarmOverlay).save(continuation));
                // Runs as soon as launch returns, so the overlay closes without waiting for the
                // save to finish.
                alarmOverlay.dismiss();
                return;
            default:
                alarmOverlay.dismiss();
                return;
        }
    }
}
