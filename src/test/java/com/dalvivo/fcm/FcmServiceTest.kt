/*
 * Drives the manifest's FcmService with a raw messaging intent, shaped the way the platform
 * delivers a push, and checks what reaches the NotificationManager. Each test fixes ANDROID_ID and
 * builds the intent from gcm.notification.* extras plus plain data extras. It runs the service's
 * onCreate and onStartCommand, then reads the one posted notification through Robolectric shadows.
 * The first test goes on to replay that notification's tap intent through DeepLinkActivity and
 * follows it to the screen it starts.
 */
package com.dalvivo.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.module.order.detail.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push message as the platform hands it to the manifest's FcmService becomes a system
 * notification on the app's channel, and its tap opens the screen that the message names.
 */
@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {

    @Test
    fun anOrderPushIsShownOnTheOrderChannelAndItsTapOpensTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        // Gives the device a fixed ANDROID_ID before the service is created, so every run starts
        // from the same secure setting.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val push = Intent("com.google.firebase.MESSAGING_EVENT").apply {
            putExtra("gcm.notification.title", "Order placed")
            putExtra("gcm.notification.body", "Your order o-77 was created")
            // The gcm.notification.* keys form the message's notification part, which carries the
            // title, body and channel. Extras without that prefix, such as type and orderId,
            // travel as the message's data.
            putExtra("gcm.notification.android_channel_id", "bidu.order")
            putExtra("type", "ORDERS_CREATED")
            putExtra("orderId", "o-77")
        }
        // create() runs onCreate, and startCommand(0, 1) hands the intent to onStartCommand with
        // no flags and start id 1.
        Robolectric.buildService(FcmService::class.java, push).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also fails the test if the push posted no notification or more than one.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("bidu.order", shown.channelId)
        // The channel must be registered under the name Orders, not merely named on the
        // notification.
        assertEquals("Orders", manager.getNotificationChannel("bidu.order").name)
        assertEquals("Order placed", shadowOf(shown).contentTitle)
        assertEquals("Your order o-77 was created", shadowOf(shown).contentText)

        // The tap's intent is the order link; the app's deep link activity opens the order with it.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("bidu-app://order/buyer/o-77", tap.data.toString())
        // Intent(tap) copies the saved intent so the activity gets its own instance. setup() runs
        // the activity through resume, and the activity it starts is read on the next line.
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(tap)).setup().get()
        val next = shadowOf(link).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component?.className)
        assertEquals("o-77", next.getStringExtra("orderId"))
    }

    @Test
    fun aPushOnAChannelTheAppDoesNotKnowIsShownOnTheDefaultChannel() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val push = Intent("com.google.firebase.MESSAGING_EVENT").apply {
            putExtra("gcm.notification.title", "Weekend sale")
            putExtra("gcm.notification.body", "Dresses from 99k")
            putExtra("gcm.notification.android_channel_id", "bidu.promo")
        }
        Robolectric.buildService(FcmService::class.java, push).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        // No channel is registered for this id, so the notification must carry CHANNEL_DEFAULT's
        // id instead.
        assertEquals(NotificationChannelType.CHANNEL_DEFAULT.channelId, shown.channelId)
        assertEquals("Weekend sale", shadowOf(shown).contentTitle)
    }
}
