// Stand-in for the VNPay SDK (not served): takes no payment; reports "AppBackAction" (the user left unpaid) and closes.
package com.vnpay.authentication;

import android.app.Activity;
import android.os.Bundle;

public class VNP_AuthenticationActivity extends Activity {
    private static VNP_SdkCompletedCallback callback;

    public static void setSdkCompletedCallback(VNP_SdkCompletedCallback sdkCompletedCallback) {
        callback = sdkCompletedCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        if (callback != null) {
            callback.sdkAction("AppBackAction");
        }
    }
}
