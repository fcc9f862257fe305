package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.detailv3.ProductDetailV3Fragment
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A phone-verified buyer taps the product page's "Buy now": the order sheet opens, and its buy
 * button opens checkout with the product in it.
 */
@RunWith(RobolectricTestRunner::class)
class ProductBuyNowTest {

    private val app = RuntimeEnvironment.getApplication()
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)

    @Test
    fun buyNowOpensTheOrderSheetThenCheckout() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = call("POST", "api/v2/auth/register", null, account("seller")).asString
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Linen Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Linen shirt","price":120000,"sale_price":120000,"quantity":3,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = call("POST", "api/v2/auth/register", null, account("buyer")).asString
        UserPref(app).saveToken(buyer)
        UserPref(app).saveUserInfo(User.fromJson("""{"phoneVerified":true}"""))

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { "Linen shirt" in texts(page.window.decorView) }
        val buyNow = page.findViewById<TextView>(R.id.tvDescriptionBuyGroup)
        assertEquals("Buy Now", buyNow.text.toString())

        buyNow.performClick()
        val fragment = page.supportFragmentManager.fragments.first { it is ProductDetailV3Fragment }
        var sheet: DialogFragment? = null
        idleUntil { sheet = fragment.childFragmentManager.findFragmentByTag("OrderProductBottomSheetDialog") as DialogFragment?; sheet?.view != null }
        sheet!!.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }

        val next = shadowOf(page).nextStartedActivity
        assertEquals(IntentActivity::class.java.name, next.component?.className)
        val checkout = Robolectric.buildActivity(IntentActivity::class.java, next).setup().get()
        idleUntil { "Linen shirt" in texts(checkout.window.decorView) }
        assertTrue(texts(checkout.window.decorView).containsAll(listOf("Linen shirt", "120.000 ₫")))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun account(who: String) =
        """{"email":"$who-${System.nanoTime()}@example.test","password":"secret-1","name":"$who"}"""

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun call(method: String, path: String, token: String?, json: String?): JsonElement {
        val request = Request.Builder().url(baseUrl + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bidu $it") }
        val body = OkHttpClient().newCall(request.build()).execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.get("data")
    }
}
