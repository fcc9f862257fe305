/*
 * Wraps the Facebook LoginManager singleton behind SocialAuthProvider. auth starts login with the
 * email and public_profile permissions. The host must forward its activity results to
 * onActivityResult so the CallbackManager can deliver them to the callback registered in init. On
 * success, a Graph me request fetches the profile asynchronously, and only then is a
 * SocialLoginResult reported. Cancel and error become SocialAuthError subclasses. A single
 * listener is held, and addAuthListener replaces it.
 */
package com.dalvivo.authentication.module.social

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import timber.log.Timber

class FacebookAuthProvider : SocialAuthProvider() {

    companion object {
        private val permissions: List<String> = listOf(
            "email", "public_profile"
        )
    }

    private val callbackManager = CallbackManager.Factory.create()
    private val loginManager = LoginManager.getInstance()
    private var authListener: SocialAuthListener? = null

    /**
     * Registered once at construction; outcomes that arrive before addAuthListener are dropped
     * because the listener is still null.
     */
    init {
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Timber.d("/// FacebookCallback onSuccess $loginResult")

                val at = loginResult.accessToken
                // Success is reported from the Graph response callback, so it comes after a second
                // network round trip; a null response object gives an empty display name.
                GraphRequest.newMeRequest(at) { jObj, _ ->
                    val userName = jObj?.getString("name")
                    authListener?.onSuccess(
                        SocialLoginResult(
                            accessToken = loginResult.accessToken.token,
                            displayName = userName ?: "",
                            source = "facebook"
                        )
                    )
                }.apply {
                    parameters = Bundle().apply {
                        putString("fields", "id,name,email,gender,birthday")
                    }
                    executeAsync()
                }
            }

            override fun onCancel() {
                Timber.d("/// FacebookCallback onCancel")
                authListener?.onError(CancelException())
            }

            override fun onError(error: FacebookException) {
                Timber.d("/// FacebookCallback onError $error")
                authListener?.onError(FacebookAuthException(error.message ?: ""))
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Logs out any existing session so the next login starts without one.
     */
    override fun onInit() {
        loginManager.logOut()
    }

    override fun addAuthListener(listener: SocialAuthListener) {
        authListener = listener
    }

    override fun auth(fragment: Fragment) {
        loginManager.logIn(fragment, permissions)
    }

    override fun auth(activity: AppCompatActivity) {
        loginManager.logIn(activity, permissions)
    }

    class FacebookAuthException(var error: String) : SocialAuthError(error)

    class CancelException : SocialAuthError("Cancel Exception")
}
