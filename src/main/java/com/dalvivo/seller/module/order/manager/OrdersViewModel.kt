package com.dalvivo.seller.module.order.manager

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
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.usecase.order.GetListOrderWithFilterUseCase

import javax.inject.Inject

/**
 * The orders of one tab of the order manager, page by page.
 */
class OrdersViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getListOrderWithFilterUseCase: GetListOrderWithFilterUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    companion object {
        private const val PAGE_LIMIT = 10
    }

    private val _getListOrderWithFilterObs = MutableLiveData<GetListOrderWithFilterState>()
    val getListOrderWithFilterObs: LiveData<GetListOrderWithFilterState> = _getListOrderWithFilterObs

    /**
     * The next page to ask for; pages start at 1.
     */
    private var page = 1
    private var isLoading = false

    /**
     * Bumped on every forced reload so responses from earlier requests can be recognised and dropped.
     */
    private var listRequestGeneration = 0

    /**
     * A forced request starts the list over from page 1; a plain one asks for the next page and is
     * dropped while another request is in flight.
     */
    fun requestListOrderWithFilter(filterType: String, isForceUpdate: Boolean = false) {
        if (isLoading && !isForceUpdate) return
        if (isForceUpdate) {
            page = 1
            listRequestGeneration++
        }
        val generation = listRequestGeneration
        isLoading = true
        _getListOrderWithFilterObs.postValue(GetListOrderWithFilterState.Loading)
        getListOrderWithFilterUseCase.execute(page, PAGE_LIMIT, filterType)
            .applyBackgroundStream()
            .subscribe({
                if (generation != listRequestGeneration) return@subscribe
                // The page advances only on a non-empty result, so the end of the list is asked
                // again on the next load more.
                if (it.isNotEmpty()) {
                    page++
                }
                isLoading = false
                _getListOrderWithFilterObs.postValue(GetListOrderWithFilterState.Success(it, isForceUpdate))
            }, {
                if (generation != listRequestGeneration) return@subscribe
                isLoading = false
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getListOrderWithFilterObs.postValue(GetListOrderWithFilterState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    sealed class GetListOrderWithFilterState {
        object Loading : GetListOrderWithFilterState()

        /**
         * orders is the page just fetched; forceUpdate says it replaces the list.
         */
        class Success(val orders: List<Order>, val forceUpdate: Boolean) : GetListOrderWithFilterState()
        class Failed(val message: String) : GetListOrderWithFilterState()
    }
}
