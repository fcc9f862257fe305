/*
 * Carries screen-level events and the end and delete actions for group buy promotions, shared
 * between the manager screen's activity and fragments. Navigation and reload calls only post a
 * value to a LiveData for observers to act on. End and delete run a use case on a background
 * stream and report through a sealed state: Loading first, then Success or Error with a message
 * built by ErrorHandler. Because postValue is used, these calls can come from any thread, but
 * values posted in quick succession before delivery can collapse to the last one.
 */
package com.dalvivo.seller.module.groupbuy.manager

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
import com.dalvivo.seller.usecase.groupbuy.DeleteShopGroupBuyUseCase
import com.dalvivo.seller.usecase.groupbuy.EndShopGroupBuyUseCase
import javax.inject.Inject

/**
 * savedStateHandle is only passed on to the base class.
 */
class GroupBuyShopManagerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val deleteShopGroupBuyUseCase: DeleteShopGroupBuyUseCase,
    private val endShopGroupBuyUseCase : EndShopGroupBuyUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Holds the id of the promotion whose detail should be opened.
     */
    private val _onOpenGroupBuyDetailObs = MutableLiveData<String>()
    val onOpenGroupBuyDetailObs = _onOpenGroupBuyDetailObs as LiveData<String>

    private val _onCreateGroupBuyObs = MutableLiveData<Any>()
    val onCreateGroupBuyObs = _onCreateGroupBuyObs as LiveData<Any>

    private val _onReLoadDataObs = MutableLiveData<Any>()
    val onReLoadDataObs = _onReLoadDataObs as LiveData<Any>

    private val _endGroupBuyObs = MutableLiveData<EndGroupBuyState>()
    val endGroupBuyObs = _endGroupBuyObs as LiveData<EndGroupBuyState>

    private val _deleteGroupBuyObs = MutableLiveData<DeleteGroupBuyState>()
    val deleteGroupBuyObs = _deleteGroupBuyObs as LiveData<DeleteGroupBuyState>


    //region Navigation
    fun openGroupBuyDetail(promotionId: String) {
        _onOpenGroupBuyDetailObs.postValue(promotionId)
    }
    //endregion

    fun openCreateGroupBuy(){
        // A new Any is posted on each call, so every call counts as a new value; observers use it
        // only as a signal.
        _onCreateGroupBuyObs.postValue(Any())
    }

    fun onReLoadData(){
        _onReLoadDataObs.postValue(Any())
    }

    fun deleteGroupBuy(id : String) {
        // Loading is posted before subscribing so observers can show progress. If the use case
        // finishes before delivery, observers may see only Success or Error.
        _deleteGroupBuyObs.postValue(DeleteGroupBuyState.Loading)
        deleteShopGroupBuyUseCase
            .execute(id)
            .applyBackgroundStream()
            .subscribe({
                // Success carries no payload; observers are expected to refresh on their own.
                _deleteGroupBuyObs.postValue(DeleteGroupBuyState.Success)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                // The throwable is mapped to an AppError through errorUtils, and its message is
                // what observers display.
                _deleteGroupBuyObs.postValue(DeleteGroupBuyState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun endGroupBuy(id : String) {
        _endGroupBuyObs.postValue(EndGroupBuyState.Loading)
        // Follows the same pattern as deleteGroupBuy but uses its own LiveData, so an end and a
        // delete running at once do not overwrite each other's state.
        endShopGroupBuyUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({
                _endGroupBuyObs.postValue(EndGroupBuyState.Success)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _endGroupBuyObs.postValue(EndGroupBuyState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    sealed class EndGroupBuyState {
        object Loading : EndGroupBuyState()
        object Success : EndGroupBuyState()
        /**
         * Error is a class rather than an object, so each failure carries its own message.
         */
        class Error(val message: String) : EndGroupBuyState()
    }

    sealed class DeleteGroupBuyState {
        object Loading : DeleteGroupBuyState()
        object Success : DeleteGroupBuyState()
        class Error(val message: String) : DeleteGroupBuyState()
    }
}
