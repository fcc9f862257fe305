/*
 * Registers a seller and creates one product named with a keyword unique to the run and one
 * product without it, then waits for approval. It opens TrendingKeywordProductFragment in
 * IntentActivity with the keyword under the extra-keyword argument, and checks that the matching
 * product shows and the other does not.
 */
package com.dalvivo.ecommerce.module.trending

import android.os.Bundle
import android.provider.Settings
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A trending keyword's page lists the products that match it, and no others.
 */
@RunWith(RobolectricTestRunner::class)
class TrendingKeywordProductTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTrendingKeywordListsItsProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // nanoTime modulo 100000 gives a suffix of at most five digits, such as Tweed4821, so the
        // keyword differs from run to run.
        val word = "Tweed${System.nanoTime() % 100000}"
        call("POST", "api/v1/mobile/products", seller, """{"name":"$word cap","price":90000,"sale_price":90000,"quantity":3}""")
        // This product shares the word cap with the matching one, so a match on that word alone
        // would wrongly list it.
        call("POST", "api/v1/mobile/products", seller, """{"name":"Plain cap other","price":80000,"sale_price":80000,"quantity":3}""")
        awaitApproval()

        val page = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, TrendingKeywordProductFragment::class.java,
            Bundle().apply { putString("extra-keyword", word) })).setup().get()
        idleUntil { "$word cap" in texts(page.window.decorView) }
        assertTrue("$word cap" in texts(page.window.decorView))
        // Checked only after the matching product has appeared, so the absence reflects a loaded
        // list.
        assertFalse("Plain cap other" in texts(page.window.decorView))
    }
}
