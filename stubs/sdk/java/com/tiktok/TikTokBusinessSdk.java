// Stand-in for the TikTok Business SDK (not served): an outside analytics service, so init, identify and tracking are no-ops.
package com.tiktok;

import android.content.Context;

import com.tiktok.appevents.base.TTBaseEvent;

public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    public static void initializeSdk(TTConfig config) {
    }

    public static void startTrack() {
    }

    public static void identify(String externalId, String externalUserName, String phoneNumber, String email) {
    }

    public static void logout() {
    }

    /**
     * Drops the event, unlike the real SDK, which queues it and sends it to TikTok's servers.
     */
    public static void trackTTEvent(TTBaseEvent event) {
    }

    public static class TTConfig {
        private final Context context;
        private String appId;
        private String ttAppId;

        public TTConfig(Context context) {
            this.context = context;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }
    }
}
