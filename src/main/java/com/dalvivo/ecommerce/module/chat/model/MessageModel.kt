/*
 * Wraps a raw Message for chat list rendering, deciding whether it was sent or received, which
 * content kind it holds, its HH:mm time and a day key for grouping under time headers.
 * isTimeHeader and isFooter are mutable flags that callers set while laying out the list. For
 * product messages, the content string is parsed as JSON into product metadata.
 */
package com.dalvivo.ecommerce.module.chat.model

import android.content.Context
import com.google.gson.Gson
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.toDays
import com.dalvivo.ecommerce.pojo.model.Message
import com.dalvivo.ecommerce.pojo.model.MessageProductMetaData
import java.util.Date

class MessageModel(
    val message: Message,
    val user: User?,
    var isTimeHeader: Boolean = false,
    var isFooter: Boolean = false
) {

    private val dateSendMessage: Date
        get() = millisecondToDate(message.timeSendMessage)

    /**
     * Messages whose send date gives the same toDays value share one time header group.
     */
    val keyGroupTimeHeaderMessage: Long
        get() = dateSendMessage.toDays()

    fun getTimeHeaderString(context: Context): String {
        return message.getDateTimeSendMessageToString(context)
    }

    val timeMessage: String
        get() = DateTimeUtils.getDateTimeFormat(message.timeSendMessage, "HH:mm")

    /**
     * Sent when the author id matches the given user's id, including when both are null.
     */
    val typeMessage: TypeMessage
        get() = if (message.user?.id == user?.id) TypeMessage.ITEM_MESSAGE_SEND else TypeMessage.ITEM_MESSAGE_RECEIVE

    /**
     * Any type value that matches neither the product nor the image value falls back to text.
     */
    val typeContentMessage: Message.TypeContentMessage
        get() = when {
            message.type == Message.TypeContentMessage.TYPE_CUSTOMIZE.value -> Message.TypeContentMessage.TYPE_CUSTOMIZE
            message.type == Message.TypeContentMessage.TYPE_IMAGE.value -> Message.TypeContentMessage.TYPE_IMAGE
            else -> Message.TypeContentMessage.TYPE_TEXT
        }

    val messageContent: String
        get() = message.content ?: ""

    fun getMessageProduct(gson: Gson): MessageProductMetaData? {
        return try {
            // Null content becomes the string "null", which Gson parses to null. Any parse error
            // or other Throwable also yields null.
            gson.fromJson(message.content.toString(), MessageProductMetaData::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    enum class TypeMessage {
        ITEM_MESSAGE_SEND,
        ITEM_MESSAGE_RECEIVE
    }
}
