/*
 * Adapts a chat room and the signed-in user into the values a room list row shows: the other
 * participant's name, avatar and official flag, a preview of the last message, the unread count
 * and a relative send time. Each of these is recomputed on every access from the private userChat
 * getter or from chatRoom.lastMessage. The last-message preview wraps that message in MessageModel
 * to sort it into text, image or product content.
 */
package com.dalvivo.ecommerce.module.chat.model

import android.content.Context
import com.google.gson.Gson
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Message
import com.dalvivo.ecommerce.pojo.model.UserChat
import java.util.Calendar

class ChatRoomModel(val chatRoom: ChatRoom, val auth: User?) {

    // The first participant of the room that is not the signed-in user
    private val userChat: UserChat?
        get() = chatRoom.users?.find { it.id != auth?.id }

    /**
     * False when no other participant is found or its flag is null.
     */
    fun isUserOfficial(): Boolean {
        return userChat?.isOfficial ?: false
    }

    val roomName: String
        get() = userChat?.userName ?: ""

    val roomAvatar: String
        get() = userChat?.avatar ?: ""

    /**
     * Returns null when the room has no last message. Otherwise text shows its content, an image
     * shows a "you sent" or "they sent" phrase, and product content shows the product name parsed
     * from JSON, or an empty string when parsing fails.
     */
    fun getContentLastMessage(context: Context, gson: Gson): String? {
        return chatRoom.lastMessage?.let { message ->
            val messageModel = MessageModel(message, auth)
            when (messageModel.typeContentMessage) {
                Message.TypeContentMessage.TYPE_TEXT -> messageModel.messageContent
                Message.TypeContentMessage.TYPE_IMAGE -> {
                    // When both ids are null this also counts as the signed-in user's own photo.
                    if (message.user?.id == auth?.id)
                        context.getString(R.string.you_have_send_photo)
                    else
                        context.getString(R.string.s_have_send_photo, roomName)
                }
                Message.TypeContentMessage.TYPE_CUSTOMIZE -> messageModel.getMessageProduct(gson)?.name ?: ""
            }
        }
    }

    /**
     * Unread count, defaulting to 0 when absent.
     */
    val redDot: Int
        get() = chatRoom.redDot ?: 0

    /**
     * Buckets the elapsed seconds since the last message into seconds, minutes, hours, days or one
     * week. Beyond seven days it shows a calendar date.
     */
    fun getTimeUpdateMessage(context: Context): String {
        val timeMessage = System.currentTimeMillis()
        // With no last message the elapsed time is zero, so the result reads as one second ago.
        val timeLastMessage: Long = chatRoom.lastMessage?.timeSendMessage ?: timeMessage
        val timeDifference: Long = (timeMessage - timeLastMessage) / 1000
        // Clamps zero or negative differences, such as a send time in the future, to 1 so they
        // land in the seconds bucket.
        val timeDifferenceTransform = if (timeDifference > 0) timeDifference else 1L
        val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
        val calendarLastMessage: Calendar = Calendar.getInstance().apply {
            this.timeInMillis = timeLastMessage
        }
        // Compares calendar years, so a message ten days old sent in the previous year gets the
        // full dd/MM/yyyy form.
        val isSameYear = currentYear == calendarLastMessage[Calendar.YEAR]

        return when {
            timeDifferenceTransform in 1..59 -> {
                val seconds = timeDifferenceTransform
                context.resources.getString(R.string.s_seconds_ago, seconds)
            }
            // For example, 90 seconds gives 90 / 60 = 1 minute, with integer division truncating.
            timeDifferenceTransform in 60..3599 -> {
                val minutes = timeDifferenceTransform / 60
                context.resources.getString(R.string.s_minute_ago, minutes)
            }
            timeDifferenceTransform in 3600..86399 -> {
                val hours = timeDifferenceTransform / (60 * 60)
                context.resources.getString(R.string.s_hour_ago, hours)
            }
            // Covers 1 through 5 whole days, since 518399 / 86400 = 5.
            timeDifferenceTransform in 86400..518399 -> {
                val days = timeDifferenceTransform / (60 * 60 * 24)
                context.resources.getString(R.string.s_day_ago, days)
            }
            // From 6 days (518400 s) up to just under 7 days, the count is always 1 week.
            timeDifferenceTransform in 518400..604799 -> {
                context.resources.getString(R.string.s_week_ago, 1)
            }
            isSameYear -> DateTimeUtils.getDateTimeFormat(timeLastMessage, "dd MMM")
            else -> DateTimeUtils.getDateTimeFormat(timeLastMessage, "dd/MM/yyyy")
        }
    }
}
