/*
 * Loads the week's group-buy categories for the "RUNNING" type and publishes the progress as
 * LiveData states. Each call first posts Loading, then runs the use case stream through
 * applyBackgroundStream. The stream's result is mapped to Success with the list or to Failed with
 * a readable message. postValue lets these callbacks publish from any thread, and addTo ties the
 * subscription to this view model.
 */
package com.dalvivo.ecommerce.module.bestprice.running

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
import com.dalvivo.ecommerce.usecase.groupbuy.GetGroupBuyCategoriesWeekUseCase
import javax.inject.Inject

class BestPriceRunningViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getGroupBuyCategoriesWeekUseCase: GetGroupBuyCategoriesWeekUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    /**
     * Only this class posts to this mutable backing field, while observers get the read-only view
     * below.
     */
    private val _getBestPriceRunningCategoryObs: MutableLiveData<GetBestPriceRunningCategoryState> =
        MutableLiveData<GetBestPriceRunningCategoryState>()
    val getBestPriceRunningCategoryObs: LiveData<GetBestPriceRunningCategoryState> = _getBestPriceRunningCategoryObs

    sealed class GetBestPriceRunningCategoryState {
        class Success(val categories: List<Category>, val forceUpdate: Boolean = false) : GetBestPriceRunningCategoryState()

        class Failed(val message: String) : GetBestPriceRunningCategoryState()

        object Loading : GetBestPriceRunningCategoryState()
    }

    fun getBestPriceRunningCategory() {
        // With postValue, if several states are posted before the main thread runs, observers
        // receive only the latest one.
        _getBestPriceRunningCategoryObs.postValue(GetBestPriceRunningCategoryState.Loading)
        getGroupBuyCategoriesWeekUseCase.execute("RUNNING")
            .applyBackgroundStream()
            .subscribe(
                { categories ->
                    _getBestPriceRunningCategoryObs.postValue(GetBestPriceRunningCategoryState.Success(categories))
                },
                { error ->
                    val failed = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    // Converts the error to an AppError through ErrorHandler with errorUtils, and
                    // that AppError supplies the message shown to the observer.
                    _getBestPriceRunningCategoryObs.postValue(GetBestPriceRunningCategoryState.Failed(failed.provideErrorMessage()))
                },
            )
            .addTo(this@BestPriceRunningViewModel)
    }
}
