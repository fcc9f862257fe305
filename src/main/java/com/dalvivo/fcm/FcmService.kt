/*
 * Turns each incoming Firebase Cloud Messaging message into one system notification whose tap
 * target depends on the message's data payload. onMessageReceived resolves a channel id and an
 * Intent, wraps the Intent in a PendingIntent and hands both to showNotification. showNotification
 * builds the notification and, on API 26+, creates the matching channel before posting it. Routing
 * checks a "link" entry first, then a "type" entry matched against NotificationType; anything
 * unmatched opens MainActivity through getIntentMainScreen. Chat and order types also push update
 * events into the injected AppManagerStateChangeObs streams, and a chat message for a room
 * ChatManager reports as open is dropped without a notification.
 */
package com.dalvivo.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.dalvivo.R
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.notification.modules.notification.AppNotificationActivity
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.ChatManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects the lateinit fields below when the service is created, so they are set before
 * Firebase calls onMessageReceived.
 */
@AndroidEntryPoint
class FcmService : FirebaseMessagingService() {

    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
    }

    /**
     * Event hub that receives OnUpdateChat and OnUpdateOrder signals so other parts of the app can
     * refresh when a chat or order push arrives.
     */
    @Inject
    lateinit var appManagerStateChangeObs: AppManagerStateChangeObs

    /**
     * Queried only for chat pushes, to decide whether the user is already looking at a chat room.
     */
    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var gson: Gson

    /**
     * Firebase delivers messages that carry a notification payload here only while the app is in
     * the foreground; data-only messages always arrive here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        var intent: Intent

        // Title and body come from the notification payload, so a data-only message yields null
        // for both and the notification is posted without text.
        val title = remoteMessage.notification?.title
        val message = remoteMessage.notification?.body

        var channelId = remoteMessage.notification?.channelId
        // A missing or empty channel id falls back to the default channel; showNotification later
        // maps any unknown id to the default as well.
        if (channelId.isNullOrEmpty()) {
            channelId = NotificationChannelType.CHANNEL_DEFAULT.channelId
        }

        when {
            // A "link" entry wins over "type": when both are present, the type-specific handling
            // and its update events are skipped.
            remoteMessage.data["link"] != null -> {
                val deepLink = remoteMessage.data["link"]
                Timber.d("/// fcm: deepLink=$deepLink")
                intent = deepLink?.run { Intent(Intent.ACTION_VIEW, Uri.parse(this)) }
                    ?: getIntentMainScreen()
            }
            remoteMessage.data["type"] != null -> {
                Timber.d("/// fcm: type=${remoteMessage.data["type"]}")

                val type = remoteMessage.data["type"]
                when (type) {
                    NotificationType.PRODUCT.type,
                    NotificationType.PROFILE.type,
                    NotificationType.SHOP.type,
                    NotificationType.BANNER.type,
                    NotificationType.BLOG.type -> {
                        val deepLink = remoteMessage.data["deeplink"]
                        Timber.d("/// fcm: deepLink=${deepLink}")

                        intent = deepLink?.run { Intent(Intent.ACTION_VIEW, Uri.parse(this)) }
                            ?: getIntentMainScreen()
                    }
                    // The chat update event is posted before the open-room check, so listeners
                    // refresh even when the notification is suppressed.
                    NotificationType.CHAT_MESSAGE.type -> {
                        appManagerStateChangeObs.chatManagerStageObs
                            .onNext(AppManagerStateChangeObs.ChatManagerState.OnUpdateChat)
                        val roomId = remoteMessage.data["roomId"]
                        Timber.d("/// fcm: chatRoomId=${roomId}")

                        // Ktra xem phòng ChatActivity đang mở hay ko trước khi mở phòng chat
                        if (chatManager.isRoomOpening(roomId) || chatManager.isOpeningChatRooms()) {
                            // Returning here skips both the PendingIntent and showNotification, so
                            // nothing is posted for this message.
                            return // don't show notification
                        }

                        // A message without "roomId" opens the main screen instead of
                        // ChatActivity.
                        intent = roomId?.run {
                            Intent(this@FcmService, ChatActivity::class.java).apply {
                                putExtra("extra-chat-room-id", roomId)
                            }
                        } ?: getIntentMainScreen()
                    }
                    NotificationType.START_LIVESTREAM.type -> {
                        val streamId = remoteMessage.data["streamSessionId"]
                        Timber.d("/// fcm: streamSessionId=${streamId}")

                        // The value DeepLinkInApp returns for the path "stream/<streamSessionId>"
                        // is wrapped in a new Intent.
                        val deepLink = DeepLinkInApp.getIntentDeepLink("stream/$streamId")
                        intent = Intent(deepLink)
                    }
                    NotificationType.ASSIGN_CASH_BACK.type,
                    NotificationType.REWARD_VOUCHER.type -> {
                        // Both voucher-related types open the same in-app path, "my_voucher", with
                        // no id from the payload.
                        val deepLink = DeepLinkInApp.getIntentDeepLink("my_voucher")
                        intent = Intent(deepLink)
                    }
                    NotificationType.CREATE_SHOP_APPROVED.type,
                    NotificationType.CREATE_SHOP_REJECTED.type -> {
                        intent = Intent(this, AppNotificationActivity::class.java)
                    }
                    NotificationType.ORDERS_CANCELED.type,
                    NotificationType.ORDERS_CANCELING.type,
                    NotificationType.ORDERS_CREATED.type,
                    NotificationType.ORDERS_ACCEPT.type,
                    NotificationType.ORDERS_SHIPPED.type,
                    NotificationType.ORDERS_GHTK.type,
                    NotificationType.ORDERS_REMIND_FEEDBACK.type,
                    NotificationType.FEEDBACK_PRODUCT_CREATED.type,
                    NotificationType.FEEDBACK_USER_CREATED.type,

                    NotificationType.REFUND_REQUEST_SENT.type,
                    NotificationType.REFUND_REQUEST_CANCELED.type,
                    NotificationType.REFUND_SHOP_APPROVED.type,
                    NotificationType.REFUND_SHOP_REJECTED.type,
                    NotificationType.REFUND_ADMIN_APPROVED.type,
                    NotificationType.REFUND_ADMIN_REJECTED.type,
                    NotificationType.REFUND_SHOP_RECEIVED.type,
                    NotificationType.REFUND_ADMIN_COMPLETED.type,

                    NotificationType.PAYMENT_MOMO_PAID.type,
                    NotificationType.PAYMENT_VNPAY_PAID.type,
                    NotificationType.PAYMENT_VNPAY_TOKEN_PAID.type,

                    NotificationType.GB_CANCELED.type,
                    NotificationType.GB_HOST_PAID.type,
                    NotificationType.GB_JOIN.type,
                    NotificationType.GB_MEMBER_PAID.type,
                    NotificationType.GB_ROOM_CREATED.type,
                    NotificationType.GB_NEED_INVITE.type,
                    NotificationType.GB_HOST_MISSING_1_PER.type,
                    NotificationType.GB_MEMBER_MISSING_1_PER.type,
                    NotificationType.GB_MEMBER_INVITED.type -> {
                        if (type == NotificationType.GB_USER_JOIN_ROOM.type) {
                            intent = getIntentMainScreen()
                        } else {
                            // Every order, refund, payment, feedback and group-buy type in this
                            // list posts OnUpdateOrder before the destination is chosen.
                            appManagerStateChangeObs.orderManagerStateObs
                                .onNext(AppManagerStateChangeObs.OrderManagerState.OnUpdateOrder)

                            val orderId = remoteMessage.data["orderId"]
                            val targetType = remoteMessage.data["targetType"]
                            Timber.d("/// fcm: orderId=$orderId")
                            Timber.d("/// fcm: targetType=$targetType")

                            // The route depends on targetType: only the exact string "SELLER"
                            // selects the seller path, and any other value, including null,
                            // selects the buyer path. For example, orderId "42" with targetType
                            // "SELLER" gives "order/seller/42". A missing orderId opens the main
                            // screen.
                            intent = orderId?.let {
                                val deepLink = if (targetType == NotificationType.TargetType.SELLER.type) {
                                    DeepLinkInApp.getIntentDeepLink("order/seller/$orderId")
                                } else {
                                    DeepLinkInApp.getIntentDeepLink("order/buyer/$orderId")
                                }
                                Intent(deepLink)
                            } ?: getIntentMainScreen()
                        }
                    }
                    else -> intent = getIntentMainScreen()
                }
            }
            else -> intent = getIntentMainScreen()
        }

        // With a constant request code, a later intent that matches an earlier one (same action,
        // data and component) reuses that PendingIntent, and FLAG_UPDATE_CURRENT replaces its
        // extras with the new ones.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        showNotification(title, message, pendingIntent, channelId)
    }

    /**
     * Fallback tap target used by every unmatched or incomplete message.
     */
    private fun getIntentMainScreen(): Intent {
        val mainIntent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK discards the app's existing task, so MainActivity
        // starts as the only activity in a fresh task.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return mainIntent
    }

    private fun showNotification(
        title: String?,
        message: String?,
        pendingIntent: PendingIntent,
        channelId: String?
    ) {
        // Collapses the incoming id to one of the three known channels, so the builder and the
        // created channel always use an id from NotificationChannelType.
        val notificationChannelType =
            when (channelId) {
                NotificationChannelType.CHANNEL_MESSAGE.channelId -> NotificationChannelType.CHANNEL_MESSAGE
                NotificationChannelType.CHANNEL_ORDER.channelId -> NotificationChannelType.CHANNEL_ORDER
                else -> NotificationChannelType.CHANNEL_DEFAULT
            }

        // Defaults and PRIORITY_MAX govern sound, vibration and heads-up display only below API
        // 26; from API 26 the channel's own settings take over.
        val notificationBuilder = NotificationCompat.Builder(this, notificationChannelType.channelId)
            .setSmallIcon(R.drawable.ic_logo_b)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // add channel on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder targets the resolved channel, which is the one created below.
            notificationBuilder.setChannelId(notificationChannelType.channelId)

            // Order and chat channels play bundled raw sounds addressed by package name and
            // resource id; all others use the device's default notification sound.
            val channelSoundId: Uri? = when (notificationChannelType) {
                NotificationChannelType.CHANNEL_ORDER -> Uri.parse("android.resource://$packageName/${R.raw.sound_order}")
                NotificationChannelType.CHANNEL_MESSAGE -> Uri.parse("android.resource://$packageName/${R.raw.sound_chat}")
                else ->
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            // Creating a channel whose id already exists does not change its importance, sound or
            // vibration, so these settings take effect only the first time each channel is
            // created.
            val channel = NotificationChannel(
                notificationChannelType.channelId,
                getString(notificationChannelType.channelNameRes),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.lightColor = Color.WHITE
            channel.enableLights(true)
            // Timings in milliseconds that alternate between waiting and vibrating, starting with
            // a 100 ms wait.
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 100)
            channel.enableVibration(true)
            channel.setSound(channelSoundId, audioAttributes)

            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id makes each new notification replace the previous one, so at most one
        // notification from this service is shown at a time.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    companion object {
        const val NOTIFICATION_ID = 6677
    }
}
