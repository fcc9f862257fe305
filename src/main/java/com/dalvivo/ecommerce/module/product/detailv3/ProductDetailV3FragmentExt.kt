/*
 * Extension functions on ProductDetailV3Fragment that report what the user does on the product
 * page and find views by id in the window's view tree. Each tracking function reads the current
 * viewModel.product and userPref when it is called and passes BEvent objects to trackingManager.
 * Missing ids, names and categories are sent as empty strings, and prices and ages go through
 * getDefault. The two view lookups return null when any step of their search finds nothing, so
 * callers must handle a null result.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.CurrencyUtils
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.ecommerce.pojo.model.getProductPrice
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.impl.AppsFlyerTrackConstant
import com.dalvivo.trackings.impl.PixelAppEventContent
import com.dalvivo.trackings.impl.TrackingAppEvent
import com.dalvivo.trackings.impl.toJson
import timber.log.Timber

/**
 * Sends the value that timeStayAtScreen holds at the moment of the call, so the fragment must
 * update that field before calling this.
 */
fun ProductDetailV3Fragment.onTrackingTimeStayAtScreen() {
    trackingManager.trackEvent(
        BEvent(
            "stay_at_product", mapOf(
                "user_id" to (userPref.getUserId() ?: ""),
                "user_age" to userPref.getUserAge().getDefault(),
                "product_id" to (viewModel.product.getProductId() ?: ""),
                "product_name" to (viewModel.product.getProductName() ?: ""),
                "product_category" to (viewModel.product.getProductCategory() ?: ""),
                "time" to timeStayAtScreen
            )
        )
    )
}

/**
 * Sends the same user and product fields as the stay event, but without any time value.
 */
fun ProductDetailV3Fragment.onTrackingCloseScreen() {
    trackingManager.trackEvent(
        BEvent(
            "close_product_page", mapOf(
                "user_id" to (userPref.getUserId() ?: ""),
                "user_age" to userPref.getUserAge().getDefault(),
                "product_id" to (viewModel.product.getProductId() ?: ""),
                "product_name" to (viewModel.product.getProductName() ?: ""),
                "product_category" to (viewModel.product.getProductCategory() ?: "")
            )
        )
    )
}

/**
 * Reports one add to cart to as many as five tracking calls: a general event, a pixel event, an
 * AppsFlyer event, an app event, and a second AppsFlyer event only when blookTrackingInfo is not
 * null. Each call is given the price in its own form: the raw getDefault value for the general and
 * AppsFlyer events, a Double for the pixel and app events, and a String for the blook event. The
 * quantity is passed as an Int everywhere except the blook event, where it is a String.
 */
fun ProductDetailV3Fragment.onTrackingAddProductToCart(quantity: Int) {
    // The count field takes the quantity exactly as the caller passed it, with no check that it is
    // positive.
    trackingManager.trackEvent(
        BEvent(
            "add_product_to_cart", mapOf(
                "user_id" to (userPref.getUserId() ?: ""),
                "user_age" to userPref.getUserAge().getDefault(),
                "product_id" to (viewModel.product.getProductId() ?: ""),
                "product_name" to (viewModel.product.getProductName() ?: ""),
                "product_category" to (viewModel.product.getProductCategory() ?: ""),
                "product_price" to viewModel.product.getProductPrice().getDefault(),
                "count" to quantity,
            )
        )
    )
    //==============================================================
    //=== PIXEL
    //==============================================================
    trackingManager.trackPixelEventWithPrice(
        BEvent(
            "fb_mobile_add_to_cart", mapOf(
                "fb_content" to listOf(
                    PixelAppEventContent(
                        id = viewModel.product.getProductId() ?: "",
                        quantity = quantity
                    )
                ).toJson(),
                "fb_content_type" to "product",
                "fb_currency" to "VND"
            )
        ),
        price = viewModel.product.getProductPrice().getDefault().toDouble()
    )
    //==============================================================
    //=== AppsFlyer
    //==============================================================
    Timber.d("AppsFlyer: AddToCart")
    // Sends the currency as the literal "VND" with the price, matching the pixel event above.
    trackingManager.trackEventAppsFlyer(
        BEvent(
            "af_add_to_cart", mapOf(
                "af_content_id" to (viewModel.product.getProductId() ?: ""),
                "af_content" to (viewModel.product.getProductName() ?: ""),
                "af_content_type" to (viewModel.product.getProductCategory() ?: ""),
                "af_price" to viewModel.product.getProductPrice().getDefault(),
                "af_currency" to "VND",
                "af_quantity" to quantity
            )
        )
    )
    // Gets its currency from CurrencyUtils.Currency.VND.name rather than a literal. The short
    // description uses a safe call, so it becomes an empty string when the product or its
    // description is null.
    trackingManager.onTrackingAppEvent(
        BEvent(
            TrackingAppEvent.EventName.ADD_TO_CART.name,
            TrackingAppEvent.getTrackingValue(
                viewModel.product.getProductId() ?: "",
                viewModel.product?.shortDescription ?: "",
                CurrencyUtils.Currency.VND.name,
                viewModel.product.getProductPrice().getDefault().toDouble(),
                "product"
            )
        )
    )
    //==============================================================
    //== AppsFlyer Send Blook Tracker
    //==============================================================
    blookTrackingInfo?.let { blook ->
        trackingManager.trackEventAppsFlyer(
            AppsFlyerTrackConstant.BlookTracking.getBlookAddToCartEventData(
                viewModel.product.getProductId() ?: "",
                viewModel.product.getProductCategory() ?: "",
                viewModel.product.getProductName() ?: "",
                blook.id,
                blook.title,
                viewModel.product.getProductPrice().getDefault().toString(),
                "VND",
                quantity.toString()
            )
        )
        // Logs only inside the blook branch, so no blook line appears when blookTrackingInfo is
        // null.
        Timber.d(
            "/// AppsFlyer onTrackingBlookAddToCart:" +
                    " productName=${viewModel.product.getProductName() ?: ""}" +
                    " blookName=${blook.title}"
        )
    }
}

/**
 * Sends a pixel content view event and an app event for the same product, both with the price as a
 * Double.
 */
fun ProductDetailV3Fragment.onTrackingViewProduct() {
    // This pixel event puts the product id in fb_content_id, not in the JSON fb_content list that
    // the add to cart event uses.
    trackingManager.trackPixelEventWithPrice(
        BEvent(
            "fb_mobile_content_view", mapOf(
                "fb_content_id" to (viewModel.product.getProductId() ?: ""),
                "fb_content_type" to "product",
                "fb_currency" to "VND"
            )
        ),
        price = viewModel.product.getProductPrice().getDefault().toDouble()
    )
    //==============================================================
    //=== Event
    //==============================================================
    trackingManager.onTrackingAppEvent(
        BEvent(
            TrackingAppEvent.EventName.VIEW_CONTENT.name,
            TrackingAppEvent.getTrackingValue(
                viewModel.product.getProductId() ?: "",
                viewModel.product?.shortDescription ?: "",
                CurrencyUtils.Currency.VND.name,
                viewModel.product.getProductPrice().getDefault().toDouble(),
                "product"
            )
        )
    )
}

/**
 * Starts at rootView, so it can reach views outside this fragment's own layout. It walks from the
 * rvRoomOrderGroupBuy list to the view holder at adapter position 0, then to that item's inner
 * rvPageRoomOrder list, then to its position 0 holder, and finally to btGroupBuy.
 * findViewHolderForAdapterPosition returns null when no holder for that position is currently laid
 * out. So the result is null when the fragment has no view, either list is empty or not yet laid
 * out, or any id is missing.
 */
fun ProductDetailV3Fragment.getTargetViewButtonJoinRoomGroupBuy(): View? {
    return view?.rootView
        ?.findViewById<RecyclerView>(R.id.rvRoomOrderGroupBuy)
        ?.findViewHolderForAdapterPosition(0)
        ?.itemView
        ?.findViewById<RecyclerView>(R.id.rvPageRoomOrder)
        ?.findViewHolderForAdapterPosition(0)
        ?.itemView?.findViewById(R.id.btGroupBuy)
}

/**
 * Searches the whole rootView tree for viewShopInfoTargetShowHint and returns null when the
 * fragment has no view or no view has that id.
 */
fun ProductDetailV3Fragment.getTargetViewShopInfo(): View? {
    return view?.rootView
        ?.findViewById<View>(R.id.viewShopInfoTargetShowHint)
}
