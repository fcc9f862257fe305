package com.dalvivo.modules.user.users_trending

import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.R
import com.dalvivo.texts
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The trending users list shows the server's users and asks for pages until one comes back empty. */
@RunWith(RobolectricTestRunner::class)
class UsersTrendingFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anEmptyPageEndsTheRequests() {
        signInWithTrendingUser("Trending one")

        val page = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, UsersTrendingFragment::class.java)).setup().get()
        val viewModel = ViewModelProvider(page.supportFragmentManager.fragments.filterIsInstance<UsersTrendingFragment>().single())[UserTrendingViewModel::class.java]
        idleUntil { "Trending one" in texts(page.window.decorView) && viewModel.page >= 2 }
        idleUntil(3_000) { viewModel.page > 2 } // the second page is empty: no third is asked for
        assertEquals(2, viewModel.page)
    }

    @Test
    fun aTurnWhileTheFirstPageLoadsKeepsTheListWhole() {
        signInWithTrendingUser("Trending turn")

        // A slow network: background work waits here until run one piece at a time.
        val held = ArrayDeque<Runnable>()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held.addLast(it) } }
        try {
            val controller = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, UsersTrendingFragment::class.java)).setup()
            controller.recreate() // the phone turns before the first page has come: the screen asks for it again
            val page = controller.get()
            val fragment = page.supportFragmentManager.fragments.filterIsInstance<UsersTrendingFragment>().first() // the restored screen, with the kept view model
            while (held.isNotEmpty()) { // both first pages arrive, one after the other
                held.removeFirst().run()
                idleUntil(1_000) { false } // its answer comes back
            }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvUsersTrending)
            assertEquals(1, texts(list).count { it == "Trending turn" })
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    /** Signs in a new user, with [userName] on the server's trending list. */
    private fun signInWithTrendingUser(userName: String) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val token = community("auth/register", json =
            """{"email":"trend-${System.nanoTime()}@example.test","password":"secret-1","name":"Trender"}""").asString
        community("explore/users-trending", token, """{"userName":"$userName","isFollow":false}""")
        UserPref(app).saveToken(token)
    }
}
