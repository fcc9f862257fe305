/*
 * Loads international products for a global-category screen and publishes the outcome through
 * getInternationalProductsObs as GetInternationalProductsState values. Each call first posts
 * Loading and then runs the use case. It ends with Success, which carries the fetched
 * HomeCategory, or Failed, which carries an error message. The subscription is registered with
 * this view model through addTo.
 */
package com.dalvivo.ecommerce.module.home.globalcategory

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.HomeCategory
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.homepage.v2.GetInternationalProductsUseCase
import javax.inject.Inject

class ProductByGlobalViewModel @Inject constructor(
    private val appResources: AppResources,
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getInternationalProductsUseCase: GetInternationalProductsUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Only this class posts to this backing event; observers get the read-only LiveData below.
     */
    private val _getInternationalProductsObs = SingleLiveEvent<GetInternationalProductsState>()
    val getInternationalProductsObs: LiveData<GetInternationalProductsState> = _getInternationalProductsObs

    fun getInternationalProducts() {
        _getInternationalProductsObs.postValue(GetInternationalProductsState.Loading)
        // Each call starts a new request with fixed arguments and is not de-duplicated, so two
        // quick calls post two Loading states and two results.
        getInternationalProductsUseCase.execute(1,20)
            .applyBackgroundStream()
            .subscribe({ data ->
                // Prepend an "All" entry ahead of the returned categories
                val categories = arrayListOf<Category>()
                // The "All" entry always sits at index 0. For example, 3 returned categories give
                // a list of 4, and null categories give a list holding only "All".
                categories.add(Category(name = appResources.getString(R.string.all)))
                categories.addAll(data.categories ?: emptyList())
                // This overwrites the field on the returned object itself, so Success hands out
                // that same HomeCategory with the new list.
                data.categories = categories
                _getInternationalProductsObs.postValue(GetInternationalProductsState.Success(data))
            }, { error ->
                val err = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                _getInternationalProductsObs.postValue(GetInternationalProductsState.Failed(err.provideErrorMessage()))
            })
            .addTo(this)
    }

    sealed class GetProductsByGlobalState {
        class Success(val products: List<Product>) : GetProductsByGlobalState()
        class Failed(val message: String) : GetProductsByGlobalState()
        object Loading : GetProductsByGlobalState()
    }

    sealed class GetInternationalProductsState {
        class Success(val data: HomeCategory): GetInternationalProductsState()
        class Failed(val message: String): GetInternationalProductsState()
        object Loading: GetInternationalProductsState()
    }
}
