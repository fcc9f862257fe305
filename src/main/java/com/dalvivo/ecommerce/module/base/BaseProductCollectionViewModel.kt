/*
 * Turns a shopper's buy-now, add-to-cart and group-buy actions on a product into dialog requests,
 * and then into cart additions and prepared checkout parameters. The flow runs in two steps. First
 * the request methods check sign-in and whether the product belongs to the user's own shop, then
 * post the product to a dialog LiveData. The UI then calls onAddToCart, onBuyNow or onBuyGroup
 * with the chosen quantity and variation, and each adds the product to the cart on a background
 * stream. On success they emit a CheckoutProductState and record a tracking action; on error they
 * post a Failed state through the inherited pRequestApiStateObs. Every subscription is tied to the
 * view model with addTo.
 */
package com.dalvivo.ecommerce.module.base

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.AdditionalProductsInfo
import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.ItemCart
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.Variation
import com.dalvivo.ecommerce.pojo.model.VariationGroup
import com.dalvivo.ecommerce.pojo.model.getBankCardLatest
import com.dalvivo.ecommerce.pojo.model.getTypePaymentMethodLatest
import com.dalvivo.ecommerce.pojo.repository.TrackingProductActionType
import com.dalvivo.ecommerce.pojo.repository.paramaters.AddProductToCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import timber.log.Timber

/**
 * Of the constructor dependencies, the bookmark, cart-count and banner use cases only go to the
 * base class, while the rest are also kept as private fields for the checkout paths below.
 */
abstract class BaseProductCollectionViewModel constructor(
    @Assisted savedStateHandle: SavedStateHandle
    , bookmarkProductUseCase: BookmarkProductUseCase
    , getCartCountUseCase: GetCartCountUseCase
    , baseGetBannerProductUseCase: BaseGetBannerProductUseCase
    , private val userPref: UserPref
    , private val appPref: AppPref
    , private val errorUtils: ErrorUtils
    , private val paymentManager: PaymentManager
    , private val appManagerStateChangeObs: AppManagerStateChangeObs
    , private val addProductToCartUseCase: AddProductToCartUseCase
    , private val trackingProductUseCase: TrackingProductUseCase
) : BaseProductBannerViewModel(savedStateHandle
    , userPref
    , errorUtils
    , bookmarkProductUseCase
    , appManagerStateChangeObs
    , getCartCountUseCase
    , baseGetBannerProductUseCase
) {

    /**
     * Each subclass is one checkout outcome. Add-to-cart carries the ItemCart returned by the cart
     * call, the two buy paths carry a ready CheckoutCartParam for the next screen, and all three
     * carry the quantity the user picked.
     */
    sealed class CheckoutProductState {
        class SuccessAddToCart(
            val product: Product
            , val itemCart: ItemCart
            , val quantity: Int) : CheckoutProductState()

        class SuccessBuyNow(
            val product: Product
            , val checkoutCartParam: CheckoutCartParam
            , val quantity: Int) : CheckoutProductState()

        class SuccessBuyGroup(
            val product: Product
            , val checkoutCartParam: CheckoutCartParam
            , val quantity: Int) : CheckoutProductState()
    }

    /**
     * Checkout outcomes go through a SingleLiveEvent, while the dialog requests below use plain
     * MutableLiveData, which hands its last value to any observer that attaches later.
     */
    private val _checkoutProductToCartObs = SingleLiveEvent<CheckoutProductState>()
    val checkoutProductToCartObs: LiveData<CheckoutProductState> = _checkoutProductToCartObs

    private val _requestShowDialogCheckoutBuyNowObs = MutableLiveData<Product>()
    val requestShowDialogCheckoutBuyNowObs: LiveData<Product> = _requestShowDialogCheckoutBuyNowObs

    private val _requestShowDialogAddToCartObs = MutableLiveData<Product>()
    val requestShowDialogAddToCartObs: LiveData<Product> = _requestShowDialogAddToCartObs

    /**
     * Holds the product, the group picked for it (null if none is found) and the room passed to
     * requestBuyGroup.
     */
    private val _requestShowDialogCheckoutBuyGroupObs = MutableLiveData<Triple<Product, Group?, OrderRoom?>>()
    val requestShowDialogCheckoutBuyGroupObs: LiveData<Triple<Product, Group?, OrderRoom?>> = _requestShowDialogCheckoutBuyGroupObs

    //-------------------------------------------------------------------------------------
    // Public Method
    //-------------------------------------------------------------------------------------

    fun requestBuyNow(product: Product) {
        // Stops silently when the inherited authentication check returns false.
        if (!onCheckAuthenticationRequirements()) return
        // For the user's own product no dialog is posted and nothing else happens.
        if (!onCheckMyProduct(product)) _requestShowDialogCheckoutBuyNowObs.postValue(product)
    }

    fun requestAddToCart(product: Product) {
        if (!onCheckAuthenticationRequirements()) return
        if (!onCheckMyProduct(product)) _requestShowDialogAddToCartObs.postValue(product)
    }

    fun requestBuyGroup(product: Product, room: OrderRoom? = null) {
        if (!onCheckAuthenticationRequirements()) return
        // Unlike the two methods above, this one returns early for the user's own product before
        // building a ProductModel.
        if (onCheckMyProduct(product)) return
        ProductModel(product).run {
            // The let runs even when room is null, because groupId is then null too. With a room
            // whose groupId is set, that group is looked up; with no room or no groupId, the group
            // with the lowest buy price is used.
            _requestShowDialogCheckoutBuyGroupObs.postValue(Triple(product, room?.groupId.let { groupId -> if (groupId != null) getGroupById(groupId) else getGroupMinBuyPrice() }, room))
        }
    }

    fun onCheckMyProduct(product: Product): Boolean {
        // When the product has no shop, the right side is null, so the result depends on whether
        // getUserId also yields null.
        return userPref.getUserId() == product.shop?.idUser
    }

    fun onAddToCart(product: Product, quantity: Int, variation: Variation? = null) {
        // Loading is posted before the call, and only the error branch posts a further api state
        // here.
        pRequestApiStateObs.postValue(RequestApiState.Loading)
        // A product without an id is sent as an empty string, and the variation id is null when no
        // variation was chosen.
        AddProductToCartParam(product.id ?: "", quantity, variation?.id).run {
            addProductToCartUseCase.execute(this)
                .applyBackgroundStream()
                .subscribe({
                    _checkoutProductToCartObs.postValue(CheckoutProductState.SuccessAddToCart(product, it, quantity))
                    onTrackingProduct(product.id ?: "", TrackingProductActionType.ADD_CART)
                    // After the item is added, the cart count is refreshed through the base class
                    // and other listeners are told the cart changed.
                    getCartNumber()
                    appManagerStateChangeObs.cartManagerStateObs.onNext(AppManagerStateChangeObs.CartManagerState.OnUpdateCart)
                }, {
                    // The throwable is mapped to an AppError so a readable message can go into the
                    // Failed state.
                    pRequestApiStateObs.postValue(RequestApiState.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
                })
                .addTo(this@BaseProductCollectionViewModel)
        }
    }

    fun onBuyNow(product: Product, quantity: Int, variation: Variation? = null) {
        val userInfo = userPref.getUserInfo()
        // Buying requires stored user info with a verified phone; otherwise the user is sent to
        // phone verification with this product.
        if (userInfo != null && userInfo.phoneVerified) {
            pRequestApiStateObs.postValue(RequestApiState.Loading)
            AddProductToCartParam(product.id ?: "", quantity, variation?.id).run {
                addProductToCartUseCase.execute(this)
                    .applyBackgroundStream()
                    .subscribe({
                        // Falls back to cash when no payment method was saved, and takes the
                        // latest bank card whatever the method is.
                        val typePaymentMethod = appPref.getTypePaymentMethodLatest() ?: TypePaymentMethod.CASH
                        val bankCard = appPref.getBankCardLatest()
                        // Uses the shop's default shipping method, or the hardcoded id of the
                        // VIETTEL_POST type when the shop or its default is missing.
                        val shippingMethodId = product.shop?.shippingMethodDefault?.shippingMethodId ?: ShippingMethod.TypeShippingMethod.VIETTEL_POST.hardcodeId
                        val voucherParam = CheckoutCartParam.SystemVoucherCheckoutCartParam()

                        // A single shop entry lists only the cart item just created, taken from
                        // the ItemCart the add call returned.
                        val shops = mutableListOf(CheckoutCartParam.ShopCheckoutCartParam(product.shopId ?: "", mutableListOf(it.id ?: ""), null, shippingMethodId, null))

                        // The item id and quantity also go in additionalProductsInfo, and isBuyNow
                        // is set after construction, which the group-buy parameter below does not
                        // do.
                        val checkoutCartParam = CheckoutCartParam(
                                additionalProductsInfo = mutableListOf(AdditionalProductsInfo(null, it.id, null, quantity, null))
                                , shops = shops
                                , paymentMethod = typePaymentMethod.hardcodeId
                                , bankPaymentInfo = bankCard
                                , systemVoucher = voucherParam
                        ).also { param -> param.isBuyNow = true }

                        _checkoutProductToCartObs.postValue(CheckoutProductState.SuccessBuyNow(product, checkoutCartParam, quantity))
                        // Tracking runs only after the checkout state is posted, and its outcome
                        // never touches the api state.
                        onTrackingProduct(product.id ?: "", TrackingProductActionType.BUY_PRODUCT)
                    }, {
                        pRequestApiStateObs.postValue(RequestApiState.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
                    })
                    .addTo(this@BaseProductCollectionViewModel)
            }
        } else {
            navigateToVerifyPhoneNumber(product)
        }
    }

    fun onBuyGroup(product: Product, quantity: Int, variation: VariationGroup? = null, group: Group? = null, room: OrderRoom? = null) {
        val userInfo = userPref.getUserInfo()
        if (userInfo != null && userInfo.phoneVerified) {
            pRequestApiStateObs.postValue(RequestApiState.Loading)
            // The group variation is identified by its variantId rather than an id field.
            AddProductToCartParam(product.id ?: "", quantity, variation?.variantId).run {
                val referralGroupBuy = paymentManager.referralGroupBuy
                // The referral is read from PaymentManager once, before the async call. Its
                // referralId is used only when its productId matches this product. For
                // orderRoomId, when no room is given: a referral for product "p1" while buying
                // "p1" reuses the referral's orderRoomId, and any other case gets the literal
                // "group_buy".
                val referralId = referralGroupBuy?.run { if (productId == (product.id ?: "")) referralId else null }
                // Without a room, reuse the referral's room if it belongs to this product
                val orderRoomId = room?.id ?: if (referralGroupBuy?.productId == (product.id ?: "")) referralGroupBuy?.orderRoomId else "group_buy"

                addProductToCartUseCase.execute(this)
                    .applyBackgroundStream()
                    .subscribe({
                        val groupId = group?.id
                        // Group buys never pay in cash. A missing saved method defaults to MOMO,
                        // and a saved CASH is replaced by MOMO.
                        var typePaymentMethod = appPref.getTypePaymentMethodLatest()?: TypePaymentMethod.MOMO
                        if (typePaymentMethod == TypePaymentMethod.CASH) typePaymentMethod = TypePaymentMethod.MOMO
                        // Only the two card methods attach the saved bank card; every other method
                        // sends null.
                        val bankCard = when (typePaymentMethod) {
                            TypePaymentMethod.MASTERCARD_VISA -> appPref.getBankCardLatest()
                            TypePaymentMethod.BANK_CARD -> appPref.getBankCardLatest()
                            else -> null
                        }
                        val shippingMethodId = product.shop?.shippingMethodDefault?.shippingMethodId ?: ShippingMethod.TypeShippingMethod.VIETTEL_POST.hardcodeId
                        val voucherParam = CheckoutCartParam.SystemVoucherCheckoutCartParam()

                        val shops = mutableListOf(CheckoutCartParam.ShopCheckoutCartParam(product.shopId ?: "", mutableListOf(it.id ?: ""), null, shippingMethodId, null))

                        // Unlike buy-now, this parameter carries the group, room and referral ids,
                        // but no additionalProductsInfo and no isBuyNow flag.
                        val checkoutCartParam = CheckoutCartParam(
                                shops = shops
                                , paymentMethod = typePaymentMethod.hardcodeId
                                , groupId = groupId
                                , bankPaymentInfo = bankCard
                                , systemVoucher = voucherParam
                                , orderRoomId = orderRoomId
                                , refFromId = referralId
                        )

                        _checkoutProductToCartObs.postValue(CheckoutProductState.SuccessBuyGroup(product, checkoutCartParam, quantity))
                        onTrackingProduct(product.id ?: "", TrackingProductActionType.BUY_PRODUCT)
                    }, {
                        pRequestApiStateObs.postValue(RequestApiState.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
                    })
                    .addTo(this@BaseProductCollectionViewModel)
            }
        } else {
            navigateToVerifyPhoneNumber(product)
        }
    }

    //-------------------------------------------------------------------------------------
    // Private Method
    //-------------------------------------------------------------------------------------
    private fun onTrackingProduct(productId: String, actionType: TrackingProductActionType) {
        // Tracking is skipped for signed-out users, and its success or failure is only logged.
        if (!onCheckAuthentication()) return
        trackingProductUseCase.execute(productId, actionType.value)
            .applyBackgroundStream()
            .subscribe({
                Timber.d("/// TrackingProductSuccess: action=$actionType")
            }, {
                Timber.d("/// TrackingProductError: error=${ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()}")
            })
            .addTo(this)
    }
}
