/*
 * Drives the shop settings screen against the live API. A fresh account and a shop of type 1 are
 * created over HTTP, and their token and shop id are stored in UserPref so the screen loads that
 * shop. The test then edits the type through the selection sheet. Success is checked twice: first
 * on the server, by polling the shop until shop_type reads 0, then on screen once the type label
 * follows.
 */
package com.dalvivo.seller.module.setting

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.common.widgets.selections.SelectionDialog
import com.dalvivo.idleUntil
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A seller opens the shop settings as the shop menu does, sees the shop type the server keeps and
 * changes it to personal; the server then holds the new type.
 */
@RunWith(RobolectricTestRunner::class)
class ShopSettingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun changingTheShopTypeKeepsItOnTheServer() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The nanosecond suffix gives each run its own email, so registering never meets an
        // account left by an earlier run.
        val token = call("POST", "api/v2/auth/register", null,
            """{"email":"shop-${System.nanoTime()}@example.test","password":"secret-1","name":"T"}""").asString
        // Type 1 is what the screen is expected to show as business, and country VN as Viet Nam;
        // the first two checks rely on both.
        val shopId = call("POST", "api/v1/mobile/shops", token,
            """{"name":"Test Shop","shop_type":1,"country":"VN","is_approved":true}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(token)
        // Only the shop id and its approval are stored locally, so the type and country shown must
        // come from the server.
        UserPref(app).saveUserInfo(User.fromJson("""{"_id":"u1","shop":{"_id":"$shopId","is_approved":true}}"""))

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            com.dalvivo.seller.module.base.IntentActivity.getIntent(app, ShopSettingFragment::class.java)).setup().get()
        val type = activity.findViewById<TextView>(R.id.tvShopType)
        idleUntil { type.text == activity.getString(R.string.business) }
        assertEquals(activity.getString(R.string.viet_nam), activity.findViewById<TextView>(R.id.tvLocation).text.toString())

        activity.findViewById<View>(R.id.itemShopInfo).performClick()
        idleUntil { dialog(activity)?.view != null }
        val sheet = dialog(activity)!!.requireView()
        clickable(withText(sheet, activity.getString(R.string.personal), visibleOnly = false)!!).performClick()
        sheet.findViewById<View>(R.id.viewAction).performClick()
        // Polls the server rather than the screen, so the assertion below fails only if the change
        // never reached the shop record.
        idleUntil { call("GET", "api/v1/mobile/shops/$shopId", token, null).asJsonObject["shop_type"]?.asInt == 0 }

        assertEquals(0, call("GET", "api/v1/mobile/shops/$shopId", token, null).asJsonObject["shop_type"].asInt)
        idleUntil { type.text == activity.getString(R.string.personal) }
        assertEquals(activity.getString(R.string.personal), type.text.toString())
    }

    /**
     * The selection sheet lives in a fragment's child manager, so only the children of the
     * activity's fragments are searched; the result is null until the sheet is attached.
     */
    private fun dialog(activity: IntentActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.firstOrNull { it is SelectionDialog }
}
