/*
 * Runs Google Sign-In behind SocialAuthProvider, requesting an ID token and the email. Either auth
 * overload builds the client and starts the sign-in activity with RC_SIGN_IN. The host must pass
 * the result to onActivityResult, which turns the returned account or ApiException into a listener
 * call and signs the client out after success. auth must run before a successful result arrives,
 * since googleSignInClient is only set there.
 */
package com.dalvivo.authentication.module.social

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import timber.log.Timber

class GoogleAuthProvider : SocialAuthProvider() {

    companion object {
        private const val SERVER_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
        const val RC_SIGN_IN = 101
    }

    private var authListener: SocialAuthListener? = null

    private lateinit var googleSignInClient: GoogleSignInClient

    private val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(SERVER_ID)
        .requestEmail()
        .build()

    override fun onInit() {
    }

    /**
     * Returns true for RC_SIGN_IN whatever the outcome, telling the caller the result was
     * consumed. For example, requestCode 102 returns false without reading data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                val account = task.getResult(ApiException::class.java)

                account?.let {
                    Timber.d("/// GoogleAuthProvider onSuccess $it")
                    // The token is the ID token, or empty when absent. The name is displayName,
                    // else email, else empty.
                    authListener?.onSuccess(
                        SocialLoginResult(
                            accessToken = it.idToken ?: "",
                            displayName = it.displayName ?: it.email ?: "",
                            source = "google"
                        )
                    )
                    // Signing out after reporting means the next sign-in does not silently reuse
                    // this account.
                    googleSignInClient.signOut()
                }

                if (account == null) {
                    Timber.d("/// GoogleAuthProvider onError UnknownException")
                    authListener?.onError(UnknownException())
                }
            } catch (ex: ApiException) {
                ex.printStackTrace()
                authListener?.onError(
                    GoogleAuthException(ex)
                )
            }

            return true
        }
        return false
    }

    override fun addAuthListener(listener: SocialAuthListener) {
        authListener = listener
    }

    override fun auth(fragment: Fragment) {
        googleSignInClient = GoogleSignIn.getClient(fragment.requireActivity(), gso)

        val signInIntent: Intent = googleSignInClient.signInIntent
        fragment.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun auth(activity: AppCompatActivity) {
        googleSignInClient = GoogleSignIn.getClient(activity, gso)

        val signInIntent: Intent = googleSignInClient.signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    class UnknownException : SocialAuthError("Unknown Error")

    class GoogleAuthException(var error: Exception) : SocialAuthError(error.message ?: "", error)

}
