/*
 * Runs the review form three times, each with a new buyer and a shipped one-item order created
 * through the API. CreateRatingFragment.getIntent takes an order id for a new review, or a
 * Feedback parsed from the server's JSON for an edit; either intent opens the form in
 * IntentActivity. After a tap on the enabled button, the tests poll the server and check the
 * stored fields rather than the screen. The last test stores only the token and checks the
 * anonymous-review label.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import android.provider.Settings
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.common.widgets.SubmitButtonTextColorView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.idleUntil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A buyer reviews the item of a delivered order: with no stars the button stays off; with four
 * stars and a text, the review reaches the server and the item leaves the list still to review.
 * A public review edited without touching the anonymous switch stays public. A buyer just signed in,
 * whose profile is not stored yet, gets the form too.
 */
@RunWith(RobolectricTestRunner::class)
class CreateRatingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fourStarsAndATextAreSentAsTheItemsReview() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The response's data is read as the token. The nanoTime email keeps each run's account
        // new, so its lists start with nothing from earlier runs.
        val buyer = call("POST", "api/v2/auth/register", null, """{"email":"buyer-${System.nanoTime()}@example.test","password":"secret-1","name":"B"}""").asString
        val order = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"R${System.nanoTime() % 100000}","shipping_status":"shipped",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product_id":"p1","product":{"_id":"p1","name":"Tee"}}]}""")
        UserPref(app).saveToken(buyer)
        // Stores the profile as well as the token; the last test leaves this step out.
        UserPref(app).saveUserInfo(User.fromJson(call("GET", "api/v1/profile/me", buyer, null).toString()))

        val intent = CreateRatingFragment.getIntent(order.asJsonObject["_id"].asString, app)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvRating)
        idleUntil { rows.childCount > 0 }
        val button = activity.findViewById<SubmitButtonTextColorView>(R.id.buttonReview)
        // Checked as soon as the rows exist, before any star is set.
        assertFalse(button.enableButton)

        // Stars and text are set directly on the first row's views, not typed or tapped.
        rows.getChildAt(0).findViewById<RatingBar>(R.id.customRatingBar).rating = 4f
        rows.getChildAt(0).findViewById<EditText>(R.id.etInputRatingNote).setText("Fits well")
        // The test waits rather than asserting at once, giving the form time to turn the button
        // on.
        idleUntil { button.enableButton }
        button.performClick()
        idleUntil { call("GET", "api/v1/mobile/feedbacks/feedbacked?page=1&limit=10", buyer, null).asJsonArray.size() > 0 }

        val review = call("GET", "api/v1/mobile/feedbacks/feedbacked?page=1&limit=10", buyer, null).asJsonArray[0].asJsonObject
        assertEquals(4, review["vote_star"].asInt)
        assertEquals("Fits well", review["content"].asString)
        // i1 is the one item of the order made above, so the review belongs to that item.
        assertEquals("i1", review["order_item_id"].asString)
        // An empty unfeedback page shows the item has left the list of items still to review.
        assertEquals(0, call("GET", "api/v1/mobile/feedbacks/unfeedback?page=1&limit=10", buyer, null).asJsonArray.size())
    }

    @Test
    fun anEditedPublicReviewStaysPublic() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = call("POST", "api/v2/auth/register", null, """{"email":"editor-${System.nanoTime()}@example.test","password":"secret-1","name":"E"}""").asString
        val order = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"E${System.nanoTime() % 100000}","shipping_status":"shipped",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product_id":"p1","product":{"_id":"p1","name":"Tee"}}]}""")
        // An existing review is posted with is_public true, four stars and no media; the form then
        // edits it.
        call("POST", "api/v1/mobile/feedbacks/create-multiple", buyer, """{"feedbacks":[{"product_id":"p1","order_id":"${order.asJsonObject["_id"].asString}",
            "content":"Fits well","order_item_id":"i1","vote_star":4,"medias":[],"is_public":true}]}""")
        UserPref(app).saveToken(buyer)
        UserPref(app).saveUserInfo(User.fromJson(call("GET", "api/v1/profile/me", buyer, null).toString()))
        // The lambda fetches the first reviewed item afresh on each call, so reads after the edit
        // see the server's current state.
        val reviews = { call("GET", "api/v1/mobile/feedbacks/feedbacked?page=1&limit=10", buyer, null).asJsonArray[0].asJsonObject }

        // The server's review JSON is parsed into Feedback with Gson and passed to the getIntent
        // overload that opens an existing review.
        val intent = CreateRatingFragment.getIntent(Gson().fromJson(reviews(), Feedback::class.java), app)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvRating)
        idleUntil { rows.childCount > 0 }
        // Only the note changes; the anonymous switch is left as the form set it from the review.
        rows.getChildAt(0).findViewById<EditText>(R.id.etInputRatingNote).setText("Fits well, soft")
        val button = activity.findViewById<SubmitButtonTextColorView>(R.id.buttonReview)
        idleUntil { button.enableButton }
        button.performClick()
        // The content changing on the server shows the edit was stored before is_public is
        // checked.
        idleUntil { reviews()["content"].asString == "Fits well, soft" }

        assertEquals("Fits well, soft", reviews()["content"].asString)
        assertTrue(reviews()["is_public"].asBoolean)
    }

    @Test
    fun aBuyerWithoutAStoredProfileGetsTheForm() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = call("POST", "api/v2/auth/register", null, """{"email":"fresh-${System.nanoTime()}@example.test","password":"secret-1","name":"F"}""").asString
        val order = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"F${System.nanoTime() % 100000}","shipping_status":"shipped",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product_id":"p1","product":{"_id":"p1","name":"Tee"}}]}""")
        UserPref(app).saveToken(buyer) // signed in: only the token is stored until the profile tab loads the profile

        val intent = CreateRatingFragment.getIntent(order.asJsonObject["_id"].asString, app)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvRating)
        idleUntil { rows.childCount > 0 }
        // The expected label is encode_user_name formatted with "****"; it must show even though
        // no profile was stored.
        assertEquals(activity.getString(R.string.encode_user_name, "****"), activity.findViewById<TextView>(R.id.tvAnonymousReview).text.toString())
    }
}
