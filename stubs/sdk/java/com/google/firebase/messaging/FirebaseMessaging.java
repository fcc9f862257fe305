// Stand-in for Firebase (only parts served, and the real SDK needs Google's config and servers): the push token is a random id made once per install and kept in shared preferences.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String PREFS = "firebase_messaging_stand_in";
    private static final String KEY_TOKEN = "token";

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        try {
            SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).apply();
            }
            return Tasks.forResult(token);
        } catch (IllegalStateException notInitialized) {
            return Tasks.forException(notInitialized);
        }
    }
}
