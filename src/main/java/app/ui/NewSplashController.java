package app.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import com.example.easycalendar.activities.NewSplashActivity;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class NewSplashController {

    public final NewSplashActivity activity;
    /** The splash flow started by loadFromInfo; cancelled when the activity is destroyed. */
    public Job job;
    /** The intro pager's auto-scroll, restarted each time the intro is shown. */
    public Job autoScrollJob;

    public NewSplashController(final NewSplashActivity activity) {
        this.activity = activity;
    }

    /** Loads the native ad of the permission page (SplashPermissionLambda 1). */
    public void requestNativeAd() {
        new SplashPermissionLambda(activity, 1).invoke();
    }

    /** Leaves the splash for the permission page, once; adRequested is set when it is shown. */
    public void proceedToNext() {
        if (activity.isFinishing() || activity.isDestroyed() || activity.getAdRequested()) {
            return;
        }
        new SplashPermissionLambda(activity, 2).invoke();
    }

    /** Consent is settled: the splash flow starts on the main thread. */
    public void loadFromInfo() {
        job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    activity.startSplashFlow();
                    return Unit.INSTANCE;
                });
    }
}
