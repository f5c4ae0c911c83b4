package app.ui;

import com.example.easycalendar.activities.NewSplashActivity;

public final class NewSplashController {

    public final NewSplashActivity activity;
    /**
     * The presenter starts null because the constructor never sets it.
     */
    public coroutine.SplashPresenter presenter;

    public NewSplashController(final NewSplashActivity activity) {
        this.activity = activity;
    }

}
