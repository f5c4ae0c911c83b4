// Stand-in for Firebase (not rebuilt here): no Firebase server, no config.
package com.google.firebase;

import android.content.Context;

/** The Firebase app of this process; it holds only the application context, since there is no config. */
public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new FirebaseApp(app != null ? app : context);
        }
        return instance;
    }
}
