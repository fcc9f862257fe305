/*
 * Wraps a Comment and turns its nullable fields into non-null values, falling back to empty
 * strings, false or the current time. Mentions are stored in the text as "@" followed by a user id
 * and are resolved against the comment's mention list. processedContent gives plain text with each
 * "@id" swapped for "@userName". getSpannableContent builds display text with resolved mentions in
 * bold, plus an optional gray, smaller time line. Every property reads the wrapped comment again
 * on each access, so nothing is cached.
 */
package com.dalvivo.modules.feed.comment

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.DateTimeUtils
import com.dalvivo.pojo.models.Comment
import java.util.Calendar
import java.util.Date

class CommentModel(val comment: Comment) {
    /**
     * Reply models, empty until a caller assigns a list.
     */
    var children: List<CommentModel> = listOf()

    val id: String get() = comment.id ?: ""
    val author: User? get() = comment.author
    val isVerifiedAuthor: Boolean get() = author?.isVerified ?: false
    val userName get() = author?.userName ?: ""
    val userAvatar get() = author?.avatar ?: ""
    val timeCreateAt get() = comment.createdAt ?: ""
    val content get() = comment.content
    val isLike get() = comment.isLike
    /**
     * Rebuilt on every access as new UserModel objects, and empty when the comment has no
     * mentions.
     */
    val mentions get() = comment.mentions?.map { UserModel(it) } ?: listOf()
    val likeCount get() = comment.likeCount
    val createTime: Date
        get() = DateTimeUtils.getDateFromTimeUTC(comment.createdAt ?: "") ?: Calendar.getInstance().time
    val replyCount get() = comment.replyCount

    val processedContent: String
        get() {
            var _content = content
            mentions.forEach { user ->
                val user_id = user.id
                val user_name = user.userName
                _content = _content.replace("@${user_id}", "@${user_name}", ignoreCase = false)
            }
            return _content
        }

    fun getSpannableContent(timeString: String? = null): SpannableString {
        // Splits on single spaces only, so a mention followed by punctuation, such as "@7,", keeps
        // the punctuation in its id and fails to match.
        val splitedWord = content.split(" ")
        val mentionUsers = mentions
        val spannableContent = SpannableStringBuilder()

        splitedWord.forEach { word: String ->
            if (word.startsWith('@')) {
                // Drops the "@" so the rest can be compared with mention ids.
                val userId = word.substring(1)
                val mentionUser = mentionUsers.firstOrNull { it.id == userId }
                if (mentionUser == null) {
                    // An unmatched "@word" is shown unchanged and without styling.
                    spannableContent.append(word)
                } else {
                    // A matched mention is shown as the bare userName with no "@". If userName is
                    // null, the original "@id" is shown instead, still in bold.
                    val userName = mentionUser.userName ?: word
                    val spannableString = SpannableStringBuilder(userName).apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spannableContent.append(spannableString)
                }
            } else {
                spannableContent.append(word)
            }
            // Every word gets a trailing space, including the last one, so the text ends with a
            // space before any time line.
            spannableContent.append(" ")
        }

        // With a time string, it goes on its own line, in gray and at 0.75 of the text size.
        if (timeString != null) {
            val postTimeSpanStr = SpannableStringBuilder(timeString).apply {
                setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(RelativeSizeSpan(0.75f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannableContent.append("\n")
            spannableContent.append(postTimeSpanStr)
        }

        return SpannableString(spannableContent)
    }

}
