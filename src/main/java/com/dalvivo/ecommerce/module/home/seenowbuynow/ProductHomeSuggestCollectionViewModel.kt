/*
 * Home-screen product collection view model that adds two small entry points on top of
 * BaseProductCollectionViewModel, to which every constructor dependency is handed. getListProducts
 * forwards its arguments to the base class's getProducts. onRequestUpdateHomeCollection asks for a
 * refresh by emitting a state onto AppManagerStateChangeObs, which is shared and not owned here.
 * Any subscriber to that stream, including other screens, can react to it.
 */
package com.dalvivo.ecommerce.module.home.seenowbuynow

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseProductCollectionViewModel
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductHomeCollectionUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import javax.inject.Inject

/**
 * The class is open so it can be subclassed. Only appManagerStateChangeObs is kept as a property,
 * because this class itself emits on it; the other dependencies are used only through the base
 * class.
 */
open class ProductHomeSuggestCollectionViewModel @Inject constructor(@Assisted savedStateHandle: SavedStateHandle,
                                                                     bookmarkProductUseCase: BookmarkProductUseCase,
                                                                     getCartCountUseCase: GetCartCountUseCase,
                                                                     getProductHomeCollectionUseCase: GetProductHomeCollectionUseCase,
                                                                     userPref: UserPref,
                                                                     appPref: AppPref,
                                                                     errorUtils: ErrorUtils,
                                                                     paymentManager: PaymentManager,
                                                                     private val appManagerStateChangeObs: AppManagerStateChangeObs,
                                                                     addProductToCartUseCase: AddProductToCartUseCase,
                                                                     trackingProductUseCase: TrackingProductUseCase) :
    BaseProductCollectionViewModel(savedStateHandle,
        bookmarkProductUseCase,
        getCartCountUseCase,
        getProductHomeCollectionUseCase,
        userPref,
        appPref,
        errorUtils,
        paymentManager,
        appManagerStateChangeObs,
        addProductToCartUseCase,
        trackingProductUseCase
    ) {


    // Because forceUpdate follows a vararg, it can only be set by name. For example,
    // getListProducts(a, b, forceUpdate = true) passes [a, b] with a forced update, while
    // getListProducts(a, true) puts true into params and leaves forceUpdate false.
    fun getListProducts(vararg params: Any, forceUpdate: Boolean = false) {
        // The spread operator passes the collected params as separate arguments. Without it, the
        // whole array would reach getProducts as a single element.
        getProducts(*params, forceUpdate = forceUpdate)
    }

    fun onRequestUpdateHomeCollection() {
        // Emits a fire-and-forget request on the shared subject; this method neither loads nor
        // returns products, and whoever observes requestFetchHomeSuggestCollectionStateObs does
        // the actual update.
        appManagerStateChangeObs.requestFetchHomeSuggestCollectionStateObs.onNext(
            AppManagerStateChangeObs.SuggestCollectionProductState.OnRequestUpdateProduct
        )
    }

}
