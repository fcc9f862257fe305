/*
 * Models a feedback record that Gson fills from JSON using the SerializedName keys, and that
 * Android components pass to each other as a Parcelable. The secondary constructor and
 * writeToParcel must stay mirror images. Fields go out in constructor order, and each nullable
 * primitive or inline nested object is preceded by a 0/1 presence flag that the constructor reads
 * back at the same position. Two nested Parcelable types carry the optional rating strings and a
 * reply with its content, timestamps and media. The getRating methods turn those rating strings
 * into SellerReviewSection enum constants.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.equalValue

/**
 * Boolean fields default to false and every other field defaults to null, so a Feedback built with
 * no arguments has only those values.
 */
class Feedback(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("medias")
    var medias: List<String>? = null,
    @SerializedName("is_approved")
    var isApproved: Boolean? = false,
    @SerializedName("is_public")
    var isPublic: Boolean? = false,
    @SerializedName("is_show_body_shape")
    var isShowBodyShape: Boolean? = false,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("vote_star")
    var voteStar: Int? = null,
    @SerializedName("target_type")
    var targetType: String? = null,
    @SerializedName("target_id")
    var targetId: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("shop_id")
    var shopId: String? = null,
    @SerializedName("shop")
    var shop: Shop? = null,
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("update_at")
    var updatedAt: String? = null,
    @SerializedName("ordered_item")
    var orderedItem: OrderItem? = null,
    @SerializedName("order_items")
    var orderItems: List<OrderItem>? = null,
    @SerializedName("shop_feedback")
    var shopFeedback: ShopFeedback? = null,
    @SerializedName("buyer_feedback")
    var buyerFeedback: ShopFeedback? = null,
    @SerializedName("variant")
    var variant: Variation? = null,
    @SerializedName("total_like")
    var totalLike: Int? = null,
    @SerializedName("is_liked")
    var isLiked: Boolean? = false,
    @SerializedName("feedback_optional")
    var feedbackOptional: FeedbackOptional? = null,
    @SerializedName("time_delivery")
    var timeDelivery: Int? = null
) : Parcelable {
    // Reads in exactly the order writeToParcel writes, and no field is tagged. If a field is
    // added, removed or reordered on one side but not the other, every later read is shifted and
    // returns wrong values.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Feedback::class.java.classLoader),
        parcel.readParcelable(Feedback::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Nested objects are read inline through their CREATOR because writeToParcel calls
            // their writeToParcel directly, with no class name stored.
            OrderItem.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count after the presence flag is read once as the loop bound. For example, two
            // items arrive as 1, 2, item, item.
            val orderItems = arrayListOf<OrderItem>()
            // The range 0 until count is built once, so readInt is not called again on each pass.
            for (i in 0 until parcel.readInt()) {
                orderItems.add(OrderItem.CREATOR.createFromParcel(parcel))
            }
            orderItems
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            ShopFeedback.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            ShopFeedback.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            Variation.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            FeedbackOptional.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // timeDelivery is the last value read, matching the last value written.
            parcel.readInt()
        }
    ) {
    }

    // Holds the four optional rating strings that the getRating methods match against enum values.
    // It needs no presence flags because writeString and readString already carry null.
    class FeedbackOptional (
        var size: String? = null,
        var material: String? = null,
        var color: String? = null,
        var delivery: String?= null
    ) : Parcelable {
        /**
         * Reads size, material, color and delivery in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(size)
            parcel.writeString(material)
            parcel.writeString(color)
            parcel.writeString(delivery)
        }

        /**
         * Serves as the CREATOR that the outer Feedback uses to rebuild this object inline.
         */
        companion object CREATOR : Parcelable.Creator<FeedbackOptional> {
            override fun createFromParcel(parcel: Parcel): FeedbackOptional {
                return FeedbackOptional(parcel)
            }

            override fun newArray(size: Int): Array<FeedbackOptional?> {
                return arrayOfNulls(size)
            }
        }

    }

    // This one type is used for both the shopFeedback and buyerFeedback fields.
    class ShopFeedback(
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @SerializedName("medias")
        val medias: List<String>? = null
    ) : Parcelable {
        /**
         * createStringArrayList pairs with writeStringList, so a null medias list comes back as
         * null rather than as an empty list.
         */
        constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeStringList(medias)
    }

    /**
     * Called by the outer Feedback after it reads a 1 presence flag.
     */
    companion object CREATOR : Parcelable.Creator<ShopFeedback> {
        override fun createFromParcel(parcel: Parcel): ShopFeedback {
            return ShopFeedback(parcel)
        }

        override fun newArray(size: Int): Array<ShopFeedback?> {
            return arrayOfNulls(size)
        }
    }

}

    // Uses find, so the result is the first Size constant whose value equalValue matches. It is
    // null when feedbackOptional is null or when no constant matches.
    fun getRatingSize(): SellerReviewSection.Size? {
        return SellerReviewSection.Size.values().find { it.value.equalValue(feedbackOptional?.size) }
    }

    // Follows the same matching rule as getRatingSize, applied to the material string.
    fun getRatingMaterial(): SellerReviewSection.Material? {
        return SellerReviewSection.Material.values()
            .find { it.value.equalValue(feedbackOptional?.material) }
    }

    // Follows the same matching rule, applied to the color string.
    fun getRatingColor(): SellerReviewSection.Color? {
        return SellerReviewSection.Color.values()
            .find { it.value.equalValue(feedbackOptional?.color) }
    }

    // Follows the same matching rule, applied to the delivery string.
    fun getRatingDelivery(): SellerReviewSection.Delivery? {
        return SellerReviewSection.Delivery.values()
            .find { it.value.equalValue(feedbackOptional?.delivery) }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Every write here has a matching read, in the same order, in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(medias)
        // Nullable Booleans take two ints: a presence flag, then 1 or 0 for the value.
        if (isApproved == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isApproved == true) 1 else 0)
        }
        if (isPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPublic == true) 1 else 0)
        }
        if (isShowBodyShape == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShowBodyShape == true) 1 else 0)
        }
        parcel.writeString(content)
        if (voteStar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The null check just above guarantees that the !! assertion here succeeds.
            parcel.writeInt(voteStar!!)
        }
        parcel.writeString(targetType)
        parcel.writeString(targetId)
        parcel.writeString(userId)
        parcel.writeString(shopId)
        // writeParcelable stores the class name before the object, which is why the constructor
        // reads these two with readParcelable.
        parcel.writeParcelable(shop, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        if (orderedItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects are written inline without a class name, so the reading side has to
            // call the matching CREATOR itself.
            orderedItem!!.writeToParcel(parcel, flags)
        }
        // Copies the mutable property to a local so the null check smart-casts it, and so the size
        // and the elements written both come from the same list.
        val orderItems = orderItems
        if (orderItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the elements because the constructor uses it as its loop
            // bound.
            parcel.writeInt(orderItems.size)
            for (info in orderItems) {
                info.writeToParcel(parcel, flags)
            }
        }
        if (shopFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shopFeedback!!.writeToParcel(parcel, flags)
        }
        if (buyerFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buyerFeedback!!.writeToParcel(parcel, flags)
        }
        if (variant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            variant!!.writeToParcel(parcel, flags)
        }
        if (totalLike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalLike!!)
        }
        if (isLiked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLiked == true) 1 else 0)
        }
        if (feedbackOptional == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe call never skips the write here, because the flag 1 is only written when
            // feedbackOptional is non-null.
            feedbackOptional?.writeToParcel(parcel,flags)
        }
        if (timeDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeDelivery!!)
        }
    }

    // Android uses this to rebuild a Feedback from a Parcel through the secondary constructor, and
    // to allocate typed arrays.
    companion object CREATOR : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback {
            return Feedback(parcel)
        }

        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }
}
