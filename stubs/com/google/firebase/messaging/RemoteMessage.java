// Stand-in for Firebase (not rebuilt here): no Firebase server, no config.
package com.google.firebase.messaging;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A push message, read from the extras it was delivered with: its data are the string extras that are not FCM's own ("google." and "gcm." keys). */
public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(@NotNull Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    @NotNull
    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }
}
