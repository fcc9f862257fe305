/*
 * Fetches the Firebase messaging token asynchronously and hands it to a callback;
 * updateTokenToLocal uses that to save the token and its fetch time in NotiPref.
 */
package com.dalvivo.authentication.fcm

import com.google.firebase.messaging.FirebaseMessaging
import com.dalvivo.authentication.prefs.NotiPref
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class FcmHelper @Inject constructor(private val pref: NotiPref) {

  fun getToken(callback: ((String) -> Unit)) {
    FirebaseMessaging.getInstance().token
      .addOnCompleteListener { task ->
        if (!task.isSuccessful) {
          Timber.e("/// <-- fetching FCM FAILED")
          // On failure the callback never runs, so nothing is saved.
          return@addOnCompleteListener
        }
        val token = task.result
        Timber.d("/// <-- fetching FCM SUCCESS: token=$token")
        callback.invoke(token)
      }
  }

  fun updateTokenToLocal() {
    getToken {
      // Milliseconds since the epoch, taken when the token arrives.
      val currentTime = Calendar.getInstance().time.time
      pref.saveToken(it)
      pref.lastTimeUpdateToken = currentTime
    }
  }
}
