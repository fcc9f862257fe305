// Stand-in for the AppsFlyer SDK (not run here): receives the result of a deep link lookup.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
