/*
 * Turns a user's product actions (add to cart, buy now, buy in a group) into cart requests and
 * checkout data for the screen to observe. The request* methods check sign-in and ownership, then
 * post the product to a LiveData so the UI can open a checkout dialog. The UI then calls
 * onAddToCart, onBuyNow or onBuyGroup. Each of these posts Loading, adds the item to the cart on a
 * background stream, and posts a CheckoutProductState with a prepared CheckoutCartParam or an
 * error message. Successful buys and add-to-cart also send a tracking event, and add-to-cart
 * refreshes the cart badge count.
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
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import timber.log.Timber
import javax.inject.Inject

/**
 * The collaborators below are field-injected lateinit properties, so none of the methods can run
 * before injection has filled them.
 */
open class BaseOrderEcommerceViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var errorUtils: ErrorUtils

    @Inject
    lateinit var addProductToCartUseCase: AddProductToCartUseCase

    @Inject
    lateinit var trackingProductUseCase: TrackingProductUseCase

    @Inject
    lateinit var paymentManager: PaymentManager

    @Inject
    lateinit var appManagerStateChangeObs: AppManagerStateChangeObs

    @Inject
    lateinit var getCartCountUseCase: GetCartCountUseCase

    /**====================================== Observe ================================================**/

    private val _getCartNumberObs = MutableLiveData<Int>()
    /**
     * Holds the cart item count for the badge; getBadgeNumberCart posts 0 when the count request
     * fails.
     */
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    private val _requestShowDialogCheckoutBuyNowObs = MutableLiveData<Product>()
    val requestShowDialogCheckoutBuyNowObs: LiveData<Product> = _requestShowDialogCheckoutBuyNowObs

    private val _checkoutProductToCartObs = MutableLiveData<CheckoutProductState>()
    val checkoutProductToCartObs: LiveData<CheckoutProductState> = _checkoutProductToCartObs

    private val _requestShowDialogCheckoutAddToCartObs = MutableLiveData<Product>()
    val requestShowDialogCheckoutAddToCartObs: LiveData<Product> =
        _requestShowDialogCheckoutAddToCartObs

    /**
     * Carries the product, the chosen group (null when the product has none that matches), and the
     * room being joined (null when starting a new group).
     */
    private val _requestShowDialogCheckoutBuyGroupObs = MutableLiveData<Triple<Product, Group?, OrderRoom?>>()
    val requestShowDialogCheckoutBuyGroupObs: LiveData<Triple<Product, Group?, OrderRoom?>> = _requestShowDialogCheckoutBuyGroupObs

    /**====================================== Functions ================================================**/

    fun requestAddToCart(product: Product) {
        // Nothing is posted when the user is not authenticated or the product belongs to the
        // user's own shop.
        if (!onCheckAuthenticationRequirements() || onCheckMyProduct(product)) return
        val model = ProductModel(product)
        // The request stops only when both conditions hold; an out-of-stock product with no
        // running group buy still opens the add-to-cart dialog.
        if (model.isOutOfStock() && model.groupBuyRunning()) return

        _requestShowDialogCheckoutAddToCartObs.postValue(product)
    }

    fun requestBuyNow(product: Product) {
        if (!onCheckAuthenticationRequirements() || onCheckMyProduct(product)) return
        _requestShowDialogCheckoutBuyNowObs.postValue(product)
    }

    fun requestBuyGroup(product: Product, room: OrderRoom? = null) {
        if (!onCheckAuthenticationRequirements() || onCheckMyProduct(product)) return
        val model = ProductModel(product)
        // When joining a room that names a group, that group is used; otherwise the group with the
        // lowest minimum buy price is preselected.
        val group = if (room?.groupId != null) {
            model.getGroupById(room.groupId)
        } else {
            model.getGroupMinBuyPrice()
        }
        _requestShowDialogCheckoutBuyGroupObs.postValue(Triple(product, group, room))
    }

    fun onCheckMyProduct(product: Product): Boolean {
        // The product counts as the user's own when the stored user id equals the shop owner's id;
        // if both are null, they also compare equal.
        return userPref.getUserId() == product.shop?.idUser
    }

    fun getBadgeNumberCart() {
        // The count is fetched only for authenticated users; otherwise the badge keeps its last
        // value.
        if (!onCheckAuthentication()) return
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getCartNumberObs.postValue(it)
            }, {
                Timber.e("/// ${ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()}")
                _getCartNumberObs.postValue(0)
            }).addTo(this)
    }

    fun onBuyNow(product: Product, quantity: Int, variation: Variation? = null) {
        // Check verify
        if (userPref.getUserInfo()?.phoneVerified != true) {
            onNavigateVerifyScreen(product)
            return
        }

        // Continue checkout
        _checkoutProductToCartObs.postValue(CheckoutProductState.Loading)
        addProductToCartUseCase.execute(
            AddProductToCartParam(
                productId = product.id.orEmpty(), quantity = quantity, variationId = variation?.id
            )
        ).applyBackgroundStream()
            .subscribe({ cart ->
                val paymentType = appPref.getTypePaymentMethodLatest() ?: TypePaymentMethod.CASH
                // The latest stored bank card is attached whatever the payment type is, unlike in
                // onBuyGroup.
                val cardId = appPref.getBankCardLatest()
                // The shop's default shipping method is used; if it is missing, the code falls
                // back to a fixed shipping type's hardcodeId.
                val shippingId = product.shop?.shippingMethodDefault?.shippingMethodId
                    ?: ShippingMethod.TypeShippingMethod.VIETTEL_POST.hardcodeId
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.SuccessBuyNow(
                        product,
                        CheckoutCartParam(
                            additionalProductsInfo = mutableListOf(
                                AdditionalProductsInfo(
                                    itemID = cart.id,
                                    quantity = quantity
                                )
                            ),
                            shops = mutableListOf(
                                CheckoutCartParam.ShopCheckoutCartParam(
                                    shopId = product.shopId.orEmpty(),
                                    items = mutableListOf(cart.id.orEmpty()),
                                    shippingMethodId = shippingId
                                )
                            ),
                            paymentMethod = paymentType.hardcodeId,
                            bankPaymentInfo = cardId,
                            systemVoucher = CheckoutCartParam.SystemVoucherCheckoutCartParam()
                        ).apply { isBuyNow = true },
                        quantity
                    )
                )

                onTrackingProduct(
                    product.id.orEmpty(), TrackingProductActionType.BUY_PRODUCT
                )
            }, {
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.Failed(
                        ErrorHandler.getError(
                            it, AppError::class.java, errorUtils
                        ).provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * This default does nothing, so an unverified user's buy attempt ends silently unless a
     * subclass overrides this method.
     */
    open fun onNavigateVerifyScreen(product: Product) {

    }

    fun onBuyGroup(
        product: Product,
        quantity: Int,
        variation: VariationGroup? = null,
        group: Group? = null,
        room: OrderRoom? = null
    ) {
        // Check verify
        if (userPref.getUserInfo()?.phoneVerified != true) {
            onNavigateVerifyScreen(product)
            return
        }

        _checkoutProductToCartObs.postValue(CheckoutProductState.Loading)
        // A stored group-buy referral applies only to the product it was made for.
        val referralGroupBuy = paymentManager.getReferralGroupBuy()
        // Example: with a referral for product "A", buying "A" sends its referralId as refFromId,
        // while buying "B" sends null.
        val referralId = if (referralGroupBuy?.productId == product.id) {
            referralGroupBuy?.referralId
        } else {
            null
        }
        // The room id comes first. Without a room, a matching referral supplies its orderRoomId,
        // which may itself be null. With neither, "group_buy" is sent.
        val orderRoomId = room?.id ?: if (referralGroupBuy?.productId == product.id) {
            referralGroupBuy?.orderRoomId
        } else {
            "group_buy"
        }
        // Continue checkout
        addProductToCartUseCase.execute(
            AddProductToCartParam(
                productId = product.id.orEmpty(), quantity = quantity, variationId = variation?.variantId
            )
        ).applyBackgroundStream()
            .subscribe({ cart ->
                var paymentType = appPref.getTypePaymentMethodLatest() ?: TypePaymentMethod.MOMO
                // Group checkout never keeps cash: a stored cash choice is replaced by the same
                // type used when nothing is stored.
                if (paymentType == TypePaymentMethod.CASH) paymentType = TypePaymentMethod.MOMO
                // A card is attached only for card-based payment types, so wallet payments send no
                // bankPaymentInfo.
                val cardId = when (paymentType) {
                    TypePaymentMethod.MASTERCARD_VISA, TypePaymentMethod.BANK_CARD -> {
                        appPref.getBankCardLatest()
                    }

                    else -> {
                        null
                    }
                }
                val groupId = group?.id
                val shippingId = product.shop?.shippingMethodDefault?.shippingMethodId
                    ?: ShippingMethod.TypeShippingMethod.VIETTEL_POST.hardcodeId

                // Unlike buy-now, this param has no additionalProductsInfo and no isBuyNow flag.
                // It carries the group, room and referral ids instead.
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.SuccessBuyGroup(
                        product,
                        CheckoutCartParam(
                            shops = mutableListOf(
                                CheckoutCartParam.ShopCheckoutCartParam(
                                    shopId = product.shopId.orEmpty(),
                                    items = mutableListOf(cart.id.orEmpty()),
                                    shippingMethodId = shippingId
                                )
                            ),
                            paymentMethod = paymentType.hardcodeId,
                            bankPaymentInfo = cardId,
                            groupId = groupId,
                            systemVoucher = CheckoutCartParam.SystemVoucherCheckoutCartParam(),
                            orderRoomId = orderRoomId,
                            refFromId = referralId
                        ),
                        quantity
                    )
                )

                onTrackingProduct(
                    product.id.orEmpty(), TrackingProductActionType.BUY_PRODUCT
                )
            }, {
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.Failed(
                        ErrorHandler.getError(
                            it, AppError::class.java, errorUtils
                        ).provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * Unlike the buy paths, this method has no phone-verification gate.
     */
    fun onAddToCart(product: Product, quantity: Int, variation: Variation? = null) {
        _checkoutProductToCartObs.postValue(CheckoutProductState.Loading)
        addProductToCartUseCase.execute(
            AddProductToCartParam(
                productId = product.id.orEmpty(), quantity = quantity, variationId = variation?.id
            )
        ).applyBackgroundStream()
            .subscribe({
                // The observer receives the created ItemCart along with the product and quantity.
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.SuccessAddToCart(
                        product, it, quantity
                    )
                )

                onTrackingProduct(
                    product.id.orEmpty(), TrackingProductActionType.ADD_CART
                )
                // The badge is refetched from the server rather than being increased locally by
                // the quantity.
                getBadgeNumberCart()
                // Notifies other listeners of the shared cart state that the cart has changed.
                appManagerStateChangeObs.cartManagerStateObs.onNext(AppManagerStateChangeObs.CartManagerState.OnUpdateCart)
            }, {
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.Failed(
                        ErrorHandler.getError(
                            it, AppError::class.java, errorUtils
                        ).provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * Tracking runs only for authenticated users. Its result is only logged and never changes the
     * checkout state.
     */
    private fun onTrackingProduct(productId: String, actionType: TrackingProductActionType) {
        if (!onCheckAuthentication()) return
        trackingProductUseCase.execute(
            productId,
            actionType.value
        ).applyBackgroundStream()
            .subscribe({
                Timber.d("/// TrackingProductSuccess: action=$actionType")
            }, {
                Timber.d("/// TrackingProductError: error=${ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()}")
            }).addTo(this)
    }

    /**
     * For each checkout call the observer gets Loading followed by exactly one of the success
     * states or Failed. Failed carries the message extracted through ErrorHandler.
     */
    sealed class CheckoutProductState {
        object Loading : CheckoutProductState()

        class SuccessAddToCart(val product: Product, val itemCart: ItemCart, val quantity: Int) :
            CheckoutProductState()

        class SuccessBuyNow(val product: Product, val checkoutCartParam: CheckoutCartParam, val quantity: Int) :
            CheckoutProductState()

        class SuccessBuyGroup(val product: Product, val checkoutCartParam: CheckoutCartParam, val quantity: Int) :
            CheckoutProductState()

        class Failed(val message: String) : CheckoutProductState()
    }
}
