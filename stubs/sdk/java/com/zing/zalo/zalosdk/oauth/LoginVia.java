// Stand-in for the Zalo SDK (not served): where the sign-in happens.
package com.zing.zalo.zalosdk.oauth;

public enum LoginVia {
    APP, WEB, APP_OR_WEB
}
