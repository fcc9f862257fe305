package com.dalvivo.ecommerce.module.home

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.awaitApproval
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.community
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.search.categoryshop.SearchCategoryShopFragment
import com.dalvivo.ecommerce.module.search.categoryshop.shoplist.SearchShopsResultFragment
import com.dalvivo.ecommerce.module.home.shopcategory.CategoryShopFragment
import com.dalvivo.ecommerce.module.home.systemcategory.ProductBySystemCategoryViewModel
import com.dalvivo.ecommerce.module.home.systemcategory.SystemCategoriesFragment
import com.dalvivo.ecommerce.module.home.systemcategory.detail.ProductCategoryDetailFragment
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.shop.list.ShopListFragment
import com.dalvivo.idleUntil
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.register
import com.dalvivo.withText
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The commerce home on the main screen draws the server's categories and top search keywords, and
 * a category opens its product list; a shop category lists the shops it holds and its search shows the cart.
 * A filter that matches no product empties a category's detail list. The shop category screen builds
 * its tabs again when its view is re-created.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCommerceFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private var token = ""

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun homeShowsServerCategoriesAndKeywordsAndACategoryOpensItsProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"home-$tag@example.test","password":"secret-1","name":"Home"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        // The records that the home's composed answers (built into the stand-in) list.
        val categoryId = JsonParser.parseString(call("categories", """{"name":"Hats$tag","type":"product","name_localized":{"en":"Hats$tag","vi":"Hats$tag"}}""", token))
            .asJsonObject.getAsJsonObject("data").get("_id").asString
        call("trending-keywords", """{"name":"straw$tag","priority":0}""", token)

        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        fun shown() = texts(activity.window.decorView).filter { it.isShown }
        idleUntil(15_000) { shown().any { it.text.toString() == "#straw$tag" } && shown().any { it.text.toString() == "Hats$tag" } }
        assertTrue(shown().map { it.text }.toString(), shown().any { it.text.toString() == "#straw$tag" })

        var category: View = shown().first { it.text.toString() == "Hats$tag" }
        while (!category.isClickable) category = category.parent as View
        category.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IntentActivity::class.java.name, next.component?.className)
        assertEquals(SystemCategoriesFragment::class.java.name, next.getStringExtra(IntentActivity.KEY_CLAZZ))
        assertEquals(categoryId, next.getStringExtra("extra-category-id"))
    }

    @Test
    fun theShopCategoryListsItsShopsAndItsSearchShowsTheCart() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        val shop = call("POST", "api/v1/shops", register("Keeper$tag"), """{"name":"Kept$tag","industry_type":"fashions"}""").asJsonObject
        val shopId = shop.get("_id").asString
        token = register("Curator") // the category's maker: the page lists the shop's owner, not the maker
        community("user/follower", token, """{"userId":"${shop.get("user_id").asString}","action":"FOLLOW"}""") // the maker follows the shop (its owner)
        UserPref(app).saveToken(token)
        call("POST", "api/v1/categories", token, """{"type":"shop_love","name_localized":{"en":"Loved$tag","vi":"Loved$tag"},"shops":["$shopId"]}""")

        val home = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        idleUntil(15_000) { withText(home.window.decorView, "Loved$tag") != null }
        clickable(withText(home.window.decorView, "Loved$tag")!!).performClick()
        val shops = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { withText(shops.window.decorView, "Keeper$tag") != null }
        assertTrue(texts(shops.window.decorView).map { it.text }.toString(), withText(shops.window.decorView, "Keeper$tag") != null)
        // The row's counts stand beside their words; the tabs show no Back of their own and no "Back to top" over a short list.
        val row = withText(shops.window.decorView, "Keeper$tag")!!.parent as View
        assertTrue(withText(row, "Followers") != null && withText(row, "Following") != null)
        assertEquals("1", row.findViewById<TextView>(R.id.tvFollower).text.toString()) // as the shop's page counts its followers
        assertEquals(0f, row.findViewById<View>(R.id.ivFollow).translationZ) // drawn as followed
        assertEquals(1, texts(shops.window.decorView).count { it.isShown && it.text.toString() == "Back" })
        assertEquals(null, withText(shops.window.decorView, "Back to top"))

        shops.findViewById<View>(R.id.ivSearch).performClick()
        idleUntil { shadowOf(shops).peekNextStartedActivity() != null }
        val input = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(shops).nextStartedActivity).setup().get()
        input.findViewById<EditText>(R.id.etSearch).apply { setText("kept$tag") }.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val next = shadowOf(input).nextStartedActivity
        assertEquals(SearchCategoryShopFragment::class.java.name, next.getStringExtra(IntentActivity.KEY_CLAZZ))
        val search = Robolectric.buildActivity(IntentActivity::class.java, next).setup().get()
        assertTrue(search.findViewById<View>(R.id.ivCart).isShown)
        // The see-all result list shows its toolbar with Back and title.
        val all = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SearchShopsResultFragment::class.java, Bundle().apply { putString("extra-key-word", "kept$tag") })).setup().get()
        assertTrue(withText(all.window.decorView, "Back") != null && withText(all.window.decorView, "Search shop") != null)
    }

    @Test
    fun aSuggestedKeywordThatFindsNoShopNoLongerShowsTheShopsOfTheKeywordBefore() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        call("POST", "api/v1/shops", register("Keeper$tag"), """{"name":"Kept$tag","industry_type":"fashions"}""")
        token = register("Seeker")
        UserPref(app).saveToken(token)
        // An earlier search of a keyword that holds the first one but names no shop: the stand-in suggests it.
        call("GET", "api/v2/mobile/home/search?keyword=kept$tag gone", token, null)
        val search = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SearchCategoryShopFragment::class.java,
            Bundle().apply { putString("extra-keyword-result", "kept$tag") })).setup().get()
        idleFor(15_000) { withText(search.window.decorView, "Keeper$tag") != null && withText(search.window.decorView, "kept$tag gone") != null }
        assertNotNull(withText(search.window.decorView, "Keeper$tag"))

        // The suggestion's search finds no shop: the first keyword's shop row goes.
        clickable(withText(search.window.decorView, "kept$tag gone")!!).performClick()
        idleFor(3_000) { false }
        assertEquals("kept$tag gone", search.findViewById<TextView>(R.id.tvSearch).text.toString())
        assertNull(withText(search.window.decorView, "Keeper$tag"))
    }

    @Test
    fun theShopCategoryScreenBuildsItsTabsAgainWhenItsViewIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        UserPref(app).saveToken(register("Browser"))
        // The screen as the home's shop category opens it.
        val page = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CategoryShopFragment::class.java)).setup().get()
        val screen = page.supportFragmentManager.fragments.filterIsInstance<CategoryShopFragment>().single()
        idleUntil { withText(page.window.decorView, "Fashion") != null }

        // Its view is destroyed and made again while the screen stays, as on a return from a back stack.
        page.supportFragmentManager.beginTransaction().detach(screen).commitNow()
        page.supportFragmentManager.beginTransaction().attach(screen).commitNow()
        idleUntil { screen.childFragmentManager.fragments.any { it is ShopListFragment && it.view?.isShown == true } }
        assertTrue(screen.childFragmentManager.fragments.any { it is ShopListFragment && it.view?.isShown == true })
        assertTrue(page.supportFragmentManager.fragments.none { it is ShopListFragment })
    }

    @Test
    fun aFilterThatMatchesNoProductEmptiesTheCategoryDetail() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        val seller = register("Cat$tag")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Cat Shop$tag"}""").asJsonObject["_id"].asString
        val categoryId = JsonParser.parseString(call("categories", """{"name":"Skirts$tag","type":"product","name_localized":{"en":"Skirts$tag","vi":"Skirts$tag"}}""", seller))
            .asJsonObject.getAsJsonObject("data").get("_id").asString
        val names = listOf("Pleat$tag skirt", "Wrap$tag skirt")
        names.forEach { call("POST", "api/v1/mobile/products", seller, """{"name":"$it","price":90000,"quantity":3,"shop_id":"$shop","category_id":"$categoryId"}""") }
        awaitApproval()
        UserPref(app).saveToken(register("Buyer$tag"))

        val detail = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ProductCategoryDetailFragment::class.java,
            Bundle().apply { putString("extra-category-id", categoryId); putString("extra-category-name", "Skirts$tag") })).setup().get()
        idleFor(15_000) { names.all { withText(detail.window.decorView, it) != null } }
        names.forEach { assertNotNull(it, withText(detail.window.decorView, it)) }

        // A lowest price above both skirts' price (the filter sheet's Apply) matches neither: the list no longer shows them.
        val fragment = detail.supportFragmentManager.fragments.first { it is ProductCategoryDetailFragment }
        ViewModelProvider(fragment)[ProductBySystemCategoryViewModel::class.java].onApplyFilter(FilterSearchProductModel(minPrice = 500_000))
        idleFor(3_000) { false }
        names.forEach { assertNull(it, withText(detail.window.decorView, it)) }
    }

    /** Runs the main looper with its clock moving (animations, delayed posts) until [done] or [millis] pass. */
    private fun idleFor(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
    }
}
