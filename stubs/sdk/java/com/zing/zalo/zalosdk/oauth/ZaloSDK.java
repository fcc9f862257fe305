// Stand-in for the Zalo SDK (not served): a local sign-in: each sign-in issues a fresh OAuth code, which is exchanged for a fresh access token; sign-out forgets them.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ZaloSDK {
    public static final ZaloSDK Instance = new ZaloSDK();

    private final Map<String, String> challengeByCode = new HashMap<>();

    private ZaloSDK() {
    }

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia loginVia, String codeChallenge,
            OAuthCompleteListener listener) {
        if (activity == null) {
            listener.onAuthenError(new ErrorResponse(-1, "No activity to sign in from"));
            return;
        }
        String code = UUID.randomUUID().toString();
        challengeByCode.put(code, codeChallenge);
        listener.onGetOAuthComplete(new OauthResponse(code));
    }

    public void getAccessTokenByOAuthCode(Context context, String oauthCode, String codeVerifier,
            ZaloOpenAPICallback callback) {
        JSONObject result = new JSONObject();
        try {
            if (oauthCode == null || !challengeByCode.containsKey(oauthCode)) {
                result.put("error", -1);
                result.put("message", "Unknown OAuth code");
            } else {
                challengeByCode.remove(oauthCode);
                result.put("error", 0);
                result.put("access_token", "zalo-" + UUID.randomUUID());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onResult(result);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void unauthenticate() {
        challengeByCode.clear();
    }
}
