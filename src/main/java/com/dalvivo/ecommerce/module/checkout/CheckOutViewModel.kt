/*
 * Runs the checkout screen. It loads a checkout cart from a CheckoutCartParam, keeps that
 * parameter as mutable request state, and resends it whenever the user changes the payment method,
 * shipping method, address or vouchers. On the first successful load it chains three steps: the
 * best shop vouchers, then the best system vouchers, then per-shop previews (voucher preview and
 * shipping methods), which are merged into every later response. Results reach the UI through
 * LiveData state objects and read-only properties. fetchCheckoutCart must run before any setter,
 * since they all write into the lateinit checkoutCartParam.
 */
package com.dalvivo.ecommerce.module.checkout

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.CardInfo
import com.dalvivo.ecommerce.pojo.model.CartCheckout
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.PaymentMethod
import com.dalvivo.ecommerce.pojo.model.getPaymentType
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import com.dalvivo.ecommerce.pojo.model.SystemVoucherCondition
import com.dalvivo.ecommerce.pojo.model.TypeOrder
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.Voucher.TypeClassify
import com.dalvivo.ecommerce.pojo.model.maxDiscountVoucher
import com.dalvivo.ecommerce.pojo.repository.paramaters.AdditionalProductsInfoParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam.SystemVoucherCheckoutCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreatePaymentParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.OrderParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.PreviewShopParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.response.PreviewShopResponse
import com.dalvivo.ecommerce.pojo.response.VoucherPreview
import com.dalvivo.ecommerce.usecase.cart.CheckoutCartUseCase
import com.dalvivo.ecommerce.usecase.cart.GetPreviewShopUseCase
import com.dalvivo.ecommerce.usecase.cart.GetPreviewSystemVoucherUseCase
import com.dalvivo.ecommerce.usecase.cart.GetShopVouchersUseCase
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase
import com.dalvivo.ecommerce.usecase.order.CreateOrderUseCase
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase
import com.dalvivo.ecommerce.usecase.voucher.GetSystemVouchersConditionUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppManagerStateChangeObs.CartManagerState
import com.dalvivo.shared.AppManagerStateChangeObs.GroupBuyProductManagerState
import com.dalvivo.shared.PaymentManager
import com.dalvivo.trackings.impl.PixelAppEventContent
import com.dalvivo.trackings.impl.TikTokTracking

import javax.inject.Inject

import timber.log.Timber

/**
 * Passes the state handle, user prefs, error utils, payment manager and payment-URL use case up to
 * BasePaymentViewModel. requestPaymentOrder, called after an order is created, is inherited from
 * that base.
 */
class CheckOutViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val appLanguagePref: LanguagePref,
    private val createOderUseCase: CreateOrderUseCase,
    private val checkoutCartUseCase: CheckoutCartUseCase,
    private val getPreviewShopUseCase: GetPreviewShopUseCase,
    private val getPreviewSystemVoucherUseCase: GetPreviewSystemVoucherUseCase,
    private val getSystemVouchersConditionUseCase: GetSystemVouchersConditionUseCase,
    private val getShopVouchersUseCase: GetShopVouchersUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val paymentManager: PaymentManager,
    createPaymentURLUseCase: CreatePaymentURLUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val getHomePageBannerCategoriesUseCase: GetHomePageBannerCategoriesUseCase
) : BasePaymentViewModel(
    savedStateHandle,
    userPref,
    errorUtils,
    paymentManager,
    createPaymentURLUseCase
) {

    /**
     * Success.keepLoading is true only for the first successful load, while the auto-applied
     * vouchers are still being fetched. HideLoading later ends that spinner when no system voucher
     * gets applied.
     */
    sealed class CheckoutCartState {
        object Loading : CheckoutCartState()
        object HideLoading : CheckoutCartState()
        class Failed(val message: String) : CheckoutCartState()
        class Success(val cartCheckout: CartCheckout?, val keepLoading: Boolean = false) :
            CheckoutCartState()
    }

    /**
     * SuggestAddAddress is posted at most once per view model, guarded by isNoticedAddressEmpty.
     * The other two states carry the address to show or preselect.
     */
    sealed class AddressState {
        object SuggestAddAddress : AddressState()
        class OnChangeAddress(val address: Address? = null) : AddressState()
        class RequestSelectionAddress(val address: Address? = null) : AddressState()
    }

    /**
     * Carries the current selection taken from the last response, so the picker can preselect it;
     * isGroupBuy comes from cartCheckout.isOrderGroupBuy.
     */
    sealed class PaymentMethodState {
        class RequestSelectionPaymentMethod(
            val isGroupBuy: Boolean = false,
            val paymentMethod: PaymentMethod?,
            val bankPaymentInfo: CardInfo? = null
        ) : PaymentMethodState()
    }

    /**
     * ErrorValidateAddress is posted instead of Loading when no address is set at submit time.
     * Success carries the same CreatePaymentParam that was already sent to requestPaymentOrder.
     */
    sealed class CreateOrderState {
        object Loading : CreateOrderState()
        class Success(
            val createPaymentParam: CreatePaymentParam,
            val refLink: String?
        ) : CreateOrderState()

        class Error(val message: String) : CreateOrderState()
        object ErrorValidateAddress : CreateOrderState()
    }

    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()
        class Success(val chatRoom: ChatRoom) : CreateRoomChatState()
        class Error(val message: String) : CreateRoomChatState()
    }

    private val _checkoutCartObs: MutableLiveData<CheckoutCartState> = MutableLiveData()
    val checkoutCartObs: LiveData<CheckoutCartState> get() = _checkoutCartObs

    private val _paymentMethodObs: MutableLiveData<PaymentMethodState> = MutableLiveData()
    val paymentMethodObs: LiveData<PaymentMethodState> get() = _paymentMethodObs

    private val _createOrderObs: MutableLiveData<CreateOrderState> = MutableLiveData()
    val createOrderObs: LiveData<CreateOrderState> get() = _createOrderObs

    private val _addressObs: MutableLiveData<AddressState> = MutableLiveData()
    val addressObs: LiveData<AddressState> get() = _addressObs

    private val _getPreviewSystemVoucherObs: MutableLiveData<VoucherPreview> = MutableLiveData()
    val getPreviewSystemVoucherObs: LiveData<VoucherPreview>
        get() = _getPreviewSystemVoucherObs

    private val _createRoomChatObs: MutableLiveData<CreateRoomChatState> = MutableLiveData()
    val createRoomChatObs: LiveData<CreateRoomChatState> get() = _createRoomChatObs

    /**
     * A failed banner fetch still posts an empty list, so the observer always gets a reply.
     */
    private val _getBannerCategoriesObs =
        SingleLiveEvent<List<BannerSystem>>()
    val getBannerCategoriesObs: LiveData<List<BannerSystem>> =
        _getBannerCategoriesObs

    /**
     * Notes typed per cart. Each checkout response brings fresh cart objects, so the notes live
     * here, are copied onto every response in getCheckoutSuccess and are read again in
     * createOrderParam.
     */
    private val notes = mutableListOf<NoteCart>()

    /**
     * Request state that every setter changes and every update resends. fetchCheckoutCart assigns
     * it; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var checkoutCartParam: CheckoutCartParam
    /**
     * The last preview result. It stays null until getPreviewShop succeeds, and getCheckoutSuccess
     * merges it into each new response.
     */
    private var previewShops: List<PreviewShopResponse>? = null

    /**
     * The user's or auto-picked system vouchers, one per class. After setSystemVoucher, at most
     * one of the two cashback fields is non-null.
     */
    private var freeshipSystemVoucher: Voucher? = null
    private var discountSystemVoucher: Voucher? = null
    private var cashbackSystemVoucher: Voucher? = null
    private var cashbackDiscountSystemVoucher: Voucher? = null
    /**
     * isAppliedVoucher turns true once the system-voucher step has finished, whether it succeeded
     * or failed. From then on, each checkout success also refetches the shop previews.
     */
    private var isNoticedAddressEmpty = false
    private var isAppliedVoucher = false

    val appLanguage: AppLanguage get() {
        return getCurrentAppLanguage(appLanguagePref)
    }

    /**
     * The latest server response. Its being null is what marks the next success as the first load.
     */
    var cartCheckout: CartCheckout? = null
        private set

    /**
     * Wraps each cart in CartModel and takes shop?.idUser, dropping nulls. createRoomChat uses the
     * first entry.
     */
    private fun getShopIds(): List<String> {
        return cartCheckout?.items?.map { CartModel(it) }
            ?.map { it.shop?.idUser }
            ?.filterNotNull()
            ?.toList() ?: emptyList()
    }

    /**
     * Entry point. It stores the request object that later setters mutate in place and resend.
     */
    fun fetchCheckoutCart(checkoutCartParamRequest: CheckoutCartParam) {
        Timber.d("/// groupId=${checkoutCartParamRequest.groupId}")
        Timber.d("/// orderRoomId=${checkoutCartParamRequest.orderRoomId}")
        Timber.d("/// refFromId=${checkoutCartParamRequest.refFromId}")
        _checkoutCartObs.postValue(CheckoutCartState.Loading)
        this.checkoutCartParam = checkoutCartParamRequest
        checkoutCartUseCase.execute(checkoutCartParam)
            .applyBackgroundStream()
            .subscribe({ cartCheckoutResponse ->
                getCheckoutSuccess(cartCheckoutResponse)
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                // Errors are mapped to AppError through ErrorHandler, and the resulting message
                // goes to the UI as Failed.
                _checkoutCartObs.postValue(CheckoutCartState.Failed(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Before resending, copies categories, totalDiscountOfShop and additionalProductsInfo from the
     * last response into the request, so values computed by the server are carried forward. The
     * update then goes through the same getCheckoutSuccess path as the first fetch.
     */
    private fun requestUpdateCheckoutCart(isAutoApplyVoucher: Boolean = false) {
        Timber.e("/// checkoutCartParam=${checkoutCartParam}")
        checkoutCartParam.categories = cartCheckout?.categoryIds?.toMutableList()
        checkoutCartParam.totalDiscountOfShop = cartCheckout?.totalDiscountOfShop
        checkoutCartParam.additionalProductsInfo = cartCheckout?.additionalProductsInfo?.toMutableList()
        _checkoutCartObs.postValue(CheckoutCartState.Loading)
        checkoutCartUseCase.execute(checkoutCartParam)
            .applyBackgroundStream()
            .subscribe({ cartCheckoutResponse ->
                getCheckoutSuccess(cartCheckoutResponse)
                // Only applyHighestShopVoucher passes true here. This chains the system-voucher
                // pick after the cart has been recomputed with the chosen shop vouchers.
                if (isAutoApplyVoucher) {
                    applyHighestSystemVoucher()
                }
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _checkoutCartObs.postValue(CheckoutCartState.Failed(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Builds one ShopParam per cart, plus the address id and additional products. On success it
     * stores the previews and patches each cart's voucherPreview and shippingMethods, matched by
     * shopId. Carts without a matching preview keep their old values.
     */
    private fun getPreviewShop() {
        val addressId = cartCheckout?.address?.id
        val shops = cartCheckout?.items.orEmpty().map { CartModel(it) }.map {
            ShopParam(it.shopId, it.shopProductIds, it.itemIds)
        }
        val additionalProducts =
            cartCheckout?.additionalProductsInfo?.map {
                AdditionalProductsInfoParam(
                    it.itemID,
                    it.quantity
                )
            }
        val previewShopParam = PreviewShopParam(addressId, shops, additionalProducts)

        getPreviewShopUseCase.execute(previewShopParam)
            .applyBackgroundStream()
            .subscribe({ previewShops ->
                this.previewShops = previewShops
                // On a null or empty result nothing is posted, but previewShops is still
                // overwritten, so later merges in getCheckoutSuccess find nothing.
                if (!previewShops.isNullOrEmpty()) {
                    cartCheckout?.items?.onEach { cart ->
                        val previewShopResponse =
                            this.previewShops.orEmpty().firstOrNull { it.shopId == CartModel(cart).shopId }
                        if (previewShopResponse != null) {
                            cart.voucherPreview = previewShopResponse.voucherPreview
                            cart.shippingMethods = previewShopResponse.shippingMethods
                        }
                    }
                    // Re-posts the same cartCheckout, now patched in place, so the UI redraws with
                    // the previews.
                    _checkoutCartObs.postValue(CheckoutCartState.Success(cartCheckout!!))
                }
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                // Errors are only logged; the UI keeps whatever state it last received.
                Timber.e("/// getPreviewSystemVoucher: error=${appError.provideErrorMessage()}")
            }).addTo(this)
    }

    /**
     * Order matters here: notes and cached previews are merged into the new response before it
     * replaces cartCheckout. Example: on the first call cartCheckout is null, so the first-load
     * flag is true, the shop-voucher chain starts and Success is posted with keepLoading true. On
     * later calls the flag is false.
     */
    private fun getCheckoutSuccess(checkoutResponse: CartCheckout) {
        checkoutResponse.items?.onEach { cart ->
            cart.note = getNoteByCartId(cart.id.orEmpty())
        }
        // Merging the cached previews keeps shipping options and voucher previews visible right
        // away, without waiting for the next preview call.
        previewShops?.let { previewShops ->
            checkoutResponse.items?.onEach { cart ->
                val previewShopResponse =
                    previewShops.firstOrNull { it.shopId == CartModel(cart).shopId }
                if (previewShopResponse != null) {
                    cart.voucherPreview = previewShopResponse.voucherPreview
                    cart.shippingMethods = previewShopResponse.shippingMethods
                }
            }
        }
        // This must be read before the assignment below, because that assignment makes
        // cartCheckout non-null.
        val isFetchSuccessFirstTime = cartCheckout == null
        cartCheckout = checkoutResponse
        if (isFetchSuccessFirstTime) {
            applyHighestShopVoucher()
        }
        _checkoutCartObs.postValue(CheckoutCartState.Success(cartCheckout, isFetchSuccessFirstTime))

        // Suggests adding an address only the first time a response arrives without one.
        if (cartCheckout?.address == null && !isNoticedAddressEmpty) {
            _addressObs.postValue(AddressState.SuggestAddAddress)
            isNoticedAddressEmpty = true
        }
        // Before the voucher chain finishes, previews are not fetched here. After it, every update
        // (for example an address change) refreshes them.
        if (isAppliedVoucher) {
            getPreviewShop()
        }
    }

    /**
     * Independent of the checkout flow: the result goes to its own observable, and errors are only
     * logged.
     */
    fun getPreviewSystemVoucher() {
        getPreviewSystemVoucherUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ voucherPreview ->
                _getPreviewSystemVoucherObs.postValue(voucherPreview)
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                Timber.e("/// getPreviewSystemVoucher: error=${appError.provideErrorMessage()}")
            }).addTo(this)
    }

    /**
     * Banners come from the home-page banner use case; only systemBanner is forwarded, with null
     * treated as empty.
     */
    fun getBannerCategories() {
        getHomePageBannerCategoriesUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getBannerCategoriesObs.postValue(it.systemBanner.orEmpty())
            }, {
                _getBannerCategoriesObs.postValue(emptyList())
            }).addTo(this)
    }

    /**
     * Reads the method, card and group-buy flag from the server response, not from the request
     * parameter.
     */
    fun requestSelectionPaymentMethod() {
        _paymentMethodObs.postValue(
            PaymentMethodState.RequestSelectionPaymentMethod(
                this.cartCheckout?.isOrderGroupBuy.getDefault(),
                this.cartCheckout?.paymentMethod,
                this.cartCheckout?.bankPaymentInfo
            )
        )
    }

    /**
     * Returns without any request when the method or its id is null. bankCard always replaces the
     * previous card, so passing null clears it.
     */
    fun setPaymentMethod(paymentMethod: PaymentMethod?, bankCard: CardInfo? = null) {
        Timber.d("/// paymentMethodSelected=$paymentMethod")
        val paymentMethodId = paymentMethod?.id ?: return
        checkoutCartParam.paymentMethod = paymentMethodId
        checkoutCartParam.bankPaymentInfo = bankCard
        requestUpdateCheckoutCart()
    }

    /**
     * Sets the method on every request shop whose shopId matches. If shops is null nothing
     * changes, but an update is still sent.
     */
    fun setShippingMethod(shopId: String, shippingMethod: ShippingMethod) {
        checkoutCartParam.shops?.onEach {
            if (it.shopId == shopId) {
                it.shippingMethodId = shippingMethod.shippingMethodId
            }
        }
        requestUpdateCheckoutCart()
    }

    fun requestSelectionAddress() {
        _addressObs.postValue(AddressState.RequestSelectionAddress(cartCheckout?.address))
    }

    /**
     * A null address is ignored. Otherwise OnChangeAddress is posted first, and then the cart is
     * recomputed for the new address id.
     */
    fun setSelectionAddress(address: Address?) {
        if (address != null) {
            _addressObs.postValue(AddressState.OnChangeAddress(address))
            checkoutCartParam.addressId = address.id
            requestUpdateCheckoutCart()
        }
    }

    /**
     * Applies the voucher picker's choice. Each system class takes the first matching voucher, and
     * the two cashback types share one slot. Shop vouchers are cleared first, either for
     * targetShopId only or for all shops when it is null. Then each shop gets its first voucher;
     * vouchers with a null or empty shopId are dropped. Example: targetShopId "A" with an empty
     * shopVouchers clears only shop A.
     */
    fun setVouchers(
        systemVouchers: List<Voucher>,
        shopVouchers: List<Voucher>,
        targetShopId: String? = null
    ) {
        val freeshipSystemVoucher =
            systemVouchers.firstOrNull { it.typeClassify == TypeClassify.FREE_SHIPPING }
        val discountSystemVoucher =
            systemVouchers.firstOrNull { it.typeClassify == TypeClassify.DISCOUNT }
        val cashbackSystemVoucher =
            systemVouchers.firstOrNull { it.typeClassify == TypeClassify.CASH_BACK || it.typeClassify == TypeClassify.CASH_BACK_DISCOUNT }

        resetShopVoucher(targetShopId)

        shopVouchers.groupBy { it.shopId.orEmpty() }
            .filter { it.key.isNotEmpty() }
            .filter { it.value.isNotEmpty() }
            .forEach { (shopId, shopVouchers) ->
                setShopVoucherById(shopId, shopVouchers.firstOrNull())
            }
        // The shop-voucher changes above ride along in the single update request that
        // setSystemVoucher sends.
        setSystemVoucher(
            freeshipSystemVoucher,
            discountSystemVoucher,
            cashbackSystemVoucher
        )
    }

    /**
     * Overwrites all four fields, so a null argument clears that class. It then always triggers
     * one requestUpdateCheckoutCart.
     */
    private fun setSystemVoucher(
        freeshipVoucher: Voucher?,
        discountVoucher: Voucher?,
        cashbackVoucher: Voucher?
    ) {
        this.freeshipSystemVoucher = freeshipVoucher
        this.discountSystemVoucher = discountVoucher
        // Routes the shared cashback slot by type. Example: a CASH_BACK_DISCOUNT voucher fills
        // cashbackDiscountSystemVoucher and nulls cashbackSystemVoucher.
        when (cashbackVoucher?.typeClassify) {
            TypeClassify.CASH_BACK -> {
                this.cashbackSystemVoucher = cashbackVoucher
                this.cashbackDiscountSystemVoucher = null
            }

            TypeClassify.CASH_BACK_DISCOUNT -> {
                this.cashbackSystemVoucher = null
                this.cashbackDiscountSystemVoucher = cashbackVoucher
            }

            else -> {
                this.cashbackSystemVoucher = null
                this.cashbackDiscountSystemVoucher = null
            }
        }
        // Built from the fields assigned just above, so the request matches getSystemVoucher.
        checkoutCartParam.systemVoucher = SystemVoucherCheckoutCartParam(
            freeShippingVoucherId = freeshipSystemVoucher?.id,
            discountVoucherId = discountSystemVoucher?.id,
            cashbackVoucherId = cashbackSystemVoucher?.id,
            cashbackDiscountVoucherId = cashbackDiscountSystemVoucher?.id
        )
        requestUpdateCheckoutCart()
    }

    /**
     * Returns the local choice in a fixed order (free shipping, discount, cashback,
     * cashback-discount) and skips nulls. It is not the server-confirmed set.
     */
    fun getSystemVoucher(): List<Voucher> {
        return listOfNotNull(
            freeshipSystemVoucher,
            discountSystemVoucher,
            cashbackSystemVoucher,
            cashbackDiscountSystemVoucher
        )
    }

    /**
     * Vouchers without an id are left out.
     */
    val systemVoucherIds: List<String> get() {
        return getSystemVoucher().mapNotNull { it.id }
    }

    /**
     * Returns null when the shop is absent or has no voucher. shopVoucherIds is null when the
     * request has no shops.
     */
    fun getShopVoucherId(shopId: String): String? {
        return checkoutCartParam.shops?.firstOrNull { it.shopId == shopId }?.voucherId
    }

    val shopVoucherIds: List<String>? get() {
        return checkoutCartParam.shops?.mapNotNull { it.voucherId }
    }

    /**
     * A null targetShopId clears the voucher of every shop.
     */
    private fun resetShopVoucher(targetShopId: String? = null) {
        checkoutCartParam.shops?.onEach {
            if (targetShopId == null || targetShopId == it.shopId) {
                it.voucherId = null
            }
        }
    }

    /**
     * Passing a null voucher clears that shop's voucher id.
     */
    private fun setShopVoucherById(shopId: String, shopVoucher: Voucher?) {
        checkoutCartParam.shops?.onEach {
            if (it.shopId == shopId) {
                it.voucherId = shopVoucher?.id
            }
        }
    }

    /**
     * When validation fails, only ErrorValidateAddress is posted and no request is made. On
     * success it broadcasts a cart update, notifies group-buy products if needed, builds a payment
     * request for the returned group order id, starts the payment, and only then posts Success.
     */
    fun submitCreateOrder() {
        if (validateData()) {
            _createOrderObs.postValue(CreateOrderState.Loading)
            createOderUseCase.execute(createOrderParam())
                .applyBackgroundStream()
                .subscribe({
                    appManagerStateChangeObs.cartManagerStateObs.onNext(
                        CartManagerState.OnUpdateCart
                    )
                    if (cartCheckout?.isOrderGroupBuy == true) {
                        appManagerStateChangeObs.groupBuyProductManagerStateObs.onNext(
                            GroupBuyProductManagerState.OnUpdateProductGroupBuy(cartCheckout?.productIds)
                        )
                    }
                    val paymentMethodTypeId = cartCheckout?.paymentMethod?.getPaymentType()
                    val bankPaymentId = cartCheckout?.bankPaymentInfo?.id
                    // The ref link from the response is passed through ShareUtils before it goes
                    // to the UI.
                    val refLink = ShareUtils.getShortLinkFromShortenLink(cartCheckout?.refLink)
                    // The payment uses the group order id from the create-order result, plus the
                    // payment type and bank card id from the last response.
                    val createPaymentParam = CreatePaymentParam(
                        it.groupOrderId,
                        TypeOrder.GROUP.id,
                        paymentMethodTypeId,
                        bankPaymentId
                    )
                    // The payment request starts before Success is posted.
                    requestPaymentOrder(createPaymentParam)
                    _createOrderObs.postValue(
                        CreateOrderState.Success(
                            createPaymentParam,
                            refLink
                        )
                    )
                }, { error ->
                    val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _createOrderObs.postValue(CreateOrderState.Error(appError.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Only the shipping address is checked.
     */
    private fun validateData(): Boolean {
        return validateShippingAddress()
    }

    /**
     * Posts the error as a side effect and reports the result to the caller.
     */
    private fun validateShippingAddress(): Boolean {
        if (cartCheckout?.address == null) {
            _createOrderObs.postValue(CreateOrderState.ErrorValidateAddress)
        }
        return cartCheckout?.address != null
    }

    /**
     * Updates the note for an existing cart id or appends a new entry. It sends no request; the
     * note shows up on the next response and in the order. Example: calling it twice for "c1"
     * keeps one entry holding the second note.
     */
    fun onChangeNoteCart(cartId: String, note: String) {
        var isContain = false
        notes.onEach {
            if (it.cartId == cartId) {
                isContain = true
                it.note = note
            }
        }
        if (!isContain) {
            notes.add(NoteCart(cartId, note))
        }
    }

    private fun getNoteByCartId(cartId: String): String? {
        return notes.firstOrNull { it.cartId == cartId }?.note
    }

    /**
     * Built from the server's last response (totals, per-shop and system vouchers), not from the
     * local voucher fields. There is one ShopParam per cart. voucherDiscount sums that shop's
     * single voucher, and the notes come from the local list.
     */
    private fun createOrderParam(): OrderParam {
        val shopParams = arrayListOf<OrderParam.ShopParam>()
        cartCheckout?.items?.onEach { cart ->
            val itemParams = cart.items?.map {
                OrderParam.ItemParam(
                    id = it.id.orEmpty(),
                    productId = it.productId.orEmpty(),
                    quantity = it.quantity.getDefault(),
                    variantId = it.variantId.getDefault(),
                    userId = userPref.userInfo?.id.getDefault()
                )
            } ?: emptyList()
            val voucherParams = arrayListOf<OrderParam.VoucherParam>()
            cart.voucher?.let {
                voucherParams.add(
                    OrderParam.VoucherParam(
                        id = it.id.getDefault(),
                        discount = it.discountForThisShop.getDefault()
                    )
                )
            }
            shopParams.add(
                OrderParam.ShopParam(
                    shopId = cart.shop?.id.orEmpty(),
                    shippingMethodId = cart.shippingMethod?.id.orEmpty(),
                    orderService = cart.shipping?.orderService,
                    orderServiceTypeId = cart.shipping?.orderServiceTypeId,
                    items = itemParams,
                    vouchers = voucherParams,
                    totalValueItems = cart.shopMerchandiseTotal.getDefault(),
                    shippingFee = cart.shippingFee.getDefault(),
                    shippingDiscount = cart.shippingFeeDiscount.getDefault(),
                    voucherDiscount = voucherParams.sumOf { it.discount.getDefault() },
                    totalPrice = cart.shopTotal.getDefault(),
                    note = getNoteByCartId(cart.id.orEmpty()).orEmpty()
                )
            )
        }

        // System vouchers are added in a fixed order. When the response lacks classify, each falls
        // back to its own type's value.
        val discountParams = arrayListOf<OrderParam.DiscountParam>()
        cartCheckout?.systemFreeShippingVoucher?.let {
            discountParams.add(
                OrderParam.DiscountParam(
                    id = it.id.getDefault(),
                    classify = it.classify ?: TypeClassify.FREE_SHIPPING.value,
                    discount = it.discountForThisCart.getDefault()
                )
            )
        }
        cartCheckout?.systemDiscountVoucher?.let {
            discountParams.add(
                OrderParam.DiscountParam(
                    id = it.id.getDefault(),
                    classify = it.classify ?: TypeClassify.DISCOUNT.value,
                    discount = it.discountForThisCart.getDefault()
                )
            )
        }
        cartCheckout?.systemCashbackVoucher?.let {
            discountParams.add(
                OrderParam.DiscountParam(
                    id = it.id.getDefault(),
                    classify = it.classify ?: TypeClassify.CASH_BACK.value,
                    discount = it.discountForThisCart.getDefault()
                )
            )
        }
        cartCheckout?.systemCashbackDiscountVoucher?.let {
            discountParams.add(
                OrderParam.DiscountParam(
                    id = it.id.getDefault(),
                    classify = it.classify ?: TypeClassify.CASH_BACK_DISCOUNT.value,
                    discount = it.discountForThisCart.getDefault()
                )
            )
        }

        // The payment method falls back to the cash id. The group, room and referrer ids come from
        // the request parameter, and the avatar is sent only for group-buy orders.
        return OrderParam(
            addressId = cartCheckout?.address?.id,
            shops = shopParams,
            categories = cartCheckout?.categoryIds,
            paymentMethodId = cartCheckout?.paymentMethod?.id
                ?: TypePaymentMethod.CASH.hardcodeId, // Always has value
            systemVoucher = discountParams,
            totalOrderItems = cartCheckout?.merchandiseSubtotal.getDefault(),
            totalShippingFee = cartCheckout?.shippingSubtotal.getDefault(),
            totalShippingDiscount = cartCheckout?.shippingTotalDiscount.getDefault(),
            totalVoucherDiscount = cartCheckout?.totalDiscount.getDefault(),
            totalOrderPayment = cartCheckout?.totalPayment.getDefault(),
            totalDiscountOfShop = cartCheckout?.totalDiscountOfShop.getDefault(),
            bankPaymentInfo = cartCheckout?.bankPaymentInfo,
            additionalProductsInfo = cartCheckout?.additionalProductsInfo,
            refLink = cartCheckout?.refLink,
            groupId = checkoutCartParam.groupId,
            avatarUrl = if (cartCheckout?.isOrderGroupBuy == true) userPref.userInfo?.avatar else null,
            orderRoomId = checkoutCartParam.orderRoomId,
            refFromId = checkoutCartParam.refFromId,
        )
    }

    val orderTotalPayment: Long get() {
        return cartCheckout?.totalPayment.getDefault()
    }

    private fun getMerchandiseTotalPayment(): Long {
        return cartCheckout?.merchandiseSubtotal.getDefault()
    }

    /**
     * Largest shipping fee among the carts. It is the amount used to pick the best free-shipping
     * voucher.
     */
    private fun getHighestShippingFee(): Long {
        return cartCheckout?.items?.maxOf { it.shippingFee.getDefault() }.getDefault()
    }

    /**
     * One entry per item line, so repeated products appear more than once, and an item without a
     * product gives an empty string. Example: two lines of the same product make orderTotalProduct
     * equal 2.
     */
    val orderProduct: List<String> get() {
        val productIds = arrayListOf<String>()
        cartCheckout?.items?.onEach { cart ->
            cart.items?.onEach { item ->
                productIds.add(item.product?.id.orEmpty())
            }
        }
        return productIds
    }

    /**
     * Skips items whose product or product id is missing; the price is converted to Double for
     * tracking.
     */
    val listProductContent: List<TikTokTracking.ContentData> get() {
        return cartCheckout?.items.orEmpty().flatMap {
            it.items.orEmpty()
        }.mapNotNull {
            val productId = it.product?.id
            if (it.product != null && productId != null) {
                TikTokTracking.ContentData(
                    contentId = productId,
                    brand = it.product?.shop?.name.orEmpty(),
                    price = it.price.getDefault().toDouble(),
                    quantity = it.quantity.getDefault(),
                    contentName = it.product?.name.orEmpty()
                )
            } else {
                null
            }
        }.toList()
    }

    /**
     * One entry per item line, keeping lines with an empty product id.
     */
    val listProductWithQuantity: List<PixelAppEventContent> get() {
        return cartCheckout?.items.orEmpty().flatMap {
            it.items.orEmpty()
        }.map {
            PixelAppEventContent(it.productId.orEmpty(), it.quantity.getDefault())
        }
    }

    /**
     * Total units across all carts. Example: lines with quantities 2 and 3 give 5.
     */
    val orderQuantity: Int get() {
        return cartCheckout?.items.orEmpty().flatMap {
            it.items.orEmpty()
        }.sumOf {
            it.quantity.getDefault()
        }
    }

    val orderTotalProduct: Int get() {
        return orderProduct.count()
    }

    /**
     * The first product found in item-line order; lines without a product are skipped.
     */
    val firstOrderProduct: Product? get() {
        return cartCheckout?.items.orEmpty()
            .flatMap {
                it.items.orEmpty()
            }.firstNotNullOfOrNull {
                it.product
            }
    }

    /**
     * First step of the auto-apply chain, run once on the first load. It sends each shop's total
     * and product ids, groups the returned vouchers by shop, and picks the best one per shop with
     * maxDiscountVoucher against that shop's merchandise total. It then resends the cart with
     * auto-apply set, which moves on to system vouchers.
     */
    private fun applyHighestShopVoucher() {
        val shopVoucherFilterParams = cartCheckout?.items.orEmpty().map { CartModel(it) }.map {
            ShopVoucherParam(
                shopId = it.shopId,
                name = it.shopName,
                avatar = it.shopAvatar,
                totalValue = it.totalPrice,
                products = it.shopProductIds
            )
        }
        getShopVouchersUseCase.execute(shopVoucherFilterParams)
            .applyBackgroundStream()
            .subscribe({ responses ->
                val shopVouchers = responses.flatMap { it.vouchers.orEmpty() }.toList()
                val groupShopVouchers = shopVouchers
                    .groupBy { it.shopId.orEmpty() }
                    .filter { it.key.isNotEmpty() }
                    .filter { it.value.isNotEmpty() }
                // When there are no usable shop vouchers, the update is skipped and the chain goes
                // straight to system vouchers; a failed call does the same.
                if (groupShopVouchers.isEmpty()) {
                    applyHighestSystemVoucher()
                } else {
                    groupShopVouchers.forEach { (shopId, shopVouchers) ->
                        val cartOfShop =
                            cartCheckout?.items.orEmpty().firstOrNull { CartModel(it).shopId == shopId }
                        if (cartOfShop != null) {
                            val maxVoucher = shopVouchers.maxDiscountVoucher(
                                cartOfShop.shopMerchandiseTotal.getDefault()
                            )
                            // A shop for which no voucher qualifies keeps its current voucher id.
                            if (maxVoucher != null) {
                                setShopVoucherById(shopId, maxVoucher)
                            }
                        }
                    }
                    // Exactly one update is sent, even if no shop got a voucher.
                    requestUpdateCheckoutCart(true)
                }
            }, {
                applyHighestSystemVoucher()
            }).addTo(this)
    }

    /**
     * The filter condition comes from the latest response, so it reflects the shop vouchers
     * already applied. For each class the best voucher is picked: free shipping against the
     * highest shipping fee, and the other three against the merchandise subtotal.
     */
    private fun applyHighestSystemVoucher() {
        val systemVoucherFilterCondition = SystemVoucherCondition(
            paymentMethodId = cartCheckout?.paymentMethod?.id,
            orderSubtotalAmount = cartCheckout?.merchandiseSubtotal,
            shops = cartCheckout?.shopIds.orEmpty(),
            products = cartCheckout?.productIds.orEmpty(),
            categories = cartCheckout?.categoryIds,
            totalDiscountOfShop = cartCheckout?.totalDiscountOfShop,
            additionalProductsInfo = cartCheckout?.additionalProductsInfo,
            shippingMethods = cartCheckout?.shippingMethodIds.orEmpty(),
            orderRoomId = checkoutCartParam.orderRoomId
        )
        getSystemVouchersConditionUseCase.execute(
            systemVoucherFilterCondition
        ).applyBackgroundStream()
            .subscribe({ systemVouchers ->
                val systemVoucherItems = systemVouchers.flatMap {
                    when (it.typeClassify) {
                        TypeClassify.FREE_SHIPPING -> {
                            it.items.maxDiscountVoucher(getHighestShippingFee())?.let { maxVoucher ->
                                listOf(maxVoucher)
                            } ?: emptyList()
                        }
                        TypeClassify.DISCOUNT -> {
                            it.items.maxDiscountVoucher(getMerchandiseTotalPayment())?.let { maxVoucher ->
                                listOf(maxVoucher)
                            } ?: emptyList()
                        }
                        TypeClassify.CASH_BACK -> {
                            it.items.maxDiscountVoucher(getMerchandiseTotalPayment())?.let { maxVoucher ->
                                listOf(maxVoucher)
                            } ?: emptyList()
                        }
                        TypeClassify.CASH_BACK_DISCOUNT -> {
                            it.items.maxDiscountVoucher(getMerchandiseTotalPayment())?.let { maxVoucher ->
                                listOf(maxVoucher)
                            } ?: emptyList()
                        }
                        else -> emptyList()
                    }
                }
                // Set in both outcomes, so from here on every checkout success also fetches
                // previews.
                isAppliedVoucher = true
                // When nothing applies, HideLoading ends the spinner kept by keepLoading, and
                // previews are fetched directly. Otherwise setSystemVoucher sends an update, whose
                // success path fetches previews because the flag is now set.
                if (systemVoucherItems.isEmpty()) {
                    _checkoutCartObs.postValue(CheckoutCartState.HideLoading)
                    getPreviewShop()
                } else {
                    val freeshipSystemVoucher =
                        systemVoucherItems.firstOrNull { it.typeClassify == TypeClassify.FREE_SHIPPING }
                    val discountSystemVoucher =
                        systemVoucherItems.firstOrNull { it.typeClassify == TypeClassify.DISCOUNT }
                    // The two cashback types share one slot; whichever comes first in the response
                    // order wins.
                    val cashbackSystemVoucher =
                        systemVoucherItems.firstOrNull { it.typeClassify == TypeClassify.CASH_BACK || it.typeClassify == TypeClassify.CASH_BACK_DISCOUNT }
                    setSystemVoucher(
                        freeshipSystemVoucher,
                        discountSystemVoucher,
                        cashbackSystemVoucher
                    )
                }
            }, {
                // A failure is treated like an empty result.
                isAppliedVoucher = true
                _checkoutCartObs.postValue(CheckoutCartState.HideLoading)
                getPreviewShop()
            }).addTo(this)
    }

    /**
     * Does nothing unless the user is logged in and at least one shop id exists. It opens a
     * one-to-one CHAT room between the current user and the first shop's idUser; the name combines
     * the user name and that id.
     */
    fun createRoomChat() {
        if (isLogged(userPref)) {
            val shopId = getShopIds().firstOrNull() ?: return
            _createRoomChatObs.postValue(CreateRoomChatState.Loading)
            val userInfo = userPref.userInfo
            val name = "[${userInfo?.userName}]&[$shopId]_in_order_manager_by_android"
            val createRoomChatParameters = CreateChatRoomParameters(
                name = name,
                userIds = listOf(userInfo?.id.orEmpty(), shopId),
                type = "CHAT",
                isGroup = false
            )
            createRoomChatUseCase.execute(createRoomChatParameters)
                .applyBackgroundStream()
                .subscribe({
                    _createRoomChatObs.postValue(
                        CreateRoomChatState.Success(it)
                    )
                }, {
                    val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _createRoomChatObs.postValue(
                        CreateRoomChatState.Error(appError.provideErrorMessage())
                    )
                }).addTo(this)
        }
    }
}
