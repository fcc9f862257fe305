/*
 * Backs a product picker for a live stream by loading the shop's valid products through
 * GetProductsValidUseCase, wrapping each in a SelectProductModel flagged by whether its id was
 * among the caller's earlier picks, and posting Loading, then Success or Failed, on
 * getProductsMyShopObs. The UI toggles entries through selectProduct, which edits the shared
 * products list in place. submitProductsSelected then emits only the flagged products on
 * resultProductObs.
 */
package com.dalvivo.seller.module.live.product.select

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.select.SelectProductModel
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.usecase.product.GetProductsValidUseCase
import javax.inject.Inject

class SelectProductLiveStreamViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getProductsValidUseCase: GetProductsValidUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Working list that the load fills, selectProduct edits and submitProductsSelected reads, so
     * all three see the same SelectProductModel objects.
     */
    private val products = mutableListOf<SelectProductModel>()

    private val _resultProductObs = SingleLiveEvent<List<Product>>()
    val resultProductObs: LiveData<List<Product>> = _resultProductObs

    /**
     * Loading is posted before the request so the screen can show progress at once. On success the
     * list is built and then published, and on error the throwable is mapped to an AppError whose
     * message goes into Failed.
     */
    fun getProductsMyShop(productsSelected: List<Product>? = null) {
        _getProductsMyShopObs.postValue(GetProductsMyShopState.Loading)
        getProductsValidUseCase.execute(1, 100)
            .applyBackgroundStream()
            .subscribe(
                {
                    // This must run before Success is posted, because Success hands over the
                    // products list itself and not a copy.
                    setValueProductsSelected(it, productsSelected)
                    _getProductsMyShopObs.postValue(GetProductsMyShopState.Success(products))
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getProductsMyShopObs.postValue(GetProductsMyShopState.Failed(error.provideErrorMessage()))
                }
            ).addTo(this)
    }

    /**
     * Matches by id only. If productsSelected is null, every item is unselected; for example,
     * picks with ids a and c against shop products a, b, c give true, false, true.
     */
    private fun setValueProductsSelected(
        productsMyShop: List<Product>,
        productsSelected: List<Product>? = null
    ) {
        // Mark shop products that were already chosen before opening this screen
        productsMyShop.forEach { productItem ->
            val isSelected = productsSelected?.any { it.id == productItem.id } ?: false
            products.add(SelectProductModel(productItem, isSelected))
        }
    }

    fun submitProductsSelected() {
        // For example, with models a(true), b(false), c(true), this posts [a, c] in the current
        // list order.
        _resultProductObs.postValue(products.filter { it.selected }.map { it.product })
    }

    /**
     * Copies the incoming selected flag onto every stored entry with the same product id; an id
     * with no match changes nothing.
     */
    fun selectProduct(selectProduct: SelectProductModel) {
        products.filter { it.product.id == selectProduct.product.id }
            .forEach {
                it.selected = selectProduct.selected
            }
    }

    private val _getProductsMyShopObs = SingleLiveEvent<GetProductsMyShopState>()
    val getProductsMyShopObs: LiveData<GetProductsMyShopState> = _getProductsMyShopObs

    /**
     * Success carries the same list that selectProduct later changes, so its flags stay current.
     */
    sealed class GetProductsMyShopState {
        class Success(val products: List<SelectProductModel>) : GetProductsMyShopState()
        class Failed(val message: String) : GetProductsMyShopState()
        object Loading : GetProductsMyShopState()
    }
}
