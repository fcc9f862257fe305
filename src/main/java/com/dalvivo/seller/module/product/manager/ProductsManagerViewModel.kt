/*
 * Drives a product-management screen: it loads products for a status filter page by page, switches
 * whether a product may be sold, and removes products. Each action runs a use case through
 * applyBackgroundStream and registers the subscription with this view model via addTo. Results are
 * posted as one-shot Successful or Failed states on private SingleLiveEvent fields, which are
 * exposed as read-only LiveData. Successful visibility changes and removals are also posted to the
 * two MutableLiveData held by the injected ProductStateChangeObs, so anything observing that
 * object sees the same update.
 */
package com.dalvivo.seller.module.product.manager

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.usecase.product.ChangeProductVisibilityUseCase
import com.dalvivo.seller.usecase.product.GetProductsByStatusUseCase
import com.dalvivo.seller.usecase.product.RemoveProductUseCase
import javax.inject.Inject

class ProductsManagerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getProductsByStatusUseCase: GetProductsByStatusUseCase,
    private val changeProductVisibilityUseCase: ChangeProductVisibilityUseCase,
    private val removeProductUseCase: RemoveProductUseCase,
    private val productStateChangeObs: ProductStateChangeObs
    ) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Set before a page request and cleared in both the success and error callbacks, so only one
     * page request runs at a time.
     */
    private var isLoading = false

    private val _getProductsByStatusObs  = SingleLiveEvent<GetProductsByStatusState>()
    private val _changeProductVisibilityObs = SingleLiveEvent<ChangeProductVisibilityState>()
    private val _removeProductObs = SingleLiveEvent<RemoveProductState>()

    private val _localProductChangeObs: MutableLiveData<Product> = productStateChangeObs.changeProductStatusObs
    private val _localProductRemovedObs: MutableLiveData<Product> = productStateChangeObs.removeProductObs

    val getProductsByStatusObs: LiveData<GetProductsByStatusState>
        get() = _getProductsByStatusObs

    val changeProductVisibilityObs: LiveData<ChangeProductVisibilityState>
        get() = _changeProductVisibilityObs

    val removeProductObs: LiveData<RemoveProductState>
        get() = _removeProductObs

    val localProductChangeObs: LiveData<Product>
        get() = _localProductChangeObs

    val localProductRemovedObs: LiveData<Product>
        get() = _localProductRemovedObs

    private val DEFAULT_ITEM_PER_PAGE = 20

    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, and a
     * forced update resets it to 1.
     */
    private var page = 1

    /**
     * Example: with page at 3, a result of 20 items is posted and page becomes 4, while an empty
     * result leaves page at 3, so the next call asks for page 3 again. forceUpdate is passed on in
     * Successful so the observer can tell a fresh first page from an appended one.
     */
    fun getProductsByStatus(filterType: String, forceUpdate: Boolean = false) {
        // A call made while a load is running returns here with no effect, even when forceUpdate
        // is true.
        if (isLoading) return
        if (forceUpdate) page = 1
        isLoading = true
        getProductsByStatusUseCase.execute(filterType, page, DEFAULT_ITEM_PER_PAGE)
            .applyBackgroundStream()
            .subscribe({product ->
                if (product.isNotEmpty()) page += 1
                _getProductsByStatusObs.postValue(GetProductsByStatusState.Successful(product, forceUpdate))
                isLoading = false
            }, {e ->
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                _getProductsByStatusObs.postValue(GetProductsByStatusState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    fun changeProductVisibility(product: Product) {
        // Sends the opposite of the current allowToSell flag; a null id is sent as an empty
        // string.
        changeProductVisibilityUseCase.execute(product.id ?: "", !product.allowToSell)
            .applyBackgroundStream()
            .subscribe({
                // The flag is flipped only after the server call succeeds, so on failure the
                // product keeps its old value. The same instance is then posted to both
                // observables.
                product.allowToSell = !product.allowToSell
                _changeProductVisibilityObs.postValue(ChangeProductVisibilityState.Successful(product));

                // Handle local update
                _localProductChangeObs.postValue(product)
            }, {
                // An exception without a message yields an empty string.
                _changeProductVisibilityObs.postValue(ChangeProductVisibilityState.Failed(it.message ?: ""));
            }).addTo(this)
    }

    fun removeProduct(productModel: Product) {
        // A null id is sent as an empty string; both observables are notified only on success.
        removeProductUseCase.execute(productModel.id ?: "")
            .applyBackgroundStream()
            .subscribe({
                _removeProductObs.postValue(RemoveProductState.Successful(productModel))

                // Handle local update
                _localProductRemovedObs.postValue(productModel)
            }, {
                _removeProductObs.postValue(RemoveProductState.Failed(it.message ?: ""))
            }).addTo(this)
    }

    sealed class GetProductsByStatusState {
        class Successful(val products: List<Product>, val forceUpdate: Boolean = false) : GetProductsByStatusState()
        class Failed(val message: String): GetProductsByStatusState()
        class Loading(val isLoading: Boolean): GetProductsByStatusState()
    }

    sealed class ChangeProductVisibilityState {
        class Successful(val productModel: Product) : ChangeProductVisibilityState()
        class Failed(val message: String): ChangeProductVisibilityState()
        class Loading(val isLoading: Boolean): ChangeProductVisibilityState()
    }

    sealed class RemoveProductState {
        class Successful(val productModel: Product) : RemoveProductState()
        class Failed(val message: String): RemoveProductState()
        class Loading(val isLoading: Boolean): RemoveProductState()
    }
}
