/*
 * View model for a banner's product screen that loads a banner's details, fetches the cart badge
 * count and runs a buy-now flow. Each operation runs a use case stream through
 * applyBackgroundStream, posts the outcome to a MutableLiveData as a sealed state or plain value,
 * and registers the subscription with addTo(this). The buy-now flow first adds the product to the
 * cart and then uses the returned cart item to build a CheckoutCartParam. Product tracking runs
 * only after that add succeeds and only for authenticated users. The most recently loaded banner
 * is kept in the banner field.
 */
package com.dalvivo.ecommerce.module.banner.product

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.AdditionalProductsInfo
import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.Variation
import com.dalvivo.ecommerce.pojo.model.getBankCardLatest
import com.dalvivo.ecommerce.pojo.model.getTypePaymentMethodLatest
import com.dalvivo.ecommerce.pojo.repository.TrackingProductActionType
import com.dalvivo.ecommerce.pojo.repository.paramaters.AddProductToCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.ecommerce.usecase.banner.GetBannerDetailUseCase
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import com.dalvivo.shared.AppPref
import javax.inject.Inject
import timber.log.Timber

class HomeBannerProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val errorUtils: ErrorUtils,
    private val getBannerDetailUseCase: GetBannerDetailUseCase,
    private val addProductToCartUseCase: AddProductToCartUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val trackingProductUseCase: TrackingProductUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Receives Loading first, then either Successful or Failed for each getHomeBanner call.
     */
    val getHomeBannerObs = MutableLiveData<GetHomeBannerState>()
    val getCartNumberObs = MutableLiveData<Int>()
    /**
     * Set only on success, so a failed reload leaves the previously loaded banner in place.
     */
    var banner: Banner? = null

    val onCheckoutProductToCartObs = MutableLiveData<BuyProductState>()

    fun getHomeBanner(bannerId: String) {
        // Loading is posted before subscribing, so observers see it ahead of any result.
        getHomeBannerObs.postValue(GetHomeBannerState.Loading)
        getBannerDetailUseCase.execute(bannerId).applyBackgroundStream().subscribe({
            banner = it
            getHomeBannerObs.postValue(GetHomeBannerState.Successful(it))
        }, {
            getHomeBannerObs.postValue(
                GetHomeBannerState.Failed(
                    ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        .provideErrorMessage()
                )
            )
        }).addTo(this)
    }

    fun getBadgeNumberCart() {
        // When the user is not authenticated nothing is posted, so getCartNumberObs keeps whatever
        // value it had before.
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute().applyBackgroundStream()
                .subscribe({
                    getCartNumberObs.postValue(it)
                }, {
                    Timber.e(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage())
                    // On failure the error is only logged and the badge resets to 0 instead of
                    // keeping a stale count.
                    getCartNumberObs.postValue(0)
                }).addTo(this)
        }
    }

    fun onBuyProduct(
        product: Product,
        quantity: Int,
        variation: Variation? = null
    ) {
        // These values are read before the add-to-cart request starts, so checkout uses the stored
        // payment choices as they were when buying began; shippingMethodId is null when the
        // product has no shop or no default shipping method.
        val productId = product.id.getDefault()
        val shopId = product.shopId.getDefault()
        val shippingMethodId = product.shop?.shippingMethodDefault?.shippingMethodId
        // Falls back to CASH when no latest payment type is stored.
        val paymentMethod = appPref.getTypePaymentMethodLatest() ?: TypePaymentMethod.CASH
        val paymentId = appPref.getBankCardLatest()

        addProductToCartUseCase.execute(
            AddProductToCartParam(
                productId = productId,
                quantity = quantity,
                variationId = variation?.id
            )
        ).applyBackgroundStream()
            .subscribe({
                // The checkout covers exactly one shop with one item, the cart item id returned by
                // add-to-cart; a null id becomes an empty string here, while
                // AdditionalProductsInfo below receives the id as returned.
                val shopCheckoutParam = CheckoutCartParam.ShopCheckoutCartParam(
                    shopId = shopId,
                    items = mutableListOf(it.id ?: ""),
                    shippingMethodId = shippingMethodId,
                )
                // Marked as buy-now, with the requested quantity repeated in
                // AdditionalProductsInfo, so buying 2 units posts quantity 2 for that item.
                onCheckoutProductToCartObs.postValue(
                    BuyProductState.Successful(
                        CheckoutCartParam(
                            shops = mutableListOf(shopCheckoutParam),
                            paymentMethod = paymentMethod.hardcodeId,
                            bankPaymentInfo = paymentId,
                            isBuyNow = true,
                            additionalProductsInfo = mutableListOf(AdditionalProductsInfo(itemID = it.id, quantity = quantity))
                        )
                    )
                )
                // Tracking runs only after a successful add, so failed purchases are never
                // tracked.
                onTrackingProduct(productId, TrackingProductActionType.BUY_PRODUCT)
            }, {
                onCheckoutProductToCartObs.postValue(
                    BuyProductState.Failed(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            .provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * Fire-and-forget: both outcomes are only logged, and nothing is posted to observers.
     */
    private fun onTrackingProduct(productId: String, actionType: TrackingProductActionType) {
        if (onCheckAuthentication()) {
            trackingProductUseCase.execute(
                productId,
                actionType.value
            ).applyBackgroundStream().subscribe({
                Timber.d("/// TrackingProductSuccess: action=${actionType}")
            }, {
                Timber.d("/// TrackingProductError: error=${ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()}")
            }).addTo(this)
        }
    }

    sealed class GetHomeBannerState {
        object Loading : GetHomeBannerState()
        /**
         * forceUpdate defaults to false, and getHomeBanner never sets it.
         */
        class Successful(val banner: Banner, val forceUpdate: Boolean = false) : GetHomeBannerState()
        class Failed(val message: String) : GetHomeBannerState()
    }

    sealed class BuyProductState {
        object Loading : BuyProductState()
        /**
         * Carries the parameter built in onBuyProduct; Failed carries the message from
         * ErrorHandler.
         */
        class Successful(val checkoutCartParam: CheckoutCartParam) : BuyProductState()
        class Failed(val message: String) : BuyProductState()
    }
}
