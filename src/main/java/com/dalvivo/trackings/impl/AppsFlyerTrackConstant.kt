/*
 * Builds the named events and their parameter maps that the app sends through the tracking
 * managers, and AppsFlyerTracking passes an event's name and map unchanged to the AppsFlyer SDK's
 * logEvent. ParamKey and TrackName hold the string keys and event names, and BlookTracking and
 * CommunityTracking turn caller values into a BEvent from them. Each builder makes a new read-only
 * map with fixed keys, so which keys are sent depends only on which builder is called, never on
 * the values.
 */
package com.dalvivo.trackings.impl

import com.dalvivo.trackings.BEvent

object AppsFlyerTrackConstant {
    /**
     * The keys are internal, so only this module can name them directly; code elsewhere reaches
     * them only through the public builders below.
     */
    object ParamKey {
        internal const val CONTENT_LIST = "af_content_list"
        internal const val CONTENT = "af_content"
        internal const val CONTENT_ID = "af_content_id"
        internal const val CONTENT_TYPE = "af_content_type"

        internal const val REGISTRATION_METHOD = "af_registration_method"

        internal const val QUANTITY = "af_quantity"
        internal const val PRODUCT_CURRENCY = "af_currency"
        internal const val PRODUCT_PRICE = "af_price"

        internal const val VOUCHER_GIVE = "af_voucher_give"
        internal const val SEARCH_STRING = "af_search_string"

        internal const val SHARE_CHANNEL = "af_share_channel"

        /**
         * In blook product events these two keys carry the blook's id and title, while the
         * product's own id and title go under CONTENT_ID and CONTENT.
         */
        internal const val BLOOK_ID = "af_blook_id"
        internal const val BLOOK_NAME = "af_blook_content"

    }

    /**
     * These strings become BEvent.name as given, so changing one changes the name of the event
     * that is logged.
     */
    object TrackName {

        internal const val AF_INITIATED_CHECKOUT = "af_initiated_checkout"
        internal const val AF_LIST_VIEW = "af_list_view"
        internal const val AF_LOGIN = "af_login"
        internal const val AF_CONTENT_VIEW = "af_content_view"
        internal const val ADD_PRODUCT_TO_CART = "af_add_to_cart"
        internal const val AF_ADD_TO_WISHLIST = "af_add_to_wishlist"
        internal const val REMOVE_FROM_CART = "remove_from_cart"
        internal const val AF_SEARCH = "af_search"
        internal const val AF_PURCHASE = "af_purchase"
        internal const val AF_COMPLETE_REGISTRATION = "af_complete_registration"
        internal const val AF_BLOOK_ADD_TO_CART = "af_blook_add_to_cart"
        internal const val AF_BLOOK_PURCHASE = "af_blook_purchase"
        internal const val AF_BLOOK_ADD_TO_WISHLIST = "af_blook_add_to_wishlist"
        internal const val AF_BLOOK_PRODUCT_VIEW = "af_blook_product_view"
        internal const val AF_BLOOK_LIKE = "af_blook_like"
        internal const val AF_BLOOK_SHARE = "af_blook_share"
        internal const val AF_BLOOK_CONTENT_VIEW = "af_blook_content_view"
        internal const val AF_COMMUNITY_FEED_VIEW = "af_community_feed_view"
        internal const val AF_COMMUNITY_FEED_LIKE = "af_community_feed_like"
        internal const val AF_COMMUNITY_FEED_COMMENT = "af_community_feed_comment"
        internal const val AF_COMMUNITY_FEED_SHARE = "af_community_feed_share"
    }

    /**
     * Each builder returns a new BEvent and keeps no state, so calls may come in any order.
     */
    object BlookTracking {
        /**
         * The blook's id and title go under CONTENT_ID and CONTENT here, not under the BLOOK_ID
         * and BLOOK_NAME keys that the product events use.
         */
        fun getBlookContentViewEventData(id: String, title: String): BEvent {
            return BEvent(
                TrackName.AF_BLOOK_CONTENT_VIEW,
                mapOf(
                    ParamKey.CONTENT_ID to id,
                    ParamKey.CONTENT to title
                )
            )
        }

        /**
         * Every argument is a String, price and quantity included, so the caller formats them
         * first; for example price "12.50" and quantity "2" are stored as those exact strings, and
         * no total is computed.
         */
        fun getBlookAddToCartEventData(
            productId: String,
            productType: String,
            productTitle: String,
            blookId: String,
            blookTitle: String,
            price: String,
            currency: String,
            quantity: String
        ): BEvent {
            return BEvent(
                TrackName.AF_BLOOK_ADD_TO_CART,
                mapOf(
                    ParamKey.CONTENT_ID to productId,
                    ParamKey.CONTENT_TYPE to productType,
                    ParamKey.CONTENT to productTitle,
                    ParamKey.BLOOK_ID to blookId,
                    ParamKey.BLOOK_NAME to blookTitle,
                    ParamKey.PRODUCT_PRICE to price,
                    ParamKey.PRODUCT_CURRENCY to currency,
                    ParamKey.QUANTITY to quantity
                )
            )
        }

        /**
         * Unlike add-to-cart, the price is a Long total stored as a number and there is no
         * quantity key, so the map's values are of mixed types, which is why BEvent data is typed
         * Any.
         */
        fun getBlookPurchaseEventData(
            productId: String,
            productType: String,
            productTitle: String,
            blookId: String,
            blookTitle: String,
            totalPrice: Long,
            currency: String
        ): BEvent {
            return BEvent(
                TrackName.AF_BLOOK_PURCHASE,
                mapOf(
                    ParamKey.CONTENT_ID to productId,
                    ParamKey.CONTENT_TYPE to productType,
                    ParamKey.CONTENT to productTitle,
                    ParamKey.BLOOK_ID to blookId,
                    ParamKey.BLOOK_NAME to blookTitle,
                    ParamKey.PRODUCT_PRICE to totalPrice,
                    ParamKey.PRODUCT_CURRENCY to currency
                )
            )
        }

        /**
         * Uses the same five keys as the product view event below and differs from it only in the
         * event name.
         */
        fun getBlookAddToWishlistEventData(
            productId: String,
            productType: String,
            productTitle: String,
            blookId: String,
            blookTitle: String
        ): BEvent {
            return BEvent(
                TrackName.AF_BLOOK_ADD_TO_WISHLIST,
                mapOf(
                    ParamKey.CONTENT_ID to productId,
                    ParamKey.CONTENT_TYPE to productType,
                    ParamKey.CONTENT to productTitle,
                    ParamKey.BLOOK_ID to blookId,
                    ParamKey.BLOOK_NAME to blookTitle
                )
            )
        }

        fun getBlookProductViewEventData(
            productId: String,
            productType: String,
            productTitle: String,
            blookId: String,
            blookTitle: String
        ): BEvent {
            return BEvent(
                TrackName.AF_BLOOK_PRODUCT_VIEW,
                mapOf(
                    ParamKey.CONTENT_ID to productId,
                    ParamKey.CONTENT_TYPE to productType,
                    ParamKey.CONTENT to productTitle,
                    ParamKey.BLOOK_ID to blookId,
                    ParamKey.BLOOK_NAME to blookTitle
                )
            )
        }

        /**
         * As with the content view, the blook's id and title go under the generic CONTENT_ID and
         * CONTENT keys.
         */
        fun getBlookLikeEventData(
            blookId: String,
            blookTitle: String
        ): BEvent {
            return BEvent(
                TrackName.AF_BLOOK_LIKE,
                mapOf(
                    ParamKey.CONTENT_ID to blookId,
                    ParamKey.CONTENT to blookTitle
                )
            )
        }

        /**
         * Adds SHARE_CHANNEL to the like event's two keys, and stores the channel string as given.
         */
        fun getBlookShareEventData(
            blookId: String,
            blookTitle: String,
            channel: String
        ): BEvent {
            return BEvent(
                TrackName.AF_BLOOK_SHARE,
                mapOf(
                    ParamKey.CONTENT_ID to blookId,
                    ParamKey.CONTENT to blookTitle,
                    ParamKey.SHARE_CHANNEL to channel
                )
            )
        }

    }

    /**
     * Community feed events are keyed by item id and type rather than by title.
     */
    object CommunityTracking {
        fun getCommunityViewEventData(id: String, type: String): BEvent {
            return BEvent(
                TrackName.AF_COMMUNITY_FEED_VIEW,
                mapOf(
                    ParamKey.CONTENT_ID to id,
                    ParamKey.CONTENT_TYPE to type
                )
            )
        }

        fun getCommunityLikeEventData(id: String, type: String): BEvent {
            return BEvent(
                TrackName.AF_COMMUNITY_FEED_LIKE,
                mapOf(
                    ParamKey.CONTENT_ID to id,
                    ParamKey.CONTENT_TYPE to type
                )
            )
        }

        /**
         * Takes Any for all three values, so ids or comments that are not strings are stored
         * unconverted, and the comment text goes under CONTENT.
         */
        fun getCommunityCommentEventData(id: Any, type: Any, comment: Any): BEvent {
            return BEvent(
                TrackName.AF_COMMUNITY_FEED_COMMENT,
                mapOf(
                    ParamKey.CONTENT_ID to id,
                    ParamKey.CONTENT_TYPE to type,
                    ParamKey.CONTENT to comment
                )
            )
        }

        /**
         * Uses the same id and type keys as view and like, plus the share channel.
         */
        fun getCommunityShareEventData(id: String, type: String, channel: String): BEvent {
            return BEvent(
                TrackName.AF_COMMUNITY_FEED_SHARE,
                mapOf(
                    ParamKey.CONTENT_ID to id,
                    ParamKey.CONTENT_TYPE to type,
                    ParamKey.SHARE_CHANNEL to channel
                )
            )
        }
    }

}
