/*
 * Holds the unread notification count read from the "unread" key, starting at 0.
 */
package com.dalvivo.pojo.response

import com.google.gson.annotations.SerializedName

class NotificationUnReadResponse {
    @SerializedName("unread")
    var unread: Int = 0
}
