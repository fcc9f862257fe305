/*
 * Exercises the create-post flow against the community server, and EditMultiVideoFragment on its
 * own. The photo scenarios repeat the same setup: write an 8×8 PNG, register the provider under
 * MediaStore.AUTHORITY, grant media permissions, and register a fresh account whose token is
 * saved. Each then opens CreatePostActivity, lays out the media grid, picks its first row and
 * presses Continue to reach the composer. From there a test types, tags or opens a sheet. The
 * recreation tests rebuild the activity and expect the sheet gone, and the video tests check list
 * positions and player release.
 */
package com.dalvivo.modules.feed.create

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.widgets.selections.OptionBottomSheetFragment
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.create.bodyshape.SelectionBodyShapeDialog
import com.dalvivo.modules.feed.create.editmultivideo.EditMultiVideoFragment
import com.dalvivo.modules.shared.bottomsheet.inputbottom.MentionUserAdapter
import com.gowtham.library.utils.TrimVideo
import com.dalvivo.modules.shared.widgets.TaggingView
import com.dalvivo.utils.PermissionUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new photo post: the picker lists the device's images, the picked one goes on with a text to the
 * server, which keeps the post with its image. The body shape sheet closes when the screen is
 * recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The device's media store, holding one picture file. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        // Ignores the URI and selection and always returns one row: the picture path and Camera.
        // The caller's projection must therefore name exactly two columns, since
        // MatrixCursor.addRow rejects a row whose length differs from the column count. The row
        // comes back with or without media permissions.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p).apply { addRow(arrayOf(picture.path, "Camera")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        // Each test sets this before registering the provider; a query made earlier throws on the
        // lateinit read.
        companion object { lateinit var picture: File }
    }

    @Test
    fun aPickedImageWithTextIsPosted() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The picture sits under DCIM/Camera, and the 8×8 PNG written next makes it a readable
        // image.
        Gallery.picture = File(context.filesDir, "DCIM/Camera/look.png").apply { parentFile!!.mkdirs() }
        Gallery.picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(*PermissionUtils.MEDIA_PERMISSIONS.toTypedArray())
        // The email is unique per run, and the register answer from community() is kept as the
        // token.
        val token = community("auth/register", json =
            """{"email":"maker-${System.nanoTime()}@example.test","password":"secret-1","name":"Maker"}""").asString
        UserPref(context).saveToken(token)

        val activity = Robolectric.buildActivity(CreatePostActivity::class.java,
            android.content.Intent(context, CreatePostActivity::class.java).putExtra("media_type", 0)).setup().get()
        idleUntil(15_000) { (activity.findViewById<RecyclerView?>(R.id.rvMedias)?.adapter?.itemCount ?: 0) > 0 }
        val grid = activity.findViewById<RecyclerView>(R.id.rvMedias)
        // Laying out the grid at 1080×1920 creates its row views, so getChildAt(0) is the
        // picture's row.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).performClick()
        activity.findViewById<TextView>(R.id.tvContinue).performClick()
        idleUntil(15_000) { activity.findViewById<EditText?>(R.id.etContent) != null }
        activity.findViewById<EditText>(R.id.etContent).setText("My first linen look")
        activity.findViewById<TextView>(R.id.btPost).performClick()
        // The post counts as sent once the activity finishes; the server is asked only after that.
        idleUntil(15_000) { activity.isFinishing }

        // The account is new, so its one post must be this one, with the typed text and one image.
        val posts = community("post/posts-user/me", token).asJsonArray
        assertEquals(1, posts.size())
        assertEquals("My first linen look", posts[0].asJsonObject.get("content").asString)
        assertEquals(1, posts[0].asJsonObject.getAsJsonArray("fileImage").size())
    }

    @Test
    fun aMentionPickedInsideTheTextKeepsTheTextAfterIt() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Gallery.picture = File(context.filesDir, "DCIM/Camera/look.png").apply { parentFile!!.mkdirs() }
        Gallery.picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(*PermissionUtils.MEDIA_PERMISSIONS.toTypedArray())
        // An account with this userName is registered first, so the mention search below has
        // someone to find.
        community("auth/register", json =
            """{"email":"mai-${System.nanoTime()}@example.test","password":"secret-1","userName":"Mai"}""")
        val token = community("auth/register", json =
            """{"email":"maker-${System.nanoTime()}@example.test","password":"secret-1","name":"Maker"}""").asString
        UserPref(context).saveToken(token)

        val activity = Robolectric.buildActivity(CreatePostActivity::class.java,
            android.content.Intent(context, CreatePostActivity::class.java).putExtra("media_type", 0)).setup().get()
        idleUntil(15_000) { (activity.findViewById<RecyclerView?>(R.id.rvMedias)?.adapter?.itemCount ?: 0) > 0 }
        val grid = activity.findViewById<RecyclerView>(R.id.rvMedias)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).performClick()
        activity.findViewById<TextView>(R.id.tvContinue).performClick()
        idleUntil(15_000) { activity.findViewById<EditText?>(R.id.etContent) != null }
        val content = activity.findViewById<EditText>(R.id.etContent)
        content.setText("Look  with friends")
        // Cursor 5 falls between the two spaces of Look  with friends.
        content.setSelection(5)
        // Typed a key at a time at the cursor, as a keyboard does.
        "@Ma".forEach { content.text.insert(content.selectionStart, it.toString()) }
        // Each key sends a search and the last answer to arrive shows: the first keys' answers come in
        // before the last key, so the whole name's answer, listing Mai first, is the one shown.
        idleUntil(1_000) { false }
        // Each insert at selectionStart moves the cursor along: 5 becomes 8 after @Ma and 9 after
        // this i. That gives Look @Mai with friends before the pick.
        content.text.insert(content.selectionStart, "i")
        val mentions = activity.findViewById<RecyclerView>(R.id.rvMention)
        // Waits until the first suggestion's userName is the full name; the list is then laid out
        // so row 0 exists to click.
        idleUntil(15_000) { (mentions.adapter as? MentionUserAdapter)?.users?.firstOrNull()?.userName == "Mai" }
        mentions.measure(0, 0); mentions.layout(0, 0, 1080, 1920)
        mentions.getChildAt(0).performClick()

        // Picking the suggestion must leave the typed @Mai in place and keep the text after it
        // unchanged.
        assertEquals("Look @Mai with friends", content.text.toString())
    }

    @Test
    fun aTagPlacedOnThePhotoShowsWithItsArrow() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Gallery.picture = File(context.filesDir, "DCIM/Camera/look.png").apply { parentFile!!.mkdirs() }
        Gallery.picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(*PermissionUtils.MEDIA_PERMISSIONS.toTypedArray())
        val token = community("auth/register", json =
            """{"email":"maker-${System.nanoTime()}@example.test","password":"secret-1","name":"Maker"}""").asString
        UserPref(context).saveToken(token)

        val activity = Robolectric.buildActivity(CreatePostActivity::class.java,
            android.content.Intent(context, CreatePostActivity::class.java).putExtra("media_type", 0)).setup().get()
        idleUntil(15_000) { (activity.findViewById<RecyclerView?>(R.id.rvMedias)?.adapter?.itemCount ?: 0) > 0 }
        val grid = activity.findViewById<RecyclerView>(R.id.rvMedias)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).performClick()
        activity.findViewById<TextView>(R.id.tvContinue).performClick()
        idleUntil(15_000) { activity.findViewById<TaggingView?>(R.id.taggingView) != null }
        // tvTagProduct switches the photo into tagging mode, and the wait below holds until
        // isTaggingMode reports it.
        activity.findViewById<TextView>(R.id.tvTagProduct).performClick()
        val photo = activity.findViewById<TaggingView>(R.id.taggingView)
        idleUntil(15_000) { photo.isTaggingMode }
        // A finger on the photo in tag mode places the tag there.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // obtain(downTime, eventTime, action, x, y, metaState) builds a press and a release at
            // (20, 20), a point inside the photo.
            photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 20f, 20f, 0))
        }

        // isShown also requires each ancestor to be visible, so the arrow must be visible along
        // with the tag that holds it.
        assertTrue(photo.findViewById<View>(R.id.ivPolygon).isShown)
    }

    @Test
    fun thePhotosOptionSheetClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Gallery.picture = File(context.filesDir, "DCIM/Camera/look.png").apply { parentFile!!.mkdirs() }
        Gallery.picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(*PermissionUtils.MEDIA_PERMISSIONS.toTypedArray())
        UserPref(context).saveToken(community("auth/register", json =
            """{"email":"maker-${System.nanoTime()}@example.test","password":"secret-1","name":"Maker"}""").asString)
        val screen = Robolectric.buildActivity(CreatePostActivity::class.java,
            android.content.Intent(context, CreatePostActivity::class.java).putExtra("media_type", 0)).setup()
        idleUntil(15_000) { (screen.get().findViewById<RecyclerView?>(R.id.rvMedias)?.adapter?.itemCount ?: 0) > 0 }
        val grid = screen.get().findViewById<RecyclerView>(R.id.rvMedias)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).performClick()
        screen.get().findViewById<TextView>(R.id.tvContinue).performClick()
        idleUntil(15_000) { screen.get().findViewById<TaggingView?>(R.id.taggingView) != null }
        // The sheet is looked for among each top-level fragment's child fragments, which is where
        // this sheet is found.
        fun sheets() = screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OptionBottomSheetFragment>()
        // A tap on the photo opens its Delete / Replace sheet.
        screen.get().findViewById<TaggingView>(R.id.taggingView).performClick()
        // A sheet with a view has been shown, not just added.
        idleUntil(15_000) { sheets().any { it.view != null } }

        // Turned (recreated): the sheet, whose texts and callbacks are gone, closes instead of crashing.
        screen.recreate()
        // Waits for the rebuilt screen's TaggingView before checking that no sheet came back.
        idleUntil(15_000) { screen.get().findViewById<TaggingView?>(R.id.taggingView) != null }
        assertEquals(emptyList<OptionBottomSheetFragment>(), sheets())
    }

    @Test
    fun aTrimmedVideoReplacesTheOneEditedAfterAnEarlierRemoval() {
        val videos = arrayListOf("/sdcard/a.mp4", "/sdcard/b.mp4", "/sdcard/c.mp4")
        val intent = IntentActivity.getIntent(context, EditMultiVideoFragment::class.java, Bundle().apply { putStringArrayList("videos", videos) })
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvImages)
        // Fixes the width at 1080 with an unspecified height spec of 0, then lays the list out in
        // 1080×1920.
        fun layout() { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1080, 1920) }
        layout()

        // Closing row 0 removes a.mp4, leaving b.mp4 and c.mp4.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivClose).performClick()
        // Laid out again, so the holders reflect the removal.
        layout()
        // b's row, bound at the second place, is now the first.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivEdit).performClick()
        // The edit started the trimmer for a result. Replying RESULT_OK with TRIMMED_VIDEO_PATH
        // hands back the trimmed file's path.
        val trimmer = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(trimmer.intent, Activity.RESULT_OK,
            android.content.Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, "/sdcard/b-trimmed.mp4"))
        activity.findViewById<TextView>(R.id.tvContinue).performClick()

        // The trimmed path must land at index 0, where b.mp4 now stands, while c.mp4 keeps index
        // 1. Continue places the list in the activity's result under MULTI_VIDEO_RESULT.
        assertEquals(listOf("/sdcard/b-trimmed.mp4", "/sdcard/c.mp4"),
            shadowOf(activity).resultIntent.getStringArrayListExtra(EditMultiVideoFragment.MULTI_VIDEO_RESULT))
    }

    @Test
    fun theVideoRowsReleaseTheirPlayersWhenTheScreenCloses() {
        val intent = IntentActivity.getIntent(context, EditMultiVideoFragment::class.java,
            Bundle().apply { putStringArrayList("videos", arrayListOf("/sdcard/a.mp4", "/sdcard/b.mp4")) })
        val screen = Robolectric.buildActivity(IntentActivity::class.java, intent).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.rvImages)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 1920)
        // Each laid-out row's PlayerView must hold an ExoPlayer, or the cast fails. Its playback
        // looper's thread is kept so it can be watched after closing.
        val threads = (0 until list.childCount).map {
            (list.getChildAt(it).findViewById<PlayerView>(R.id.playerView).player as ExoPlayer).playbackLooper.thread
        }

        // Closed: each row's player is released, so its playback thread ends.
        screen.pause().stop().destroy()
        // join waits up to 5_000 ms per thread. Releasing an ExoPlayer quits its playback thread,
        // so every thread must be dead after that wait.
        assertEquals(listOf(false, false), threads.map { it.join(5_000); it.isAlive })
    }

    @Test
    fun theBodyShapeSheetClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Gallery.picture = File(context.filesDir, "DCIM/Camera/look.png").apply { parentFile!!.mkdirs() }
        Gallery.picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(*PermissionUtils.MEDIA_PERMISSIONS.toTypedArray())
        UserPref(context).saveToken(community("auth/register", json =
            """{"email":"shape-${System.nanoTime()}@example.test","password":"secret-1","name":"Shape"}""").asString)

        val screen = Robolectric.buildActivity(CreatePostActivity::class.java,
            android.content.Intent(context, CreatePostActivity::class.java).putExtra("media_type", 0)).setup()
        idleUntil(15_000) { (screen.get().findViewById<RecyclerView?>(R.id.rvMedias)?.adapter?.itemCount ?: 0) > 0 }
        val grid = screen.get().findViewById<RecyclerView>(R.id.rvMedias)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).performClick()
        screen.get().findViewById<TextView>(R.id.tvContinue).performClick()
        idleUntil(15_000) { screen.get().findViewById<View?>(R.id.tvSuggestBodyShape) != null }
        // As with the photo's sheet, SelectionBodyShapeDialog is looked for among the top-level
        // fragments' child fragments.
        fun sheets() = screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SelectionBodyShapeDialog>()
        screen.get().findViewById<View>(R.id.tvSuggestBodyShape).performClick()
        idleUntil(15_000) { sheets().any { it.view != null } }

        // Turned (recreated): the sheet, whose body shapes and callbacks are gone, closes instead of crashing the screen.
        screen.recreate()
        // Waits for the rebuilt screen's tvSuggestBodyShape before checking that no sheet came
        // back.
        idleUntil(15_000) { screen.get().findViewById<View?>(R.id.tvSuggestBodyShape) != null }
        assertEquals(emptyList<SelectionBodyShapeDialog>(), sheets())
    }
}
