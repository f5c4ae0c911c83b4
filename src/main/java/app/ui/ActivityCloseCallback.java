/*
 * Runs when an ad is closed, with type naming the waiting activity. Type 0 moves the splash screen
 * on with proceedToNext(false); any other type finishes the welcome-back screen.
 */
package app.ui;

import com.example.easycalendar.activities.EasySplashActivity;
import com.example.easycalendar.ads.WelcomeBackActivity;

import app.ads.AdCloseCallback;

public final class ActivityCloseCallback implements AdCloseCallback {
    public final int type;
    public final LocalizedActivity target;

    public ActivityCloseCallback(final LocalizedActivity target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void close() {
        switch (type) {
            case 0:
                // target must be of the class cast to for its type, or a ClassCastException is
                // thrown.
                final EasySplashActivity activity = (EasySplashActivity) target;
                activity.proceedToNext(false);
                return;

            default:
                final WelcomeBackActivity activity1 = (WelcomeBackActivity) target;
                activity1.finish();
        }
    }
}
