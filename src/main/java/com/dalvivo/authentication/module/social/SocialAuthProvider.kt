/*
 * Common contract for social login providers: register a listener, call auth from a fragment or
 * activity, and forward activity results to onActivityResult, which returns whether it handled
 * them.
 */
package com.dalvivo.authentication.module.social

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class SocialAuthProvider {

    abstract fun onInit()

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    abstract fun addAuthListener(listener: SocialAuthListener)

    abstract fun auth(fragment: Fragment)

    abstract fun auth(activity: AppCompatActivity)

}
