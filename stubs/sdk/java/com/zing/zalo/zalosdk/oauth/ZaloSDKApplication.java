// Stand-in for the Zalo SDK (not served): hooks the SDK into the application (nothing to hook here).
package com.zing.zalo.zalosdk.oauth;

import android.app.Application;

public final class ZaloSDKApplication {
    private ZaloSDKApplication() {
    }

    public static void wrap(Application application) {
    }
}
