/*
 * Models an ecommerce notification whose common fields are parsed up front, while the
 * type-specific payload stays as a raw JsonObject in context. A caller reads the string fields and
 * turns them into enums through the companion lookups. It then calls one of the context getters
 * with a Gson instance to decode context into the matching nested class. Nothing here ties a type
 * or content type to a particular getter, so that choice rests with the caller. The lookups and
 * onCheckTargetSeller share one rule: an unknown, differently cased or null string yields null
 * rather than an error.
 */
package com.dalvivo.notification.pojo.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only _id is renamed; the other keys, such as isRead and targetedBy, must appear in the JSON with
 * exactly these camelCase names. isRead is the one mutable field, so the read state can be changed
 * in place.
 */
class EcommerceNotification(
    @SerializedName("_id")
    val id: String? = null,
    var isRead: Boolean? = null,
    val type: String? = null,
    val targetedBy: String? = null,
    val targetType: String? = null,
    val contentType: String? = null,
    val context: JsonObject? = null,
    val content: Content? = null,
    val shardingKey: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
) {
    /**
     * Holds the text parts of the notification; snake_case keys such as bold_content map to
     * camelCase properties.
     */
    class Content(
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("bold_content")
        val boldContent: String? = null,
        @SerializedName("under_lined")
        val underLined: String? = null
    )

    /**
     * Each context class below is a target for decoding context. Keys that a class does not
     * declare are ignored, and keys missing from context leave the matching properties null.
     */
    class OrderContext(
        @SerializedName("order_id")
        val orderId: String? = null,
        @SerializedName("order_number")
        val orderNumber: String? = null
    )

    class GroupBuyOrderContext(
        @SerializedName("order_id")
        val orderId: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("order_number")
        val orderNumber: String? = null,
        @SerializedName("order_room_id")
        val orderRoomId: String? = null,
        @SerializedName("ref_link")
        val refLink: String? = null,
        @SerializedName("product_id")
        val productId: String? = null
    )

    class FeedbackContext(
        @SerializedName("shop_id")
        val shopId: String? = null,
        @SerializedName("product_id")
        val productId: String? = null,
        @SerializedName("product_name")
        val productName: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("order_id")
        val orderId: String? = null,
        @SerializedName("feedback_id")
        val feedbackId: String? = null,
        @SerializedName("order_number")
        val orderNumber: String? = null,
        @SerializedName("user_name")
        val userName: String? = null,
        @SerializedName("image")
        val image: String? = null
    )

    class LiveStreamContext(
        @SerializedName("follower_id")
        val followerId: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("user_name")
        val userName: String? = null,
        @SerializedName("stream_session_id")
        val streamSessionId: String? = null,
        @SerializedName("image")
        val image: String? = null
    )

    class ReturnContext(
        @SerializedName("order_id")
        val orderId: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("order_number")
        val orderNumber: String? = null,
        @SerializedName("item_id")
        val itemId: String? = null,
        @SerializedName("product_name")
        val productName: String? = null,
        @SerializedName("image")
        val image: String? = null
    )

    /**
     * rewardType stays a raw string; pass it to TypeReward.getTypeReward to get the enum.
     */
    class VoucherContext(
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("reward_type")
        val rewardType: String? = null,
    ) {
        enum class TypeReward(val value: String) {
            INTRODUCE("introduce"), INTRODUCED("introduced");

            companion object {
                /**
                 * Matches on the lowercase value, not the constant name: "introduced" gives
                 * INTRODUCED, while "INTRODUCED" or null gives null.
                 */
                fun getTypeReward(rewardType: String?): TypeReward? {
                    for (type in values()) {
                        if (type.value == rewardType) {
                            return type
                        }
                    }
                    return null
                }
            }
        }
    }

    /**
     * Decodes context again on every call with the given Gson, so repeated calls build new
     * objects. The result reflects whatever keys context holds, even if they belong to another
     * context shape.
     */
    fun getOrderContext(gson: Gson): OrderContext {
        return gson.fromJson(context, OrderContext::class.java)
    }

    fun getGroupBuyOrderContext(gson: Gson): GroupBuyOrderContext {
        return gson.fromJson(context, GroupBuyOrderContext::class.java)
    }

    fun getFeedbackContext(gson: Gson): FeedbackContext {
        return gson.fromJson(context, FeedbackContext::class.java)
    }

    fun getLiveStreamContext(gson: Gson): LiveStreamContext {
        return gson.fromJson(context, LiveStreamContext::class.java)
    }

    fun getReturnContext(gson: Gson): ReturnContext {
        return gson.fromJson(context, ReturnContext::class.java)
    }

    fun getVoucherContext(gson: Gson): VoucherContext {
        return gson.fromJson(context, VoucherContext::class.java)
    }

    /**
     * Returns true only when targetType is exactly "SELLER"; "BUYER", "seller" or null all give
     * false.
     */
    fun onCheckTargetSeller(): Boolean {
        return TargetType.getTargetType(targetType) == TargetType.SELLER
    }

    /**
     * The constant names double as the wire values: getType compares them case-sensitively with
     * the raw type string.
     */
    enum class Type {
        START_LIVESTREAM,
        FEEDBACK_PRODUCT_CREATED,
        FEEDBACK_USER_CREATED,

        ASSIGN_CASH_BACK,
        REWARD_VOUCHER,

        CREATE_SHOP_APPROVED,
        CREATE_SHOP_REJECTED,

        ORDERS_CANCELED,
        ORDERS_CANCELING,
        ORDERS_CREATED,
        ORDERS_ACCEPT,
        ORDERS_SHIPPED,
        ORDERS_GHTK,
        ORDERS_REMIND_FEEDBACK,

        REFUND_REQUEST_SENT,
        REFUND_REQUEST_CANCELED,
        REFUND_SHOP_APPROVED,
        REFUND_SHOP_REJECTED,
        REFUND_ADMIN_APPROVED,
        REFUND_ADMIN_REJECTED,
        REFUND_SHOP_RECEIVED,
        REFUND_ADMIN_COMPLETED,

        PAYMENT_MOMO_PAID,
        PAYMENT_VNPAY_PAID,
        PAYMENT_VNPAY_TOKEN_PAID,

        GB_ROOM_CREATED,
        GB_JOIN,
        GB_NEED_INVITE,
        GB_HOST_PAID,
        GB_HOST_MISSING_1_PER,
        GB_CANCELED,
        GB_MEMBER_MISSING_1_PER,
        GB_MEMBER_PAID,
        GB_MEMBER_INVITED,
        GB_USER_JOIN_ROOM;

        companion object {
            /**
             * Scans the constants in order; for example "GB_JOIN" returns GB_JOIN, while "gb_join"
             * or null returns null.
             */
            fun getType(type: String?): Type? {
                for (element in values()) {
                    if (element.name == type) {
                        return element
                    }
                }
                return null
            }
        }
    }

    /**
     * Categories for contentType, resolved by exact name match in the same way as Type.
     */
    enum class ContentType {
        ORDER, FEEDBACK, LIVESTREAM, REFUND, VOUCHER, PAYMENT, GROUP_BUY;

        companion object {
            fun getContentType(contentType: String?): ContentType? {
                for (type in values()) {
                    if (type.name == contentType) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * The audience of the notification; getTargetType resolves targetType with the same exact-name
     * rule.
     */
    enum class TargetType {
        BUYER, SELLER;

        companion object {
            fun getTargetType(targetType: String?): TargetType? {
                for (type in values()) {
                    if (type.name == targetType) {
                        return type
                    }
                }
                return null
            }
        }
    }
}
