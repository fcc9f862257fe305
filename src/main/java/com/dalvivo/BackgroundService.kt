/*
 * Runs as a bindable service that, from Android O on, promotes itself to the foreground with a
 * minimal ongoing notification on its own channel. A client binds, gets the instance through
 * BackgroundServiceBinder.getService, and calls onChangeUserStatus. That method runs
 * ChangeUserStatusUseCase for a device and online flag, then calls the caller's callback whether
 * the stream emits or fails. Below Android O no channel is made and startForeground is not called.
 */
package com.dalvivo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.notification.usecase.notification.ChangeUserStatusUseCase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@AndroidEntryPoint
@Singleton
class BackgroundService : Service() {

    @Inject
    lateinit var changeUserStatusUseCase: ChangeUserStatusUseCase

    // Binder given to clients
    private val binder = BackgroundServiceBinder()

    /**
     * Class used for the client Binder.
     */
    inner class BackgroundServiceBinder : Binder() {
        // Returns the outer service itself, so a client bound in the same process can call its
        // methods directly.
        fun getService(): BackgroundService =
            this@BackgroundService
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Takes the last four clock digits plus one, 1..10000. A time ending in 1234567 gives 4568.
        val id = (System.currentTimeMillis() % 10000).toInt() + 1

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId =
                createNotificationChannel("background_service", "Background Service")

            val notification = NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()

            // Must follow channel creation, because the notification refers to the channel by its
            // id.
            startForeground(id, notification)
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Tells the system not to recreate the service after it is killed unless new start intents
        // are pending.
        return START_NOT_STICKY
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_NONE
        )

        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        val service =
            (this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Creating a channel whose id already exists does not add a second one, so this is
        // harmless on every onCreate.
        service.createNotificationChannel(chan)

        return channelId
    }


    fun onChangeUserStatus(
        deviceId: String,
        isOnline: Boolean,
        updateCallback: () -> Unit
    ) {
        // updateCallback is called from both the value handler and the error handler, so the
        // caller is told once the call ends either way.
        changeUserStatusUseCase
            .execute(deviceId, isOnline)
            .applyBackgroundStream()
            .subscribe(
                {
                    Timber.d(it.toString())
                    /**
                     * Flow completed
                     */
                    updateCallback()
                },
                {
                    /**
                     * Error occurred
                     */
                    Timber.e(it.localizedMessage)
                    updateCallback()
                }
            )
    }

}
