/*
 * Runs a Zalo login that uses PKCE and hands the result to a SocialAuthListener. auth stores the
 * host activity and starts the web login with a SHA-256 challenge built from a random verifier.
 * The SDK then calls zaloLoginListener, which trades the returned code and the same verifier for
 * an access token. onActivityResult must be forwarded so the SDK can finish the flow.
 * addAuthListener should be called before auth, since results are dropped while no listener is
 * set.
 */
package com.dalvivo.authentication.module.social

import android.content.Intent
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zing.zalo.zalosdk.oauth.LoginVia
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener
import com.zing.zalo.zalosdk.oauth.OauthResponse
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse
import java.security.MessageDigest
import java.security.SecureRandom
import timber.log.Timber

class ZaloAuthProvider : SocialAuthProvider() {

    /**
     * Created on first use and then kept, so every token exchange by this instance sends the
     * verifier whose hash went out as the challenge.
     */
    private val verifierCode: String by lazy { genCodeVerifier() }
    /**
     * Reading this lazy value forces verifierCode first, so the challenge always matches the
     * verifier later passed to getAccessTokenByOAuthCode.
     */
    private val challengeCode: String by lazy { genCodeChallenge(verifierCode) }

    /**
     * Set by either auth overload and null until then.
     */
    private var activity: FragmentActivity? = null
    private var authListener: SocialAuthListener? = null

    private val zaloLoginListener: OAuthCompleteListener = object : OAuthCompleteListener() {

        override fun onAuthenError(error: ErrorResponse?) {
            super.onAuthenError(error)
            Timber.d("/// ZaloAuthProvider: onAuthenError=${error?.errorCode}")
            // A null error, or a null message, is reported as an empty message string.
            authListener?.onError(SocialAuthError(error?.errorMsg ?: ""))
        }

        override fun onGetOAuthComplete(response: OauthResponse) {
            Timber.d("ZaloAuthProvider: onGetOAuthComplete")
            // The code from the web login is only exchanged together with verifierCode, which
            // completes the PKCE pair.
            getAccessToken(response.oauthCode)
        }
    }

    private fun getAccessToken(oauthCode: String) {
        ZaloSDK.Instance.getAccessTokenByOAuthCode(activity, oauthCode, verifierCode
        ) { json ->
            val errorCode = json.optInt("error")
            // Code 0 is the only success case; any other value is reported as its decimal text, so
            // -1 becomes "-1".
            when (errorCode) {
                0 -> {
                    val accessToken = json.optString("access_token")
                    // Only the token comes from the response; displayName is a fixed placeholder
                    // and source tags the provider.
                    authListener?.onSuccess(SocialLoginResult(
                        accessToken = accessToken,
                        displayName = "unknown",
                        source = "zalo"
                    ))
                }
                else -> {
                    authListener?.onError(SocialAuthError(errorCode.toString()))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false when no auth call has stored an activity yet.
        return activity?.let {
            ZaloSDK.Instance.onActivityResult(it, requestCode, resultCode, data)
        } ?: false
    }

    override fun onInit() {
        // Clears any existing Zalo session before a new login starts.
        ZaloSDK.Instance.unauthenticate()
    }

    override fun addAuthListener(listener: SocialAuthListener) {
        this.authListener = listener
    }

    override fun auth(fragment: Fragment) {
        // A fragment with no activity starts nothing and reports no error.
        fragment.activity?.also {
            activity = it
            try {
                ZaloSDK.Instance.authenticateZaloWithAuthenType(
                    activity,
                    LoginVia.WEB,
                    challengeCode,
                    zaloLoginListener
                )
            } catch (t: Throwable) {
                // Any throw while starting the SDK login is reported as a generic error and not
                // rethrown.
                authListener?.onError(UnknownException())
            }
        }
    }

    override fun auth(activity: AppCompatActivity) {
        this.activity = activity

        try {
            ZaloSDK.Instance.authenticateZaloWithAuthenType(
                activity, LoginVia.WEB, challengeCode, zaloLoginListener
            )
        } catch (t: Throwable) {
            authListener?.onError(UnknownException())
        }
    }

    /**
     * code_verifier is a high-entropy cryptographic random String
     * using the unreserved characters.
     */
    private fun genCodeVerifier(): String {
        val secureRandom = SecureRandom()
        // 32 random bytes encode to 43 URL-safe Base64 characters without padding (256 bits / 6,
        // rounded up).
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

    /**
     * code_challenge is a Base64 URL encoded (with no padding)
     * string of the SHA256 hash of the code_verifier.
     */
    private fun genCodeChallenge(codeVerifier: String): String {
        // The verifier is URL-safe Base64 text, so ASCII encoding is lossless.
        val bytes = codeVerifier.toByteArray(charset("US-ASCII"))
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        val digest = messageDigest.digest()
        // SHA-256 gives 32 bytes, so the challenge is also 43 characters.
        return Base64.encodeToString(digest, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

    /**
     * Reported when starting the SDK login throws.
     */
    class UnknownException : SocialAuthError("Unknown Error")
}
