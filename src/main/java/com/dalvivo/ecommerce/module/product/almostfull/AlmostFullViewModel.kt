/*
 * Supplies a screen with three LiveData streams: the state of loading group-buy categories, the
 * cart item count, and navigation to the cart. Each public method posts only to its own private
 * MutableLiveData. Each subscription goes through applyBackgroundStream and is registered with
 * addTo(this) on the view model. Category loading posts Loading first, then Success or Failed. The
 * cart count and cart navigation act only when their authentication checks pass.
 */
package com.dalvivo.ecommerce.module.product.almostfull

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.groupbuy.GetGroupBuyCategoriesWeekUseCase
import javax.inject.Inject
import timber.log.Timber

class AlmostFullViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getGroupBuyCategoriesWeekUseCase: GetGroupBuyCategoriesWeekUseCase,
    private val getCartCountUseCase: GetCartCountUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs
    private val _getBestPriceRunningCategoryObs = MutableLiveData<GetAlmostFullCategoryState>()
    val getBestPriceRunningCategoryObs: LiveData<GetAlmostFullCategoryState> = _getBestPriceRunningCategoryObs
    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    fun getBestPriceRunningCategory() {
        // Loading is posted before the request starts, so observers see it before any result.
        // postValue can be called from any thread, which suits the subscription callbacks.
        _getBestPriceRunningCategoryObs.postValue(GetAlmostFullCategoryState.Loading)
        // The filter value is passed to the use case exactly as written, and the use case decides
        // its meaning.
        getGroupBuyCategoriesWeekUseCase.execute("ALMOST-COMPLETED")
            .applyBackgroundStream()
            .subscribe({
                _getBestPriceRunningCategoryObs.postValue(GetAlmostFullCategoryState.Success(it))
            }, {
                // The throwable is mapped to an AppError so that Failed carries a readable message
                // instead of the raw exception.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getBestPriceRunningCategoryObs.postValue(
                    GetAlmostFullCategoryState.Failed(
                        error.provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    fun getCartNumber() {
        // If the check fails, nothing is posted, and observers keep whatever value they last
        // received.
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    Timber.e(error.provideErrorMessage())
                    // A failure is only logged, and the count falls back to 0, so observers never
                    // get an error state from this stream.
                    _getCartNumberObs.postValue(0)
                }).addTo(this)
        }
    }

    fun navigationScreenCart() {
        // This uses a different check from getCartNumber; if it fails, no navigation event is
        // posted.
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }

    sealed class GetAlmostFullCategoryState {
        object Loading : GetAlmostFullCategoryState()
        class Failed(val message: String) : GetAlmostFullCategoryState()
        /**
         * forceUpdate defaults to false, and getBestPriceRunningCategory never sets it.
         */
        class Success(val categories: List<Category>, val forceUpdate : Boolean = false) :
            GetAlmostFullCategoryState()
    }
}
