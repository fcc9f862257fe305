/*
 * Fetches a shop's categories one page at a time through the use case and publishes Loading,
 * Success or Failed states for the fragment to observe. The page counter is shared across calls:
 * forceUpdate resets it to 1, and each non-empty result advances it, so the next call without
 * forceUpdate requests the following page. Each subscription is added to the view model via addTo.
 */
package com.dalvivo.ecommerce.module.shop.category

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
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.usecase.shop.GetShopCategoryUseCase

import javax.inject.Inject

class ShopCategoryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopCategoriesUseCase: GetShopCategoryUseCase,
): BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Success carries forceUpdate back so the receiver can tell a fresh first page from an
     * appended one.
     */
    sealed class GetCategoriesState {
        object Loading: GetCategoriesState()
        class Success(
            val categories: List<Category>,
            val forceUpdate: Boolean = false,
        ): GetCategoriesState()
        class Failed(val message: String): GetCategoriesState()
    }

    private val _getCategoriesObs = SingleLiveEvent<GetCategoriesState>()
    /**
     * Exposed read-only as LiveData, so only this class posts states.
     */
    val getCategoriesObs: LiveData<GetCategoriesState> get() = _getCategoriesObs

    /**
     * The next page to request, starting at 1.
     */
    private var page: Int = 1

    fun getCategories(shopId: String, forceUpdate: Boolean = false) {
        // Loading is posted before the request starts, whether this is a refresh or a load-more.
        _getCategoriesObs.postValue(GetCategoriesState.Loading)
        if (forceUpdate) {
            page = 1
        }
        getShopCategoriesUseCase.execute(shopId, page).applyBackgroundStream().subscribe({ categories ->
            if (categories.isNotEmpty()) {
                // An empty page leaves the counter unchanged. For example, after non-empty pages 1
                // and 2 the counter is 3, and if page 3 comes back empty a later call asks for
                // page 3 again.
                page += 1
            }
            _getCategoriesObs.postValue(GetCategoriesState.Success(categories, forceUpdate))
        }, { error ->
            val handledError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
            _getCategoriesObs.postValue(GetCategoriesState.Failed(handledError.provideErrorMessage()))
        }).addTo(this)
    }
}
