/*
 * Drives the product manager screen with Robolectric against the backend reached through call.
 * Each test seeds its own account and products over HTTP and saves the token with UserPref, and
 * only then builds IntentActivity hosting ManagerProductFragment. After each tap the test waits
 * with idleUntil, first on the view tree and then, through product, on the server's copy, so each
 * assertion reads settled state.
 */
package com.dalvivo.seller.module.product.manager

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import com.dalvivo.withText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The product manager lists the seller's hidden product, shows it for sale and then deletes it;
 * the server follows each step. A new product reads pending until the backend approves it. The filter
 * by a category lists the shop's products filed under it.
 */
@RunWith(RobolectricTestRunner::class)
class ProductManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aHiddenProductIsShownAndThenDeleted() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = register("pm")
        // The product starts with allow_to_sell false, so the row's toggle reads Show; its _id is
        // kept to read the server's copy later.
        val id = call("POST", "api/v1/mobile/products", token,
            """{"name":"Striped linen scarf","price":90000,"quantity":3,"allow_to_sell":false}""")
            .asJsonObject["_id"].asString
        // The token is saved after seeding and before the activity is built, because setup() takes
        // the activity through create and resume, when the screen can start loading.
        UserPref(app).saveToken(token)

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerProductFragment::class.java)).setup().get()
        val root = activity.window.decorView
        idleUntil { withText(root, "Striped linen scarf") != null }
        val show = activity.getString(R.string.show)
        // The button's label must equal the show string, which proves the list reflects the hidden
        // state; the click opens a confirmation dialog.
        root.findViewById<TextView>(R.id.btHideProduct).also { assertEquals(show, it.text.toString()) }.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, show)!!).performClick()
        // The assertion after this wait reads the flag again, so the test fails on the server
        // value, not on the wait.
        idleUntil { product(token, id)?.get("allow_to_sell")?.asBoolean == true }
        assertEquals(true, product(token, id)!!["allow_to_sell"].asBoolean)

        root.findViewById<View>(R.id.btRemoveProduct).performClick()
        // The condition asks for an OK label, not just a showing dialog, so the earlier Show
        // confirmation cannot satisfy it.
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && withText(it.window!!.decorView, activity.getString(R.string.ok)) != null } == true }
        clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.ok))!!).performClick()
        // product yields null once the GET stops returning a JSON object, which here marks the
        // product as deleted.
        idleUntil { product(token, id) == null }
        assertEquals(null, product(token, id))
        idleUntil { withText(root, "Striped linen scarf") == null }
        assertFalse(withText(root, "Striped linen scarf") != null)
    }

    @Test
    fun aNewProductIsPendingUntilTheBackendApprovesIt() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = register("ps")
        val body = """{"name":"%s","price":90000,"quantity":3,"allow_to_sell":true}"""
        val id = call("POST", "api/v1/mobile/products", token, body.format("Wool cap")).asJsonObject["_id"].asString
        // The first product is approved before the second is created, so the list holds one
        // approved and one pending product.
        idleUntil { product(token, id)!!["is_approved"].asString == "approved" }
        call("POST", "api/v1/mobile/products", token, body.format("Felt hat"))
        UserPref(app).saveToken(token)

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerProductFragment::class.java)).setup().get()
        val root = activity.window.decorView
        idleUntil { withText(root, "Wool cap") != null }
        // Felt hat with the pending label comes before Wool cap with the approved label; filtering
        // texts to these four strings checks both the row order and which status sits under which
        // name.
        val rows = listOf("Felt hat", activity.getString(R.string.status_pending), "Wool cap", activity.getString(R.string.status_approved))
        assertEquals(rows, texts(root).filter { it in rows })
    }

    @Test
    fun theCategoryFilterListsTheShopsProductsFiledUnderIt() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = register("pf")
        // The nanosecond tag makes the category name unique, so a Dresses entry left by another
        // run cannot be matched.
        val tag = System.nanoTime().toString()
        call("POST", "api/v1/mobile/shops", token, """{"name":"Filter Shop"}""")
        // This form of call takes a path, a body and a token and returns raw text, which is parsed
        // here to read data._id of the new category.
        val dresses = JsonParser.parseString(call("categories", """{"name":"Dresses$tag"}""", token)).asJsonObject["data"].asJsonObject["_id"].asString
        val body = """{"name":"%s","price":90000,"quantity":3,"allow_to_sell":true,%s}"""
        // The two gowns are filed under one category in two shapes: Taffeta by category_id, Tulle
        // by an embedded category object; the filter must return both.
        call("POST", "api/v1/mobile/products", token, body.format("Taffeta gown", """"category_id":"$dresses""""))
        call("POST", "api/v1/mobile/products", token, body.format("Tulle gown", """"category":{"_id":"$dresses","name":"Dresses$tag"}"""))
        UserPref(app).saveToken(token)
        UserPref(app).saveUserInfo(User.fromJson(call("GET", "api/v1/profile/me", token, null).toString()))

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerProductFragment::class.java)).setup().get()
        activity.findViewById<View>(R.id.ivFilter).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.let { withText(it.window!!.decorView, "Dresses$tag") } != null }
        clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, "Dresses$tag")!!).performClick()
        idleUntil { true }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.viewApply).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val results = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().window.decorView
        idleUntil { withText(results, "Tulle gown") != null && withText(results, "Taffeta gown") != null }
        assertEquals(listOf("Tulle gown", "Taffeta gown"), texts(results).filter { it.endsWith(" gown") })
    }

    /**
     * GETs one product; any reply that is not a JSON object becomes null, which the tests read as
     * deleted.
     */
    private fun product(token: String, id: String): JsonObject? =
        call("GET", "api/v1/mobile/products/$id", token, null).takeIf { it.isJsonObject }?.asJsonObject
}
