/*
 * Timer task for EasySplashActivity, chosen by type. Type 0 ends the splash wait; any other type
 * only hands SplashRunnable2 variant 1 to the UI thread. It runs on a timer thread, so screen work
 * is posted with runOnUiThread.
 */
package app.ui;

import com.example.easycalendar.activities.EasySplashActivity;

import app.calendar.actions.ContextExtensionsKt;

import java.util.TimerTask;

public final class SplashTimerTask extends TimerTask {

    public final int type;
    public final EasySplashActivity activity;

    public SplashTimerTask(final EasySplashActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Both timers are stopped first, so neither one schedules further runs.
                if (activity.splashTimer != null) {
                    activity.splashTimer.cancel();
                }

                if (activity.pulseTimer != null) {
                    activity.pulseTimer.cancel();
                }

                // A paused splash closes the whole task instead of moving on.
                if (activity.paused) {
                    activity.finishAffinity();
                } else {
                    ContextExtensionsKt.adsHelperFor(activity);

                    // True only when no app-open ad is loaded and no app-open ad id is stored; in
                    // that case the shown event is logged for users who are not premium.
                    final boolean shouldShowSplash = !activity.getAdsApplication().appOpenAdManager.isAdAvailable() && (ContextExtensionsKt.preferencesFor(activity).getAppOpenAdId().length() == 0);
                    if (shouldShowSplash && !ContextExtensionsKt.preferencesFor(activity).isPremium()) {
                        ContextExtensionsKt.agendaHelperFor(activity).logEvent("app_ad_appopen_shown", "EasySplashActivity");
                    }

                    activity.runOnUiThread(new SplashRunnable2(activity, 0));
                }
                return;

            default:
                activity.runOnUiThread(new SplashRunnable2(activity, 1));
        }
    }
}
