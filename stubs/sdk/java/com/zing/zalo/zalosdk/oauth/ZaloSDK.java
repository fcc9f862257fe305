// Stand-in for the Zalo SDK (not served): no Zalo sign-in exists here, so a sign-in reports a cancel to its listener; no OAuth code is ever issued.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZaloSDK {
    public static final ZaloSDK Instance = new ZaloSDK();

    /** The error code of a sign-in the user cancelled. */
    private static final int CANCELLED = -1111;

    private ZaloSDK() {
    }

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia loginVia, String codeChallenge,
            OAuthCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthenError(new ErrorResponse(CANCELLED, "Zalo sign-in was cancelled")));
    }

    public void getAccessTokenByOAuthCode(Context context, String oauthCode, String codeVerifier,
            ZaloOpenAPICallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("error", -1);
            result.put("message", "Unknown OAuth code");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onResult(result);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void unauthenticate() {
    }
}
