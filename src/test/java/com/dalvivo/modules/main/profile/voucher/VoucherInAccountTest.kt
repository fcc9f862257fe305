/*
 * Registers a buyer, creates a money voucher with that buyer's token and saves it to the same
 * buyer, then signs in as that buyer. It opens VoucherInAccountFragment and waits up to 10 s for
 * the voucher's value label. It then checks that the system heading string is also on screen.
 */
package com.dalvivo.modules.main.profile.voucher

import android.provider.Settings
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.register
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The profile's "My vouchers" screen lists a system voucher that the buyer saved, under the system's heading.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherInAccountTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedSystemVoucherIsListed() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("buyer")
        // The code is "K" plus nanoTime mod 100000 (up to five digits), so repeated runs rarely
        // reuse a code. The value 5000 of type money is what the screen is expected to show as
        // "Discount 5K".
        val voucher = call("POST", "api/v1/mobile/vouchers", buyer, """{"name":"Five off","code":"K${System.nanoTime() % 100000}","classify":"discount","type":"money","value":5000,"end_time":"2099-01-01T00:00:00.000Z"}""").asJsonObject
        // Saves the voucher to the buyer by its _id through the voucher-buyer path, with an empty
        // JSON body.
        call("POST", "api/v1/mobile/voucher-buyer/${voucher["_id"].asString}/save", buyer, "{}")
        // The token is stored only after both calls, and before the fragment starts loading.
        UserPref(app).saveToken(buyer)

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, VoucherInAccountFragment::class.java)).setup().get()
        idleUntil(10_000) { withText(activity.window.decorView, "Discount 5K") != null } // its value
        // The full text dump is the failure message, so a mismatch shows what the screen held.
        assertNotNull(texts(activity.window.decorView).toString(), withText(activity.window.decorView, "Discount 5K"))
        // The heading comes from a string resource, so the check follows the app's current
        // wording.
        assertNotNull(texts(activity.window.decorView).toString(), withText(activity.window.decorView, app.getString(R.string.bidu_promotion_title)))
    }
}
