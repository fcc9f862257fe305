/*
 * Names the analytics events and parameter keys as compile-time string constants, grouped into
 * event names and parameter keys. The string values, not the Kotlin names, are what gets reported.
 * Renaming a constant leaves the reported text unchanged, while editing a value changes it.
 */
package com.dalvivo.trackings.impl

object FirebaseTrackConstant {
    /**
     * Event names, one constant per tracked user action. The string value is the exact event name
     * sent, so any change to a value starts a separate event series in reports.
     */
    object TrackName {
        const val OPEN_TOP_PRODUCT = "open_top_product"
        const val OPEN_LATEST_PRODUCT = "open_latest_product"
        const val OPEN_PRODUCT_FOR_YOU = "open_product_for_you"
        const val OPEN_GROUP_BUY_PRODUCT = "open_group_buy_product"
        const val OPEN_TOP_SEARCH_PRODUCT = "open_top_search_product"
        const val OPEN_NOTIFICATION = "open_notification"
        const val OPEN_BANNER = "open_banner"
        const val SCREEN_VIEW = "screen_view"
        const val LOGIN = "login"
        const val COMPLETE_REGISTRATION = "complete_registration"
        const val USER_STAY_AT_HOME_COMMERCE = "user_stay_at_home_commerce"
        const val POST_HAS_PRODUCT_TAG = "post_has_product_tag"
        const val ADD_TO_WISH_LIST = "add_to_wish_list"
        const val ADDED_PAYMENT_INFO = "added_payment_info"
        const val MANUAL_SETUP_BODY_SHAPE = "manual_setup_bodyshape"
        const val PICK_BODY_SHAPE = "pick_bodyshape"
        /**
         * The value text differs from the constant name. Analytics matches on the value as
         * written, so keep it exactly as is while existing data relies on it.
         */
        const val OPEN_PRODUCT_FROM_SIMILAR = "open_product_from_similiar"
        const val OPEN_PAGE_REVIEW = "open_page_review"
        const val VIEW_FEED = "view_feed"
        const val STAY_AT_PRODUCT = "stay_at_product"
        const val CLOSE_PRODUCT_PAGE = "close_product_page"
        const val SEARCH_CONTENT = "search_content"
        const val STAY_AT_ORDER_PAGE = "stay_at_order_page"
        const val INITIATED_CHECKOUT = "initiated_checkout"
        const val CONFIRM_ORDER = "confirm_order"
        const val CLOSE_ORDER_PAGE = "close_order_page"
        const val SUBMIT_REVIEW = "submit_review"
        const val ADD_PRODUCT_TO_CART = "add_product_to_cart"
    }

    /**
     * Keys for the values attached to an event. Several keys come in current and next pairs, so
     * one event can describe moving from one product to another.
     */
    object ParamKey {
        const val USER_AGE = "user_age"
        const val PRODUCT_PRICE = "product_price"
        const val USER_ID = "user_id"
        const val PRODUCT_ID = "product_id"
        const val PRODUCT_NAME = "product_name"
        const val PRODUCT_CATEGORY = "product_category"
        const val COUNT = "count"
        const val POST_TYPE = "post_type"
        const val SHAPE_ID = "shape_id"
        const val SHAPE_NAME = "shape_name"
        const val CURRENT_PRODUCT_ID = "current_product_id"
        const val NEXT_PRODUCT_ID = "next_product_id"
        const val CURRENT_PRODUCT_NAME = "current_product_name"
        const val NEXT_PRODUCT_NAME = "next_product_name"
        const val CURRENT_PRODUCT_CATEGORY = "current_product_category"
        const val NEXT_PRODUCT_CATEGORY = "next_product_category"
        /**
         * Only the key is defined here. The unit of the time value depends on whoever builds the
         * event.
         */
        const val TIME = "time"
        const val SCREEN_NAME = "screen_name"
        const val LOGIN_METHOD = "login_method"
        const val REGISTRATION_METHOD = "registration_method"
        const val PRODUCTS = "products"
        const val CONTENT_ID = "content_id"
        const val TAB_TYPE = "tab_type"
        const val RATING_STAR = "rating_star"
        const val NOTIFICATION_TYPE = "notification_type"
        const val NOTIFICATION_NAME = "notification_name"
        const val BANNER_ID = "banner_id"
        const val BANNER_NAME = "banner_name"
        const val ORDER_PRODUCT_COUNT = "order_product_count"
        const val ORDER_TOTAL = "order_total"
        const val SEARCH_STRING = "search_string"
    }
}
