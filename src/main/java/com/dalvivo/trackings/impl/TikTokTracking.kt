/*
 * Turns the app's generic BEvent into TikTok Business SDK calls. onTrackingAppEvent matches the
 * event name against the TrackingAppEvent.EventName names and passes the event's data map to one
 * private handler per event. Each handler reads values keyed by TrackingAppEvent.ParamValue names,
 * fills a TikTok event builder and sends the built event through TikTokBusinessSdk.trackTTEvent;
 * the login and logout handlers call identify and logout instead. Currency codes go through
 * getCurrency, and the line items of purchase and checkout go through getProductContentsParams.
 * The class keeps no state of its own.
 */
package com.dalvivo.trackings.impl

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.CurrencyUtils
import com.dalvivo.common.utils.checkCastList
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.BaseTrackingManager
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.EventName
import com.tiktok.appevents.base.TTBaseEvent
import com.tiktok.appevents.contents.TTAddToCartEvent
import com.tiktok.appevents.contents.TTAddToWishlistEvent
import com.tiktok.appevents.contents.TTCheckoutEvent
import com.tiktok.appevents.contents.TTContentParams
import com.tiktok.appevents.contents.TTContentsEvent
import com.tiktok.appevents.contents.TTContentsEventConstants
import com.tiktok.appevents.contents.TTPurchaseEvent
import com.tiktok.appevents.contents.TTViewContentEvent

/**
 * Its one override, onTrackingAppEvent, is the entry point; the other functions are private
 * helpers that it calls.
 */
class TikTokTracking : BaseTrackingManager() {

    /**
     * One line item inside the CONTENT list of a purchase or checkout event, turned into one
     * TTContentParams by getProductContentsParams.
     */
    data class ContentData(
        val contentId: String,
        val brand: String,
        val price: Double,
        val quantity: Int,
        val contentName: String
    )

    /**
     * An event name with no branch here matches nothing, so nothing is sent. Null data becomes an
     * empty map, so each handler's lookups fall back to their defaults instead of failing.
     */
    override fun onTrackingAppEvent(event: BEvent) {
        when(event.name) {
            TrackingAppEvent.EventName.ADD_TO_CART.name -> {
                trackingAddToCart(event.data ?: emptyMap())
            }
            TrackingAppEvent.EventName.ADD_TO_WISHLIST.name -> {
                trackingAddToWishlist(event.data ?: emptyMap())
            }
            TrackingAppEvent.EventName.REVIEW.name -> {
                trackingRate()
            }
            TrackingAppEvent.EventName.PURCHASE.name -> {
                trackingPurchase(event.data ?: emptyMap())
            }
            TrackingAppEvent.EventName.VIEW_CONTENT.name -> {
                trackingViewContent(event.data ?: emptyMap())
            }
            TrackingAppEvent.EventName.ADD_PAYMENT_INFO.name -> {
                trackingAddPaymentInfo()
            }
            TrackingAppEvent.EventName.CHECKOUT.name -> {
                trackingCheckout(event.data ?: emptyMap())
            }
            TrackingAppEvent.EventName.LOG_IN.name -> {
                trackingLogIn(event.data ?: emptyMap())
            }
            TrackingAppEvent.EventName.LOG_OUT.name -> {
                trackingLogOut()
            }
        }
    }

    private fun trackingLogIn(data: Map<String,Any?>) {
        // Each value is cast with as?, so an absent key or a value that is not a String reaches
        // identify as null.
        val userId = data[TrackingAppEvent.ParamValue.USER_ID.name] as? String
        val userName = data[TrackingAppEvent.ParamValue.USER_NAME.name] as? String
        val phoneNumber = data[TrackingAppEvent.ParamValue.PHONE_NUMBER.name] as? String
        val email = data[TrackingAppEvent.ParamValue.EMAIL.name] as? String
        TikTokBusinessSdk.identify(userId, userName, phoneNumber, email)
    }

    private fun trackingLogOut() {
        TikTokBusinessSdk.logout()
    }

    private fun trackingAddToCart(data: Map<String, Any?>) {
        // getOrDefault uses "" only when the key is absent. A key that is present with a null
        // value gives the text "null", and getCurrency maps both that and "" to SGD.
        val currency = getCurrency(data.getOrDefault(TrackingAppEvent.ParamValue.PRODUCT_CURRENCY.name,"").toString())
        // The price is read with as? Double?, so only a Double passes. An Int such as 20 becomes
        // null before getDefault is applied, and an absent key gives 0.0.
        TikTokBusinessSdk.trackTTEvent(
            TTAddToCartEvent.newBuilder()
                .setContentId(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_ID.name,"").toString())
                .setDescription(data.getOrDefault(TrackingAppEvent.ParamValue.DESCRIPTION.name,"").toString())
                .setCurrency(currency)
                .setValue(getDefault(data.getOrDefault(TrackingAppEvent.ParamValue.PRODUCT_PRICE.name,0.0) as? Double?))
                .setContentType(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_TYPE.name,"").toString())
                .build()
        )
    }

    /**
     * Reads the same keys as trackingAddToCart and differs only in the builder type.
     */
    private fun trackingAddToWishlist(data: Map<String, Any?>) {
        val currency = getCurrency(data.getOrDefault(TrackingAppEvent.ParamValue.PRODUCT_CURRENCY.name,"").toString())
        TikTokBusinessSdk.trackTTEvent(
            TTAddToWishlistEvent.newBuilder()
                .setContentId(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_ID.name,"").toString())
                .setDescription(data.getOrDefault(TrackingAppEvent.ParamValue.DESCRIPTION.name,"").toString())
                .setCurrency(currency)
                .setValue(getDefault(data.getOrDefault(TrackingAppEvent.ParamValue.PRODUCT_PRICE.name,0.0) as? Double?))
                .setContentType(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_TYPE.name,"").toString())
                .build()
        )
    }

    /**
     * A REVIEW event is sent as the SDK's RATE event, with no parameters.
     */
    private fun trackingRate() {
        TikTokBusinessSdk.trackTTEvent(
            TTBaseEvent.newBuilder(EventName.RATE.toString())
                .build()
        )

    }

    /**
     * Unlike the single-item events, the value comes from FINAL_PRICE rather than PRODUCT_PRICE,
     * and the CONTENT list is expanded into per-item content params.
     */
    private fun trackingPurchase(data: Map<String, Any?>) {
        // CONTENT is expected to hold ContentData items. An absent key gives an empty list, which
        // becomes an empty contents array.
        val content = data.getOrDefault(
            TrackingAppEvent.ParamValue.CONTENT.name,
            emptyList<ContentData>()
        ).checkCastList<ContentData>()
        val currency = getCurrency(data.getOrDefault(TrackingAppEvent.ParamValue.PRODUCT_CURRENCY.name,"").toString())
        TikTokBusinessSdk.trackTTEvent(
            TTPurchaseEvent.newBuilder()
                .setContentId(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_ID.name,"").toString())
                .setDescription(data.getOrDefault(TrackingAppEvent.ParamValue.DESCRIPTION.name,"").toString())
                .setCurrency(currency)
                .setContents(getProductContentsParams(content).toTypedArray())
                .setValue(getDefault(data.getOrDefault(TrackingAppEvent.ParamValue.FINAL_PRICE.name,0.0) as? Double?))
                .setContentType(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_TYPE.name,"").toString())
                .build()
        )
    }

    /**
     * Uses the same keys as add-to-cart, with PRODUCT_PRICE as the event value.
     */
    private fun trackingViewContent(data: Map<String, Any?>) {
        val currency = getCurrency(data.getOrDefault(TrackingAppEvent.ParamValue.PRODUCT_CURRENCY.name,"").toString())
        TikTokBusinessSdk.trackTTEvent(
            TTViewContentEvent.newBuilder()
                .setContentId(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_ID.name,"").toString())
                .setDescription(data.getOrDefault(TrackingAppEvent.ParamValue.DESCRIPTION.name,"").toString())
                .setCurrency(currency)
                .setValue(getDefault(data.getOrDefault(TrackingAppEvent.ParamValue.PRODUCT_PRICE.name,0.0) as? Double?))
                .setContentType(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_TYPE.name,"").toString())
                .build()
        )
    }

    /**
     * Sent as a bare SDK event with no parameters, like the rate event.
     */
    private fun trackingAddPaymentInfo() {
        TikTokBusinessSdk.trackTTEvent(
            TTBaseEvent.newBuilder(EventName.ADD_PAYMENT_INFO.toString())
                .build()
        )
    }

    /**
     * Works like trackingPurchase, except that no content type is set and QUANTITY is attached as
     * a custom "quantity" property, which is 0 when the key is absent.
     */
    private fun trackingCheckout(data: Map<String, Any?>) {
        val content = data.getOrDefault(
            TrackingAppEvent.ParamValue.CONTENT.name,
            emptyList<ContentData>()
        ).checkCastList<ContentData>()
        val currency = getCurrency(data.getOrDefault(TrackingAppEvent.ParamValue.PRODUCT_CURRENCY.name,"").toString())
        TikTokBusinessSdk.trackTTEvent(
            TTCheckoutEvent.newBuilder()
                .setContentId(data.getOrDefault(TrackingAppEvent.ParamValue.CONTENT_ID.name,"").toString())
                .setDescription(data.getOrDefault(TrackingAppEvent.ParamValue.DESCRIPTION.name,"").toString())
                .setCurrency(currency)
                .setContents(getProductContentsParams(content).toTypedArray())
                .setValue(getDefault(data.getOrDefault(TrackingAppEvent.ParamValue.FINAL_PRICE.name,0.0) as? Double?))
                .addProperty("quantity",data.getOrDefault(TrackingAppEvent.ParamValue.QUANTITY.name,0))
                .build()
        )
    }

    // Any currency other than VND is reported as SGD
    private fun getCurrency(currency: String) =
        if (currency == CurrencyUtils.Currency.VND.name) TTContentsEventConstants.Currency.VND else TTContentsEventConstants.Currency.SGD


    /**
     * Maps each ContentData to one TTContentParams in the same order, so an empty list gives an
     * empty list. The price is narrowed from Double to Float, so a value like 19.99 is sent as the
     * nearest Float.
     */
    private fun getProductContentsParams(data : List<ContentData>) : List<TTContentParams> {
        return data.map {
            TTContentParams.newBuilder()
                .setContentId(it.contentId)
                .setBrand(it.brand)
                .setPrice(it.price.toFloat())
                .setContentName(it.contentName)
                .setQuantity(it.quantity)
                .build()
        }
    }
}
