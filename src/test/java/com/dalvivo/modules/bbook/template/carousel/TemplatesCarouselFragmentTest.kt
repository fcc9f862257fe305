/*
 * Walks the b-book template flow against the community server. Each scenario registers a fresh
 * account over HTTP and seeds a category and a template. It then opens the carousel inside
 * IntentActivity and follows started intents from screen to screen with next(). A content provider
 * registered under MediaStore.AUTHORITY answers the app's media queries with one picture, and
 * call() reads back what the server kept. Other tests check layout positions, playback restart,
 * the picker's permission request and a dialog across recreation.
 */
package com.dalvivo.modules.bbook.template.carousel

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
import com.dalvivo.texts
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.play.BBookPlayFragment
import com.dalvivo.modules.bbook.template.carousel.pickgallery.PickGalleryFragment
import com.dalvivo.modules.bbook.utils.DownloadResourceDialog
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.models.BBookWrapper
import com.dalvivo.utils.PermissionUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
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

/** A b-book from a template: the carousel shows the server's template, one device photo fills it, and saving keeps it as the user's. */
@RunWith(RobolectricTestRunner::class)
class TemplatesCarouselFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every call() path is appended to this: the community endpoint string resource followed by
     * api/v1/.
     */
    private val base = app.getString(R.string.bidu_community_end_point) + "api/v1/"
    /**
     * carousel() fills this from the register answer. call() adds the bearer header only when
     * token is not empty, so the register call itself goes without one.
     */
    private var token = ""

    /** The device's media store, holding one picture: its id and name for the gallery, its file for the path; nothing for an app without media access. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Uses the caller's projection, or the DATA column alone when none is given, and returns
         * at most one row. In that row the _ID column gets 1 and every other column gets the
         * picture's path. For example, a projection of _ID and DISPLAY_NAME gives the row 1 and
         * the path. Without every media permission the cursor is empty.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = (p ?: arrayOf(MediaStore.Images.ImageColumns.DATA))
            .let { columns -> MatrixCursor(columns).apply { if (allowed()) addRow(columns.map { if (it == MediaStore.MediaColumns._ID) 1L else picture.path }) } }
        /**
         * The check reads the app's current grants on every query, so a grant made after an empty
         * answer shows on the next query.
         */
        private fun allowed() = PermissionUtils.MEDIA_PERMISSIONS.all { context!!.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Must be set before any query that adds a row, or the lateinit read throws.
         */
        companion object { lateinit var picture: File }
    }

    private val photo = """{"type":"image","canEdit":true,"item":{"size":{"width":0.8,"height":0.6},"position":{"x":0.1,"y":0.1}}}"""

    /**
     * Sends a POST with the JSON body when one is given and a GET otherwise, blocking until the
     * answer is read. A missing body fails at !!, and any answer that is not a JSON object fails
     * in asJsonObject.
     */
    private fun call(path: String, json: String? = null): JsonObject {
        val request = Request.Builder().url(base + path)
        if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
        json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string()).asJsonObject
    }
    /**
     * Takes the intent the given activity started last, which removes it from Robolectric's queue.
     * It then builds a fresh IntentActivity from that intent and runs it through resume, whatever
     * component the intent names.
     */
    private fun next(from: Activity): Activity = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    /** Signs a new user in with one gallery photo, adds a template of [values] and opens the carousel on it. */
    private fun carousel(values: String): Activity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // An 8×8 PNG is written to app storage, so the path Gallery hands out points at a readable
        // image.
        Gallery.picture = File(app.filesDir, "DCIM/look.png").apply { parentFile!!.mkdirs() }
        Gallery.picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Granted before any screen opens, so Gallery's permission check passes and its query
        // returns the row.
        shadowOf(app).grantPermissions(*PermissionUtils.MEDIA_PERMISSIONS.toTypedArray())
        // nanoTime makes the email unique per run, so registration never collides with an earlier
        // account. The answer's data string is kept as the bearer token for every later call().
        token = call("auth/register", """{"email":"bbook-${System.nanoTime()}@example.test","password":"secret-1","name":"Booker"}""").get("data").asString
        UserPref(app).saveToken(token)
        val category = call("bbook-categories", """{"title":"Lookbook"}""").getAsJsonObject("data").get("_id").asString
        // The values argument is spliced in as raw JSON, so it must be valid JSON.
        call("bbook-templates", """{"categoryId":"$category","name":"One look","values":$values}""")

        val carousel = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, TemplatesCarouselFragment::class.java)).setup().get()
        // The carousel counts as loaded once its name view reads One look, the name posted above.
        idleUntil(15_000) { carousel.findViewById<TextView>(R.id.tvTemplateName).text == "One look" }
        return carousel
    }

    /** Create b-book on the carousel, the gallery's photo picked, Next: the editor. */
    private fun editor(carousel: Activity): Activity {
        carousel.findViewById<TextView>(R.id.btCreateBBook).performClick()
        val picker = next(carousel)
        idleUntil(15_000) { (picker.findViewById<RecyclerView?>(R.id.rvMedias)?.adapter?.itemCount ?: 0) > 0 }
        // Measuring the list and laying it out at 1080×1920 makes it create its row views, so
        // getChildAt(0) is the first photo.
        picker.findViewById<RecyclerView>(R.id.rvMedias).apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(0).performClick()
        picker.findViewById<TextView>(R.id.tvNext).performClick()
        // peek leaves the started intent queued, so next(picker) can still take it.
        idleUntil(15_000) { shadowOf(picker).peekNextStartedActivity() != null }
        return next(picker)
    }

    @Test
    fun bbookMadeFromATemplateIsKeptForTheUser() {
        val carousel = carousel("""{"scenes":[{"elements":[$photo]}]}""")
        // The count reads 1 because the template holds one image element.
        assertEquals("1", carousel.findViewById<TextView>(R.id.tvImages).text.toString())
        val editor = editor(carousel)
        editor.findViewById<TextView>(R.id.tvSave).performClick()
        // Saving counts as done once the editor finishes, and only then is the server asked for
        // the user's books.
        idleUntil(15_000) { editor.isFinishing }

        val me = call("profile/me").getAsJsonObject("data").get("_id").asString
        val books = call("bbook-template/bbook-user/$me").getAsJsonArray("data")
        assertEquals(1, books.size())
        val image = books[0].asJsonObject.getAsJsonArray("scenes")[0].asJsonObject.getAsJsonArray("elements")[0].asJsonObject.getAsJsonObject("item")
        // The first scene's first element must now carry a media path under /uploads/, which the
        // device path Gallery handed out does not contain.
        assertEquals(true, image.get("media").asString.contains("/uploads/"))
    }

    @Test
    fun templateCountsStandBesideTheirLabels() {
        val carousel = carousel("""{"scenes":[{"elements":[$photo]}]}""")
        for ((label, id) in listOf("Images" to R.id.tvImages, "Videos" to R.id.tvVideos)) {
            // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case.
            // Because of that, exactly one view in the whole window may carry it.
            val found = ArrayList<View>().also { carousel.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
            assertEquals(label, 1, found.size)
            // Equal tops in the window put the label and its count on one row. The label doubles
            // as the failure message.
            assertEquals(label, top(found[0]), top(carousel.findViewById(id)))
        }
    }

    @Test
    fun editorShowsPlayAndSaveOnTheScreen() {
        val editor = editor(carousel("""{"scenes":[{"elements":[$photo]}]}"""))
        val screen = Rect(0, 0, app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels)
        for (id in listOf(R.id.ivBack, R.id.tvTitle, R.id.tvPlay, R.id.tvSave))
            // getGlobalVisibleRect is false when no part of the view is visible, and contains()
            // then demands that the visible part lie fully inside the display's rectangle.
            assertTrue(Rect().let { editor.findViewById<View>(id).getGlobalVisibleRect(it) && screen.contains(it) })
        editor.findViewById<TextView>(R.id.tvPlay).performClick()
        // Play must start another IntentActivity whose KEY_CLAZZ extra names BBookPlayFragment.
        assertEquals(BBookPlayFragment::class.java.name, shadowOf(editor).nextStartedActivity.getStringExtra(IntentActivity.KEY_CLAZZ))
    }

    @Test
    fun bbookFromASeededTemplateShowsItsPhotoAndCaptionWhenPlayed() {
        // The seed file path is resolved against the test process's working directory. first()
        // throws if no seeded template is named One look.
        val seeded = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject.getAsJsonArray("bbook-templates")
            .map { it.asJsonObject }.first { it.get("name").asString == "One look" }
        val editor = editor(carousel(seeded.get("values").toString()))
        editor.findViewById<TextView>(R.id.tvPlay).performClick()
        // The first child of bbookView is taken as the first scene; its children are expected in
        // order, photo then caption.
        val scene = next(editor).findViewById<ViewGroup>(R.id.bbookView).getChildAt(0) as ViewGroup
        assertEquals("Look of the day", (scene.getChildAt(1) as TextView).text.toString())
        // Both elements must be fully opaque. Since the expected list has two entries, the scene
        // must hold exactly two children.
        assertEquals(listOf(1f, 1f), (0 until scene.childCount).map { scene.getChildAt(it).alpha })
        // A larger top in window coordinates is lower on screen, so the caption must start below
        // the photo's top.
        assertTrue(top(scene.getChildAt(1)) > top(scene.getChildAt(0)))
    }

    @Test
    fun aTemplatePlayedAgainStartsFromItsFirstScene() {
        // Builds a text element with the given value, in the same JSON form as photo.
        fun caption(text: String) = """{"type":"text","item":{"value":"$text","size":{"width":0.8,"height":0.1},"position":{"x":0.1,"y":0.1}}}"""
        // Two scenes, each with one caption, so the text on screen tells which scene is showing.
        val carousel = carousel("""{"autoPlay":true,"scenes":[{"length":100,"elements":[${caption("One")}]},{"length":100,"elements":[${caption("Two")}]}]}""")
        val thumb = carousel.findViewById<View>(R.id.ivThumb)
        thumb.performClick()
        // Advances the main looper's clock by two seconds, running each task that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, thumb.visibility)
        thumb.performClick()
        // After the second tap, only the first scene's caption may show.
        assertEquals(listOf("One"), texts(carousel.findViewById(R.id.playBBook)))
    }

    @Test
    fun theGalleryPickerListsThePhotoOnceMediaIsAllowed() {
        // The file is only named here, not written; Gallery hands out its path whatever the file
        // holds.
        Gallery.picture = File(app.filesDir, "DCIM/look.png").apply { parentFile!!.mkdirs() }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val book = Bundle().apply { putSerializable(PickGalleryFragment.KEY_BBOOK, BBookWrapper()) }
        val picker = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, PickGalleryFragment::class.java, book)).setup().get()

        // The phone asks for media access; the user allows it.
        val asked = shadowOf(picker).lastRequestedPermission
        // No media permission was granted before this point, so Gallery's answers were empty and
        // the picker had to ask. The grant goes into the shadow app before the result is
        // delivered, so the next query sees it.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // An IntArray of zeros reports every asked permission as
        // PackageManager.PERMISSION_GRANTED, whose value is 0.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, picker.findViewById<RecyclerView>(R.id.rvMedias).adapter!!.itemCount)
    }

    @Test
    fun aBBooksDownloadClosesWhenItsScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, TemplatesCarouselFragment::class.java)).setup()
        fun dialogs() = screen.get().supportFragmentManager.fragments.filterIsInstance<DownloadResourceDialog>()
        // Shown as a b-book's Play shows it (BBookFragment.onPlayBBook), its download not yet done.
        DownloadResourceDialog(BBook()) {}.show(screen.get().supportFragmentManager, DownloadResourceDialog::class.java.name)
        // show() commits its transaction asynchronously, so the looper is idled before the dialog
        // is counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dialogs().size)

        // Turned (recreated): the dialog, whose book and callback are gone, closes instead of crashing the screen.
        screen.recreate()
        // recreate() rebuilds the activity, and its fragment manager restores fragments into the
        // new instance. An empty list after idling means the restored dialog removed itself.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<DownloadResourceDialog>(), dialogs())
    }

    /**
     * getLocationInWindow fills x then y into the two slots, and the y is returned.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
}
