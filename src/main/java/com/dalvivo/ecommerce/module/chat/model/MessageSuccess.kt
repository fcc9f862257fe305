/*
 * Parcelable socket acknowledgement pairing an event type with the message it confirms.
 */
package com.dalvivo.ecommerce.module.chat.model

import android.os.Parcelable
import com.dalvivo.ecommerce.pojo.model.Message
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageSuccess(
    var type: String? = null,
    var message: Message? = null
) : Parcelable {
    /**
     * Exact match only. A null type gives false.
     */
    val isSuccess: Boolean
        get() = type.equals("push message success")
}
