package com.dalvivo.ecommerce.pojo.model

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.toDays
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * One chat message. id is the sender's creation time in milliseconds, which also orders the
 * messages; type is "text", "image" (content: the image URL) or "customize" (content: the JSON of a
 * MessageProductMetaData).
 */
@Parcelize
class Message(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("user")
    var user: UserChat? = null,
    @SerializedName("created_at")
    var createdAt: Long? = null,
    @SerializedName("user_id")
    var userId: String? = null
) : Parcelable {

    /**
     * A live-stream comment: its text and who wrote it.
     */
    constructor(content: String?, userId: String?, userChat: UserChat?) :
        this(content = content, user = userChat, userId = userId)

    enum class TypeContentMessage(val value: String) {
        TYPE_TEXT("text"),
        TYPE_IMAGE("image"),
        TYPE_CUSTOMIZE("customize")
    }

    /**
     * HOST: sent by the signed-in user; GUEST: by the other side.
     */
    enum class TypeMessage {
        ITEM_MESSAGE_HOST,
        ITEM_MESSAGE_GUEST
    }

    /**
     * The send time in milliseconds: createdAt, else the id, else 0.
     */
    val timeSendMessage: Long
        get() = createdAt ?: id ?: 0L

    val dateSendMessage: Date
        get() = millisecondToDate(timeSendMessage)

    /**
     * The day of the message; messages of one day share one date header.
     */
    val keyGroupTimeMessage: Long
        get() = dateSendMessage.toDays()

    /**
     * type as its enum; anything unknown is text.
     */
    val typeContentMessage: TypeContentMessage
        get() = TypeContentMessage.values().firstOrNull { it.value == type } ?: TypeContentMessage.TYPE_TEXT

    fun getTypeMessage(currentUser: User?): TypeMessage =
        if (user?.id != null && user?.id == currentUser?.id) TypeMessage.ITEM_MESSAGE_HOST else TypeMessage.ITEM_MESSAGE_GUEST

    /**
     * The date header of the message, e.g. "14/12/2026".
     */
    fun getDateTimeSendMessageToString(context: Context): String =
        DateTimeUtils.getDateTimeFormat(dateSendMessage, "dd/MM/yyyy")
}
