package com.dalvivo.notification.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * Unread notification counts: per tab (community, commerce) and the community server's own total.
 */
class NotificationUnread(
    @SerializedName("community")
    var community: Int? = null,
    @SerializedName("commerce")
    var commerce: Int? = null,
    @SerializedName("unread")
    var unread: Int? = null
)
