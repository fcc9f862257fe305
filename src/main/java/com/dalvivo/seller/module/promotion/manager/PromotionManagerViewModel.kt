/*
 * Holds the promotion manager screen's navigation events and its end and delete requests as
 * LiveData for the UI to observe. The navigation methods only post a value that observers act on.
 * The end and delete methods post Loading, run their use case through applyBackgroundStream, and
 * then post Success or an Error message. They pass each subscription to addTo(this), which binds
 * it to the view model.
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
import com.dalvivo.seller.usecase.promotion.DeletePromotionUseCase
import com.dalvivo.seller.usecase.promotion.EndPromotionUseCase

import javax.inject.Inject

class PromotionManagerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val endPromotionUseCase: EndPromotionUseCase,
    private val deletePromotionUseCase: DeletePromotionUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    private val _onOpenPromotionDetailObs = MutableLiveData<String>()

    val onOpenPromotionDetailObs: LiveData<String> = _onOpenPromotionDetailObs

    /**
     * The payload is a fresh Any() on every call, so repeated requests are distinct values even
     * though they carry no data.
     */
    private val _onCreatePromotionObs = MutableLiveData<Any>()

    val onCreatePromotionObs: LiveData<Any> = _onCreatePromotionObs

    private val _onReLoadDataObs = MutableLiveData<Any>()

    val onReLoadDataObs: LiveData<Any> = _onReLoadDataObs


    /**
     * postValue hands the value to the main thread, and if several posts arrive before delivery,
     * observers see only the latest one.
     */
    fun openPromotionDetail(promotionId: String) {
        _onOpenPromotionDetailObs.postValue(promotionId)
    }

    fun openCreatePromotion() {
        _onCreatePromotionObs.postValue(Any())
    }

    fun onReLoadData() {
        _onReLoadDataObs.postValue(Any())
    }

    private val _endPromotionsObs = MutableLiveData<EndPromotionsState>()

    val endPromotionsObs: LiveData<EndPromotionsState> = _endPromotionsObs

    private val _deletePromotionsObs = MutableLiveData<DeletePromotionsState>()

    val deletePromotionsObs: LiveData<DeletePromotionsState> = _deletePromotionsObs

    /**
     * Loading is posted before subscribing so the UI can show progress. Either callback then posts
     * exactly one final state. A failure is mapped through ErrorHandler to an AppError, and that
     * error's message is posted.
     */
    fun deletePromotions(id: String) {
        _deletePromotionsObs.postValue(DeletePromotionsState.Loading)
        deletePromotionUseCase.execute(id).applyBackgroundStream().subscribe({
            _deletePromotionsObs.postValue(DeletePromotionsState.Success)
        }, { e ->
            val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
            _deletePromotionsObs.postValue(DeletePromotionsState.Error(error.provideErrorMessage()))
        }).addTo(this)
    }

    /**
     * This mirrors deletePromotions but uses EndPromotionUseCase and posts to its own LiveData, so
     * end and delete states never overwrite each other.
     */
    fun endPromotions(id: String) {
        _endPromotionsObs.postValue(EndPromotionsState.Loading)
        endPromotionUseCase.execute(id).applyBackgroundStream().subscribe({
            _endPromotionsObs.postValue(EndPromotionsState.Success)
        }, { e ->
            val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
            _endPromotionsObs.postValue(EndPromotionsState.Error(error.provideErrorMessage()))
        }).addTo(this)
    }

    /**
     * Loading and Success are singletons, while Error is a class, so each failure is a new
     * instance carrying its own message.
     */
    sealed class EndPromotionsState {
        object Loading: EndPromotionsState()
        object Success: EndPromotionsState()
        class Error(val message: String): EndPromotionsState()
    }

    sealed class DeletePromotionsState {
        object Loading: DeletePromotionsState()
        object Success: DeletePromotionsState()
        class Error(val message: String): DeletePromotionsState()
    }
}
