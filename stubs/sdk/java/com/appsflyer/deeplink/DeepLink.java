// Stand-in for the AppsFlyer SDK (not run here): a deep link found for the install.
package com.appsflyer.deeplink;

public class DeepLink {
    private final Boolean deferred;
    private final String deepLinkValue;

    public DeepLink(Boolean deferred, String deepLinkValue) {
        this.deferred = deferred;
        this.deepLinkValue = deepLinkValue;
    }

    public Boolean isDeferred() {
        return deferred;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    @Override
    public String toString() {
        return "DeepLink{deferred=" + deferred + ", deepLinkValue=" + deepLinkValue + "}";
    }
}
