/*
 * Holds the cart screen's state and drives the cart, voucher, checkout and chat use cases. A load
 * fills a per-shop list of cart models plus a separate list of invalid items; selection, quantity,
 * variation and removal calls then change those same models in place and post results, the
 * select-all flag and the selected total through LiveData. Requests run through
 * applyBackgroundStream and are tied to the view model with addTo; most post Loading, then Success
 * or Failed. A separate checkout request object is built up by updateCheckoutParam and
 * updateVoucherApplied before getPreviewCartCheckout sends it, and two list extensions turn
 * products into voucher request params.
 */
package com.dalvivo.ecommerce.module.cart

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.CartModelInvalid
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.pojo.model.AdditionalProductsInfo
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.CartCheckout
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.Variation
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.getBankCardLatest
import com.dalvivo.ecommerce.pojo.model.getTypePaymentMethodLatest
import com.dalvivo.ecommerce.pojo.repository.paramaters.AdditionalProductsInfoParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.pojo.repository.paramaters.PreviewShopParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.UpdateVariationCartParam
import com.dalvivo.ecommerce.usecase.cart.GetCartsUseCase
import com.dalvivo.ecommerce.usecase.cart.GetPreviewShopUseCase
import com.dalvivo.ecommerce.usecase.cart.PreviewCartCheckoutUseCase
import com.dalvivo.ecommerce.usecase.cart.RemoveManyCartUseCase
import com.dalvivo.ecommerce.usecase.cart.RemoveProductFromCartUseCase
import com.dalvivo.ecommerce.usecase.cart.UpdateQuantityCartUseCase
import com.dalvivo.ecommerce.usecase.cart.UpdateVariationCartUseCase
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppManagerStateChangeObs.CartManagerState
import com.dalvivo.shared.AppManagerStateChangeObs.ChatManagerState
import com.dalvivo.shared.AppPref
import com.dalvivo.ecommerce.pojo.model.getProductPrice
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.SystemVoucherParam
import javax.inject.Inject
import timber.log.Timber

/**
 * Groups products by shopId into one voucher param per shop, summing getProductPrice and
 * collecting ids; quantity does not enter the total. A merged shop is removed and re-added, so it
 * moves to the end: A(S1, 100), B(S2, 50), C(S1, 30) give [S2: 50, [B]] then [S1: 130, [A, C]].
 * Products with a null shopId group together, and a null id is recorded as an empty string.
 */
fun List<Product>.toShopVoucherParams(): List<ShopVoucherParam> {
    val shopIds = arrayListOf<String>()
    val productIds = arrayListOf<String>()
    val additionalInfos = arrayListOf<AdditionalProductsInfo>()
    this.forEach {
        if (!shopIds.contains(it.shopId)) {
            it.shopId?.let { id -> shopIds.add(id) }
        }
        if (!productIds.contains(it.id)) {
            it.id?.let { id -> productIds.add(id) }
        }
        additionalInfos.add(
            AdditionalProductsInfo(
                id = it.id,
                price = it.getProductPrice()?.toLong(),
                quantity = it.quantity,
                categoryListId = it.categoryIds,
            )
        )
    }

    val shopVouchers = arrayListOf<ShopVoucherParam>()
    this.forEach {
        // Finds the entry built so far for this product's shop; at most one can exist, since a
        // shop is added only when absent and a merge removes one entry before adding one.
        val temps = shopVouchers.filter { voucher ->
            voucher.shopId == it.shopId
        }
        if (temps.isEmpty()) {
            shopVouchers.add(
                ShopVoucherParam(
                    shopId = it.shopId,
                    name =  it.shop?.name ?: "",
                    avatar = it.shop?.avatar ?: "",
                    totalValue = it.getProductPrice()?.toLong(),
                    products = listOf(it.id ?: "")
                )
            )
        } else {
            val existing = temps.firstOrNull()
            shopVouchers.remove(temps.firstOrNull())
            // The replacement takes name and avatar from the current product, so the shop's last
            // product decides them; a null price on either side counts as zero in the sum.
            shopVouchers.add(
                ShopVoucherParam(
                    shopId = it.shopId,
                    name =  it.shop?.name ?: "",
                    avatar = it.shop?.avatar ?: "",
                    totalValue = (existing?.totalValue ?: 0L) + (it.getProductPrice()?.toLong() ?: 0L),
                    products = existing?.products.orEmpty() + (it.id ?: "")
                )
            )
        }
    }

    return shopVouchers
}

/**
 * Builds the system voucher request from a checkout preview: deduplicated non-null shop and
 * product ids from the products, one additional info per product, and totals, shipping methods,
 * categories and shop discount copied from cartCheckout.
 */
fun List<Product>.toSystemVoucherParams(cartCheckout: CartCheckout): SystemVoucherParam {
    val shopIds = arrayListOf<String>()
    val productIds = arrayListOf<String>()
    val additionalInfos = arrayListOf<AdditionalProductsInfo>()
    this.forEach {
        if (!shopIds.contains(it.shopId)) {
            it.shopId?.let { id -> shopIds.add(id) }
        }
        if (!productIds.contains(it.id)) {
            it.id?.let { id -> productIds.add(id) }
        }
        // Flattens every shop's checkout items so a product's quantity is found whichever shop it
        // sits under; the first item with a matching productId supplies it.
        val itemCarts = cartCheckout.items?.flatMap { item ->
            item.items.orEmpty()
        }.orEmpty()
        // Each entry takes the checkout's category ids rather than the product's own, and a
        // product absent from the checkout gets the getDefault quantity.
        additionalInfos.add(
            AdditionalProductsInfo(
                id = it.id,
                price = it.getProductPrice()?.toLong(),
                quantity = itemCarts.firstOrNull { fixTemp ->
                    fixTemp.productId == it.id
                }?.quantity.getDefault(),
                categoryListId = cartCheckout.categoryIds
            )
        )
    }
    // totalValue is the checkout's merchandise subtotal, not a sum over this product list.
    return SystemVoucherParam(
        totalValue = cartCheckout.merchandiseSubtotal,
        shippingMethod = cartCheckout.shippingMethodIds,
        shops = shopIds,
        products =  productIds,
        categories = cartCheckout.categoryIds,
        totalDiscountOfShop = cartCheckout.totalDiscountOfShop,
        additionalProductsInfo = additionalInfos
    )
}

/**
 * Takes its prefs and one use case per server call by injection; the base class receives
 * savedStateHandle and userPref. Results are posted with postValue, so they can come from the
 * background scheduler and still reach observers on the main thread.
 */
class ManagerCartViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val appLanguagePref: LanguagePref,
    private val errorUtils: ErrorUtils,
    private val getCartsUseCase: GetCartsUseCase,
    private val getPreviewShopUseCase: GetPreviewShopUseCase,
    private val updateQuantityCartUseCase: UpdateQuantityCartUseCase,
    private val updateVariationCartUseCase: UpdateVariationCartUseCase,
    private val removeProductFromCartUseCase: RemoveProductFromCartUseCase,
    private val getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val removeManyCartUseCase: RemoveManyCartUseCase,
    private val previewCartCheckoutUseCase: PreviewCartCheckoutUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val getHomePageBannerCategoriesUseCase: GetHomePageBannerCategoriesUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Set by the cart-update event subscription and consumed by onUpdateCarts, which reloads once
     * and clears it; the event itself never triggers a reload.
     */
    private var isUpdateCart = false

    // cart manager main
    private var cartModels = mutableListOf<CartModel>()
    /**
     * Items the server returned as invalid, kept apart from the per-shop models; getListCarts
     * clears and refills this same instance and removeProductInvalid removes from it.
     */
    private var cartModelInvalid = CartModelInvalid()


    /**
     * Returns the mutable list itself behind a read-only type, so holders see later in-place
     * changes.
     */
    val getCartModels: List<CartModel>
        get() = cartModels

    /**
     * Read from the language pref on every access rather than cached.
     */
    val appLanguage: AppLanguage
        get() = getCurrentAppLanguage(appLanguagePref)

    private val _getListCartObs = MutableLiveData<GetListCartState>()
    val getListCartObs: LiveData<GetListCartState>
        get() = _getListCartObs

    private val _getPreviewShopVouchersObs = MutableLiveData<GetPreviewShopVouchersState>()
    val getPreviewShopVouchersObs: LiveData<GetPreviewShopVouchersState>
        get() = _getPreviewShopVouchersObs

    private val _submitCheckoutCartObs = MutableLiveData<SubmitCheckoutCartState>()
    val submitCheckoutCartObs: LiveData<SubmitCheckoutCartState>
        get() = _submitCheckoutCartObs

    private val _updateSelectionShopObs = MutableLiveData<SelectionShopState>()
    val updateSelectionShopObs: LiveData<SelectionShopState>
        get() = _updateSelectionShopObs

    private val _updateQuantityProductObs = MutableLiveData<UpdateQuantityProductState>()
    val updateQuantityProductObs: LiveData<UpdateQuantityProductState>
        get() = _updateQuantityProductObs

    private val _removeProductObs = MutableLiveData<RemoveProductState>()
    val removeProductObs: LiveData<RemoveProductState>
        get() = _removeProductObs

    private val _removeManyCartObs = MutableLiveData<RemoveManyCartState>()
    val removeManyCartObs: LiveData<RemoveManyCartState>
        get() = _removeManyCartObs

    private val _updateVariationProductObs = MutableLiveData<UpdateVariationProductState>()
    val updateVariationProductObs: LiveData<UpdateVariationProductState>
        get() = _updateVariationProductObs

    /**
     * Receives the live cartModels list itself, not a copy, after variation updates and removals.
     */
    private val _updateShopsObs = MutableLiveData<List<CartModel>>()
    val updateShopsObs: LiveData<List<CartModel>>
        get() = _updateShopsObs

    private val _updateSelectAllShopObs = MutableLiveData<Boolean>()
    val updateSelectAllShopObs: LiveData<Boolean>
        get() = _updateSelectAllShopObs

    /**
     * Sum of each shop's selected-item total, recomputed after every load, selection, quantity,
     * variation or removal change.
     */
    private val _updateTotalPriceObs = MutableLiveData<Long>()
    val updateTotalPriceObs: LiveData<Long>
        get() = _updateTotalPriceObs

    private val _getBadgeChatObs = MutableLiveData<Int>()
    val getBadgeChatObs: LiveData<Int>
        get() = _getBadgeChatObs

    /**
     * Unlike the other streams this is a SingleLiveEvent, and it always receives a list, empty on
     * failure.
     */
    private val _getBannerCategoriesObs = SingleLiveEvent<List<BannerSystem>>()
    val getBannerCategoriesObs: LiveData<List<BannerSystem>>
        get() = _getBannerCategoriesObs

    /**
     * Result of sending checkoutCartParam, including the automatic refresh after a quantity
     * change.
     */
    private val _getPreviewCartCheckoutObs = MutableLiveData<GetPreviewCartCheckoutState>()
    val getPreviewCartCheckoutObs: LiveData<GetPreviewCartCheckoutState>
        get() = _getPreviewCartCheckoutObs


    // create room chat
    private val _createRoomChatObs = MutableLiveData<CreateRoomChatState>()
    val createRoomChatObs: LiveData<CreateRoomChatState>
        get() = _createRoomChatObs

    /**
     * Reloads the whole cart; forceUpdate is only passed through to the Success state for the
     * observer to read.
     */
    fun getListCarts(forceUpdate: Boolean = false) {
        _getListCartObs.postValue(GetListCartState.Loading)
        getCartsUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    // Both lists are cleared before refilling so repeated loads do not pile up;
                    // every model is created anew, so selections held in the old models are
                    // dropped.
                    cartModels.clear()
                    cartModelInvalid.items.clear()
                    // A null valid or invalid list gives an empty one; each shop model wraps its
                    // cart and its items, with the extra constructor flags passed as false.
                    cartModels.addAll(it.valid?.map { cart ->
                        CartModel(
                            cart,
                            false,
                            false,
                            cart.items?.map { item ->
                                ItemCartModel(item, false)
                            }
                        )
                    } ?: emptyList())
                    cartModelInvalid.items.addAll(
                        it.inValid?.map { item ->
                            ItemCartModel(item, false)
                        } ?: emptyList())
                    // Success carries the same list instances that later calls mutate in place.
                    _getListCartObs.postValue(
                        GetListCartState.Success(
                            cartModels = cartModels,
                            cartModelInvalid = cartModelInvalid,
                            forceUpdate = forceUpdate
                        )
                    )
                    // These run after the rebuild because all three read cartModels; the voucher
                    // preview request is built from it.
                    updateTotalPrice()
                    updateSelectionAllShop()
                    getPreviewShopVouchers()
                },
                {
                    // ErrorHandler turns the throwable into an AppError whose message is posted;
                    // most failure branches below follow the same pattern.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getListCartObs.postValue(GetListCartState.Failed(error.provideErrorMessage()))
                }
            ).addTo(this)
    }

    /**
     * Asks the server which vouchers apply to each shop, sending every shop's product ids plus the
     * selected items with their quantities; no address is sent.
     */
    fun getPreviewShopVouchers(forceUpdate: Boolean = false) {
        val shopParams = cartModels.map {
            ShopParam(
                shopId = it.shopId,
                products = it.shopProductIds
            )
        }
        val additionalProductsInfoParams = getAdditionalProductsInfoList().map {
            AdditionalProductsInfoParam(
                itemID = it.itemID,
                quantity = it.quantity
            )
        }
        val previewShopParam = PreviewShopParam(
            addressId = null,
            shops = shopParams,
            additionalProductsInfoParams = additionalProductsInfoParams
        )
        _getPreviewShopVouchersObs.postValue(GetPreviewShopVouchersState.Loading)
        getPreviewShopUseCase.execute(previewShopParam)
            .applyBackgroundStream()
            .subscribe({
                // Each shop takes the first preview with a matching shopId; a shop missing from
                // the response gets null, replacing any earlier preview.
                for (cart in cartModels) {
                    cart.voucherPreview = it.firstOrNull { previewShop ->
                        previewShop.shopId == cart.shopId
                    }?.voucherPreview
                }
                _getPreviewShopVouchersObs.postValue(GetPreviewShopVouchersState.Success(cartModels, cartModelInvalid, forceUpdate))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getPreviewShopVouchersObs.postValue(
                    GetPreviewShopVouchersState.Failed(
                        error.provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * However many cart-update events arrived since the last check, one forced reload follows and
     * the flag is cleared.
     */
    fun onUpdateCarts() {
        if (isUpdateCart) {
            getListCarts(true)
            isUpdateCart = false
        }
    }

    /**
     * Flattens all shops' items, keeps the selected ones and maps each to its item id and
     * quantity; with nothing selected the list is empty.
     */
    private fun getAdditionalProductsInfoList(): List<AdditionalProductsInfo> {
        return cartModels
            .flatMap {
                it.itemsCartModel ?: emptyList()
            }
            .filter { it.isSelected }
            .map {
                AdditionalProductsInfo(
                    itemID = it.itemCart.id,
                    quantity = it.itemCart.quantity
                )
            }

    }

    /**
     * Builds the checkout request from the current selection without calling the server, then
     * posts Submit for the observer to act on, or an error state.
     */
    fun submitCheckoutCart() {
        // An empty cart returns without posting any state.
        if (cartModels.isEmpty())
            return

        val shopsParam = arrayListOf<CheckoutCartParam.ShopCheckoutCartParam>()
        // Only shops with at least one selected item take part; the shop id comes from the cart's
        // shop object, and null ids become empty strings.
        cartModels.forEach { model ->
            val itemsCartModelSelected = model.itemsCartModel?.filter { item ->
                item.isSelected
            } ?: emptyList()

            if (itemsCartModelSelected.isNotEmpty()) {
                // A shop without a default shipping method falls back to the hard-coded id of the
                // VIETTEL_POST type.
                shopsParam.add(
                    CheckoutCartParam.ShopCheckoutCartParam(
                        shopId = model.cart.shop?.id ?: "",
                        items = itemsCartModelSelected.map { it.itemCart.id ?: "" }.toMutableList(),
                        shippingMethodId = model.cart.shop?.shippingMethodDefault?.shippingMethodId
                            ?: ShippingMethod.TypeShippingMethod.VIETTEL_POST.hardcodeId
                    )
                )
            }
        }

        // Checked before phone verification, so an unverified user with nothing selected gets
        // ErrorEmpty.
        if (shopsParam.isEmpty()) {
            _submitCheckoutCartObs.postValue(SubmitCheckoutCartState.ErrorEmpty)
            return
        }

        val userInfo = userPref.getUserInfo()
        // Only an explicit true passes; a missing user or a null or false flag yields
        // ErrorVerifyPhoneNumber.
        if (userInfo?.phoneVerified == true) {

            // Falls back to CASH when no payment method was stored.
            val typePaymentMethodLatest = appPref.getTypePaymentMethodLatest()
                ?: TypePaymentMethod.CASH

            // The system voucher param here is a fresh default, so vouchers set through
            // updateVoucherApplied are not carried into this request; bankPaymentInfo comes from
            // appPref.getBankCardLatest.
            _submitCheckoutCartObs.postValue(
                SubmitCheckoutCartState.Submit(
                    checkoutCartParam = CheckoutCartParam(
                        additionalProductsInfo = getAdditionalProductsInfoList().toMutableList(),
                        shops = shopsParam,
                        systemVoucher = CheckoutCartParam.SystemVoucherCheckoutCartParam(),
                        paymentMethod = typePaymentMethodLatest.hardcodeId,
                        bankPaymentInfo = appPref.getBankCardLatest()
                    )
                )
            )
        } else {
            _submitCheckoutCartObs.postValue(SubmitCheckoutCartState.ErrorVerifyPhoneNumber)
        }
    }

    /**
     * True only when at least one shop is selected and the selected count equals the count of
     * selectable shops; selected shops are counted whether selectable or not. With 3 shops, 2
     * selectable and both selected, 2 == 2 gives true; with nothing selected it is false.
     */
    private fun onCheckSelectAllShop(): Boolean {
        val enable = cartModels.count {
            it.enableSelectionCart
        }
        val select = cartModels.count {
            it.isSelected
        }
        return if (select != 0 && select == enable)
            true
        else
            false
    }

    /**
     * Same test for one shop's items, where zero selectable items gives false. Both counts are
     * nullable: for a null model or item list both are null, so null != 0 and null == null both
     * hold and the result is true.
     */
    private fun onCheckSelectAllItemCart(cartModel: CartModel?): Boolean {
        val enable = cartModel?.itemsCartModel?.count {
            it.enableSelectionItemCart
        }
        val select = cartModel?.itemsCartModel?.count {
            it.isSelected
        }
        return if (enable != 0 && select == enable) true else false
    }

    /**
     * Sets every selectable shop and its selectable items to isSelect, leaving other shops and
     * items as they were; the whole list is posted, then the total, while the select-all flag is
     * not reposted here.
     */
    fun onSelectAllShop(isSelect: Boolean) {
        for (model in cartModels) {
            val isSelectable = model.enableSelectionCart
            if (!isSelectable)
                continue
            model.isSelected = isSelect
            model.itemsCartModel?.forEach { item ->
                val isSelectItemCart = item.enableSelectionItemCart
                if (isSelectItemCart)
                    item.isSelected = isSelect
            }
        }
        _updateSelectionShopObs.postValue(SelectionShopState.SelectionShops(cartModels = cartModels))
        updateTotalPrice()
    }

    fun onSelectShop(cartModel: CartModel?) {
        // The target state is read from cartModel's own flag and pushed down to that shop's
        // selectable items.
        val isSelect = cartModel?.isSelected.getDefault()
        // Matching by shopId updates every held model for that shop, and the second loop applies
        // the same state to the passed model's items directly, which covers a cartModel that is a
        // different instance from the held one.
        cartModels.filter { it.cart.shopId == cartModel?.cart?.shopId }.forEach {
            it.isSelected = isSelect
            it.itemsCartModel?.forEach { item ->
                val isSelectItemCart = item.enableSelectionItemCart
                if (isSelectItemCart) {
                    item.isSelected = isSelect
                }
            }
        }
        cartModel?.itemsCartModel?.forEach { item ->
            val isSelectItemCart = item.enableSelectionItemCart
            if (isSelectItemCart) {
                item.isSelected = isSelect
            }
        }

        _updateSelectionShopObs.postValue(SelectionShopState.SelectionShop(cartModel = cartModel))
        updateSelectionAllShop()
        updateTotalPrice()
    }

    /**
     * Copies the item's flag onto the matching items of that shop, then recomputes the shop flag:
     * with 3 selectable items and 2 selected, selecting the third makes 3 == 3 and selects the
     * shop, while clearing any one deselects it.
     */
    fun onSelectProduct(cartModel: CartModel?, itemCartModel: ItemCartModel?) {
        cartModels.filter { it.cart.shopId == cartModel?.cart?.shopId }.forEach {
            it.itemsCartModel?.filter { item ->
                item.itemCart.id == itemCartModel?.itemCart?.id
            }?.forEach { item ->
                item.isSelected = itemCartModel?.isSelected.getDefault()
            }
            it.isSelected = onCheckSelectAllItemCart(it)
            // The passed model is recomputed too, but only when some held shop matched, since this
            // runs inside the loop.
            cartModel?.isSelected = onCheckSelectAllItemCart(cartModel)
        }

        _updateSelectionShopObs.postValue(SelectionShopState.SelectionShop(cartModel = cartModel))
        updateSelectionAllShop()
        updateTotalPrice()
    }

    /**
     * Sends the quantity already stored on itemCartModel for that item id; on success the quantity
     * is copied onto the matching held items, which matters when the passed models are not the
     * instances in cartModels.
     */
    fun updateQuantityProduct(cartModel: CartModel?, itemCartModel: ItemCartModel?) {
        val itemCart = itemCartModel?.itemCart?.id.getDefault()
        val quantity = itemCartModel?.itemCart?.quantity.getDefault()
        _updateQuantityProductObs.postValue(UpdateQuantityProductState.Loading)
        updateQuantityCartUseCase.execute(itemCart, quantity)
            .applyBackgroundStream()
            .subscribe(
                {
                    cartModels.filter { it.cart.shopId == cartModel?.cart?.shopId }
                        .forEach { model ->

                            model.itemsCartModel?.filter { item ->
                                item.itemCart.id == itemCartModel?.itemCart?.id
                            }?.forEach { item ->
                                item.itemCart.quantity = itemCartModel?.itemCart?.quantity
                            }
                            // Success, the preview refresh and the total run once per matching
                            // shop model, so no Success is posted when no held shop matches.
                            _updateQuantityProductObs.postValue(
                                UpdateQuantityProductState.Success(
                                    cartModel = cartModel,
                                    itemCartModel = itemCartModel
                                )
                            )
                            // The checkout preview is refreshed only once updateCheckoutParam has
                            // put at least one item into checkoutCartParam.
                            if(checkoutCartParam.shops?.flatMap { it.items }.isNotNullOrEmpty()){
                                getPreviewCartCheckout()
                            }
                            updateTotalPrice()
                        }
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _updateQuantityProductObs.postValue(
                        UpdateQuantityProductState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Changes an item's variation and quantity on the server, which answers with that shop's cart;
     * the response is merged into the held shop model or appended as a new shop.
     */
    fun updateVariationProduct(
        itemCartModel: ItemCartModel?,
        variation: Variation?,
        quantity: Int
    ) {
        _updateVariationProductObs.postValue(UpdateVariationProductState.Loading)
        val updateVariationParam = UpdateVariationCartParam(
            itemCartId = itemCartModel?.itemCart?.id ?: "",
            productId = itemCartModel?.itemCart?.productId ?: "",
            variationId = variation?.id,
            quantity = quantity
        )
        updateVariationCartUseCase.execute(updateVariationParam)
            .applyBackgroundStream()
            .subscribe(
                {
                    val cartModel = CartModel(
                        cart = it,
                        itemsCartModel = it.items?.map { item ->
                            ItemCartModel(item)
                        }
                    )
                    val cartModelExist = cartModels.firstOrNull { model ->
                        model.cart.shopId == it.shopId
                    }
                    if (cartModelExist != null) {
                        val index = cartModels.indexOf(cartModelExist)
                        if (index != -1) {
                            // Keeps only existing items whose id appears in the response and swaps
                            // in the response's itemCart, so each kept model keeps its own
                            // selection; existing [A, B] with a response of [A'] leaves only A,
                            // holding the data of A'.
                            val itemsUpdate = arrayListOf<ItemCartModel>()
                            cartModelExist.itemsCartModel?.forEach { item ->
                                cartModel.itemsCartModel?.firstOrNull { itemModel ->
                                    itemModel.itemCart.id == item.itemCart.id
                                }.apply {
                                    if (this != null) {
                                        item.itemCart = this.itemCart
                                        itemsUpdate.add(item)
                                    }
                                }
                            }

                            cartModelExist.itemsCartModel = itemsUpdate
                            // The same object goes back at its index, and the whole list is posted
                            // so every shop can be redrawn.
                            cartModels[index] = cartModelExist
                            _updateVariationProductObs.postValue(
                                UpdateVariationProductState.UpdateShop(
                                    cartModelExist
                                )
                            )
                            _updateShopsObs.postValue(cartModels)
                            updateTotalPrice()
                        }
                    } else {
                        // A shop the view model did not hold is appended at the end of cartModels.
                        cartModels.add(cartModel)
                        _updateVariationProductObs.postValue(
                            UpdateVariationProductState.AddShop(cartModel)
                        )
                        _updateShopsObs.postValue(cartModels)
                        updateTotalPrice()
                    }
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _updateVariationProductObs.postValue(
                        UpdateVariationProductState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Deletes one item on the server, then drops it from the shop's held model and from the passed
     * model; a shop left with no items is removed from cartModels.
     */
    fun removeProduct(cartModel: CartModel?, itemCartModel: ItemCartModel?) {
        _removeProductObs.postValue(RemoveProductState.Loading)
        val itemId = itemCartModel?.itemCart?.id.getDefault()
        removeProductFromCartUseCase.execute(itemId)
            .applyBackgroundStream()
            .subscribe(
                {
                    // filter returns a new list, so removing the shop from cartModels inside this
                    // loop does not disturb the iteration.
                    cartModels.filter { it.cart.shopId == cartModel?.cart?.shopId }
                        .forEach { model ->

                            val itemsCartUpdate =
                                model.itemsCartModel?.toMutableList()?.also { item ->
                                    item.remove(itemCartModel)
                                }
                            // The item list is replaced by a copy without the item, found by
                            // equality, and the shop flag is recomputed; an empty list gives
                            // false.
                            model.itemsCartModel = itemsCartUpdate
                            model.isSelected = onCheckSelectAllItemCart(model)

                            cartModel?.itemsCartModel = itemsCartUpdate
                            cartModel?.isSelected = onCheckSelectAllItemCart(cartModel)

                            // The shop removed is the passed cartModel, matched by equality
                            // against cartModels.
                            if (model.itemsCartModel.isNullOrEmpty()) {
                                cartModels.remove(cartModel)
                                _removeProductObs.postValue(
                                    RemoveProductState.SuccessRemoveShop(
                                        cartModel
                                    )
                                )
                            } else {
                                _removeProductObs.postValue(
                                    RemoveProductState.SuccessRemoveProduct(
                                        cartModel = cartModel,
                                        itemCartModel = itemCartModel
                                    )
                                )
                            }
                        }
                    // The select-all flag and the total are refreshed once after the loop,
                    // whichever success state was posted.
                    _updateShopsObs.postValue(cartModels)
                    updateSelectionAllShop()
                    updateTotalPrice()
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _removeProductObs.postValue(
                        RemoveProductState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Removes one item from the invalid list after the server deletes it; an id not found locally
     * posts nothing after Loading.
     */
    fun removeProductInvalid(itemCartModelRemoved: ItemCartModel?) {
        _removeProductObs.postValue(RemoveProductState.Loading)
        val itemId = itemCartModelRemoved?.itemCart?.id.getDefault()
        // goes through the vararg overload of execute
        removeProductFromCartUseCase.execute(*arrayOf<Any>(itemId))
            .applyBackgroundStream()
            .subscribe(
                {
                    val itemCartInvalid =
                        cartModelInvalid.items.firstOrNull { it.itemCart.id == itemCartModelRemoved?.itemCart?.id }
                    if (itemCartInvalid != null) {
                        // When the last invalid item goes, a separate state tells the observer
                        // that the whole invalid section is empty.
                        val isExist = cartModelInvalid.items.remove(itemCartInvalid).getDefault()
                        if (isExist) {
                            if (cartModelInvalid.items.isEmpty()) {
                                _removeProductObs.postValue(RemoveProductState.SuccessRemoveAllProductInvalid)
                            } else {
                                _removeProductObs.postValue(RemoveProductState.SuccessRemoveProductInvalid(itemCartModelRemoved))
                            }
                        }
                    }
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _removeProductObs.postValue(
                        RemoveProductState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    private fun updateSelectionAllShop() {
        _updateSelectAllShopObs.postValue(onCheckSelectAllShop())
    }

    /**
     * Adds each shop's totalPriceItemCartSelected: shops at 120000 and 35000 give 155000.
     */
    private fun updateTotalPrice() {
        var totalPrice = 0L
        for (model in cartModels) {
            totalPrice += model.totalPriceItemCartSelected
        }
        _updateTotalPriceObs.postValue(totalPrice)
    }

    /**
     * On failure the badge is reset to 0 and the message is only logged, so the observer never
     * sees an error state.
     */
    fun getBadgeChat() {
        getTotalRedDotChatUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    _getBadgeChatObs.postValue(it)
                },
                {
                    _getBadgeChatObs.postValue(0)
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    Timber.e(error.provideErrorMessage())
                }
            )
            .addTo(this)
    }

    /**
     * Subscribes to cart-update events and only sets the flag; each call adds another
     * subscription, which is disposed with the view model.
     */
    fun registerUpdateCartChanged() {
        val disposable =
            appManagerStateChangeObs.cartManagerStateObs
                .filter { it is CartManagerState.OnUpdateCart }
                .map { it as CartManagerState.OnUpdateCart }
                .applyBackgroundStream()
                .subscribe {
                    Timber.d("/// CartManagerState.OnUpdateCart")
                    isUpdateCart = true
                }
        disposable.addTo(this)
    }

    /**
     * Refetches the badge count on every chat-update event.
     */
    fun registerUpdateBadgeChat() {
        val disposable = appManagerStateChangeObs.chatManagerStageObs
            .filter { it is ChatManagerState.OnUpdateChat }
            .map { it as ChatManagerState.OnUpdateChat }
            .applyBackgroundStream()
            .subscribe {
                getBadgeChat()
            }
        disposable.addTo(this)
    }

    /**
     * Deletes the given cart item ids on the server; cartModels is not changed here, so the held
     * list matches the server only after a reload.
     */
    fun removeManyCart(cartIds: List<String>) {
        _removeManyCartObs.postValue(RemoveManyCartState.Loading)
        removeManyCartUseCase.execute(cartIds)
            .applyBackgroundStream()
            .subscribe({
                _removeManyCartObs.postValue(RemoveManyCartState.Success)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _removeManyCartObs.postValue(
                    RemoveManyCartState.Failed(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * One checkout param per shop, kept by updateCheckoutParam and updateVoucherApplied;
     * checkoutCartParam.shops points at this same list.
     */
    private var shopCheckoutParamSelected = mutableListOf<CheckoutCartParam.ShopCheckoutCartParam>()
    /**
     * The request getPreviewCartCheckout sends, built up in place by the two update methods and by
     * the isNoVoucher flag.
     */
    private var checkoutCartParam = CheckoutCartParam()
    /**
     * The system vouchers last set by updateVoucherApplied.
     */
    private var systemVoucherCheckoutCartParam =
        CheckoutCartParam.SystemVoucherCheckoutCartParam()

    fun getPreviewCartCheckout(isNoVoucher: Boolean = false) {
        _getPreviewCartCheckoutObs.postValue(GetPreviewCartCheckoutState.Loading)
        // Clearing the system voucher persists in checkoutCartParam until updateVoucherApplied
        // sets it again.
        if (isNoVoucher) {
            checkoutCartParam.systemVoucher = null
        }
        previewCartCheckoutUseCase.execute(checkoutCartParam)
            .applyBackgroundStream()
            .subscribe(
                {
                    _getPreviewCartCheckoutObs.postValue(
                        GetPreviewCartCheckoutState.Success(cartCheckout = it)
                    )
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getPreviewCartCheckoutObs.postValue(
                        GetPreviewCartCheckoutState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Replaces this shop's entry with one listing its currently selected item ids; the new entry
     * goes to the end, has no voucher id, and is added even when nothing is selected.
     */
    fun updateCheckoutParam(cartModel: CartModel) {
        val listItem = mutableListOf<String>()
        val copyShop = mutableListOf<CheckoutCartParam.ShopCheckoutCartParam>().apply {
            addAll(shopCheckoutParamSelected)
        }
        // Indexes come from a copy while removal hits the original; since this method keeps at
        // most one entry per shop, at most one removal happens and the index stays valid.
        copyShop.forEachIndexed { index, item ->
            if (item.shopId == cartModel.shopId) {
                shopCheckoutParamSelected.removeAt(index)
            }
        }
        cartModel.itemsCartModel?.forEach { item ->
            if (item.isSelected) {
                item.itemCart.id?.let { listItem.add(it) }
            }
        }
        val shopCheckoutParam = CheckoutCartParam.ShopCheckoutCartParam(
            shopId = cartModel.shopId,
            items = listItem
        )
        shopCheckoutParamSelected.add(shopCheckoutParam)
        // The list is shared by reference, so later changes to it also reach the request.
        checkoutCartParam.shops = shopCheckoutParamSelected
    }

    /**
     * Recomputes every voucher slot from scratch: shop voucher ids are cleared, system slots start
     * empty, then each voucher fills the slot for its type. An empty list clears all vouchers,
     * leaving an empty system param rather than null.
     */
    fun updateVoucherApplied(vouchers: List<Voucher>) {
        val systemVoucherCheckoutCartParam = CheckoutCartParam.SystemVoucherCheckoutCartParam()
        val shopCheckoutParamVoucherSelected =
            mutableListOf<CheckoutCartParam.ShopCheckoutCartParam>().apply {
                // Clearing happens on the shared param objects before copying, so vouchers dropped
                // from the list do not survive.
                for (item in shopCheckoutParamSelected) {
                    item.voucherId = null
                }
                // The copy holds the same objects, which lets the field list be cleared and then
                // refilled from it below.
                addAll(shopCheckoutParamSelected)
            }
        vouchers.forEach { model ->
            when (model.typeClassify) {
                Voucher.TypeClassify.FREE_SHIPPING -> systemVoucherCheckoutCartParam.freeShippingVoucherId =
                    model.id
                // CASH_BACK and CASH_BACK_DISCOUNT share the cashback slot, so the later one in
                // the list wins.
                Voucher.TypeClassify.CASH_BACK -> systemVoucherCheckoutCartParam.cashbackVoucherId =
                    model.id
                Voucher.TypeClassify.CASH_BACK_DISCOUNT -> systemVoucherCheckoutCartParam.cashbackVoucherId =
                    model.id
                Voucher.TypeClassify.DISCOUNT -> systemVoucherCheckoutCartParam.discountVoucherId =
                    model.id
                else -> shopCheckoutParamVoucherSelected.forEach { shop ->
                    if (shop.shopId == model.shopId) {
                        // Any other type counts as a shop voucher and goes to each entry with the
                        // voucher's shopId; a shop without an entry ignores it.
                        shop.voucherId = model.id
                    }
                }
            }
        }
        // The local shadows the field, so this. is needed to replace the stored one.
        this.systemVoucherCheckoutCartParam = systemVoucherCheckoutCartParam
        this.shopCheckoutParamSelected.clear()
        this.shopCheckoutParamSelected.addAll(shopCheckoutParamVoucherSelected)

        checkoutCartParam.systemVoucher = this.systemVoucherCheckoutCartParam
        checkoutCartParam.shops = this.shopCheckoutParamSelected
    }

    /**
     * The note is kept on the shop's cart, replacing any earlier one.
     */
    fun updateNoteShop(shopId: String, note: String) {
        // Updates every held shop with that id; an unknown id changes nothing.
        cartModels.filter { it.shopId == shopId }.forEach { it.cart.note = note }
    }

    private var cartCheckout = CartCheckout()
    fun updateCartCheckOut(newCartCheckout: CartCheckout) {
        cartCheckout = newCartCheckout
    }

    /**
     * Opens a one-to-one chat between the user and the shop owner, returning silently when
     * onCheckAuthenticationRequirements fails or when equalValue matches the user's id with the
     * owner's id.
     */
    fun createRoomChat(shop: Shop?, product: Product? = null) {
        if(!onCheckAuthenticationRequirements())
            return

        if (userPref.getUserInfo()?.id.equalValue(shop?.user?.id))
            return
        _createRoomChatObs.postValue(CreateRoomChatState.Loading)
        // Holds the owner's user id rather than the shop id, or an empty string when missing.
        val shopId = shop?.user?.id ?: ""
        val userName = userPref.getUserInfo()?.userName
        val shopName = shop?.name
        // Both names go in brackets, so user u1 and shop S1 give [u1]&[S1]_by_android; a null name
        // is interpolated as the text null.
        val parameters = CreateChatRoomParameters(
            name = "[$userName]&[$shopName]_by_android",
            userIds = listOf(userPref.getUserInfo()?.id ?: "", shopId),
            type = "CHAT",
            isGroup = false
        )
        createRoomChatUseCase.execute(parameters)
            .applyBackgroundStream()
            .subscribe(
                {
                    // The product is handed back with the room so the observer can refer to it.
                    _createRoomChatObs.postValue(
                        CreateRoomChatState.Success(chatRoom = it, product)
                    )
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _createRoomChatObs.postValue(
                        CreateRoomChatState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Delivers only the system banners, and an empty list when they are null or the request fails.
     */
    fun getBannerCategories() {
        getHomePageBannerCategoriesUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    _getBannerCategoriesObs.postValue(it.systemBanner.orEmpty())
                },
                {
                    _getBannerCategoriesObs.postValue(emptyList())
                }
            )
            .addTo(this)
    }

    sealed class GetListCartState {
        object Loading : GetListCartState()
        class Failed(val message: String) : GetListCartState()
        /**
         * Holds the view model's own lists, not copies.
         */
        class Success(
            val cartModels: List<CartModel>,
            val cartModelInvalid: CartModelInvalid,
            val forceUpdate: Boolean = false
        ) :
            GetListCartState()
    }

    sealed class GetPreviewShopVouchersState {
        object Loading : GetPreviewShopVouchersState()
        class Failed(val message: String) : GetPreviewShopVouchersState()
        class Success(
            val cartModels: List<CartModel>,
            val cartModelInvalid: CartModelInvalid,
            val forceUpdate: Boolean = false
        ) : GetPreviewShopVouchersState()
    }

    sealed class RemoveManyCartState {
        object Loading : RemoveManyCartState()
        object Success : RemoveManyCartState()
        class Failed(val message: String) : RemoveManyCartState()
    }

    /**
     * Has no Loading or Failed state because submitCheckoutCart makes no server call.
     */
    sealed class SubmitCheckoutCartState {
        class Submit(val checkoutCartParam: CheckoutCartParam) : SubmitCheckoutCartState()
        object ErrorEmpty : SubmitCheckoutCartState()
        object ErrorVerifyPhoneNumber : SubmitCheckoutCartState()
    }

    /**
     * SelectionShop refers to one shop; SelectionShops is posted by select-all with the whole
     * list.
     */
    sealed class SelectionShopState {
        class SelectionShop(val cartModel: CartModel?) : SelectionShopState()
        class SelectionShops(val cartModels: List<CartModel>) : SelectionShopState()
    }

    sealed class UpdateQuantityProductState {
        object Loading : UpdateQuantityProductState()
        class Success(val cartModel: CartModel?, val itemCartModel: ItemCartModel?) :
            UpdateQuantityProductState()

        class Failed(val message: String) : UpdateQuantityProductState()
    }

    sealed class UpdateVariationProductState {
        object Loading : UpdateVariationProductState()
        /**
         * UpdateShop refers to a held model that was merged in place; AddShop refers to one just
         * appended.
         */
        class UpdateShop(val cartModel: CartModel?) : UpdateVariationProductState()
        class AddShop(val cartModel: CartModel?) : UpdateVariationProductState()
        class Failed(val message: String) : UpdateVariationProductState()
    }

    sealed class RemoveProductState {
        object Loading : RemoveProductState()
        class SuccessRemoveProduct(val cartModel: CartModel?, val itemCartModel: ItemCartModel?) :
            RemoveProductState()

        /**
         * Posted instead of SuccessRemoveProduct when the removal left the shop with no items.
         */
        class SuccessRemoveShop(val cartModel: CartModel?) : RemoveProductState()
        object SuccessRemoveAllProductInvalid : RemoveProductState()
        class SuccessRemoveProductInvalid(val itemCartModel: ItemCartModel?) :
            RemoveProductState()

        class Failed(val message: String) : RemoveProductState()
    }

    sealed class GetPreviewCartCheckoutState {
        object Loading : GetPreviewCartCheckoutState()
        class Success(val cartCheckout: CartCheckout) : GetPreviewCartCheckoutState()
        class Failed(val message: String) : GetPreviewCartCheckoutState()
    }

    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()
        class Failed(val message: String) : CreateRoomChatState()
        /**
         * product is the optional one passed to createRoomChat.
         */
        class Success(val chatRoom: ChatRoom, val product: Product? = null) : CreateRoomChatState()
    }

}
