// Stand-in for the AppsFlyer SDK (attribution and ad-measurement service; the served SDK needs Google and Xiaomi referrer libraries that are not served): sends nothing and finds no deferred deep link.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean debugLog) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    /** No deep link is ever found here, so the listener is never called. */
    public void subscribeForDeepLink(DeepLinkListener listener) {
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        return this;
    }

    /** There is no attribution service here, so no deep link is found for this install. */
    public void start(Context context) {
    }

    /** In-app events go to the attribution service, which is not here: they are dropped. */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
