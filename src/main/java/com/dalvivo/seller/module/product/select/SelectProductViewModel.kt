/*
 * Keeps the product list for a product selection screen and reports it through three LiveData
 * streams: load state, the keyword-filtered list, and whether any product is selected.
 * getProductsValid posts Loading, requests products with the fixed arguments 1 and 100 on a
 * background stream, rebuilds the in-memory list with selection flags, and then posts the
 * validation flag and a Success holding the filtered list. Errors are turned into a message
 * through ErrorHandler. Keyword changes and selectProduct only work on the stored list and never
 * request data again.
 */
package com.dalvivo.seller.module.product.select

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.usecase.product.GetProductsValidUseCase
import javax.inject.Inject

class SelectProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getProductsValidUseCase: GetProductsValidUseCase,
) : BaseBiDuViewModel(savedStateHandle) {
    /**
     * Stays null until the first keyword change, and null is matched as an empty keyword, so every
     * named product passes.
     */
    private var keywordFilter: String? = null

    private val _getProductsObs = MutableLiveData<GetProductsState>()
    val getProductsObs: LiveData<GetProductsState> get() = _getProductsObs

    private val _updateProductsObs = MutableLiveData<List<SelectProductModel>>()
    val updateProductsObs: LiveData<List<SelectProductModel>>
        get() = _updateProductsObs

    private val _onValidateObs = MutableLiveData<Boolean>()
    val onValidateObs: LiveData<Boolean>
        get() = _onValidateObs

    /**
     * Shared state for every method here: it is rebuilt on each successful load and its selected
     * flags are changed in place by selectProduct.
     */
    private val products = mutableListOf<SelectProductModel>()

    sealed class GetProductsState {
        object Loading : GetProductsState()
        class Failed(val message: String) : GetProductsState()
        class Success(val products: List<SelectProductModel>) : GetProductsState()
    }

    fun onChangeKeywordFilter(keyword: String) {
        this.keywordFilter = keyword
        // Filters the stored list without a reload, so before the first load this posts an empty
        // list.
        _updateProductsObs.postValue(getProductsByKeywordFilter())
    }

    fun getProductsValid(productsSelected: List<Product>? = null, hasAllowSell: Boolean = false) {
        _getProductsObs.postValue(GetProductsState.Loading)
        getProductsValidUseCase.execute(
            1,
            100,
            hasAllowSell
        ).applyBackgroundStream().subscribe({
            // The list is rebuilt first, so the validation flag and the Success list both reflect
            // the new selection.
            setProductsSelected(it, productsSelected)
            onValidateProductSelection()
            _getProductsObs.postValue(
                GetProductsState.Success(
                    getProductsByKeywordFilter()
                )
            )
        }, {
            val appError = ErrorHandler.getError(
                it,
                AppError::class.java,
                errorUtils
            )
            // On failure the stored list and its selection are left as they were.
            _getProductsObs.postValue(GetProductsState.Failed(appError.provideErrorMessage()))
        }).addTo(this)
    }

    /**
     * Returns the Product objects of selected entries, in list order.
     */
    fun getProductsSelection() = products.filter { it.selected }.map { it.product }

    fun selectProduct(selectProduct: SelectProductModel) {
        // Matches by id, so every entry with that id takes the passed flag, while the passed model
        // itself is not stored.
        products.filter { it.product.id == selectProduct.product.id }
            .forEach { it.selected = selectProduct.selected }
        onValidateProductSelection()
    }

    private fun onValidateProductSelection() {
        _onValidateObs.postValue(getProductsSelection().isNotEmpty())
    }

    private fun setProductsSelected(
        productsMyShop: List<Product>,
        productsSelected: List<Product>? = null
    ) {
        // A reload keeps the picks made since the first load instead of the screen's arguments.
        val picked = if (products.isEmpty()) productsSelected else getProductsSelection()
        // Example: on a first load with productsSelected holding id 3 and fetched ids 1, 2 and 3,
        // only id 3 comes back selected.
        products.clear()
        productsMyShop.forEach {
            products.add(
                SelectProductModel(
                    it,
                    (picked?.any { productSelected -> it.id == productSelected.id }
                        ?: false)
                )
            )
        }
    }

    // Products whose name contains the keyword, ignoring case; products without a name are left out
    private fun getProductsByKeywordFilter() = products.filter {
        it.product.name?.toLowerCase()
            ?.contains((keywordFilter ?: "").toLowerCase()).getDefault()
    }
}
