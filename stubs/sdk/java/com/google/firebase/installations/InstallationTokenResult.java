// Stand-in for Firebase (only parts served, and the real SDK needs Google's config and servers): an installation auth token.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();
}
