/*
 * Base for activities that hold a Handler bound to the constructing thread's looper, a delay of
 * 3000 ms and an ActivityObserver of variant 2 with its own second Handler, all set in the
 * constructor.
 */
package app.ui;

import android.os.Handler;

import observers.ActivityObserver;

import kotlin.jvm.functions.Function0;

public abstract class DelayedActionActivity extends BaseActivity {

    public static final int DEFAULT_FLAG2 = 0;

    public Function0 callback;

    public final Handler handler;
    public final long delayMillis;
    public final ActivityObserver observer;

    public DelayedActionActivity() {
        this.delayMillis = 3000L;
        this.handler = new Handler();
        final Handler observerHandler = new Handler();
        this.observer = new ActivityObserver(this, observerHandler, 2);
    }
}
