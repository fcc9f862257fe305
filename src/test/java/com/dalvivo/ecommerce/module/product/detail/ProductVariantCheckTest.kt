/*
 * Builds a product with two option types, Color and Size, and four variants. It then opens the
 * page from its deep link as a signed-in buyer with a verified phone. The order sheet is fetched
 * by tag from ProductDetailV3Fragment's child manager. Submit is tapped first with nothing chosen
 * to get the prompt, and again after a colour chip and a size chip are chosen. The checkout
 * IntentActivity is then rebuilt from the started intent.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.detailv3.ProductDetailV3Fragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A product with colour and size variants: the order sheet asks for the colour (named in the app's language) when
 * nothing is chosen, and with a colour and a size chosen it opens checkout at that variant's price.
 */
@RunWith(RobolectricTestRunner::class)
class ProductVariantCheckTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theOrderSheetAsksForTheVariantFirst() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("vs")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Variant Shop"}""").asJsonObject["_id"].asString
        // Each option value uses its name as its id as well.
        val value = { id: String, name: String -> """{"_id":"$id","name":"$name"}""" }
        // Each variant's id is v followed by both option names. It carries sale price 290000 below
        // its before-sale 320000 and has its own quantity, so with the calls below Blue S has
        // none.
        val variant = { a: String, b: String, q: Int -> """{"_id":"v$a$b","option_values":[${value(a, a)},${value(b, b)}],"sale_price":290000,"before_sale_price":320000,"quantity":$q}""" }
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Silk blouse","price":320000,"sale_price":290000,"shop_id":"$shop",
            "option_types":[{"_id":"t1","name":"Color","option_values":[${value("Red", "Red")},${value("Blue", "Blue")}]},{"_id":"t2","name":"Size","option_values":[${value("S", "S")},${value("M", "M")}]}],
            "variants":[${variant("Red", "S", 2)},${variant("Red", "M", 3)},${variant("Blue", "S", 0)},${variant("Blue", "M", 1)}]}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(register("vb"))
        UserPref(app).saveUserInfo(User.fromJson("""{"phoneVerified":true}"""))

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { "Silk blouse" in texts(page.window.decorView) }
        // On this product, which has no group buy, the tap opens the plain order sheet tagged
        // OrderProductBottomSheetDialog.
        page.findViewById<View>(R.id.tvDescriptionBuyGroup).performClick()
        val fragment = page.supportFragmentManager.fragments.first { it is ProductDetailV3Fragment }
        var sheet: DialogFragment? = null
        idleUntil { sheet = fragment.childFragmentManager.findFragmentByTag("OrderProductBottomSheetDialog") as DialogFragment?; sheet?.view != null }
        val view = sheet!!.requireView()
        view.findViewById<View>(R.id.tvSubmit).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The prompt names the first option type in the app's language, not by its stored name
        // Color.
        assertEquals(page.getString(R.string.please_select) + " Màu sắc", ShadowToast.getTextOfLatestToast())

        // The first chip of the first type is Red and the second chip of the second type is M, so
        // Red M, with quantity 3, is the variant chosen.
        view.findViewById<ViewGroup>(R.id.chipGroupOptionType1).getChildAt(0).performClick()
        // A condition that already holds ends this wait at its first check.
        idleUntil { true }
        view.findViewById<ViewGroup>(R.id.chipGroupOptionType2).getChildAt(1).performClick()
        Thread.sleep(700) // the submit button takes taps again after its delay
        idleUntil { true }
        view.findViewById<View>(R.id.tvSubmit).performClick()
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val checkout = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { "Silk blouse" in texts(checkout.window.decorView) }
        // Checkout shows the chosen variant's sale price, 290000, written as 290.000 ₫.
        assertTrue(texts(checkout.window.decorView).containsAll(listOf("Silk blouse", "290.000 ₫")))
    }
}
