package com.dalvivo.seller.module.base

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent

/**
 * A seller view model whose requests report one shared UI state: Loading, StopLoading or Error
 * with the message to show.
 */
abstract class BaseStateSellerViewModel(@Assisted savedStateHandle: SavedStateHandle) : BaseBiDuViewModel(savedStateHandle) {

    sealed class UIState {
        object Loading : UIState()
        object StopLoading : UIState()
        class Error(val message: String) : UIState()
    }

    /**
     * A one-off event, so an error toast is not shown again when the screen comes back.
     */
    private val mUiState = SingleLiveEvent<UIState>()
    val uiState: LiveData<UIState> = mUiState

    /**
     * postValue, so request callbacks may call it from any thread.
     */
    protected fun onChangeState(state: UIState) {
        mUiState.postValue(state)
    }
}
