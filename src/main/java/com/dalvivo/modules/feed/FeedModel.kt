/*
 * Wraps one Feed record and turns its nullable fields into ready-to-use values, with empty
 * strings, empty lists or zero standing in for missing data. The post type code "1", "2" or "3" is
 * read as video, image or bBook, and any other code as unsupported. The like, bookmark, follow and
 * like-count setters write straight into the wrapped Feed, so every holder of that same Feed
 * object sees the change. Parceling carries only the Feed, and reading it back wraps a Feed built
 * by Feed's own CREATOR.
 */
package com.dalvivo.modules.feed

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.formatToStringValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.modules.categories.CategoryModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.DateTimeUtils
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.models.MediaProduct
import java.util.Calendar

data class FeedModel(val feed: Feed) : Parcelable {

    /**
     * Declared in the class body, so it plays no part in equals or hashCode. writeToParcel does
     * not write it, so a model read back from a parcel starts with false.
     */
    var isRequestingFollow : Boolean = false

    /**
     * The value numbers match the TYPE_ constants that type returns, and stringType returns the
     * nameType of the same case.
     */
    enum class Type(val nameType: String, val value: Int){
        VIDEO(nameType = "VIDEO",value = 0),
        IMAGE(nameType = "IMAGE",value = 1),
        BBOOK(nameType = "BBOOK",value = 2),
        UN_SUPPORTED(nameType = "UN_SUPPORTED",value = -1),
    }

    val type: Int
        get() = when (feed.postType) {
            "1" -> TYPE_VIDEO
            "2" -> TYPE_IMAGE
            "3" -> TYPE_BBOOK
            else -> TYPE_UN_SUPPORTED
        }
    val stringType: String
        get() = when (feed.postType) {
            "1" -> Type.VIDEO.nameType
            "2" -> Type.IMAGE.nameType
            "3" -> Type.BBOOK.nameType
            else -> Type.UN_SUPPORTED.nameType
        }

    val isVideoFeed : Boolean
        get() = type == TYPE_VIDEO

    val id
        get() = feed.id.orEmpty()

    val userName
        get() = feed.user?.userName.orEmpty()

    val content
        get() = feed.content.orEmpty()

    val shareCountText
        get() = formatToStringValue(feed.shareCount.getDefault())

    val commentCountText
        get() = formatToStringValue(feed.numberOfComments.getDefault())

    val numberComments
        get() = feed.numberOfComments.getDefault()

    var likeStatus
        get() = feed.isLike
        set(status) {
            feed.isLike = status
        }

    var bookmarkStatus
        get() = feed.isBookmark
        set(status) {
            feed.isBookmark = status
        }

    val totalViews
        get() = feed.viewCount ?: 0

    var likeCount
        get() = feed.likeCount
        set(number) {
            feed.likeCount = number
        }

    val likeCountTextFormats
        get() = formatToString(feed.likeCount)

    val totalViewsTextFormats
        get() = formatToString(totalViews)

    val commentCountTextFormats
        get() = formatToString(feed.numberOfComments)

    val shareCountTextFormats
        get() = formatToString(feed.shareCount)

    val authorAvatar
        get() = feed.user?.avatar.orEmpty()

    // Falls back to the current time when the creation date is missing or cannot be parsed
    val createTime
        get() = if (feed.createdAt.isNullOrEmpty())
            Calendar.getInstance().time
        else
            DateTimeUtils.getDateFromTimeUTC(feed.createdAt.orEmpty()) ?: Calendar.getInstance().time

    val categories
        get() = feed.categories.orEmpty()

    val categoryModels
        get() = feed.categories?.map { CategoryModel(it) }.orEmpty()

    val timeCreatedAt get() = feed.createdAt.orEmpty()

    var followStatus
        get() = feed.isFollow
        set(state) {
            feed.isFollow = state
        }

    val firstComment
        get() = feed.comments?.firstOrNull()

    val images get() = feed.fileImage.orEmpty()

    /**
     * Images whose url is null are dropped, so positions in this list can differ from positions in
     * images.
     */
    val imagesUrl get() = feed.fileImage?.mapNotNull { it.url }.orEmpty()

    val firstImageUrl get() = imagesUrl.firstOrNull().orEmpty()

    val video get() = feed.fileVideo

    val videoId
        get() = feed.fileVideo?.id.orEmpty()

    val videoUrl
        get() = feed.fileVideo?.url.orEmpty()

    val authorId
        get() = feed.user?.id.orEmpty()

    val author
        get() = feed.user

    val thumb
        get() = feed.fileVideo?.thumbnail.orEmpty()

    /**
     * Height divided by width, with a missing width counted as 1; a video 1080 wide and 1920 high
     * gives 1920 / 1080, about 1.78.
     */
    val dimensionsRation
        get() = feed.fileVideo?.dimensions?.height?.toFloat()
            .getDefault() / (feed.fileVideo?.dimensions?.width ?: 1)

    val linkShare
        get() = feed.linkShare.orEmpty()

    /**
     * Image posts use their first image URL and bBook posts use the bBook thumbnail. Video and
     * unsupported posts both fall back to the video thumbnail, which is empty when there is no
     * video file.
     */
    val thumbFeed
        get() = if (type == TYPE_IMAGE) firstImageUrl
        else if(type == TYPE_BBOOK) bBookThumb
        else thumb

    /**
     * Video posts get a copy of the video's tagged products. Image posts get the products of every
     * image joined in image order, so a product tagged on two images appears twice. Other types
     * get an empty list.
     */
    val tagProducts
        get() = when (type) {
            TYPE_VIDEO -> ArrayList<MediaProduct>().apply {
                feed.fileVideo?.products?.let { addAll(it) }
            }
            TYPE_IMAGE -> ArrayList<MediaProduct>().apply {
                feed.fileImage?.forEach {
                    this.addAll(it.products)
                }
            }
            else -> emptyList()
        }

    val mentions get() = feed.mentions?.map { UserModel(it) }.orEmpty()

    val isUserHadStory
        get() = feed.user?.hasNewStory ?: false

    val bodyTypes get() = feed.bodyTypeIds.orEmpty()

    /**
     * Category names come first, then body type names, with each null name becoming an empty
     * string; a new list is built on every read.
     */
    val bubble: List<Bubble>
        get() {
            val list = mutableListOf<Bubble>()
            list.addAll(categories.map { Bubble(it.categoryName ?: "") })
            list.addAll(bodyTypes.map { Bubble(it.bodyTypeName ?: "") })
            return list
        }

    val bBookThumb get() = feed.fileBBook?.thumbnail.orEmpty()

    val bBookId get() = feed.fileBBook?.id.orEmpty()
    data class Bubble(val name: String)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        feed.writeToParcel(out, flags)
    }

    companion object {
        const val TYPE_VIDEO = 0
        const val TYPE_IMAGE = 1
        const val TYPE_BBOOK = 2
        const val TYPE_UN_SUPPORTED = -1
        @JvmField
        val CREATOR : Parcelable.Creator<FeedModel> = object  : Parcelable.Creator <FeedModel>{
            override fun createFromParcel(source: Parcel?): FeedModel {
                @Suppress("UNCHECKED_CAST")
                val feedCreator = Feed::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Feed>
                return FeedModel(feedCreator.createFromParcel(source!!))
            }

            override fun newArray(size: Int): Array<FeedModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
