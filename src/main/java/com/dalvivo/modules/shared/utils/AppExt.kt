/*
 * Extension helpers shared by several screens. They convert sizes to pixels, style the status bar,
 * create cache folders and check permissions. They also launch input sheets and confirm dialogs,
 * format post times, convert mentions between user names and ids, and query MediaStore. The
 * mention helpers form a round trip: replaceMentions (and getContent) turn "@userName" into "@id "
 * for storage, addMentions turns ids back into bare names, and addMentionsWithHighlight builds on
 * addMentions to make those names tappable. The two post-time formatters share the same thresholds
 * and differ only below one minute.
 */
package com.dalvivo.modules.shared.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.provider.MediaStore.Video
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowInsetsController
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalvivo.R
import com.dalvivo.modules.bbook.create.HtmlInputBottomSheetFragment
import com.dalvivo.modules.categories.CategoryModel
import com.dalvivo.modules.feed.adapter.BaseFeedAdapter
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.bottomsheet.inputbottom.InputBottomSheetFragment
import com.dalvivo.modules.shared.widgets.AppChip
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Uses the SP unit, so the result also scales with the user's font-size setting; toInt truncates,
 * so 10.9 px becomes 10.
 */
fun Float.toPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    context.resources.displayMetrics
).toInt()

/**
 * On the JVM the Float.toPx extension compiles to a static toPx(float, Context), which has this
 * exact signature, so a different JVM name is required to avoid a clash.
 */
@JvmName("toPxOf")
fun toPx(value: Float, context: Context): Int = value.toPx(context)

fun Float.dpToPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
).toInt()

/**
 * Does nothing when the fragment is detached (activity is null).
 */
fun Fragment.setStatusBarIconColor(isLight: Boolean) {
    activity?.window?.decorView?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-status-bar bit, leaving other appearance
            // flags untouched.
            it.windowInsetsController?.setSystemBarsAppearance(
                if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            if (isLight) {
                // Assignment replaces the whole flag set, so any other systemUiVisibility flags
                // set earlier are cleared in both branches.
                it.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                it.systemUiVisibility = 0
            }
        }
    }
}

fun Activity.setStatusBarColor(colorId: Int) {
    // colorId is a color resource id, not a color value; it is resolved here before being applied.
    window?.statusBarColor = ContextCompat.getColor(this, colorId)
}

/**
 * Creates a single level under cacheDir; the mkdir result is not checked, so the returned path may
 * not exist if creation fails.
 */
fun Context.createInternalFolderIfNeeded(folderName: String): String {
    val secondFolder = "$cacheDir/$folderName/"
    val folder = File(secondFolder)
    if (!folder.exists()) {
        folder.mkdir()
    }
    return folder.absolutePath
}

/**
 * Shows only the category title with the icon hidden; a null onClick leaves the chip without a
 * listener.
 */
fun CategoryModel.toChip(context: Context, onClick: View.OnClickListener? = null) =
    AppChip(context).apply {
        title.text = this@toChip.title
        icon.visibility = View.GONE
        setOnClickListener(onClick)
    }

fun Context.hasPermission(permission: String): Boolean {
    // Below API 23 permissions are granted at install time, so true is returned.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    } else true
}

/**
 * Returns true for an empty list; checks every entry without stopping at the first denial.
 */
fun Context.hasPermissions(permissions: List<String>): Boolean {
    var granted = true
    permissions.forEach {
        if (!this.hasPermission(it)) {
            granted = false
        }
    }
    return granted
}

inline val Context.screenSize: DisplayMetrics get() = resources.displayMetrics

/**
 * Yields 0 when the context is null.
 */
fun Context?.getInt(resId: Int): Int = this?.resources?.getInteger(resId) ?: 0

val File.mimeType: String
    get() {
        val type = MimeTypeMap.getFileExtensionFromUrl(toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            type.lowercase(Locale.ROOT)
        ) ?: "image/*"
    }

fun BottomSheetDialogFragment.bottomInput(submit: ((InputBottomSheetFragment.Content) -> Any)? = null) {
    // The callback runs submit and hands the same content back; the sheet is shown on this sheet's
    // child manager under this sheet's tag.
    InputBottomSheetFragment {
        submit?.invoke(it)
        it
    }.show(childFragmentManager, tag)
}

fun BottomSheetDialogFragment.bottomInputWithMention(submit: ((InputBottomSheetFragment.Content) -> Any)? = null) {
    InputBottomSheetFragment(true) {
        submit?.invoke(it)
        it
    }.show(childFragmentManager, tag)
}

fun Fragment.bottomHtmlInput(
    defaultText: String = "",
    maxChar: Int = 20,
    submit: ((String) -> Any)? = null
) {
    // maxChar defaults to 20 and is passed straight to the sheet.
    HtmlInputBottomSheetFragment(defaultText, maxChar) {
        submit?.invoke(it)
        it
    }.show(childFragmentManager, tag)
}

fun Date.toPostTime(context: Context, hasAgo: Boolean = false): String {
    // Whole seconds elapsed. A future date gives a negative value, which is clamped to 1 below, so
    // 3 s ahead reads as 1 second.
    val seconds = ((System.currentTimeMillis() - this.time) / 1000).toInt()
    val now = Calendar.getInstance()
    // Moves "now" back to 00:00:00.000 on January 1 of the current year, in the default time zone.
    now[Calendar.DAY_OF_YEAR] = 1
    now[Calendar.HOUR_OF_DAY] = 0
    now[Calendar.MINUTE] = 0
    now[Calendar.SECOND] = 0
    now[Calendar.MILLISECOND] = 0
    // Dates before the start of the current year show the full date
    val showYear = this.time < now.timeInMillis
    val secs = if (seconds <= 0) 1 else seconds
    return when {
        // Every relative branch requires !showYear, so a date from last year always shows the full
        // date. For example, 23:59 on Dec 31 viewed at 00:01 on Jan 1 shows yyyy-MM-dd.
        secs in 1 until 60 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_seconds_ago else R.plurals.plural_seconds,
                secs,
                secs,
            )
        }
        secs in 60 until 3600 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_minute_ago else R.plurals.plural_minute,
                secs / 60,
                secs / 60
            )
        }
        secs in 3600 until 86400 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_hour_ago else R.plurals.plural_hour,
                secs / 3600,
                secs / 3600,
            )
        }
        // Covers 1 to 5 days; for example, 200000 s / 86400 = 2 days (integer division).
        secs in 86400 until 518400 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_day_ago else R.plurals.plural_day,
                secs / 86400,
                secs / 86400,
            )
        }
        // From 6 days up to just under 7 days, the output is always "1 week"; 7 days or more falls
        // through to a date.
        secs in 518400 until 604800 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_week_ago else R.plurals.plural_week,
                1,
                1
            )
        }
        else -> {
            if (!showYear) {
                // Older than a week but within this year, so only the month and day are shown.
                this.toString("MM-dd")
            } else {
                this.toString("yyyy-MM-dd")
            }
        }
    }
}

fun Date.toPostTimeForComment(context: Context, hasAgo: Boolean = false): String {
    val seconds = ((System.currentTimeMillis() - this.time) / 1000).toInt()
    val now = Calendar.getInstance()
    now[Calendar.DAY_OF_YEAR] = 1
    now[Calendar.HOUR_OF_DAY] = 0
    now[Calendar.MINUTE] = 0
    now[Calendar.SECOND] = 0
    now[Calendar.MILLISECOND] = 0
    // Dates before the start of the current year show the full date
    val showYear = this.time < now.timeInMillis
    val secs = if (seconds <= 0) 1 else seconds
    return when {
        // Below one minute this shows a fixed string and ignores hasAgo.
        secs in 1 until 60 && !showYear -> {
            context.resources.getString(R.string.just_now)
        }
        secs in 60 until 3600 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_minute_ago else R.plurals.plural_minute,
                secs / 60,
                secs / 60
            )
        }
        secs in 3600 until 86400 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_hour_ago else R.plurals.plural_hour,
                secs / 3600,
                secs / 3600,
            )
        }
        secs in 86400 until 518400 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_day_ago else R.plurals.plural_day,
                secs / 86400,
                secs / 86400,
            )
        }
        secs in 518400 until 604800 && !showYear -> {
            context.resources.getQuantityString(
                if (hasAgo) R.plurals.plural_week_ago else R.plurals.plural_week,
                1,
                1
            )
        }
        else -> {
            if (!showYear) {
                this.toString("MM-dd")
            } else {
                this.toString("yyyy-MM-dd")
            }
        }
    }
}

fun Date.toString(format: String): String {
    // Creates a new formatter on each call using the default locale; the pattern follows
    // SimpleDateFormat letters.
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

/**
 * Replaces each "@userName" mention in the raw string with "@userId ".
 */
fun InputBottomSheetFragment.Content.getContent(): String {
    val mentions = this.mentions
    // Without mentions the raw text is returned unchanged.
    if (mentions == null) {
        return this.rawString
    }
    var state = this.rawString
    mentions.forEach { user ->
        state = state.replace(
            "@${user.userName}", "@${user._id} "
        )
    }
    return state
}

fun String.replaceMentions(mentions: List<UserModel>): String {
    var state = this
    mentions.forEach { user ->
        state = state.replace(
            "@${user.userName}", "@${user.id} "
        )
    }
    return state
}

fun String.addMentions(mentions: List<UserModel>): String {
    var state = this
    mentions.forEach { user ->
        state = state.replace(
            "@${user.id}", user.userName
        )
    }
    return state
}

fun String.addMentionsWithHighlight(
    mentions: List<UserModel>,
    context: Context,
    feedListener: BaseFeedAdapter.FeedListener?
): SpannableString {
    val withMention = this.addMentions(mentions)
    val unitalic = SpannableString(withMention)
    // Spans are set only on this copy; unitalic is only an intermediate.
    val normal = SpannableString(unitalic)
    mentions.forEach { user ->
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                feedListener?.onTapUser(user)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws in regular font and white with no underline; the bold weight comes from
                // the StyleSpan added below.
                ds.typeface = ResourcesCompat.getFont(context, R.font.lexend_regular)
                ds.color = ContextCompat.getColor(context, R.color.staticColorWhite)
                ds.isUnderlineText = false
            }
        }
        val searchWord = user.userName
        // Only the first occurrence of each name gets spans, and a name can also match inside a
        // longer word or another user's name.
        val startIndexofLink: Int = normal.indexOf(searchWord)
        if (startIndexofLink != -1) {
            normal.setSpan(
                clickSpan, startIndexofLink,
                startIndexofLink + searchWord.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            normal.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndexofLink,
                startIndexofLink + searchWord.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return normal
}

/**
 * Returns defaultValue for null text and for text that does not parse, such as "" or "abc".
 */
fun Editable?.toFloat(defaultValue: Float): Float {
    if (this == null) {
        return defaultValue
    }
    return try {
        this.toString().toFloat()
    } catch (e: Exception) {
        defaultValue
    }
}

/**
 * Removes matches in place. After a removal, i stays put because the next element shifts into slot
 * i, and bound shrinks by one. For example, removing 2s from [1,2,2,3] checks index 1 twice and
 * leaves [1,3].
 */
fun <E> MutableList<E>.removeIfMatch(isMatchConsumer: (E) -> Boolean) {
    var i = 0
    var bound = size - 1
    // With an empty list, bound starts at -1, so the loop never runs.
    while (i <= bound && bound >= 0) {
        if (isMatchConsumer.invoke(this[i])) {
            removeAt(i)
            --bound
            continue
        }
        ++i
    }
}

fun Fragment.confirmPopup(
    mess: Int, negativeMes: Int = R.string.cancel, positiveMes: Int = R.string.ok, onOk: () -> Any
) {
    // requireContext throws if the fragment is not attached.
    AlertDialog.Builder(requireContext(), R.style.AppAlertDialog)
        .setMessage(mess)
        .setNegativeButton(negativeMes) { d, _ ->
            d.dismiss()
        }
        .setPositiveButton(positiveMes) { d, _ ->
            d.dismiss()
            // Runs only after the dialog is dismissed, and its return value is ignored; the
            // negative button only dismisses.
            onOk.invoke()
        }.create().show()
}

fun Context.getImagesCursor(): Cursor? {
    val columns = arrayOf(MediaStore.Images.Media._ID, Media.DISPLAY_NAME, Media.DATE_MODIFIED)
    val selection = Media.MIME_TYPE + " LIKE ?"
    // The bound argument with LIKE matches any image MIME type.
    val selectionArgs = arrayOf("image/%")
    val orderBy = "date_modified DESC"
    // The result may be null; an open cursor belongs to the caller, who must close it.
    return this.contentResolver.query(EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, orderBy)
}

fun Context.getVideosCursor(): Cursor? {
    // The image _ID and DISPLAY_NAME constants are reused as column names on the Files table,
    // where the same names apply.
    val columns = arrayOf(MediaStore.Images.Media._ID, Media.DISPLAY_NAME, Video.VideoColumns.DURATION)
    // Built from constants only, so no selection arguments are needed.
    val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
    val selectionArgs: Array<String>? = null
    val orderBy = "date_modified DESC"
    return this.contentResolver.query(MediaStore.Files.getContentUri("external"), columns, selection, selectionArgs, orderBy)
}

fun Uri.getRealDevicePath(context: Context): String? {
    val uri = this
    return context.contentResolver.run {
        val cursor = this.query(uri, null, null, null, null)
        // A null cursor falls back to the uri's own path; `use` closes the cursor either way.
        if (cursor == null) uri.path else cursor.use {
            val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // Returns null when the cursor has no rows or no DATA column.
            if (it.moveToFirst() && idx >= 0) it.getString(idx) else null
        }
    }
}
