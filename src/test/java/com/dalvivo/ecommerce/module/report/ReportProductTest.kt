/*
 * Sets up a seller with a shop, a product and a report reason through the API, then signs in a
 * separate buyer. The test follows the product's link the way the app does: DeepLinkActivity gets
 * the link, and the activity it starts next is built as the product page. It opens the report
 * sheet through the page fragment's view model, taps the row holding this run's reason, and waits
 * for the completion sheet to take the report sheet's place. The private call helper sends each
 * request with OkHttp and returns the response's data element.
 */
package com.dalvivo.ecommerce.module.report

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.detailv3.ProductDetailV3Fragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A buyer reports a product from its page: the report sheet lists the reasons the server keeps,
 * a tap on one sends the report, and the sheet gives way to the thank-you confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ReportProductTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * call appends relative paths to baseUrl. A path starting with http is used as given, which is
     * why the community address is joined to its path before the call.
     */
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)
    private val communityUrl = app.getString(R.string.bidu_community_end_point)

    @Test
    fun aChosenReasonSendsTheReportAndConfirms() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Hat Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Straw hat","price":60000,"sale_price":60000,"quantity":2,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        // The nanoTime suffix makes the reason unique, so the row found in the sheet is this run's
        // and not one left by an earlier run.
        val reason = "Counterfeit ${System.nanoTime()}"
        call("POST", communityUrl + "v1/report", seller, """{"content":"$reason"}""")
        // Only the buyer's token is stored, so the app acts as the buyer and not as the seller who
        // owns the product.
        UserPref(app).saveToken(register("buyer"))

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // Robolectric does not launch started activities, so the intent the router started is
        // taken and built here as the product page.
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // The product's name appearing on screen shows that the page has loaded the product.
        idleUntil { "Straw hat" in texts(page.window.decorView) }
        val fragment = page.supportFragmentManager.fragments.first { it is ProductDetailV3Fragment } as ProductDetailV3Fragment
        // The report flow is entered through the view model instead of a menu tap.
        fragment.viewModel.onNavigationReport()

        var sheet: DialogFragment? = null
        // The lambda reassigns sheet on every try, so after the wait it holds the dialog whose
        // view lists the reason. The == true turns a null view into false.
        idleUntil { sheet = page.supportFragmentManager.findFragmentByTag("ReportDialog") as DialogFragment?; sheet?.view?.let { reason in texts(it) } == true }
        val list = sheet!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Only rows that are laid out are children of the list; first throws if the reason's row
        // is not among them.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { reason in texts(it) }
        row.performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("ReportCompleteBottomSheet")?.view != null }

        val done = page.supportFragmentManager.findFragmentByTag("ReportCompleteBottomSheet")!!.requireView()
        // The confirmation must show exactly these two texts, in this order.
        assertEquals(listOf("Thank you. Your report has been sent.", app.getString(android.R.string.ok)), texts(done))
        // The report sheet must no longer be in the fragment manager once the confirmation shows.
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("ReportDialog"))
    }

    private fun call(method: String, path: String, token: String?, json: String?): JsonElement {
        val request = Request.Builder().url(if (path.startsWith("http")) path else baseUrl + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bidu $it") }
        val body = OkHttpClient().newCall(request.build()).execute().body!!.string()
        // Assumes the response body is a JSON object. Gson's get returns null when the object has
        // no data field.
        return JsonParser.parseString(body).asJsonObject.get("data")
    }
}
