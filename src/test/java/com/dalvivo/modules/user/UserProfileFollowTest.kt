/*
 * Opens UserProfileActivity, and IntentActivity hosting UserProfileCommunityFragment, against the
 * community server's v1 prefix. The call and register helpers use raw OkHttp. call sends a Bearer
 * token and POSTs only when a JSON body is given. register returns the new token from the answer's
 * data field. Each test registers fresh users tagged with nanoTime and saves a token in UserPref
 * before any screen starts. It then polls with the imported idleUntil, because every value on
 * screen arrives from the network.
 */
package com.dalvivo.modules.user

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.user.posts.UserFeedsFragment
import com.dalvivo.modules.main.link.CopyLinkUserBottomSheetDialog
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

/**
 * Another user's profile, opened the way the app opens it: their name and posts show, and the
 * follow button follows and unfollows them on the server. Its share sheet closes when the screen is
 * recreated (turned), and its community tabs build their pages again when their view is re-created.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileFollowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Ends in v1/, so every path passed to call and register is relative to that prefix.
     */
    private val server = app.getString(R.string.bidu_community_end_point) + "v1/"

    /**
     * Without json the request stays a GET; with it, the same builder becomes a POST carrying the
     * JSON. The body comes back as text, and a missing body throws through the !!.
     */
    private fun call(path: String, token: String, json: String? = null): String {
        val request = Request.Builder().url(server + path).header("Authorization", "Bearer $token")
        json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return OkHttpClient().newCall(request.build()).execute().body!!.string()
    }

    /**
     * Returns the token the server puts in the data field of its register answer. The email and
     * user name both derive from name, so name must be unique per run.
     */
    private fun register(name: String): String = JsonParser.parseString(
        OkHttpClient().newCall(Request.Builder().url(server + "auth/register")
            .post("""{"email":"$name@example.test","password":"secret-1","userName":"$name"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().body!!.string()
    ).asJsonObject.get("data").asString

    @Test
    fun profileShowsTheUsersPostsAndTheFollowButtonFollowsAndUnfollows() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        val viewer = register("viewer$tag")
        val owner = register("owner$tag")
        call("post/create", owner, """{"content":"look $tag"}""")
        // The owner's id is what the profile screen is opened with. The viewer's own profile
        // object is saved below so the app knows who is signed in.
        val ownerId = JsonParser.parseString(call("profile/me", owner)).asJsonObject.getAsJsonObject("data").get("_id").asString
        val me = JsonParser.parseString(call("profile/me", viewer)).asJsonObject.get("data")
        UserPref(app).saveToken(viewer)
        UserPref(app).saveUserInfo(com.google.gson.Gson().fromJson(me, User::class.java))

        val intent = Intent(app, UserProfileActivity::class.java).putExtra(UserProfileActivity.EXTRA_USER_ID, ownerId)
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tvUserName)
        val followers = activity.findViewById<TextView>(R.id.tvFollowerCount)
        // A lambda rather than a value: the feed list and its adapter may not exist yet, so the
        // count is re-read on each poll and is null until they do.
        val posts = { activity.findViewById<RecyclerView>(R.id.rvFeeds)?.adapter?.itemCount }
        // Waits for both the name and the single post created above, since either one could be
        // ready before the other.
        idleUntil(15_000) { name.text.toString() == "owner$tag" && posts() == 1 }
        assertEquals("owner$tag", name.text.toString())
        assertEquals(1, posts())
        // A freshly registered owner has no followers, so the first click must move this from 0 to
        // 1.
        assertEquals("0", followers.text.toString())

        activity.findViewById<android.view.View>(R.id.ivFollow).performClick()
        idleUntil(15_000) { followers.text.toString() == "1" }
        assertEquals("1", followers.text.toString())
        // Checks from the owner's side that the server recorded the follow: exactly one follower,
        // the viewer.
        val listed = JsonParser.parseString(call("profile/$ownerId/follower?page=1", owner)).asJsonObject.getAsJsonArray("data")
        assertEquals(listOf("viewer$tag"), listed.map { it.asJsonObject.get("userName").asString })

        // The same button now unfollows, so the count must fall back to 0.
        activity.findViewById<android.view.View>(R.id.ivFollow).performClick()
        idleUntil(15_000) { followers.text.toString() == "0" }
        assertEquals("0", followers.text.toString())
    }

    @Test
    fun theShareSheetClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        val owner = register("sharer$tag")
        val ownerId = JsonParser.parseString(call("profile/me", owner)).asJsonObject.getAsJsonObject("data").get("_id").asString
        // The looker's token is saved but not its profile.
        UserPref(app).saveToken(register("looker$tag"))

        val intent = Intent(app, UserProfileActivity::class.java).putExtra(UserProfileActivity.EXTRA_USER_ID, ownerId)
        val screen = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        // Both helpers go through screen.get() each time, because recreate() swaps in a new
        // Activity instance.
        fun name() = screen.get().findViewById<TextView?>(R.id.tvUserName)?.text?.toString()
        // The sheet is looked for among the children of every top-level fragment, since it sits in
        // a fragment's own child manager.
        fun sheets() = screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CopyLinkUserBottomSheetDialog>()
        idleUntil(15_000) { name() == "sharer$tag" }
        screen.get().findViewById<android.view.View>(R.id.ivShare).performClick()
        // Waiting for the sheet's view ensures the recreation below happens while the sheet is
        // really open.
        idleUntil(15_000) { sheets().any { it.view != null } }

        // Turned (recreated): the sheet, whose user and callbacks are gone, closes instead of crashing the screen.
        screen.recreate()
        idleUntil(15_000) { name() == "sharer$tag" }
        // Once the recreated screen has loaded the name again, no share sheet may be left in any
        // child manager.
        assertEquals(emptyList<CopyLinkUserBottomSheetDialog>(), sheets())
    }

    @Test
    fun theCommunityTabsBuildTheirPagesAgainWhenTheirViewIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val owner = register("paged${System.nanoTime()}")
        val ownerId = JsonParser.parseString(call("profile/me", owner)).asJsonObject.getAsJsonObject("data").get("_id").asString
        UserPref(app).saveToken(owner)
        val args = Bundle().apply { putString(UserProfileCommunityFragment.EXTRA_USER_ID, ownerId) }
        // IntentActivity hosts the given fragment class with this args bundle, so the community
        // tabs run on their own.
        val page = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, UserProfileCommunityFragment::class.java, args)).setup().get()
        val tabs = page.supportFragmentManager.fragments.filterIsInstance<UserProfileCommunityFragment>().single()

        // Their view is destroyed and made again while the screen stays, as on a return from a back stack.
        page.supportFragmentManager.beginTransaction().detach(tabs).commitNow()
        page.supportFragmentManager.beginTransaction().attach(tabs).commitNow()
        // No timeout is passed, so the helper's default applies. The wait ends once a feed page is
        // shown inside the tabs' own child manager.
        idleUntil { tabs.childFragmentManager.fragments.any { it is UserFeedsFragment && it.view?.isShown == true } }
        // No feed page may sit in the activity's top-level manager; pages belong only under the
        // tabs.
        assertTrue(page.supportFragmentManager.fragments.none { it is UserFeedsFragment })
    }
}
