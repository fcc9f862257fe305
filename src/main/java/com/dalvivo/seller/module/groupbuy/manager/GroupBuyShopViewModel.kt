/*
 * Loads the shop's group-buy list page by page through the filter use case. Progress reaches
 * observers on a single LiveData as a Loading, Success or Error state. Calls share the page
 * counter: each successful load advances it, and forceUpdate resets it to 1 before the request is
 * made.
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
import com.dalvivo.seller.pojo.model.GroupBuyShop
import com.dalvivo.seller.usecase.groupbuy.GetShopGroupBuyByFilterUseCase

import javax.inject.Inject

class GroupBuyShopViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val errorUtils: ErrorUtils,
        private val getShopGroupBuyByFilterUseCase: GetShopGroupBuyByFilterUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    private val _getGroupBuyObs = MutableLiveData<GetGroupBuyState>()
    val getGroupBuyObs: LiveData<GetGroupBuyState> = _getGroupBuyObs

    /**
     * Next page to request, starting at 1. It only advances on success, so a failed request leaves
     * it unchanged and the next call asks for the same page again.
     */
    private var page = 1

    fun getShopGroupBuy(limit: Int = 10, filter: String, forceUpdate: Boolean = false) {
        // Loading is set with value, which must run on the main thread, while the result callbacks
        // use postValue, which may be called from any thread.
        _getGroupBuyObs.value = GetGroupBuyState.Loading
        if (forceUpdate) page = 1
        getShopGroupBuyByFilterUseCase.execute(page, limit, filter)
                .applyBackgroundStream()
                .subscribe({
                    // For example, a forced call loads page 1 and leaves page at 2, so the next
                    // unforced call requests page 2.
                    page++
                    _getGroupBuyObs.postValue(GetGroupBuyState.Success(it, forceUpdate))
                }, {
                    // Maps the throwable to an AppError through ErrorHandler, and only its message
                    // is passed on to observers.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getGroupBuyObs.postValue(GetGroupBuyState.Error(error.provideErrorMessage()))
                })
                .addTo(this)
    }

    sealed class GetGroupBuyState {
        object Loading : GetGroupBuyState()
        /**
         * Carries forceUpdate so the observer can tell a first page after a reset from a following
         * page.
         */
        class Success(val data: List<GroupBuyShop>, val forceUpdate: Boolean) : GetGroupBuyState()
        class Error(val message: String) : GetGroupBuyState()
    }
}
