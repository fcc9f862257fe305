/*
 * Turns per-activity lifecycle callbacks into app-level launch, foreground, background and close
 * events, and passes every resume and pause straight to the listener. counter tracks activities
 * between start and stop, so its moves from 0 to 1 and from 1 to 0 mark the app entering and
 * leaving the foreground. On a cold start the created check and then the started check both see
 * zero, so onAppLaunched comes before onAppCameForeground.
 */
package com.dalvivo

import android.app.Activity
import android.app.Application
import android.os.Bundle

import timber.log.Timber

class AppLifecycleManager(private val listener: Listener) : Application.ActivityLifecycleCallbacks {

    private var counter = 0
    private var isChangingConfigurations = false

    interface Listener {
        fun onAppLaunched()
        fun onAppWentBackground()
        fun onAppCameForeground()
        fun onAppClosed()
        fun onActivityResume(activity: Activity)
        fun onActivityPause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (counter == COUNTER_LIMIT && !isChangingConfigurations && savedInstanceState == null) {
            listener.onAppLaunched()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (counter == COUNTER_LIMIT && !isChangingConfigurations) {
            listener.onAppCameForeground()
        }
        counter++
    }

    override fun onActivityResumed(activity: Activity) {
        Timber.d("/// onActivityResumed Activity=${activity.localClassName} ")
        listener.onActivityResume(activity)
        isChangingConfigurations = false
    }

    override fun onActivityPaused(activity: Activity) {
        // Read here, before the stop that follows, so a rotation's stop, create and start skip the
        // background, launch and foreground events; resume clears it.
        isChangingConfigurations = activity.isChangingConfigurations
        listener.onActivityPause()
    }

    override fun onActivityStopped(activity: Activity) {
        counter--
        if (counter == COUNTER_LIMIT && !isChangingConfigurations) {
            listener.onAppWentBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only a finishing activity with none started counts as closing, so destruction for a
        // configuration change is ignored.
        if (counter == COUNTER_LIMIT && activity.isFinishing) {
            listener.onAppClosed()
        }
    }

    companion object {
        private const val COUNTER_LIMIT = 0
    }
}
