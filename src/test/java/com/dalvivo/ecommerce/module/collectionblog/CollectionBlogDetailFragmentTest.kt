/*
 * Checks that CollectionBlogDetailFragment.open starts IntentActivity for a blog created on the
 * server, then builds that activity from the captured intent. The title view must hold the blog's
 * title, and the WebView must have loaded the web endpoint string, plus URL_PATH, plus the blog
 * id. The test fetches that URL over the network and checks that the page contains the title, and
 * that the error view is GONE.
 */
package com.dalvivo.ecommerce.module.collectionblog

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A collection blog opened from the home shows its title and loads the collection's web page,
 * which the web server has for that collection; the error view stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionBlogDetailFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openedCollectionShowsItsTitleAndLoadsItsPage() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        // This call helper takes a path, a body and an optional token and returns raw JSON; the
        // token sits in "data".
        val token = JsonParser.parseString(call("auth/register", """{"email":"blog-$tag@example.test","password":"secret-1","name":"Blog"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        val id = JsonParser.parseString(call("collection-blogs", """{"title":"Wool$tag","content":"<p>Warm</p>"}""", token))
            .asJsonObject.getAsJsonObject("data").get("_id").asString

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // open only starts an activity, so its intent is taken from the plain host activity's
        // shadow.
        CollectionBlogDetailFragment.open(id, "Wool$tag", home)
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(IntentActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        // Runs the work the fragment posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Wool$tag", activity.findViewById<TextView>(R.id.tvTitleCollection).text.toString())
        val url = shadowOf(activity.findViewById<WebView>(R.id.wvCollectionBlog)).lastLoadedUrl
        assertEquals(app.getString(R.string.bidu_web_end_point) + CollectionBlogDetailFragment.URL_PATH + id, url)
        // Fetches the same URL with a plain OkHttp client, so the check passes only if the web
        // server serves this blog's page.
        assertTrue(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string().contains("Wool$tag"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewError).visibility)
    }
}
