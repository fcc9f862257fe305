/*
 * Opens the create-category screen with a newly registered seller. It first saves with an empty
 * name and checks that the warning dialog's text holds the please_enter_name_category string. Then
 * it saves a unique name and polls the seller's categories on the server until that name appears
 * exactly once.
 */
package com.dalvivo.seller.module.category.create

import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A seller adds a shop category from the category manager: saving without a name is refused,
 * saving with one keeps the category on the server.
 */
@RunWith(RobolectricTestRunner::class)
class CreateCategoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aNamedCategoryIsCreatedAndAnEmptyNameIsRefused() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = register("cat")
        UserPref(app).saveToken(token)
        // The nanoTime suffix, from 0 to 9999, keeps this name apart from categories left by
        // earlier runs on the same server; a clash is unlikely but not ruled out.
        val name = "Summer picks ${System.nanoTime() % 10000}"

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, CreateCategoryFragment::class.java)).setup().get()
        idleUntil { activity.findViewById<View>(R.id.viewSave) != null }
        activity.findViewById<View>(R.id.viewSave).performClick()
        // The refusal shows as a dialog; its text is searched across the dialog's whole view tree
        // rather than in one named view.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.please_enter_name_category)))
        // The dialog is closed so that the second save starts with nothing on top of the form.
        ShadowDialog.getLatestDialog().dismiss()

        activity.findViewById<EditText>(R.id.etCategoryName).setText(name)
        activity.findViewById<View>(R.id.viewSave).performClick()
        idleUntil { mine(token).any { it["name"].asString == name } }
        // single fails if the name was stored twice, so a double submit would also fail the test.
        val kept = mine(token).single { it["name"].asString == name }
        assertEquals(name, kept["name"].asString)
    }

    /**
     * Makes a fresh request on each call and returns the shop's own categories as JSON objects.
     */
    private fun mine(token: String): List<JsonObject> =
        call("GET", "api/v1/mobile/categories/my-shop", token, null).asJsonArray.map { it.asJsonObject }
}
