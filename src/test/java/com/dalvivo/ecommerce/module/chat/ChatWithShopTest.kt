/*
 * Runs a buyer-to-shop chat end to end against the server: two users are registered over HTTP, a
 * one-to-one room is created with the buyer's token, and the buyer is signed into the app's prefs
 * before ChatActivity opens on that room. The message typed there is checked three times: in the
 * chat's own list, as the owner's last message on the server, and in a fresh RoomChatActivity. The
 * prefs must hold the buyer's token and profile before either activity is built, because both
 * screens act as whoever is stored there.
 */
package com.dalvivo.ecommerce.module.chat

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatActivity
import com.dalvivo.idleUntil
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A buyer's chat with a shop owner: the room made as the product page makes it, a message sent from
 * the chat screen reaches the room (seen by the owner too), and the rooms list shows it as the last one.
 */
@RunWith(RobolectricTestRunner::class)
class ChatWithShopTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aMessageSentToTheShopIsInTheRoomAndItsLastMessageInTheRoomsList() {
        // Gives the app a fixed device id in the secure settings before any activity reads it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val (owner, ownerId) = register("Shop Owner")
        val (buyer, buyerId) = register("Buyer")
        // The room is created with the buyer's token and lists both user ids; only its _id is
        // kept, to open the chat screen.
        val room = call("POST", "api/v1/mobile/chat", buyer,
            """{"name":"[Buyer]&[Shop]_by_android","type":"CHAT","is_group":false,"user_ids":["$buyerId","$ownerId"]}""")
            .asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)
        // The stored profile comes from the buyer's own profile/me answer, so the chat screen and
        // the rooms list both act as the buyer.
        UserPref(app).saveUserInfo(User.fromJson(call("GET", "api/v1/mobile/profile/me", buyer, null).toString()))

        // setup() takes the activity through create, start and resume; the intent carries the room
        // id and the buyer role.
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.getIntent(app, room, RoleUserType.TYPE_BUYER.value)).setup().get()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric does not call registered network callbacks by itself, so each one is told
        // the active network is available; toList() walks a copy, so a callback that registers or
        // removes another does not change the list during the loop.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) } // as the system announces it
        // The room name only matches the owner's name once the room's details have loaded.
        idleUntil { chat.findViewById<TextView>(R.id.tvRoomName)?.text.toString() == "Shop Owner" }
        Thread.sleep(1500) // the socket joins the room
        chat.findViewById<EditText>(R.id.etMessage).setText("Is the linen dress in stock?")
        chat.findViewById<View>(R.id.ivSendMessageText).performClick()
        idleUntil { "Is the linen dress in stock?" in texts(chat.findViewById(R.id.rvMessage)) }

        // Polls the server with the owner's token, so the message must have reached the room on
        // the server, not just the local list.
        idleUntil { lastMessage(owner) == "Is the linen dress in stock?" }
        assertEquals("Is the linen dress in stock?", lastMessage(owner))
        // A new rooms list, still signed in as the buyer, must show the message as the room's last
        // one and the owner's name beside it.
        val rooms = Robolectric.buildActivity(RoomChatActivity::class.java, Intent(app, RoomChatActivity::class.java)).setup().get()
        idleUntil { "Is the linen dress in stock?" in texts(rooms.window.decorView) }
        assertTrue("Shop Owner" in texts(rooms.window.decorView))
    }

    /**
     * Reads the first room in the token holder's chat list and returns its last message's content;
     * with no rooms, or a last_message that is missing or not an object, it returns null, which
     * keeps idleUntil polling.
     */
    private fun lastMessage(token: String) = call("GET", "api/v1/mobile/chat", token, null).asJsonArray
        .firstOrNull()?.asJsonObject?.get("last_message")?.takeIf { it.isJsonObject }?.asJsonObject?.get("content")?.asString

    private fun register(name: String): Pair<String, String> {
        // nanoTime makes each email unique, so reruns against the same server do not collide on
        // registration; the response is the token itself.
        val token = call("POST", "api/v2/auth/register", null,
            """{"email":"chat-${System.nanoTime()}@example.test","password":"secret-1","name":"$name"}""").asString
        // Returns the pair (token, user _id); the id goes into the room's user_ids and the token
        // signs later calls.
        return token to call("GET", "api/v1/mobile/profile/me", token, null).asJsonObject["_id"].asString
    }
}
