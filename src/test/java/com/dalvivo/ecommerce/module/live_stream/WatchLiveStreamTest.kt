/*
 * Creates sellers, products and live stream sessions over HTTP, starts each stream, stores a
 * viewer's token, then builds ViewStreamActivity under Robolectric with the stream id as an extra.
 * BuyerLiveStreamFragment is reached through the activity's fragment manager, and its sheets
 * through the fragment's child manager by tag. Lookups are wrapped in lambdas and re-run inside
 * idleUntil, because views appear only after server replies and recreate() swaps in new instances.
 * One test also opens its own SocketManager as the seller to watch the viewer leave from the
 * server's side.
 */
package com.dalvivo.ecommerce.module.live_stream

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.live_stream.comment.EnterCommentDialog
import com.dalvivo.ecommerce.module.live_stream.product.ProductsDialogFragment
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.shared.SocketManager
import com.dalvivo.shared.SocketManagerEventListener
import com.dalvivo.texts
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Watching a started stream: the viewer's comment shows in the stream's comments, and a product the
 * seller put in the stream goes into the viewer's cart from the stream's product list. Leaving while
 * the stream reconnects closes the screen without a crash. The product sheet keeps its products when
 * it is re-created; the comment sheet closes. Leaving a stream leaves its room and closes the viewer's socket.
 */
@RunWith(RobolectricTestRunner::class)
class WatchLiveStreamTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aCommentIsShownAndAStreamProductGoesToTheCart() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // The product id goes into the stream's list_id_product below, which is how the stream's
        // product sheet later has a row to add to the cart.
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Sage shirt","images":["http://127.0.0.1:3004/sage.png"],"price":180000,"sale_price":180000,"quantity_ware_house":7}""")
            .asJsonObject["_id"].asString
        val stream = call("POST", "api/v1/mobile/stream-sessions", seller,
            """{"name":"Sage live","type":"LiveDemo","type_of_viewer":"public","list_id_product":["$product"]}""").asJsonObject["_id"].asString
        // The stream is started before the viewer's screen is built, so the screen opens on a
        // running stream.
        call("PUT", "api/v1/mobile/stream-sessions/$stream/start", seller, "{}")
        val viewer = register("viewer")
        UserPref(app).saveToken(viewer)

        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup().get()
        // This is a lambda rather than a value, so the fragment is looked up again on each call.
        // single() fails the test if the activity holds none or more than one.
        val screen = { watch.supportFragmentManager.fragments.filterIsInstance<BuyerLiveStreamFragment>().single() }
        // Any click waits until the comments list has its adapter, which shows the fragment's view
        // has finished its setup.
        idleUntil { screen().view?.findViewById<RecyclerView>(R.id.rvComments)?.adapter != null }
        screen().requireView().findViewById<View>(R.id.etComment).performClick()
        // Reads the dialog of the DialogFragment shown under the given tag on the stream
        // fragment's child manager. It is null until that sheet is shown.
        val sheet = { tag: String -> (screen().childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog }
        // The comment sheet is found by its class name used as a tag, while the product sheet
        // below uses a plain string tag.
        val comment = EnterCommentDialog::class.java.name
        idleUntil { sheet(comment) != null }
        sheet(comment)!!.findViewById<EditText>(R.id.etComment).setText("Does it run small?")
        sheet(comment)!!.findViewById<View>(R.id.ivSendComment).performClick()
        // Any text under the comments list that contains the sent words counts, so extra text such
        // as a sender label in the same row does not break the match.
        val said = { texts(screen().requireView().findViewById(R.id.rvComments)).any { "Does it run small?" in it } }
        idleUntil(condition = said)
        assertTrue(said())

        screen().requireView().findViewById<View>(R.id.ivProduct).performClick()
        // Exactly one row is expected because the stream was created with exactly one product.
        idleUntil { sheet("ProductsDialogFragment")?.findViewById<RecyclerView>(R.id.rvProducts)?.childCount == 1 }
        sheet("ProductsDialogFragment")!!.findViewById<RecyclerView>(R.id.rvProducts).getChildAt(0).findViewById<View>(R.id.ivAddToCart).performClick()
        // The order sheet is shown on the product sheet's own child manager, so the product
        // fragment is fetched first and then searched.
        val products = screen().childFragmentManager.findFragmentByTag("ProductsDialogFragment") as Fragment
        val order = { (products.childFragmentManager.findFragmentByTag("OrderProductBottomSheetDialog") as? DialogFragment)?.dialog }
        idleUntil { order()?.findViewById<View>(R.id.tvSubmit) != null }
        order()!!.findViewById<View>(R.id.tvSubmit).performClick()

        // The cart is read back from the server as the viewer and reduced to product ids, so the
        // check is on server state, not on the screen.
        val cart = { call("GET", "api/v1/mobile/carts", viewer, null).asJsonArray.map { it.asJsonObject["product_id"].asString } }
        idleUntil { product in cart() }
        // The cart list is passed as the failure message, so a miss shows what the cart did hold.
        assertTrue(cart().toString(), product in cart())
    }

    @Test
    fun aStreamWhoseProductHasNoPhotoShowsItsCount() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Plain tee","price":90000,"sale_price":90000,"quantity_ware_house":3}""").asJsonObject["_id"].asString
        val stream = call("POST", "api/v1/mobile/stream-sessions", seller,
            """{"name":"Tee live","type":"LiveDemo","type_of_viewer":"public","list_id_product":["$product"]}""").asJsonObject["_id"].asString
        call("PUT", "api/v1/mobile/stream-sessions/$stream/start", seller, "{}")
        UserPref(app).saveToken(register("viewer"))

        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup().get()
        val count = { watch.supportFragmentManager.fragments.filterIsInstance<BuyerLiveStreamFragment>().single()
            .view?.findViewById<TextView>(R.id.tvProductCount)?.takeIf { it.isShown }?.text?.toString() }
        idleUntil { count() == "1" }
        // A final idle drains work still posted after the count first matched, so the assertion
        // checks the settled value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", count())
    }

    @Test
    fun leavingAStreamWhileItReconnectsDoesNotCrash() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val stream = call("POST", "api/v1/mobile/stream-sessions", seller, """{"name":"Late live","type":"LiveDemo","type_of_viewer":"public"}""").asJsonObject["_id"].asString
        call("PUT", "api/v1/mobile/stream-sessions/$stream/start", seller, "{}")
        UserPref(app).saveToken(register("viewer"))

        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup()
        val screen = watch.get().supportFragmentManager.fragments.filterIsInstance<BuyerLiveStreamFragment>().single()
        // The stand-in RTMP source cannot play the link, so each error schedules a reconnect 3 s later.
        var failed = false
        // The listener is attached to the player the view already holds. player!! fails the test
        // if the screen has not made one yet.
        screen.requireView().findViewById<PlayerView>(R.id.streamPlayerView).player!!.addListener(object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) { failed = true }
        })
        // Runs up to 600 rounds of 100 ms looper time, about a minute of simulated time, and stops
        // advancing once the first error is seen. The 10 ms real sleep gives work off the main
        // thread real time to post back.
        repeat(600) { if (!failed) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
        assertTrue(failed)
        // The close tap lands after a playback error, while a reconnect may still be pending.
        screen.requireView().findViewById<View>(R.id.ivCloseViewLiveStream).performClick()
        // The lifecycle is also driven through to destroy, instead of relying on the close tap to
        // finish the activity.
        watch.pause().stop().destroy()
        // Five seconds of looper time exceed the 3 s reconnect delay, so a reconnect scheduled
        // before destroy runs now, and any crash it causes surfaces in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(watch.get().isDestroyed)
    }

    @Test
    fun theProductSheetKeepsItsProductsWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // The reply is kept as raw JSON rather than read for its id, because the sheet below is
        // given a Product parsed from it.
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Kept shirt","price":120000,"sale_price":120000,"quantity_ware_house":4}""")
        val stream = call("POST", "api/v1/mobile/stream-sessions", seller, """{"name":"Kept live","type":"LiveDemo","type_of_viewer":"public"}""").asJsonObject["_id"].asString
        call("PUT", "api/v1/mobile/stream-sessions/$stream/start", seller, "{}")
        UserPref(app).saveToken(register("viewer"))

        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup()
        // The sheet as the stream screen makes it, on a manager that keeps it over the re-creation.
        ProductsDialogFragment(mutableListOf(Gson().fromJson(product, Product::class.java)), "the-sellers-user-id")
            .show(watch.get().supportFragmentManager, "ProductsDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() tears the activity down and builds a new one. The fragment manager restores
        // the sheet, and the checks below verify that the restored sheet still lists the product.
        watch.recreate()
        // watch.get() returns the recreated activity, so the sheet is looked up on the new
        // instance each time.
        val rows = { (watch.get().supportFragmentManager.findFragmentByTag("ProductsDialogFragment") as? DialogFragment)?.dialog?.findViewById<RecyclerView>(R.id.rvProducts) }
        idleUntil { rows()?.childCount == 1 }
        assertTrue(texts(rows()!!).toString(), "Kept shirt" in texts(rows()!!))
        // The add-to-cart button must be showing on the restored row, not only the product's name.
        assertTrue(rows()!!.getChildAt(0).findViewById<View>(R.id.ivAddToCart).isShown)
    }

    @Test
    fun leavingAStreamLeavesItsRoomAndClosesTheSocket() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val stream = call("POST", "api/v1/mobile/stream-sessions", seller, """{"name":"Short live","type":"LiveDemo","type_of_viewer":"public"}""").asJsonObject["_id"].asString
        call("PUT", "api/v1/mobile/stream-sessions/$stream/start", seller, "{}")
        val viewer = register("viewer")
        // The viewer's user id is needed because the probe below listens for answers about that
        // user on an event named by the id.
        val viewerId = call("GET", "api/v1/mobile/profile/me", viewer, null).asJsonObject["_id"].asString
        UserPref(app).saveToken(viewer)
        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup()
        val screen = watch.get().supportFragmentManager.fragments.filterIsInstance<BuyerLiveStreamFragment>().single()
        idleUntil { screen.view?.findViewById<RecyclerView>(R.id.rvComments)?.adapter != null }

        // The seller's own socket hears the viewer leave the room and asks the server whether the viewer is still connected.
        var left = false
        var online: Boolean? = null
        // The listener's callbacks are left empty, because only the observers registered below are
        // used.
        val probe = SocketManager(app.getString(R.string.bidu_socket_end_point), seller, object : SocketManagerEventListener {
            override fun onSocketConnected() {}
            override fun onSocketDisconnected() {}
            override fun onSocketConnectError(error: JSONObject) {}
            override fun registerObserver() {}
        })
        probe.init()
        probe.observer(BuyerLiveStreamViewModel.KEY_LEFT_ROOM) { left = true }
        // The reply to "get user" is read from the user object's is_online flag.
        probe.observer(viewerId) { online = it.getJSONObject("user").getBoolean("is_online") }
        // The probe must be connected before the viewer leaves, or it could miss the left-room
        // event.
        idleUntil { probe.isConnected }
        // Each call clears online, emits the query and waits up to 2 s for a reply, returning null
        // when nothing comes back. So asked() returns false only after a fresh reply saying the
        // viewer is offline.
        val asked = { online = null; probe.emit("get user", JSONObject().put("userId", viewerId)); idleUntil(2_000) { online != null }; online }

        watch.get().finish()
        watch.pause().stop().destroy()
        // left is checked first, and && short-circuits, so no query is sent until the room event
        // has arrived. The whole wait is bounded at 10 s.
        idleUntil(10_000) { left && asked() == false }
        // The probe is disconnected before the assertions run, so a failed assertion does not
        // leave the seller's socket open.
        probe.disconnection()
        assertTrue(left)
        // The value is compared with false rather than only checked as not true, so a null left by
        // an unanswered query also fails.
        assertEquals(false, online)
    }

    @Test
    fun theCommentSheetClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val stream = call("POST", "api/v1/mobile/stream-sessions", seller, """{"name":"Turn live","type":"LiveDemo","type_of_viewer":"public"}""").asJsonObject["_id"].asString
        call("PUT", "api/v1/mobile/stream-sessions/$stream/start", seller, "{}")
        UserPref(app).saveToken(register("viewer"))

        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup()
        val screen = { watch.get().supportFragmentManager.fragments.filterIsInstance<BuyerLiveStreamFragment>().single() }
        idleUntil { screen().view?.findViewById<RecyclerView>(R.id.rvComments)?.adapter != null }
        screen().requireView().findViewById<View>(R.id.etComment).performClick()
        val comment = EnterCommentDialog::class.java.name
        // The wait is on the dialog itself, not just the fragment, so the sheet is really showing
        // before the recreate.
        idleUntil { (screen().childFragmentManager.findFragmentByTag(comment) as? DialogFragment)?.dialog != null }

        // Turned (recreated): the sheet, whose callbacks are gone, closes instead of crashing the screen.
        watch.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // screen() finds the new BuyerLiveStreamFragment, whose child manager must no longer hold
        // the comment sheet.
        assertNull(screen().childFragmentManager.findFragmentByTag(comment))
    }
}
