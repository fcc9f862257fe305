/*
 * Drives the promotions screen under Robolectric against the server reached through call. Each
 * screen test registers a new buyer, creates a voucher with that buyer's token, stores the token,
 * and then waits with idleUntil on either the server's answer or the screen. The first test taps
 * the save control twice: once to see the voucher in the buyer's list, and once more to see the
 * refusal toast. The second test checks that the empty-list message stays absent. The third test
 * drives the adapter directly and checks that every row it holds was announced through insertion
 * callbacks.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.idleUntil
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * A buyer saves a system voucher from the promotions screen: it joins the buyer's vouchers on the
 * server, and saving it again is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class SaveSystemVoucherTest {

    /**
     * One application context serves all tests; the content resolver, preferences and string
     * resources all come from it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedSystemVoucherIsAmongTheBuyersVouchers() {
        // Each test sets a fixed ANDROID_ID before any app code runs, so every run reads the same
        // device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // An email made from nanoTime gives each run a new account, so no earlier run's saved
        // vouchers are in this buyer's list. The response's data is read as the token.
        val buyer = call("POST", "api/v2/auth/register", null, """{"email":"buyer-${System.nanoTime()}@example.test","password":"secret-1","name":"B"}""").asString
        // The code is V followed by nanoTime modulo 100000; for example, 123456789 gives V56789.
        // The assertion below reads this buyer's list, so the code only needs to match what was
        // created here.
        val code = "V${System.nanoTime() % 100000}"
        call("POST", "api/v1/mobile/vouchers", buyer, """{"name":"Five off","code":"$code","classify":"discount","type":"money","value":5000,"end_time":"2099-01-01T00:00:00.000Z"}""")
        // The token is stored before the activity is built, so the screen's requests go out as
        // this buyer.
        UserPref(app).saveToken(buyer)

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, PromotionFragment::class.java)).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is PromotionSystemFragment && it.view?.findViewById<View>(R.id.llSaveVoucher) != null } } } // the system page's own (the shop page's, beside it, may come first)
        activity.findViewById<View>(R.id.llSaveVoucher).performClick()
        // Saving finishes after the click returns, so the test polls the server list, fetched
        // afresh through mine on each try, until it holds an entry.
        idleUntil { mine(buyer).size() > 0 }
        assertEquals(code, mine(buyer)[0].asJsonObject["code"].asString)

        Thread.sleep(700) // the button takes taps again after its delay
        idleUntil { true }
        activity.findViewById<View>(R.id.llSaveVoucher).performClick()
        // The second tap is answered asynchronously, so the test waits for the latest toast to
        // carry the server's refusal text.
        idleUntil { ShadowToast.getTextOfLatestToast() == "You already saved this voucher" }
        assertEquals("You already saved this voucher", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun listedVouchersShowNoEmptyMessage() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = call("POST", "api/v2/auth/register", null, """{"email":"buyer-${System.nanoTime()}@example.test","password":"secret-1","name":"B"}""").asString
        call("POST", "api/v1/mobile/vouchers", buyer, """{"name":"Five off","code":"E${System.nanoTime() % 100000}","classify":"discount","type":"money","value":5000,"end_time":"2099-01-01T00:00:00.000Z"}""")
        UserPref(app).saveToken(buyer)

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, PromotionFragment::class.java)).setup().get()
        // The system page sits one level down, inside a fragment of the activity, so only child
        // fragment managers are searched. The result is null until the page is attached and has a
        // view.
        fun page() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PromotionSystemFragment>().firstOrNull()?.view
        idleUntil { page()?.findViewById<View>(R.id.llSaveVoucher) != null }
        // A null from withText means no view on the page shows the empty message. The !! holds
        // because the wait above already found the page.
        assertNull(withText(page()!!, app.getString(R.string.promotion_empty)))
    }

    @Test
    fun newSectionsAreAnnouncedAsAddedRows() {
        // The adapter is built without any screen: English language and empty lambdas for its
        // three callbacks.
        val adapter = PromotionSystemAdapter(AppLanguage.ENGLISH, {}, {}, {})
        var added = 0
        // The observer counts only inserted rows. A change announced another way, such as
        // notifyDataSetChanged, leaves the added count short of itemCount.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { added += itemCount }
        })
        // The banners' answer comes first here; the vouchers' section then goes in above it.
        adapter.updatePromotionSystemBanner(listOf(BannerSystem(name = "Summer")))
        adapter.updatePromotionSystemVoucher(listOf(Voucher(name = "Five off")))
        // Equality holds only if every row now in the adapter arrived through onItemRangeInserted.
        assertEquals(adapter.itemCount, added)
    }

    /**
     * Returns the buyer's saved vouchers, fetched with their own token, with the response's data
     * read as an array.
     */
    private fun mine(token: String) = call("GET", "api/v1/mobile/voucher-buyer/my-budget", token, null).asJsonArray
}
