package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A live stream of a shop: live while active (played from stream.rtmpLink), else replayed from
 * archiveLinks. roomChatId is the room of its comments; view and heart its counters.
 */
@Parcelize
class StreamSessions(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("view")
    var view: Int? = null,
    @SerializedName("heart")
    var heart: Int? = null,
    @SerializedName("room_chat_id")
    var roomChatId: String? = null,
    @SerializedName("user")
    var user: UserStream? = null,
    @SerializedName("shop")
    var shop: Shop? = null,
    @SerializedName("products")
    var products: List<Product>? = null,
    @SerializedName("stream")
    var stream: Stream? = null,
    @SerializedName("archive_links")
    var archiveLinks: List<String>? = null,
    @SerializedName("view_max")
    var viewMax: Int? = null
) : Parcelable {

    /**
     * The streamer, with the viewer's follow state.
     */
    @Parcelize
    class UserStream(
        @SerializedName("_id")
        var id: String? = null,
        @SerializedName("avatar")
        var avatar: String? = null,
        @SerializedName("nameOrganizer")
        var nameOrganizer: User.NameOrganizer? = null,
        @SerializedName("follow_count")
        var followCount: Int? = null,
        @SerializedName("is_follow")
        var isFollow: Boolean? = null
    ) : Parcelable

    @Parcelize
    class Stream(
        @SerializedName("rtmp_link")
        var rtmpLink: String? = null
    ) : Parcelable
}
