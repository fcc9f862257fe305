/*
 * Loads promotions matching a text filter and publishes each request's progress as a LiveData
 * state stream for the screen to observe. A call posts Loading, runs the filter use case through
 * the background stream helper, then posts Success with the list or Error with a message from
 * ErrorHandler. Each subscription is registered on this view model via addTo.
 */
package com.dalvivo.seller.module.promotion.manager

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Promotion
import com.dalvivo.seller.usecase.promotion.GetPromotionByFilterUseCase
import javax.inject.Inject

class PromotionsViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getPromotionByFilterUseCase: GetPromotionByFilterUseCase
): BaseBiDuViewModel(savedStateHandle) {

    private val _getPromotionsObs = MutableLiveData<GetPromotionsState>()
    val getPromotionsObs = _getPromotionsObs as LiveData<GetPromotionsState>
    private var page = 1

    /**
     * forceUpdate is not used to decide anything here; it is copied into Success so the observer
     * can tell a forced refresh from a normal load. postValue lets the callbacks post from any
     * thread, but LiveData delivers only the latest pending value, so a Loading that is quickly
     * followed by a result may never be seen.
     */
    fun getPromotions(filter: String, forceUpdate: Boolean = false) {
        _getPromotionsObs.postValue(GetPromotionsState.Loading)
        getPromotionByFilterUseCase.execute(filter)
            .applyBackgroundStream()
            .subscribe({
                _getPromotionsObs.postValue(GetPromotionsState.Success(it, forceUpdate))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getPromotionsObs.postValue(GetPromotionsState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Observers receive one of three cases: Loading while the request runs, Success with the list
     * and the forceUpdate flag from the call, or Error with the message from provideErrorMessage.
     */
    sealed class GetPromotionsState {
        class Success(val promotions: List<Promotion>, val forceUpdate: Boolean): GetPromotionsState()
        class Error(val message: String): GetPromotionsState()
        object Loading : GetPromotionsState()
    }
}
