/*
 * Defines the shared vocabulary between event senders and TikTokTracking: EventName names are
 * compared with BEvent.name, and ParamValue names are the keys of the data map. getTrackingValue
 * builds that map, so every key a sender produces matches a key that the tracker reads.
 */
package com.dalvivo.trackings.impl

import com.dalvivo.common.utils.mapOfNotNull

object TrackingAppEvent {

    /**
     * Dispatch compares the name strings, so renaming a constant changes which events are matched.
     */
    enum class EventName {
        ADD_TO_CART, ADD_TO_WISHLIST, REVIEW, PURCHASE, VIEW_CONTENT, ADD_PAYMENT_INFO, CHECKOUT, LOG_IN, LOG_OUT
    }

    enum class ParamValue {
        CONTENT_ID, CONTENT_TYPE, CONTENT, PRODUCT_PRICE, PRODUCT_CURRENCY, QUANTITY, DESCRIPTION, FINAL_PRICE,
        USER_ID, USER_NAME, PHONE_NUMBER, EMAIL
    }

    /**
     * Pairs each argument with its ParamValue name. Callers pass only the fields an event needs
     * and leave the rest at null.
     */
    fun getTrackingValue(
        contentId: String? = null,
        description: String? = null,
        currency: String? = null,
        productPrice: Double? = null,
        contentType: String? = null,
        quantity: Int? = null,
        content: Any? = null,
        finalPrice: Double? = null,
        userId: String? = null,
        userName: String? = null,
        phoneNumber: String? = null,
        email: String? = null
    ): Map<String, Any> {
        return mapOfNotNull(
            ParamValue.CONTENT_ID.name to contentId,
            ParamValue.DESCRIPTION.name to description,
            ParamValue.PRODUCT_CURRENCY.name to currency,
            ParamValue.PRODUCT_PRICE.name to productPrice,
            ParamValue.CONTENT_TYPE.name to contentType,
            ParamValue.QUANTITY.name to quantity,
            ParamValue.CONTENT.name to content,
            ParamValue.FINAL_PRICE.name to finalPrice,
            ParamValue.USER_ID.name to userId,
            ParamValue.USER_NAME.name to userName,
            ParamValue.PHONE_NUMBER.name to phoneNumber,
            ParamValue.EMAIL.name to email
        )
    }
}
