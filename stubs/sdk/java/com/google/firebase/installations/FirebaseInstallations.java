// Stand-in for Firebase (only parts served, and the real SDK needs Google's config and servers): issues a local installation token (a fresh one when forced), valid for an hour.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    private static final long VALIDITY_MS = 60 * 60 * 1000L;

    private String token;
    private long expiresAt;

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || token == null || now >= expiresAt) {
            token = UUID.randomUUID().toString();
            expiresAt = now + VALIDITY_MS;
        }
        final String current = token;
        final long expiry = expiresAt;
        return Tasks.forResult(new InstallationTokenResult() {
            @Override
            public String getToken() {
                return current;
            }

            @Override
            public long getTokenExpirationTimestamp() {
                return expiry;
            }
        });
    }
}
