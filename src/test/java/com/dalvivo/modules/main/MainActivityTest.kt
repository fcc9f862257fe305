/*
 * Drives MainActivity under Robolectric against the server named by
 * R.string.bidu_community_end_point. setUp registers a new account over HTTP and saves its token.
 * Each test then builds the screen through start(), taps views, and checks which fragments are
 * visible or which intent was started. Every controller made by start() is kept in started for
 * closeStarted. The deep-link screen and the community host are built directly and are not kept in
 * that list. Tests that tap the bottom bar call awaitPushToken first, and the launcher test saves
 * a profile and creates a group-buy product before starting the screen.
 */
package com.dalvivo.modules.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.awaitApproval
import com.dalvivo.R
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.community
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.template.carousel.TemplatesCarouselFragment
import com.dalvivo.texts
import com.dalvivo.withText
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import com.dalvivo.ecommerce.module.blook.BLookFragment
import com.dalvivo.ecommerce.module.home.HomeCommerceFragment
import com.dalvivo.awaitPushToken
import com.dalvivo.idleUntil
import com.dalvivo.modules.main.discovery.DiscoveryFragment
import com.dalvivo.modules.main.home.HomeCommunityFragment
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The main screen's shell: the bottom navigation shows its four labelled tabs, and each tap shows
 * that tab's page in containerMain; the login link opens sign-in, and a launcher start runs the tour
 * before the verification check. The community home opens a chat once, not again when its view is re-created.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    // Each main screen is closed after its test, so that its loads answering late reach no screen during the next test's start.
    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Builds the activity but does not create it, so callers run setup() on the controller. The
     * intent, null included, goes straight to Robolectric. Adding the controller to started here
     * is what lets closeStarted reach it.
     */
    private fun start(intent: Intent?) = Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }

    /**
     * JUnit runs this after every test, failed ones included, and it closes each controller in the
     * order it was started.
     */
    @After
    fun closeStarted() = started.forEach { it.close() }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID is written before any request or screen runs, so every test in the
        // class sees the same device id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A user registered on the stand-in server, signed in the way the app stores it: its token.
        val body = """{"email":"main-${System.nanoTime()}@example.test","password":"secret-1","name":"Main"}"""
            .toRequestBody("application/json".toMediaType())
        // execute() is synchronous, so the token is saved before any test body starts. A reply
        // with no body makes body!! throw, and the test fails in setUp.
        val response = OkHttpClient().newCall(
            Request.Builder().url(context.getString(R.string.bidu_community_end_point) + "v1/auth/register").post(body).build()
        ).execute()
        // The register reply's "data" member is read as the token string itself, not as an object.
        // For a reply {"data":"abc"} the saved token is abc.
        UserPref(context).saveToken(JsonParser.parseString(response.body!!.string()).asJsonObject.get("data").asString)
    }

    @Test
    fun bottomTabsAreLabelledAndEachOpensItsPage() {
        // setup() takes the activity through create, start and resume, so its views exist for the
        // findViewById calls below.
        val activity = start(MainActivity.getIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        // Recomputed on each call, and only fragments whose isVisible is true count, so a hidden
        // tab page drops out of the list.
        fun shown(): List<Class<*>> = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

        idleUntil(15_000) { HomeCommerceFragment::class.java in shown() }
        assertTrue(HomeCommerceFragment::class.java in shown())
        // The order of ids must match the order of labels: tvCommerce reads Shop, tvCommunity
        // Home, tvExplore Explore and tvProfile Profile.
        val labels = listOf(R.id.tvCommerce, R.id.tvCommunity, R.id.tvExplore, R.id.tvProfile)
            .map { activity.findViewById<TextView>(it) }
        labels.forEach { assertEquals(View.VISIBLE, it.visibility) }
        assertEquals(listOf("Shop", "Home", "Explore", "Profile"), labels.map { it.text.toString() })

        awaitPushToken()
        activity.findViewById<View>(R.id.clCommunity).performClick()
        idleUntil(15_000) { BLookFragment::class.java in shown() }
        // Comparing with a one-element list, rather than checking membership, also proves the
        // commerce home is no longer visible after the switch.
        assertEquals(listOf<Class<*>>(BLookFragment::class.java), shown())

        activity.findViewById<View>(R.id.clExplore).performClick()
        idleUntil(15_000) { DiscoveryFragment::class.java in shown() }
        assertEquals(listOf<Class<*>>(DiscoveryFragment::class.java), shown())
    }

    @Test
    fun afterARecreateTheNextTabReplacesTheRestoredPage() {
        val controller = start(MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup()
        // Goes through controller.get() on each call because recreate() replaces the activity, so
        // a captured activity would still point at the destroyed one.
        fun shown(): List<Class<*>> = controller.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }
        idleUntil(15_000) { HomeCommerceFragment::class.java in shown() }
        awaitPushToken()

        // recreate() destroys the activity and builds a new one from its saved state, so the
        // commerce home waited for next belongs to the rebuilt screen.
        controller.recreate()
        idleUntil(15_000) { HomeCommerceFragment::class.java in shown() }
        controller.get().findViewById<View>(R.id.clCommunity).performClick()
        idleUntil(15_000) { BLookFragment::class.java in shown() }
        // Only BLookFragment may be visible. A restored commerce page still showing beside it
        // would make this list two entries long.
        assertEquals(listOf<Class<*>>(BLookFragment::class.java), shown())
    }

    @Test
    fun theOpenCreateMenuShowsTheBBookEntryWhichOpensBBook() {
        val activity = start(MainActivity.getIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        // Looked up before the menu opens. The later tap goes to this same view.
        val bBook = activity.findViewById<ImageView>(R.id.btMenu1)
        activity.findViewById<View>(R.id.fabMenu).performClick()
        // Each check moves the main looper clock 100 ms, so the menu's opening can complete while
        // the loop waits for the entry to be shown.
        idleUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); bBook.isShown }
        // A missing drawable counts as width 0, so the entry must carry a real image and not
        // merely be visible.
        assertTrue((bBook.drawable?.intrinsicWidth ?: 0) > 0)

        // Earlier starts are cleared, so the next started activity can only be the one caused by
        // the BBook tap.
        shadowOf(activity).clearNextStartedActivities()
        bBook.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The started screen is the generic IntentActivity, and the page it hosts is read from its
        // KEY_CLAZZ extra.
        assertEquals(TemplatesCarouselFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra(IntentActivity.KEY_CLAZZ))
    }

    @Test
    fun theLinkThatLogoutOpensShowsSignIn() {
        // A VIEW intent on the app's own scheme, which DeepLinkActivity handles.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://home/action-login"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // The intent that DeepLinkActivity started becomes MainActivity's own intent, so this
        // checks the hand-off between the two screens rather than a hand-made intent.
        val main = start(shadowOf(deepLink).nextStartedActivity).setup().get()
        // component is null for an implicit intent, which makes the comparison fail rather than
        // throw.
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aLauncherStartShowsTheTourThenAsksAnUnverifiedUserToVerify() {
        val app = RuntimeEnvironment.getApplication()
        // This is the token saved in setUp. !! fails the test here if it is missing.
        val token = UserPref(app).getToken()!!
        // The saved user info is the server's own profile reply mapped to User by Gson, so the
        // screen sees the new account as the server describes it.
        UserPref(app).saveUserInfo(Gson().fromJson(community("profile/me", token), User::class.java))
        // The commerce home counts as loaded (the tour's cue) once its best-price row has a group-buy product.
        call("products", """{"name":"Tour scarf","price":90000,"quantity":3,"group_buy":{"groups":[{"number_of_member":2,"group_buy_price":50000}]}}""", token)
        awaitApproval()
        // This start differs from the other tests' starts only by ACTION_LAUNCHER under
        // EXTRA_ACTION_REQUEST.
        val intent = MainActivity.getIntent(app).putExtra(MainActivity.EXTRA_ACTION_REQUEST, MainActivity.ACTION_LAUNCHER)
        val activity = start(intent).setup().get()
        // The tour's hint is found anywhere in the window by the text of R.string.shopping_page.
        val hint = app.getString(R.string.shopping_page)
        // A dialog counts only while isShowing is true and its window's texts include the
        // verification message.
        fun asked() = ShadowDialog.getShownDialogs().any {
            it.isShowing && app.getString(R.string.your_account_needs_to_be_verified) in texts(it.window!!.decorView)
        }

        // The tour starts 600 ms after the home has loaded: the clock moves on while waiting.
        idleUntil(20_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); withText(activity.window.decorView, hint) != null }
        // While the tour's hint is up, no verification dialog may be showing yet.
        assertFalse(asked())
        // The tap on the hint is the only step between the two checks, so the dialog waited for
        // next must follow from it.
        clickable(withText(activity.window.decorView, hint)!!).performClick()
        idleUntil { asked() }
        assertTrue(asked())
    }

    @Test
    fun theCommunityHomeOpensTheChatOnceNotAgainWhenItsViewIsRecreated() {
        // IntentActivity hosts the fragment class it is given, so the community home runs without
        // MainActivity, and this host is not in started.
        val page = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(RuntimeEnvironment.getApplication(), HomeCommunityFragment::class.java)).setup().get()
        // single() fails if the host holds no HomeCommunityFragment or more than one.
        val home = page.supportFragmentManager.fragments.filterIsInstance<HomeCommunityFragment>().single()
        page.findViewById<View>(R.id.ivChat).performClick()
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent it returns, so the null check at the end sees
        // only starts made after this point.
        assertEquals(RoomChatFragment::class.java.name, shadowOf(page).nextStartedActivity.getStringExtra(IntentActivity.KEY_CLAZZ))

        // Its view is destroyed and made again while the screen stays, as on a return from a back stack.
        page.supportFragmentManager.beginTransaction().detach(home).commitNow()
        // commitNow runs each step at once: detach destroys the fragment's view, and attach
        // creates it again on the same fragment instance.
        page.supportFragmentManager.beginTransaction().attach(home).commitNow()
        // Lets any work posted to the main looper by the new view run before the check.
        ShadowLooper.idleMainLooper()
        // null means the re-created view started nothing, so the chat was opened only once.
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }
}
