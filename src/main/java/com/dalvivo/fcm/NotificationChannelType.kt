/*
 * Lists the three notification channels FcmService can post to, each with its channel id and a
 * string resource for the channel name shown to the user.
 */
package com.dalvivo.fcm

import androidx.annotation.StringRes
import com.dalvivo.R

enum class NotificationChannelType(val channelId: String, @StringRes val channelNameRes: Int) {

    /**
     * Used whenever the incoming channel id is empty or matches neither of the other two ids.
     */
    CHANNEL_DEFAULT("bidu.default", R.string.channel_name_default),
    CHANNEL_MESSAGE("bidu.message", R.string.channel_name_message),
    CHANNEL_ORDER("bidu.order", R.string.channel_name_order)
}
