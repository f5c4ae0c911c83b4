package app.widget;

import android.view.View;

import app.calendar.coroutines4.CalendarUtils;
import contexts.CoroutineContexts;
import coroutines.CoroutineScopes;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final AlarmOverlay host;

    public ButtonClickListener(AlarmOverlay alarmOverlay, int i) {
        this.action = i;
        this.host = alarmOverlay;
    }

    /**
     * Action 0 starts WidgetSettingsSaver in a scope on the main context and dismisses right after
     * the launch call returns. Any other action only dismisses.
     */
    public final void onClick(View view) {
        AlarmOverlay alarmOverlay = this.host;
        switch (this.action) {
            case 0:
                CalendarUtils.launchScope(CoroutineScopes.createScope(CoroutineContexts.MAIN), null, new WidgetSettingsSaver(alarmOverlay, null), 3);
                alarmOverlay.dismiss();
                return;
            default:
                alarmOverlay.dismiss();
                return;
        }
    }
}
