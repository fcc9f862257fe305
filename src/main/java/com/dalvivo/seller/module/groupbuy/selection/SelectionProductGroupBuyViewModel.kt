/*
 * Backs a product picker for creating a group buy. It fetches the shop's eligible products, merges
 * them with picks passed in from the screen, and stores the result in the in-memory products list
 * that every other method reads and rewrites. Keyword filtering, selection changes and validation
 * all work on that list without fetching again, and they push their results through the four
 * LiveData streams. getMyShopProducts must finish successfully before selectProduct or the filter
 * have anything to act on.
 */
package com.dalvivo.seller.module.groupbuy.selection

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.EMPTY
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.select.SelectProductModel
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.usecase.promotion.GetProductsCreateGroupBuyUseCase
import javax.inject.Inject

class SelectionProductGroupBuyViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getProductsCreateGroupBuyUseCase: GetProductsCreateGroupBuyUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    companion object {
        /**
         * Upper bound checked only by onValidateLimitProductSelected: 3 selected products pass and
         * 4 fail.
         */
        const val NUMBER_LIMIT_PRODUCTS = 3
    }

    /**
     * Emits Loading, then either Success or Failed, for each call to getMyShopProducts.
     */
    private val _getProductsObs: MutableLiveData<GetProductsState> = MutableLiveData()
    val getProductsObs: LiveData<GetProductsState> get() = _getProductsObs

    private val _updateProductsObs: MutableLiveData<List<SelectProductModel>> = MutableLiveData()
    val updateProductsObs: LiveData<List<SelectProductModel>> get() = _updateProductsObs

    /**
     * True while at least one product is selected; refreshed after each successful load and after
     * each selectProduct call.
     */
    private val _onValidateObs: MutableLiveData<Boolean> = MutableLiveData()
    val onValidateObs: LiveData<Boolean> get() = _onValidateObs

    private val _onValidateLimitNumberObs: MutableLiveData<String> = MutableLiveData()
    val onValidateLimitNumberObs: LiveData<String> get() = _onValidateLimitNumberObs

    /**
     * Holds every loaded product with its selection state; replaced wholesale on each successful
     * load and edited in place by selectProduct.
     */
    private val products: MutableList<SelectProductModel> = mutableListOf()
    /**
     * Null until the first call to onChangeKeywordFilter; after that it is kept and applied to
     * every later emission, including the Success of a reload.
     */
    private var keywordFilter: String? = null

    /**
     * Filters only the already loaded list, so a keyword typed before the first load emits an
     * empty list until Success arrives.
     */
    fun onChangeKeywordFilter(keyword: String) {
        keywordFilter = keyword
        val products = getProductsByKeywordFilter()
        _updateProductsObs.postValue(products)
    }

    fun getMyShopProducts(selectedProducts: List<SelectProductModel>? = null) {
        _getProductsObs.postValue(GetProductsState.Loading)
        getProductsCreateGroupBuyUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ promotionProducts ->
                // Keep previously selected products that are missing from the fetched list
                val allProducts: MutableList<Product> = mutableListOf()
                // Example: picks with ids 5 and 9 and a fetch of ids 1 and 5 give allProducts 9,
                // 1, 5, since only 9 is missing from the fetch and missing picks are placed first.
                selectedProducts?.forEach {
                    val promotionProduct = promotionProducts.filter { product ->
                        product.id == it.product.id
                    }
                    if (promotionProduct.isEmpty()) allProducts.add(it.product)
                }
                allProducts.addAll(promotionProducts)
                // Must run before the Success emission, which reads the rebuilt products list.
                setSelectedProducts(allProducts, selectedProducts)
                _getProductsObs.postValue(GetProductsState.Success(getProductsByKeywordFilter()))
                onValidateProductSelection()
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getProductsObs.postValue(GetProductsState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun getProductsSelected(): List<SelectProductModel> {
        return products.filter { it.selected }
    }

    /**
     * Copies selection, quantity and variations onto every stored product with the same id; an
     * unknown id changes nothing but still re-emits. The count limit is not checked here.
     */
    fun selectProduct(selectProduct: SelectProductModel) {
        products.forEach { product ->
            if (product.product.id == selectProduct.product.id) {
                product.selected = selectProduct.selected
                product.groupBuyQuantity = selectProduct.groupBuyQuantity
                product.groupBuyVariations = selectProduct.groupBuyVariations
            }
        }
        _updateProductsObs.postValue(getProductsByKeywordFilter())
        onValidateProductSelection()
    }

    private fun setSelectedProducts(
        allProducts: List<Product>,
        selectedProducts: List<SelectProductModel>? = null
    ) {
        // A reload keeps the picks made since the first load instead of the screen's arguments.
        val picked = if (products.isEmpty()) selectedProducts else getProductsSelected()
        // Runs only after picked is computed, because getProductsSelected reads this list. If a
        // fetch returns nothing, the list stays empty and the next load falls back to
        // selectedProducts again.
        products.clear()
        allProducts.forEach { product ->
            val selectedProduct = picked?.find { it.product.id == product.id }
            // A product is marked selected whenever its id appears in picked, whatever
            // that entry's own selected flag says. Its quantity and variations are carried over.
            products.add(
                SelectProductModel(
                    product = product,
                    selected = selectedProduct != null,
                    groupBuyQuantity = selectedProduct?.groupBuyQuantity,
                    groupBuyVariations = selectedProduct?.groupBuyVariations
                )
            )
        }
    }

    private fun getProductsByKeywordFilter(): List<SelectProductModel> {
        return products.filter {
            onCheckProductByFilter(it.product)
        }
    }

    /**
     * Compares the lowercase product name and keyword as a substring test; a null product or name
     * falls through to getDefault.
     */
    private fun onCheckProductByFilter(product: Product?): Boolean {
        return product?.name?.lowercase()
            ?.contains((keywordFilter ?: String.EMPTY).lowercase(), ignoreCase = false).getDefault()
    }

    /**
     * Posts the message only when the limit is exceeded; the caller decides whether to block the
     * action on a false result.
     */
    fun onValidateLimitProductSelected(): Boolean {
        return if (getProductsSelected().size > NUMBER_LIMIT_PRODUCTS) {
            _onValidateLimitNumberObs.postValue("Số lượng sản phẩm vượt quá giới hạn")
            false
        } else {
            true
        }
    }

    private fun onValidateProductSelection() {
        _onValidateObs.postValue(getProductsSelected().isNotEmpty())
    }

    sealed class GetProductsState {
        object Loading : GetProductsState()
        class Success(val products: List<SelectProductModel>) : GetProductsState()
        class Failed(val message: String) : GetProductsState()
    }

}
