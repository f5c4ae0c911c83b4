/*
 * Implements ActivityCallback for EasyMainActivity, keeping only a reference to that activity and
 * adding no methods of its own.
 */
package app.ui;

import com.example.easycalendar.activities.EasyMainActivity;

import callbacks.ActivityCallback;

public final class EasyMainActivityCallback implements ActivityCallback {

    public final EasyMainActivity activity;

    public EasyMainActivityCallback(EasyMainActivity activity) {
        this.activity = activity;
    }
}
