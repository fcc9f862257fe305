/*
 * Hands all injected dependencies straight to BaseProductCollectionViewModel, with
 * getProductCustomCollectionUseCase in the base class's product use case slot, and adds two entry
 * points on top. Product loading is delegated to the base class's getProducts. The second method
 * broadcasts a refresh request through the shared AppManagerStateChangeObs, so other observers of
 * the home suggest-collection stream can react. The class is open, so it can be subclassed.
 */
package com.dalvivo.ecommerce.module.home.custom_collection

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseProductCollectionViewModel
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductCustomCollectionUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import javax.inject.Inject

open class ProductCustomCollectionViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    bookmarkProductUseCase: BookmarkProductUseCase,
    getCartCountUseCase: GetCartCountUseCase,
    getProductCustomCollectionUseCase: GetProductCustomCollectionUseCase,
    userPref: UserPref,
    appPref: AppPref,
    errorUtils: ErrorUtils,
    paymentManager: PaymentManager,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    addProductToCartUseCase: AddProductToCartUseCase,
    trackingProductUseCase: TrackingProductUseCase
) : BaseProductCollectionViewModel(
    savedStateHandle,
    bookmarkProductUseCase,
    getCartCountUseCase,
    getProductCustomCollectionUseCase,
    userPref,
    appPref,
    errorUtils,
    paymentManager,
    appManagerStateChangeObs,
    addProductToCartUseCase,
    trackingProductUseCase
) {

    /**
     * Spreads params back into the base vararg call so getProducts receives each value separately
     * rather than one array; forceUpdate must be named because it comes after the vararg.
     */
    fun getListProducts(vararg params: Any, forceUpdate: Boolean = false) =
        getProducts(*params, forceUpdate = forceUpdate)

    /**
     * Emits OnRequestUpdateProduct on the shared requestFetchHomeSuggestCollectionStateObs; this
     * class does not subscribe to that stream itself.
     */
    fun onRequestUpdateHomeCollection() {
        appManagerStateChangeObs.requestFetchHomeSuggestCollectionStateObs.onNext(
            AppManagerStateChangeObs.SuggestCollectionProductState.OnRequestUpdateProduct
        )
    }
}
