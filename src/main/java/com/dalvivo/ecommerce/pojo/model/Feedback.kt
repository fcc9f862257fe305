/*
 * Maps a review record from JSON via Gson and carries it between Android components as a
 * Parcelable, together with its two nested parcelable types. Each class has a Parcel constructor
 * that must read fields in exactly the order its writeToParcel writes them, or every later field
 * is misread. Feedback writes nullable scalars and nested objects behind an int presence flag and
 * nested types through their own CREATOR. The rating lookups turn the free-text values in
 * feedbackOptional into RatingSection enum entries, matched with equalValue.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.equalValue
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingSection

/**
 * Every property is nullable and mutable. The four liked, approved, public and body-shape flags
 * default to false, while isEdited and all non-Boolean fields default to null.
 */
class Feedback(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("medias") var medias: List<String>? = null,
    @SerializedName("is_approved") var isApproved: Boolean? = false,
    @SerializedName("is_public") var isPublic: Boolean? = false,
    @SerializedName("is_show_body_shape") var isShowBodyShape: Boolean? = false,
    @SerializedName("content") var content: String? = null,
    @SerializedName("vote_star") var voteStar: Int? = null,
    @SerializedName("target_type") var targetType: String? = null,
    @SerializedName("target_id") var targetId: String? = null,
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("shop_id") var shopId: String? = null,
    @SerializedName("shop") var shop: Shop? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("ordered_item") var orderedItem: OrderItem? = null,
    @SerializedName("order_items") var orderItems: List<OrderItem>? = null,
    @SerializedName("shop_feedback") var shopFeedback: ShopFeedback? = null,
    @SerializedName("buyer_feedback") var buyerFeedback: ShopFeedback? = null,
    @SerializedName("variant") var variant: Variation? = null,
    @SerializedName("total_like") var totalLike: Int? = null,
    @SerializedName("is_liked") var isLiked: Boolean? = false,
    @SerializedName("feedback_optional") var feedbackOptional: FeedbackOptional? = null,
    @SerializedName("time_delivery") var timeDelivery: Int? = null,
    @SerializedName("product_images") var productImages: List<String>? = null,
    @SerializedName("is_edited") var isEdited: Boolean? = null
) : Parcelable {

    // Shared shape for both shopFeedback and buyerFeedback. Gson fills it from JSON, and the
    // Parcel constructor below rebuilds it.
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
         * Reads three strings and then a list, matching writeToParcel. createStringArrayList pairs
         * with writeStringList, so a null medias list comes back as null rather than empty.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        ) {
        }

        /**
         * Field order here is the contract the Parcel constructor depends on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(createdAt)
            parcel.writeString(updatedAt)
            parcel.writeStringList(medias)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android uses this CREATOR to rebuild the object and to allocate typed arrays of it.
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

    // Has no @SerializedName keys, so Gson maps these four properties by their Kotlin names.
    class FeedbackOptional(
        var size: String? = null,
        var material: String? = null,
        var color: String? = null,
        var delivery: String? = null
    ) : Parcelable {
        /**
         * Reads four strings in the same order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Writes size, material, color and delivery in that order, which must stay in step with
         * the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(size)
            parcel.writeString(material)
            parcel.writeString(color)
            parcel.writeString(delivery)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FeedbackOptional> {
            override fun createFromParcel(parcel: Parcel): FeedbackOptional {
                return FeedbackOptional(parcel)
            }

            override fun newArray(size: Int): Array<FeedbackOptional?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Property forms of the lookups below, read by the rating screens.
    val ratingSize: RatingSection.Size?
        @JvmName("getRatingSizeValue") get() = getRatingSize()
    // Each @JvmName gives the property getter a different JVM name. Without it, the default getter
    // would clash with the explicit getRatingX function of the same signature.
    val ratingMaterial: RatingSection.Material?
        @JvmName("getRatingMaterialValue") get() = getRatingMaterial()
    val ratingColor: RatingSection.Color?
        @JvmName("getRatingColorValue") get() = getRatingColor()
    val ratingDelivery: RatingSection.Delivery?
        @JvmName("getRatingDeliveryValue") get() = getRatingDelivery()

    // Returns the first Size entry whose value matches feedbackOptional.size under equalValue, or
    // null when no entry matches.
    fun getRatingSize(): RatingSection.Size? =
        RatingSection.Size.values().find { it.value equalValue feedbackOptional?.size }

    // Works the same way for the material text.
    fun getRatingMaterial(): RatingSection.Material? =
        RatingSection.Material.values()
            .find { it.value equalValue feedbackOptional?.material }

    // Works the same way for the color text.
    fun getRatingColor(): RatingSection.Color? =
        RatingSection.Color.values().find { it.value equalValue feedbackOptional?.color }

    // Works the same way for the delivery text.
    fun getRatingDelivery(): RatingSection.Delivery? =
        RatingSection.Delivery.values().find { it.value equalValue feedbackOptional?.delivery }

    // Kotlin evaluates these arguments left to right, so the reads run in the same sequence as
    // writeToParcel. For example, isApproved = true was written as 1, 1. The flag 1 is not 0, so
    // the next int 1 is read and becomes true. A written 0 flag yields null and consumes only one
    // int.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Shop.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(Feedback::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else OrderItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let {
            // For a flag of 1, the next int is the item count. That many OrderItems are then read
            // in sequence, and the list is presized to that count.
            val items = ArrayList<OrderItem>(it)
            for (i in 0 until it) {
                OrderItem.CREATOR.createFromParcel(parcel).let {
                    items.add(it)
                }
            }
            items
        },
        if (parcel.readInt() == 0) null else ShopFeedback.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ShopFeedback.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Variation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else FeedbackOptional.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write below must stay aligned with the corresponding argument position in the
        // Parcel constructor.
        parcel.writeString(id)
        parcel.writeStringList(medias)
        if (isApproved == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as 1 or 0 after the presence flag, so true, false and null all
            // round-trip.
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
            // The elvis is needed because a mutable property can't be smart-cast after the null
            // check.
            parcel.writeInt(voteStar ?: -1)
        }

        parcel.writeString(targetType)
        parcel.writeString(targetId)
        parcel.writeString(userId)
        parcel.writeString(shopId)

        if (shop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only Shop's own fields are written, not its class name, so the reader must use
            // Shop.CREATOR directly.
            shop?.writeToParcel(parcel, flags)
        }

        // writeParcelable handles null itself and records the class, so no presence flag precedes
        // user. readParcelable decodes it with Feedback's class loader.
        parcel.writeParcelable(user, flags)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)

        if (orderedItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Read back through OrderItem.CREATOR once the presence flag is 1.
            orderedItem?.writeToParcel(parcel, flags)
        }

        if (orderItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the count before the items. For example, two items produce 1, 2, item, item,
            // and an empty list produces 1, 0.
            parcel.writeInt(orderItems?.size ?: -1)

            orderItems?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (shopFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shopFeedback?.writeToParcel(parcel, flags)
        }

        // Uses the same ShopFeedback layout as shopFeedback, read back through the same CREATOR.
        if (buyerFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buyerFeedback?.writeToParcel(parcel, flags)
        }

        if (variant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline like shop, so the reader relies on Variation.CREATOR.
            variant?.writeToParcel(parcel, flags)
        }

        if (totalLike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Same flag-then-value layout as voteStar.
            parcel.writeInt(totalLike ?: -1)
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
            // Written inline after its flag and rebuilt by FeedbackOptional.CREATOR.
            feedbackOptional?.writeToParcel(parcel, flags)
        }

        if (timeDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Same flag-then-value layout as voteStar.
            parcel.writeInt(timeDelivery ?: 0)
        }

        // Like medias, this round-trips a null list as null.
        parcel.writeStringList(productImages)

        // isEdited is the last field written, and the constructor reads it last.
        if (isEdited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEdited == true) 1 else 0)
        }
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Creator Android requires to rebuild Feedback from a parcel.
    companion object CREATOR : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback {
            return Feedback(parcel)
        }

        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }
}
