// Stand-in for Firebase (not rebuilt here): no Firebase server, no config.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.jetbrains.annotations.NotNull;

/**
 * The service push messages arrive at. No push server reaches it; an Intent started at it with
 * extras is handed to onMessageReceived as a RemoteMessage.
 */
public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(@NotNull RemoteMessage message) {
    }

    public void onNewToken(@NotNull String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            onMessageReceived(new RemoteMessage(extras));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
