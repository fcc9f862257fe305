/*
 * Parcelable holder pairing a Message with display fields: the avatar, header and footer time
 * text, the host or guest role, the content kind and a sent flag, which defaults to true. Helpers
 * derive the best-seller badge, the message text, the HH:mm time and product metadata from the
 * wrapped message.
 */
package com.dalvivo.ecommerce.module.chat.model

import android.os.Parcelable
import com.google.gson.Gson
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.ecommerce.pojo.model.Message
import com.dalvivo.ecommerce.pojo.model.MessageProductMetaData
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageWrapper(
    var message: Message? = null,
    var avatar: String? = null,
    var timeHeader: String? = null,
    var timeFooter: String? = null,
    var messageType: Message.TypeMessage = Message.TypeMessage.ITEM_MESSAGE_HOST,
    var contentType: Message.TypeContentMessage = Message.TypeContentMessage.TYPE_TEXT,
    var sent: Boolean = true
) : Parcelable {
    /**
     * True only when the author's customTitle_2 equals OUTSTANDING_SELLER, so a null message or
     * user gives false.
     */
    val isBestSeller: Boolean
        get() = message?.user?.customTitle_2 == User.CustomTitle.OUTSTANDING_SELLER

    val messageContent: String
        get() = message?.content ?: ""

    /**
     * Falls back to the current time when there is no message or no send date.
     */
    val messageTime: String
        get() = DateTimeUtils.getDateTimeFormat(message?.dateSendMessage ?: DateTimeUtils.currentDate, "HH:mm")

    fun getMessageProduct(gson: Gson): MessageProductMetaData? {
        return try {
            // A null message or null content yields the string "null", which Gson parses to null.
            // Parse failures are also returned as null.
            gson.fromJson(message?.content.toString(), MessageProductMetaData::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
