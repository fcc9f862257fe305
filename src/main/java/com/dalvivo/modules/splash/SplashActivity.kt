/*
 * Startup screen that decides where the user goes after launch. onCreate clears any stored
 * referral code, shows the splash fragment, starts the A/B fetch, subscribes to the view model's
 * app-data-ready signal, reads any Firebase dynamic link and then asks the view model to
 * initialize. When that signal fires, or on a later resume, handleOpenApp routes by the intent:
 * URI data opens home with an optional short link, notification extras map by type to chat, order,
 * voucher, livestream or deep-link screens, and a bare launch shows the welcome fragment on first
 * open or home otherwise.
 */
package com.dalvivo.modules.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.dalvivo.App
import com.dalvivo.R
import com.dalvivo.abtest.FirebaseAB
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.fcm.NotificationType
import com.dalvivo.modules.authentication.WelcomeFragment
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.notification.modules.notification.AppNotificationActivity
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : BaseActivity() {

    @Inject
    lateinit var trackingManager: TrackingManager
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var userPref: UserPref
    @Inject
    lateinit var firebaseAB: FirebaseAB
    /**
     * Only separates the first onResume from later ones; it is never reset, so every resume after
     * the first routes straight away.
     */
    private var initialized = false
    private val viewModel: SplashViewModel by viewModels()

    override fun layoutId(): Int = R.layout.activity_splash

    /**
     * Replacing the stored intent makes the next handleOpenApp, run from onResume, read the newly
     * delivered data and extras instead of those of the intent that first launched the splash.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before handleFirebaseDynamicLink, so a referral code survives this launch only if
        // this launch's dynamic link supplies a new one.
        resetLocalData()
        openSplashScreen()
        firebaseAB.fetch()
        // The observer is attached before initializeAppData is requested, and each value it
        // receives runs the routing.
        registerViewModelObs()
        handleFirebaseDynamicLink()
        viewModel.initializeAppData()
        viewModel.registerTrackingAppsFlyerVoucherEventObs()
    }

    override fun onResume() {
        super.onResume()
        // The first resume is handled by the app data initialization observer
        if (initialized) {
            handleOpenApp()
        } else {
            initialized = true
        }
    }

    private fun getAppPref(): AppPref = (application as App).appPref

    private fun resetLocalData() {
        getAppPref().referralCode = null
    }

    private fun registerViewModelObs() {
        viewModel.initializeAppDataObs.observe(this, {
            handleOpenApp()
        })
    }

    /**
     * Priority is data, then extras, then a plain launch. Only the extras branch calls finish
     * here, because its direct startActivity calls do not finish the splash, while openHomeScreen
     * finishes it itself. The welcome branch swaps a fragment and leaves the activity open.
     */
    private fun handleOpenApp() {
        if (intent.data != null) {
            handleIntentData()
        } else if (intent.extras != null) {
            handleIntentExtras()
            finish()
        } else {
            if (getAppPref().isFirstTimeOpenApp) {
                openWelcomeScreen()
            } else {
                openHomeScreen()
            }
        }
    }

    /**
     * The listener is bound to this activity, so it is not called after the activity stops. A null
     * result means the intent carried no dynamic link, and nothing happens.
     */
    private fun handleFirebaseDynamicLink() {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                Timber.d("/// Firebase.dynamicLinks: dynamicLink=${pendingDynamicLinkData?.link}")
                if (pendingDynamicLinkData == null) return@addOnSuccessListener
                // Get Referral Code from Dynamic Link
                if (pendingDynamicLinkData.link?.getQueryParameter("ref") != null) {
                    val refCode = pendingDynamicLinkData.link?.getQueryParameter("ref")
                    Timber.d("/// refCode=$refCode")
                    // Save referral code
                    if(!getAppPref().applyReferralCode) {
                        getAppPref().referralCode = refCode
                        Timber.d("/// onSaved: refCode=$refCode")
                    }
                } else if (pendingDynamicLinkData.link?.getQueryParameter("kolId") != null) {
                    // The productId parameter may be missing; openHomeScreen then passes a null
                    // product id on to MainActivity.
                    val kolId = pendingDynamicLinkData.link?.getQueryParameter("kolId")
                    val productId = pendingDynamicLinkData.link?.getQueryParameter("productId")
                    Timber.d("/// kolId=$kolId")
                    Timber.d("/// productId=$productId")
                    getAppPref().setKOLId(kolId)
                    openHomeScreen(productId = productId)
                }
            }
            .addOnFailureListener(this) { e ->
                Timber.e("/// Firebase.dynamicLinks: error=$e")
            }
    }

    /**
     * A URI with scheme bidu, or host bidu.asia under any scheme, sends the full dataString to
     * home as a short link. Any other URI opens home without it, so the data itself is dropped.
     */
    private fun handleIntentData() {
        Timber.d("/// intent.data=${intent.data}")
        val scheme = intent.data?.scheme
        val host = intent.data?.host
        if(scheme == "bidu") openHomeScreen(shortenLink = intent.dataString)
        else if(host == "bidu.asia") openHomeScreen(shortenLink = intent.dataString)
        else openHomeScreen()
    }

    /**
     * A link extra wins over type. Each recognised type group reports its own tracking category,
     * an unrecognised type is tracked as ads and opens home, and extras with neither key open home
     * without tracking.
     */
    private fun handleIntentExtras() {
        Timber.d("/// intent.extras=${intent.extras}")
        val intentExtras = intent.extras
        val link = intentExtras?.getString("link")
        val type = intentExtras?.getString("type")
        if (link != null) {
            // Open the link from the notification
            onTrackingOpenAppFromNotification("community")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } else if (type != null) {
            // ✅ Open the shop home screen
            // ✅ Open the profile screen
            // ✅ Open the product home screen
            // ✅ Open the banner home screen
            // ✅ Open the blog
            if (type == NotificationType.SHOP.type
                || type == NotificationType.PROFILE.type
                || type == NotificationType.PRODUCT.type
                || type == NotificationType.BANNER.type
                || type == NotificationType.BLOG.type
            ) {
                // These types open the deeplink extra through ACTION_VIEW, so any app that handles
                // the URI may answer; without it the user lands on home.
                val deeplink = intentExtras.getString("deeplink")
                onTrackingOpenAppFromNotification("deepLink")
                if(deeplink != null) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
                } else {
                    openHomeScreen()
                }
            } else if (type == NotificationType.CHAT_MESSAGE.type) {
                onTrackingOpenAppFromNotification("chat")
                // The room id goes under the extra-chat-room-id key; without a room id the
                // notification falls back to home.
                val roomId = intent.extras?.getString("roomId")
                if(roomId != null) {
                    Intent(this, ChatActivity::class.java).apply {
                        putExtra("extra-chat-room-id", roomId)
                    }.let {
                        startActivity(it)
                    }
                } else {
                    openHomeScreen()
                }
            } else if (type == NotificationType.START_LIVESTREAM.type) {
                onTrackingOpenAppFromNotification("livestream")
                val streamSessionId = intent.extras?.getString("streamSessionId")
                if(streamSessionId != null) {
                    DeepLinkInApp.getIntentDeepLink("stream/$streamSessionId").apply {
                        // Unlike the chat, voucher and order branches, the livestream intent
                        // clears the task and starts a new one, so the livestream screen becomes
                        // the task root.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }.let {
                        startActivity(it)
                    }
                } else {
                    openHomeScreen()
                }
            } else if (type == NotificationType.REWARD_VOUCHER.type || type == NotificationType.ASSIGN_CASH_BACK.type){
                onTrackingOpenAppFromNotification("commerce")
                DeepLinkInApp.getIntentDeepLink("my_voucher").let {
                    startActivity(it)
                }
            } else if (type == NotificationType.CREATE_SHOP_APPROVED.type || type == NotificationType.CREATE_SHOP_REJECTED.type) {
                onTrackingOpenAppFromNotification("commerce")
                // Shop approval and rejection open the general notification list rather than a
                // specific shop screen.
                Intent(this, AppNotificationActivity::class.java).let {
                    startActivity(it)
                }
            } else if (type == NotificationType.ORDERS_CANCELED.type
                || type == NotificationType.ORDERS_CANCELING.type
                || type == NotificationType.ORDERS_CREATED.type
                || type == NotificationType.ORDERS_ACCEPT.type
                || type == NotificationType.ORDERS_SHIPPED.type
                || type == NotificationType.ORDERS_GHTK.type
                || type == NotificationType.ORDERS_REMIND_FEEDBACK.type
                || type == NotificationType.FEEDBACK_PRODUCT_CREATED.type
                || type == NotificationType.FEEDBACK_USER_CREATED.type
                || type == NotificationType.REFUND_REQUEST_SENT.type
                || type == NotificationType.REFUND_REQUEST_CANCELED.type
                || type == NotificationType.REFUND_SHOP_APPROVED.type
                || type == NotificationType.REFUND_SHOP_REJECTED.type
                || type == NotificationType.REFUND_ADMIN_APPROVED.type
                || type == NotificationType.REFUND_ADMIN_REJECTED.type
                || type == NotificationType.REFUND_SHOP_RECEIVED.type
                || type == NotificationType.REFUND_ADMIN_COMPLETED.type
                || type == NotificationType.PAYMENT_MOMO_PAID.type
                || type == NotificationType.PAYMENT_VNPAY_PAID.type
                || type == NotificationType.PAYMENT_VNPAY_TOKEN_PAID.type
                // Group buy types
                || type == NotificationType.GB_CANCELED.type
                || type == NotificationType.GB_HOST_PAID.type
                || type == NotificationType.GB_MEMBER_PAID.type
                || type == NotificationType.GB_ROOM_CREATED.type
                || type == NotificationType.GB_JOIN.type
                || type == NotificationType.GB_NEED_INVITE.type
                || type == NotificationType.GB_HOST_MISSING_1_PER.type
                || type == NotificationType.GB_MEMBER_MISSING_1_PER.type
                || type == NotificationType.GB_MEMBER_INVITED.type
                || type == NotificationType.GB_USER_JOIN_ROOM.type
            ) {
                onTrackingOpenAppFromNotification("commerce")
                val orderId = intent.extras?.getString("orderId")
                if(orderId != null) {
                    // Only a targetType equal to the seller value opens the seller order path. Any
                    // other value, including a missing one, opens the buyer path, e.g. orderId 42
                    // with no targetType gives order/buyer/42.
                    val targetType = intent.extras?.getString("targetType")
                    if(targetType == NotificationType.TargetType.SELLER.type) {
                        DeepLinkInApp.getIntentDeepLink("order/seller/$orderId").let {
                            startActivity(it)
                        }
                    } else {
                        DeepLinkInApp.getIntentDeepLink("order/buyer/$orderId").let {
                            startActivity(it)
                        }
                    }
                } else {
                    openHomeScreen()
                }
            } else  {
                onTrackingOpenAppFromNotification("ads")
                openHomeScreen()
            }
        } else  {
            openHomeScreen()
        }
    }

    /**
     * Builds the open_notification event. A missing user id is sent as an empty string, and the
     * age goes through getDefault before it is sent.
     */
    private fun onTrackingOpenAppFromNotification(notificationType: String) {
        val userId = userPref.getUserId()
        val userAge = userPref.getUserAge().getDefault()
        val propsOpenNotification = mapOf(
            "user_id" to (userId ?: ""),
            "user_age" to userAge,
            "notification_type" to notificationType
        )
        trackingManager.trackEvent(BEvent("open_notification", propsOpenNotification))
    }

    private fun openSplashScreen() {
        // Not added to the back stack, so back cannot reveal an empty container; openWelcomeScreen
        // later swaps the welcome fragment into the same container.
        replaceFragment(R.id.containerSplash, SplashFragment(), addToBackStack = false)
    }

    private fun openWelcomeScreen() {
        replaceFragment(R.id.containerSplash, WelcomeFragment(), addToBackStack = false)
    }

    /**
     * Every home launch carries the action-launcher request and the product id, which may be null.
     * Clearing the task and finishing the splash means back never returns here.
     */
    private fun openHomeScreen(shortenLink: String? = null, productId: String? = null) {
        MainActivity.getIntent(this).apply {
            putExtra("extra-action-request", "action-launcher")
            putExtra("extra-product-id", productId)
            // A null link counts as empty and never matches. A link containing af_voucher_give is
            // handed to the view model for tracking and is not forwarded to MainActivity as
            // extra-shorten-link.
            if((shortenLink ?: "").contains("af_voucher_give")) {
                viewModel.onTrackingAppsFlyerVoucherEvent(shortenLink)
            } else {
                putExtra("extra-shorten-link", shortenLink)
            }
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }.let {
            startActivity(it)
            finish()
        }
    }

}
