/*
 * Holds the product list a seller picks from when creating a promotion. It loads shop products
 * through the use case, merges them with products already picked, and keeps a selected flag on
 * each entry. A keyword filter narrows which entries are shown and which ones select-all affects,
 * while selection itself outlasts filter changes. Each change recomputes three values and posts
 * each to its own LiveData: whether anything is picked, whether every visible entry is picked, and
 * the picked product list. The shared products list is rebuilt only after a successful load.
 */
package com.dalvivo.seller.module.promotion.selection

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
import com.dalvivo.seller.module.product.select.SelectProductModel
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.usecase.promotion.GetProductsCreatePromotionUseCase
import javax.inject.Inject

class SelectionProductCreatePromotionViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getProductsCreatePromotionUseCase: GetProductsCreatePromotionUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    private val _getProductsObs = MutableLiveData<GetProductsState>()
    val getProductsObs: LiveData<GetProductsState>
        get() =  _getProductsObs

    private val _updateProductsObs = MutableLiveData<List<SelectProductModel>>()
    val updateProductsObs: LiveData<List<SelectProductModel>> =  _updateProductsObs

    private val _onValidateObs: MutableLiveData<Boolean> = MutableLiveData()
    val onValidateObs: LiveData<Boolean>
        get() =  _onValidateObs

    private val _selectionAllProductObs: MutableLiveData<Boolean> = MutableLiveData()
    val selectionAllProductObs: LiveData<Boolean>
        get() =  _selectionAllProductObs

    private val _selectedProductsObs = MutableLiveData<List<Product>>()
    val selectedProductsObs: LiveData<List<Product>> = _selectedProductsObs

    /**
     * Holds every loaded entry, filtered or not. It is cleared and refilled only by
     * setSelectedProducts, and whether it is empty tells that method if a load is the first one.
     */
    private val products: MutableList<SelectProductModel> = mutableListOf()
    /**
     * Null until the user types. After that, the visible list and select-all apply only to entries
     * whose name contains it, ignoring case.
     */
    private var keywordFilter: String? = null

    /**
     * Changes only what is visible and leaves selection flags alone, so picks hidden by a narrow
     * keyword remain in getProductsSelection.
     */
    fun onChangeKeywordFilter(keyword: String) {
        this.keywordFilter = keyword
        _updateProductsObs.postValue(getProductsByKeywordFilter())
        onCheckSelectionAllProducts()
    }

    fun getMyShopProducts(selectedProducts: List<Product>? = null) {
        // Loading is posted before the request. On failure the state moves to Failed and products
        // keeps its previous contents.
        _getProductsObs.postValue(GetProductsState.Loading)
        getProductsCreatePromotionUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                val result = mutableListOf<Product>()
                // keep selected products that are not already in the promotion products
                selectedProducts?.forEach { productSelection ->
                    val checkProductPromotion = it.filter { it.id == productSelection.id }
                    if (checkProductPromotion.isEmpty()) result.add(productSelection)
                }
                // Example: if selectedProducts has ids 1 and 5 and the fetch returns ids 1 and 2,
                // result holds ids 5, 1, 2, and on a first load ids 5 and 1 start selected.
                result.addAll(it)
                // A fetched product starts selected only if its id appears in selectedProducts (on a
                // reload, among the current picks); a null list leaves all unselected.
                setSelectedProducts(result, selectedProducts)
                onValidateProductSelection()
                onCheckSelectionAllProducts()
                _selectedProductsObs.postValue(getProductsSelection())
                // Success carries only the entries that match the current keyword, not the whole
                // list.
                _getProductsObs.postValue(GetProductsState.Success(getProductsByKeywordFilter()))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getProductsObs.postValue(GetProductsState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun getProductsSelection() = products.filter { it.selected }.map { it.product }

    fun selectProduct(selectProduct: SelectProductModel) {
        // The flag is copied onto every entry with the same id, so a product listed twice stays
        // consistent.
        products.filter { it.product.id == selectProduct.product.id }
            .forEach { it.selected = selectProduct.selected }
        onValidateProductSelection()
        onCheckSelectionAllProducts()
        _selectedProductsObs.postValue(getProductsSelection())
    }

    fun selectionAllProduct(isSelection: Boolean) {
        // Entries hidden by the keyword keep their flags; with keyword "sh", select-all leaves a
        // product named Hat as it was.
        products.forEach {
            if (onCheckProductByFilter(it.product)) {
                it.selected = isSelection
            }
        }
        onValidateProductSelection()
        onCheckSelectionAllProducts()
        _selectedProductsObs.postValue(getProductsSelection())
        _updateProductsObs.postValue(getProductsByKeywordFilter())
    }

    private fun onValidateProductSelection() {
        val products = getProductsSelection()
        _onValidateObs.postValue(products.isNotEmpty())
    }

    /**
     * True only when at least one entry is visible and all visible entries are selected, so an
     * empty filter result reports false.
     */
    private fun onCheckSelectionAllProducts() {
        val products = getProductsByKeywordFilter()
        _selectionAllProductObs.postValue(products.count { it.selected } == products.size
                && products.isNotEmpty())
    }

    private fun setSelectedProducts(myShopProducts: List<Product>, selectedProducts: List<Product>? = null) {
        // A reload keeps the picks made since the first load instead of the screen's arguments.
        val picked = if (this.products.isEmpty()) selectedProducts else getProductsSelection()
        this.products.clear()
        myShopProducts.forEach { product ->
            this.products.add(SelectProductModel(product, picked?.any { it.id == product.id } ?: false))
        }
    }

    private fun getProductsByKeywordFilter(): List<SelectProductModel> {
        return this.products.filter { product ->
            onCheckProductByFilter(product.product)
        }
    }

    /**
     * A null keyword becomes the empty string, which every non-null name contains; a null name
     * leaves the result to getDefault.
     */
    private fun onCheckProductByFilter(product: Product) =
        product.name?.lowercase()?.contains(this.keywordFilter?.lowercase() ?: "").getDefault()

    /**
     * Load lifecycle posted to getProductsObs: Loading, then either Success with the filtered
     * entries or Failed with the error's message.
     */
    sealed class GetProductsState {
        object Loading : GetProductsState()
        class Success(val products: List<SelectProductModel>) : GetProductsState()
        class Failed(val message: String) : GetProductsState()
    }
}
