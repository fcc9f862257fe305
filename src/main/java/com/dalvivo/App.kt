/*
 * Sets up the process-wide state for the app: at startup it initialises the analytics, crash and
 * login SDKs, logging, storage, the three notification channels and a fixed default locale. An
 * AppLifecycleManager registered in onCreate calls back into this class as the app launches,
 * enters the foreground, goes to the background or closes. Those callbacks mark the logged-in user
 * online or offline through enqueued work, play or pause background music, and start or cancel a
 * countdown that asks applicationListener to show a push-notification reminder. Each resumed main
 * activity also gets its own observer for voucher messages, which is removed again on pause.
 */
package com.dalvivo

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.observeOnce
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.millisecondToSeconds
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.fcm.NotificationChannelType
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.authentication.WelcomeSignInActivity
import com.dalvivo.modules.splash.SplashActivity
import com.dalvivo.services.ChangeUserStatusOffService
import com.dalvivo.services.ChangeUserStatusOnService
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.SocketManager
import com.dalvivo.shared.SocketManagerEventListener
import com.dalvivo.shared.StorageDirProviderImpl
import com.dalvivo.shared.ThemeHelper
import com.dalvivo.utils.BackgroundMusicManager
import com.dalvivo.utils.NetworkUtils
import com.dalvivo.utils.createInternalFolderIfNeeded
import com.tiktok.TikTokBusinessSdk
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication
import dagger.hilt.android.HiltAndroidApp
import im.ene.toro.exoplayer.ToroExo
import java.util.Locale
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

@HiltAndroidApp
class App : ToroApplication(), AppLifecycleManager.Listener, SocketManagerEventListener {

    /**
     * Holds the live socket only while a user is logged in; it is null before
     * initAppSocketManager, after removeAppSocketManager, or when no user is logged in.
     */
    private var appSocketManager: SocketManager? = null

    @Inject lateinit var appPref: AppPref

    @Inject lateinit var appManagerStateChangeObs: AppManagerStateChangeObs

    private val localizationDelegate = LocalizationApplicationDelegate()

    @Inject protected lateinit var storageDirProvider: StorageDirProviderImpl

    @Inject lateinit var backgroundMusicManager: BackgroundMusicManager

    @Inject lateinit var networkUtils: NetworkUtils

    @Inject lateinit var userPref: UserPref

    @Inject lateinit var appStageChangeManager: AppStageChangeManager

    /**
     * Starts false and is set to true only in the reminder timer's onFinish; nothing in this class
     * sets it back.
     */
    var remindPushNotificationEnable: Boolean = false
    private var remindPushNotificationCountDownTimer: CountDownTimer? = null
    /**
     * Remaining reminder delay in milliseconds. It is kept across cancellations so the countdown
     * resumes instead of restarting: with the default 300000, backgrounding after 120 s leaves
     * 180000, and the next start counts down from there. Only onAppLaunched resets it to the full
     * value.
     */
    private var remindPushNotificationCountDownTime = REMIND_PUSH_NOTIFICATION_TIME.toLong()
    /**
     * Keeps the single current voucher observer so it can be detached before a new one is attached
     * or when the activity pauses.
     */
    private var observeApplyVoucherEvent: Observer<String>? = null
    /**
     * Receives the reminder popup request; if it is null when the timer finishes, the finished
     * state is still recorded.
     */
    var applicationListener: ApplicationListener? = null

    /**
     * super.onCreate must run first because Hilt injects the lateinit fields there, and
     * networkUtils and storageDirProvider are used further down.
     */
    override fun onCreate() {
        super.onCreate()

        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
        FacebookSdk.setIsDebugEnabled(false)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)

        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        ZaloSDKApplication.wrap(this)

        setUpLogging()
        ThemeHelper.applyTheme("light")
        trackDownloader()
        networkUtils.registerNetworkChange()
        // Lifecycle events from every activity arrive back in this class through the
        // AppLifecycleManager.Listener methods below.
        registerActivityLifecycleCallbacks(AppLifecycleManager(this))
        // On API 26+ a notification posted to a channel id that does not exist yet is not shown,
        // so the channels are created at startup.
        createNotificationChannel()

        onStartTrackingAppsFlyer()

        initStoragePath()

        initTikTokAppEvents()
    }

    private fun initTikTokAppEvents() {
        // The TikTok app id is read from a string resource; initializeSdk must come before
        // startTrack.
        val ttConfig = TikTokBusinessSdk.TTConfig(this)
            .setAppId("YOUR_APP_ID") // optional: Add app id to track
            .setTTAppId(getString(R.string.tiktok_app_id))

        TikTokBusinessSdk.initializeSdk(ttConfig)

        TikTokBusinessSdk.startTrack()
    }

    private fun initStoragePath() {
        // Creates an internal "image" folder when it is missing and hands its path to the storage
        // provider used for cached images.
        storageDirProvider.setCacheImageDirectionPath(
            applicationContext.createInternalFolderIfNeeded("image")
        )
    }

    private fun setUpLogging() {
        Timber.plant(NotLoggingTree())
    }

    private fun onStartTrackingAppsFlyer() {
        val afLib = AppsFlyerLib.getInstance()
        afLib.setDebugLog(false)
        // A value of 0 sets no minimum gap between reported sessions.
        afLib.setMinTimeBetweenSessions(0)
        // The deep link listener is subscribed before init and start, so a result reported while
        // the SDK starts already has a receiver.
        afLib.registerAppsflyerDeepLinkListener()

        afLib.init("YOUR_APPSFLYER_DEV_KEY", null, applicationContext)
        afLib.start(this)
    }

    /**
     * Only a deferred deep link with a non-null deepLinkValue does anything beyond logging: that
     * value is pushed as a voucher code into appStageChangeManager's subject. Direct links,
     * NOT_FOUND and error results are only logged.
     */
    private fun AppsFlyerLib.registerAppsflyerDeepLinkListener() {
        subscribeForDeepLink(object : DeepLinkListener {
            override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                when (deepLinkResult.status) {
                    DeepLinkResult.Status.FOUND -> {
                        Timber.d("/// AppsFlyer: Deep link found")
                        val deepLinkObj: DeepLink = deepLinkResult.deepLink
                        // Building the log string calls toString on the deep link; if that throws,
                        // handling stops here.
                        try {
                            Timber.d("/// AppsFlyer: The DeepLink data is: $deepLinkObj")
                        } catch (e: Exception) {
                            Timber.d("/// AppsFlyer: DeepLink data came back null")
                            return
                        }
                        // DeepLink object logic:
                        if (deepLinkObj.isDeferred == true) {
                            Timber.d("/// AppsFlyer: This is a deferred deep link")
                            try {
                                val voucherCode = deepLinkObj.deepLinkValue
                                if (voucherCode != null) {
                                    appStageChangeManager.onTrackingAppsFlyerVoucherEventObs.onNext(voucherCode)
                                }
                                Timber.d("/// AppsFlyer: The DeepLink will route to")
                            } catch (e: Exception) {
                                Timber.d("/// AppsFlyer: There's been an error: $e")
                                return
                            }
                        } else {
                            Timber.d("/// AppsFlyer: This is a direct deep link")
                        }
                    }
                    DeepLinkResult.Status.NOT_FOUND -> Timber.d("/// AppsFlyer: Deep link not found")
                    else -> Timber.d("/// AppsFlyer: There was an error getting Deep Link data: " + deepLinkResult.error)
                    }
            }
        })
    }

    /**
     * The timer runs only if three things hold: notifications are turned off in system settings,
     * the stored next-reminder time is not after now, and some countdown time is left. Otherwise
     * the call does nothing. Any running timer is cancelled first, so at most one countdown exists
     * at a time.
     */
    fun onStartTimerRemindPushNotification() {
        val settingNotificationEnable = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val remindPushNotificationNextTime = appPref.remindPushNotificationNextTime
        val currentDateTime = DateTimeUtils.currentDateTime
        val shouldStartTimer = settingNotificationEnable.not()
                && remindPushNotificationNextTime <= currentDateTime
                && remindPushNotificationCountDownTime > 0

        Timber.d("/// settingNotificationEnable=$settingNotificationEnable")
        Timber.d("/// remindPushNotificationCountDownTime=$remindPushNotificationCountDownTime")

        if (shouldStartTimer) {
            onCancelTimerRemindPushNotification()
            // Ticks once a second, starting from whatever time is left, not always from the full
            // five minutes.
            remindPushNotificationCountDownTimer = object : CountDownTimer(remindPushNotificationCountDownTime, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    Timber.d("/// onTick: untilFinished=" + millisUntilFinished.millisecondToSeconds() + "s")
                    // Saving the remaining time on each tick is what lets a later start resume
                    // after a cancel.
                    remindPushNotificationCountDownTime = millisUntilFinished
                }

                // Setting the remaining time to 0 keeps later calls from restarting the countdown
                // until onAppLaunched restores the full value.
                override fun onFinish() {
                    Timber.d("/// onFinish -> onRequestRemindPushNotificationPopup")
                    applicationListener?.onRequestRemindPushNotificationPopup()

                    remindPushNotificationCountDownTime = 0
                    remindPushNotificationEnable = true
                }
            }

            remindPushNotificationCountDownTimer?.start()
        }
    }

    /**
     * Cancelling leaves remindPushNotificationCountDownTime as it is, so the countdown can resume
     * later.
     */
    fun onCancelTimerRemindPushNotification() {
        remindPushNotificationCountDownTimer?.cancel()
        remindPushNotificationCountDownTimer = null
    }

    /**
     * Any previous socket is disconnected first, so two connections are never open together. A new
     * socket gets the current access token and this class as its event listener, and init is
     * called right after it is built.
     */
    fun initAppSocketManager() {
        appSocketManager?.disconnection()
        appSocketManager = null

        if (userPref.isLogged()) {
            appSocketManager = SocketManager(
                getString(R.string.bidu_socket_end_point),
                userPref.accessToken,
                this
            ).apply {
                init()
            }
        }
    }

    fun removeAppSocketManager() {
        appSocketManager?.disconnection()
        appSocketManager = null
    }

    /**
     * Android keeps a channel's sound, lights and vibration once the channel exists, so changes to
     * these settings do not reach installs where the channel was already created.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            // All three channels share high importance and differ only in light colour and sound.
            val importance = NotificationManager.IMPORTANCE_HIGH

            // Message
            NotificationChannel(
                NotificationChannelType.CHANNEL_MESSAGE.channelId,
                getString(NotificationChannelType.CHANNEL_MESSAGE.channelNameRes),
                importance
            ).apply {
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                // The pattern alternates off and on durations, starting with a wait, so 100 ms of
                // delay comes first and the whole pattern lasts 2500 ms.
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 100)
                setSound(
                    Uri.parse("android.resource://$packageName/${R.raw.tone_message_new}"),
                    audioAttributes
                )
                notificationManager.createNotificationChannel(this)
            }

            // Order
            NotificationChannel(
                NotificationChannelType.CHANNEL_ORDER.channelId,
                getString(NotificationChannelType.CHANNEL_ORDER.channelNameRes),
                importance
            ).apply {
                enableLights(true)
                lightColor = Color.BLUE
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 100)
                setSound(
                    Uri.parse("android.resource://$packageName/${R.raw.tone_order_new}"),
                    audioAttributes
                )
                notificationManager.createNotificationChannel(this)
            }

            // Default
            NotificationChannel(
                NotificationChannelType.CHANNEL_DEFAULT.channelId,
                getString(NotificationChannelType.CHANNEL_DEFAULT.channelNameRes),
                importance
            ).apply {
                enableLights(true)
                lightColor = Color.WHITE
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 100)
                setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    audioAttributes
                )
                notificationManager.createNotificationChannel(this)
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_BACKGROUND and higher levels are reported when the process is in the
        // background, so ToroExo's player resources are released only then.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            ToroExo.with(this).cleanUp()
        }
    }

    override fun onTerminate() {
        unTrackDownloader()
        networkUtils.unRegisterNetworkChange()
        super.onTerminate()
    }

    // ==========================================================================================
    // Localization in all app (activity, dialog, popup)
    // ==========================================================================================

    override fun attachBaseContext(base: Context) {
        // The default language must be set before the base context is wrapped, so Vietnamese is
        // used when no language has been chosen yet.
        localizationDelegate.setDefaultLanguage(base, Locale("vi", "VN"))
        super.attachBaseContext(localizationDelegate.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A system configuration change would reset the locale, so the delegate applies the chosen
        // language again.
        localizationDelegate.onConfigurationChanged(this)
    }

    override fun getApplicationContext(): Context {
        val context = super.getApplicationContext()
        // Code that reads resources through the application context gets the localised context,
        // not the plain one.
        return localizationDelegate.getApplicationContext(context)
    }

    // ==========================================================================================
    // END
    // ==========================================================================================

    private fun trackDownloader() {
    }

    private fun unTrackDownloader() {
    }

    /**
     * Any earlier observer is removed, and a new one tied to this activity is attached through
     * observeOnce. A non-blank message shows a SuccessDialog. Errors thrown while the observer is
     * being set up are caught here and dropped.
     */
    private fun registerApplyVoucherEvent(activity: AppCompatActivity) {
        try {
            observeApplyVoucherEvent?.let { appManagerStateChangeObs.applyVoucherEventObs.removeObserver(it) }
            observeApplyVoucherEvent = Observer {
                Timber.d("/// observeApplyVoucherEvent $it")
                try {
                    if (it.isNotEmptySpace()) {
                        SuccessDialog(
                            context = activity,
                            content = it,
                            submitText = getString(R.string.ok_all_cap)
                        ) {}.show()
                        // The LiveData value is cleared after the dialog is shown, so the same
                        // voucher message is not shown again when an observer is attached later.
                        appManagerStateChangeObs.applyVoucherEventObs.value = null
                    }
                } catch (err: Throwable) {
                    // If the dialog cannot be built or shown, the message is still shown as a
                    // toast using the application context.
                    Toast.makeText(applicationContext, it, Toast.LENGTH_SHORT).show()
                }
            }
            observeApplyVoucherEvent?.let {
                appManagerStateChangeObs.applyVoucherEventObs.observeOnce(activity, it)
            }

        } catch (err: Throwable) {
        }
    }

    companion object {
        var backgroundService: BackgroundService? = null
        /**
         * 1000 × 60 × 5 = 300000 ms, which is five minutes.
         */
        const val REMIND_PUSH_NOTIFICATION_TIME: Int = 1000 * 60 * 5
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //// Update status user online/offline.
    ////////////////////////////////////////////////////////////////////////////////////////

    override fun onAppLaunched() {
        Timber.d("/// onAppLaunched")
        updateUserOnlineStatus(true)

        // A fresh launch starts the reminder from the full five minutes, while onAppCameForeground
        // keeps whatever time was left.
        remindPushNotificationCountDownTime = REMIND_PUSH_NOTIFICATION_TIME.toLong()
        onStartTimerRemindPushNotification()
    }

    override fun onAppCameForeground() {
        Timber.d("/// onAppCameForeground")
        // Returning to the foreground resumes music, marks the user online and resumes the
        // reminder countdown.
        backgroundMusicManager.play()
        updateUserOnlineStatus(true)
        onStartTimerRemindPushNotification()
    }

    override fun onActivityResume(activity: Activity) {
        // Voucher messages are observed only on AppCompatActivity screens other than the splash
        // and sign-in screens; registerApplyVoucherEvent requires an AppCompatActivity.
        if (activity is SplashActivity || activity is AuthActivity || activity is WelcomeSignInActivity
            || activity !is AppCompatActivity
        ) {
            return
        }
        registerApplyVoucherEvent(activity)
    }

    override fun onActivityPause() {
        // Detaching on pause keeps a paused activity from showing the voucher dialog; the next
        // activity to resume attaches its own observer.
        observeApplyVoucherEvent?.let { appManagerStateChangeObs.applyVoucherEventObs.removeObserver(it) }
    }

    /**
     * Cancelling the timer here keeps its remaining time, so it resumes from that point when the
     * app returns to the foreground.
     */
    override fun onAppWentBackground() {
        Timber.d("/// onAppWentBackground")
        backgroundMusicManager.pause()
        updateUserOnlineStatus(false)
        onCancelTimerRemindPushNotification()
    }

    override fun onAppClosed() {
        Timber.d("/// onAppClosed")
        // shouldPlay is set to true before clear is called on the music manager.
        backgroundMusicManager.shouldPlay = true
        backgroundMusicManager.clear()
        updateUserOnlineStatus(false)
        onCancelTimerRemindPushNotification()
    }

    /**
     * Does nothing unless a user is logged in. Otherwise it enqueues the online or offline status
     * work with an empty Intent. The callback runs right after the work is enqueued, not after the
     * work finishes, and it is skipped entirely when no user is logged in.
     */
    fun updateUserOnlineStatus(isOnline: Boolean, updatedCallback: (() -> Unit)? = null) {
        Timber.d("/// updateUserOnlineStatus $isOnline")
        if (userPref.isLogged()) {
            if (isOnline) {
                ChangeUserStatusOnService.enqueueWork(this, Intent())
            } else {
                ChangeUserStatusOffService.enqueueWork(this, Intent())
            }
            updatedCallback?.invoke()
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //// Bind / Remove Service
    ////////////////////////////////////////////////////////////////////////////////////////

    private fun runBackgroundServer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, BackgroundService::class.java))
        } else {
            startService(Intent(this, BackgroundService::class.java))
        }
        bindService(Intent(this, BackgroundService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    private fun removeBackgroundServer() {
        backgroundService?.stopService(Intent(this, BackgroundService::class.java))
    }

    private val connection: ServiceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                Timber.d("/// onServiceConnected ...")
                backgroundService = (iBinder as BackgroundService.BackgroundServiceBinder).getService()
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                Timber.d("/// onServiceDisconnected ...")
            }
        }
    }

    override fun registerObserver() {
        Timber.d("/// registerObserver")
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Update status user online/offline.
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onSocketConnected() {
        // A new socket connection marks the user online again, in addition to the marking done by
        // the lifecycle callbacks.
        Timber.d("/// onSocketConnected")
        updateUserOnlineStatus(true)
    }

    override fun onSocketConnectError(error: JSONObject) {
        Timber.e("/// onSocketConnectError")
    }

    override fun onSocketDisconnected() {
        Timber.d("/// onSocketDisconnected")
    }

    /**
     * Implemented by whoever sets applicationListener; its method is called when the reminder
     * countdown reaches zero.
     */
    interface ApplicationListener {
        fun onRequestRemindPushNotificationPopup()
    }
}
