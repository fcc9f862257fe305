/*
 * Checks two sides of the home product banner: the banner's own page lists only the products that
 * name the banner, and the banner list adapter keeps product rows in order once a banner image is
 * added. The first test registers a user and creates a banner and two products on a live server,
 * launches the page the way the home screen would, and reads the texts shown. The second test
 * drives HomeBannerProductAdapter directly in a bare RecyclerView, with no network involved.
 */
package com.dalvivo.ecommerce.module.banner.product

import android.provider.Settings
import com.dalvivo.awaitApproval
import com.dalvivo.authentication.prefs.UserPref
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.texts
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A product banner of the home opens its page, which lists the products that name the banner,
 * and not the others.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBannerProductActivityTest {

    /**
     * The Robolectric application, used for the content resolver and for the user preferences that
     * store the token.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the token returned by registration, which is then sent with each call that creates
     * server data.
     */
    private var token = ""

    @Test
    fun bannerPageListsTheBannersProducts() {
        // A fixed ANDROID_ID is stored before any app or server call reads the device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A per-run tag is put into every name and email, so the registration does not collide
        // with users from earlier runs, and the text lookups match only this run's products.
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"banner-$tag@example.test","password":"secret-1","name":"Banner"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        val banner = JsonParser.parseString(call("system-banners", """{"name":"Winter$tag","classify":"product","is_active":true}""", token))
            .asJsonObject.getAsJsonObject("data").get("_id").asString
        // Only the scarf lists the banner's id in its banners array, so it is the one product the
        // page should show.
        call("products", """{"name":"Wool$tag scarf","price":90000,"sale_price":90000,"quantity":3,"banners":["$banner"]}""", token)
        call("products", """{"name":"Silk$tag tie","price":70000,"sale_price":70000,"quantity":3}""", token)
        awaitApproval()

        // A plain activity stands in as the caller: startActivity records its intent on that
        // activity's shadow, and the page is then built from exactly that intent, extras included.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeBannerProductActivity.startActivity(home, banner)
        val activity = Robolectric.buildActivity(HomeBannerProductActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val results = activity.window.decorView
        idleUntil(15_000) { texts(results).contains("Wool$tag scarf") }

        assertTrue(texts(results).toString(), texts(results).contains("Wool$tag scarf"))
        // The tie names no banner, so it must stay off the page even after the scarf has loaded.
        assertEquals(false, texts(results).contains("Silk$tag tie"))
    }

    @Test
    fun aFirstBannerOverListedProductsKeepsEachProductInItsRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // English labels and two no-op click handlers, because the test only reads the row texts.
        val adapter = HomeBannerProductAdapter(AppLanguage.ENGLISH, {}, {})
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Measuring and laying out at a 1080x1920 size makes the RecyclerView create and bind view
        // holders; without this, findViewHolderForAdapterPosition finds none and the `!!` throws.
        fun layout() { list.measure(0, 0); list.layout(0, 0, 1080, 1920) }
        adapter.updateProduct(listOf(Product(name = "Wool scarf"), Product(name = "Silk tie")))
        layout()

        // Adding the banner after the products puts it at position 0, which shifts the products
        // down, so the layout is repeated to rebind the rows.
        adapter.updateImageBanner(Banner(name = "Winter"))
        layout()

        // Positions 1 and 2 skip the banner row at 0; the expected result is row 1 = "Wool scarf"
        // and row 2 = "Silk tie", not a product repeated or swapped.
        val rows = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvProductName).text.toString() }
        assertEquals(listOf("Wool scarf", "Silk tie"), rows)
    }
}
