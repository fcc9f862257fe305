/*
 * Holds the string codes that FcmService compares against the "type" and "targetType" entries of a
 * push message's data payload. Each constant's string equals its own name, so a code matches only
 * when the payload sends exactly that text, including case. Types FcmService does not list, such
 * as PROMOTIONS, fall through to opening the main screen. TargetType decides between the seller
 * and buyer order routes.
 */
package com.dalvivo.fcm

enum class NotificationType(val type: String) {
    PROMOTIONS("PROMOTIONS"),
    PRODUCT("PRODUCT"),
    PROFILE("PROFILE"),
    SHOP("SHOP"),
    BANNER("BANNER"),
    BLOG("BLOG"),
    CHAT_MESSAGE("CHAT_MESSAGE"),
    START_LIVESTREAM("START_LIVESTREAM"),
    ASSIGN_CASH_BACK("ASSIGN_CASH_BACK"),
    REWARD_VOUCHER("REWARD_VOUCHER"),

    FEEDBACK_PRODUCT_CREATED("FEEDBACK_PRODUCT_CREATED"),
    FEEDBACK_USER_CREATED("FEEDBACK_USER_CREATED"),

    CREATE_SHOP_APPROVED("CREATE_SHOP_APPROVED"),
    CREATE_SHOP_REJECTED("CREATE_SHOP_REJECTED"),

    ORDERS_CANCELED("ORDERS_CANCELED"),
    ORDERS_CANCELING("ORDERS_CANCELING"),
    ORDERS_CREATED("ORDERS_CREATED"),
    ORDERS_ACCEPT("ORDERS_ACCEPT"),
    ORDERS_SHIPPED("ORDERS_SHIPPED"),
    ORDERS_GHTK("ORDERS_GHTK"),
    ORDERS_REMIND_FEEDBACK("ORDERS_REMIND_FEEDBACK"),

    REFUND_REQUEST_SENT("REFUND_REQUEST_SENT"),
    REFUND_REQUEST_CANCELED("REFUND_REQUEST_CANCELED"),
    REFUND_SHOP_APPROVED("REFUND_SHOP_APPROVED"),
    REFUND_SHOP_REJECTED("REFUND_SHOP_REJECTED"),
    REFUND_ADMIN_APPROVED("REFUND_ADMIN_APPROVED"),
    REFUND_ADMIN_REJECTED("REFUND_ADMIN_REJECTED"),
    REFUND_SHOP_RECEIVED("REFUND_SHOP_RECEIVED"),
    REFUND_ADMIN_COMPLETED("REFUND_ADMIN_COMPLETED"),

    PAYMENT_MOMO_PAID("PAYMENT_MOMO_PAID"),
    PAYMENT_VNPAY_PAID("PAYMENT_VNPAY_PAID"),
    PAYMENT_VNPAY_TOKEN_PAID("PAYMENT_VNPAY_TOKEN_PAID"),

    GB_ROOM_CREATED("GB_ROOM_CREATED"),
    GB_JOIN("GB_JOIN"),
    GB_NEED_INVITE("GB_NEED_INVITE"),
    GB_HOST_PAID("GB_HOST_PAID"),
    GB_HOST_MISSING_1_PER("GB_HOST_MISSING_1_PER"),
    GB_CANCELED("GB_CANCELED"),
    GB_MEMBER_MISSING_1_PER("GB_MEMBER_MISSING_1_PER"),
    GB_MEMBER_PAID("GB_MEMBER_PAID"),
    GB_MEMBER_INVITED("GB_MEMBER_INVITED"),
    GB_USER_JOIN_ROOM("GB_USER_JOIN_ROOM");

    /**
     * Codes here are lowercase, unlike the uppercase codes of the outer enum.
     */
    enum class BannerDeepLinkType(val type: String) {
        NONE("none"),
        LINK("link"),
        PRODUCT("product"),
        VOUCHER("voucher"),
        TOP_SHOP("top_shop"),
        LIST_SHOP("list_shop"),
        SHOP_VIEW("shop_view"),
        CATEGORY_VIEW("category_view")
    }

    /**
     * FcmService compares only against SELLER; BUYER, any other value or a missing targetType all
     * lead to the buyer order route.
     */
    enum class TargetType(val type: String) {
        BUYER("BUYER"),
        SELLER("SELLER")
    }

}
