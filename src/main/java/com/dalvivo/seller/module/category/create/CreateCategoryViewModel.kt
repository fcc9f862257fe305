/*
 * Backs a screen that creates a new category or edits an existing one. It holds the category being
 * edited and a list of the shop's products, each marked selected or not. getProductsMyShop fills
 * that list once. getCategoryDetail then loads a category, switches submission to update mode and
 * marks its products selected, but marking only flips entries already in the list, so products
 * must be fetched first. Name and active edits write straight into the held category, and
 * submitCreateCategory validates the name before it creates or updates; each outcome is posted to
 * its own SingleLiveEvent as a sealed state.
 */
package com.dalvivo.seller.module.category.create

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.select.SelectProductModel
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.paramaters.CreateCategoryParameters
import com.dalvivo.seller.usecase.category.CreateCategoryUseCase
import com.dalvivo.seller.usecase.category.GetCategoryDetailUseCase
import com.dalvivo.seller.usecase.category.UpdateCategoryUseCase
import com.dalvivo.seller.usecase.product.GetProductsValidUseCase
import javax.inject.Inject

class CreateCategoryViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val appResources: AppResources,
        private val errorUtils: ErrorUtils,
        private val getCategoryDetailUseCase: GetCategoryDetailUseCase,
        private val createCategoryUseCase: CreateCategoryUseCase,
        private val updateCategoryUseCase: UpdateCategoryUseCase,
        private val getProductsValidUseCase: GetProductsValidUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    /**
     * Starts as an empty category so name and active edits have a target in create mode; a
     * successful detail load replaces it whole.
     */
    private var category: Category? = Category()
    /**
     * Guards getProductsMyShop against overlapping or repeated loads: it stays true after success
     * so the list is filled only once, and is cleared on failure to allow a retry.
     */
    private var isFetchProducts = false
    private var isCreateCategory = true
    /**
     * Selection state lives on each entry, and every method that selects, removes or submits
     * matches entries in this list by product id.
     */
    private val products = mutableListOf<SelectProductModel>()

    val stateObs = SingleLiveEvent<State>()
    val getProductsObs = SingleLiveEvent<GetProductsState>()
    val getCategoryDetailObs = SingleLiveEvent<GetCategoryDetailState>()
    val productsObs = SingleLiveEvent<ProductsState>()
    val requestAddProductsObs = SingleLiveEvent<List<Product>>()
    val validateNameObs = SingleLiveEvent<String?>()

    // A loaded category switches submission from create to update.
    private fun setCategory(value: Category?) {
        // A null response leaves the blank category and create mode in place.
        value?.let {
            category = value
            isCreateCategory = false
        }
    }

    private fun updateProducts() {
        // Each product of the loaded category is matched against the fetched list; one not already
        // present is not added, so it stays unselected.
        category?.products?.forEach {
            selectProduct(SelectProductModel(it))
        }
    }

    fun onChangeCategoryName(value: String) {
        category?.name = value
    }

    fun onChangeActiveState(value: Boolean) {
        category?.isActive = value
    }

    fun getProductsSelected() {
        productsObs.postValue(ProductsState.Products(products.filter { it.selected }))
    }

    fun requestAddProducts() {
        requestAddProductsObs.postValue(products.filter { it.selected }.map { it.product })
    }

    /**
     * The parameter shadows the field of the same name; each incoming product only marks matching
     * entries already in the field's list.
     */
    fun setProductSelected(products: List<Product>) {
        products.forEach { product ->
            selectProduct(SelectProductModel(product, true))
        }
    }

    fun selectProduct(product: SelectProductModel) {
        // Every entry with the same id is flipped, so duplicates are selected together; the
        // selected flag on the passed-in model is not read.
        products.filter { it.product.id == product.product.id }.forEach {
            it.selected = true
        }
    }

    fun removeProduct(product: SelectProductModel) {
        products.filter { it.product.id == product.product.id }.forEach {
            it.selected = false
        }
        productsObs.postValue(ProductsState.Remove(product))
    }

    fun getProductsMyShop() {
        if (!isFetchProducts) {
            isFetchProducts = true
            getProductsObs.postValue(GetProductsState.Loading)
            getProductsValidUseCase.execute(1, 100)
                    .applyBackgroundStream()
                    .subscribe(
                            { response ->
                                isFetchProducts = true
                                // Appends rather than replaces; the flag keeps this from running a
                                // second time after a success.
                                products.addAll(response.map { SelectProductModel(it) })
                                getProductsObs.postValue(GetProductsState.Success)
                            },
                            {
                                isFetchProducts = false
                                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                getProductsObs.postValue(GetProductsState.Failed(error.provideErrorMessage()))
                            }
                    ).addTo(this)
        }
    }

    fun getCategoryDetail(id: String) {
        getCategoryDetailObs.postValue(GetCategoryDetailState.Loading)
        getCategoryDetailUseCase.execute(id)
                .applyBackgroundStream()
                .subscribe(
                        { response ->
                            setCategory(response)
                            // Runs before the final post so the emitted selection already includes
                            // the loaded category's products.
                            updateProducts()
                            getCategoryDetailObs.postValue(GetCategoryDetailState.Success(response))
                            productsObs.postValue(ProductsState.Products(products.filter { it.selected }))
                        },
                        {
                            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            getCategoryDetailObs.postValue(GetCategoryDetailState.Failed(error.provideErrorMessage()))
                        }
                ).addTo(this)
    }

    fun submitCreateCategory() {
        if (validateData()) {
            stateObs.postValue(State.Loading)
            // A product with a null id is sent as an empty string rather than dropped.
            val idProducts = products.filter { it.selected }.map { it.product.id ?: "" }
            val parameters = CreateCategoryParameters(
                    category?.name?.trim() ?: "",
                    1,
                    category?.isActive,
                    null,
                    idProducts
            )
            // Stays true until setCategory accepts a loaded category, so a screen that never
            // loaded details always creates.
            if (isCreateCategory) {
                createCategoryUseCase.execute(parameters)
                        .applyBackgroundStream()
                        .subscribe(
                                {
                                    stateObs.postValue(State.CreateSuccess)
                                },
                                {
                                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                    stateObs.postValue(State.Failed(error.provideErrorMessage()))
                                }
                        ).addTo(this)
            } else {
                // A missing category id falls back to an empty string.
                updateCategoryUseCase.execute(category?.id ?: "", parameters)
                        .applyBackgroundStream()
                        .subscribe(
                                {
                                    stateObs.postValue(State.UpdateSuccess)
                                },
                                {
                                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                    stateObs.postValue(State.Failed(error.provideErrorMessage()))
                                }
                        ).addTo(this)
            }
        }
    }

    private fun validateData(): Boolean {
        return validateName()
    }

    private fun validateName(): Boolean {
        val value = category?.name?.trim() ?: ""
        // Branches are checked in order, so an empty or all-whitespace name gets the enter-name
        // message; with zero handled first, the range branch only catches lengths over 50, such as
        // a 51-character name.
        val message = when (value.length) {
            0 -> appResources.getString(R.string.please_enter_name_category)
            !in 1..50 -> appResources.getString(R.string.category_name_from_1_50_characters)
            else -> null
        }
        // Posting null for a valid name lets the view clear an earlier error.
        validateNameObs.postValue(message)
        return message == null
    }

    /**
     * Success carries no data because the fetched list is read through the selection methods.
     */
    sealed class GetProductsState {
        object Loading : GetProductsState()
        object Success : GetProductsState()
        class Failed(val message: String) : GetProductsState()
    }

    sealed class GetCategoryDetailState {
        object Loading : GetCategoryDetailState()
        class Success(val category: Category) : GetCategoryDetailState()
        class Failed(val message: String) : GetCategoryDetailState()
    }

    sealed class ProductsState {
        /**
         * Carries only the selected entries, as built by getProductsSelected and
         * getCategoryDetail.
         */
        class Products(val products: List<SelectProductModel>) : ProductsState()
        class Remove(val product: SelectProductModel) : ProductsState()
    }

    /**
     * Create and update successes are separate states, chosen by isCreateCategory at submission.
     */
    sealed class State {
        object Loading : State()
        object CreateSuccess : State()
        object UpdateSuccess : State()
        class Failed(val message: String) : State()
    }
}
