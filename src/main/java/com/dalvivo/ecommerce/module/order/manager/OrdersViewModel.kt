/*
 * Drives an order list screen: it pages through orders for the current tab, fetches a
 * pending-order count, and reloads both when an order update event arrives.
 * requestListOrderByFilter posts Loading, then Success or Failed, to one state stream. page tracks
 * the next page to fetch, and listRequestGeneration lets a forced reload discard replies to
 * earlier requests. getProcessPendingOrder feeds a separate count stream, and registerOrderChanged
 * runs it and a forced list reload on each OnUpdateOrder event.
 */
package com.dalvivo.ecommerce.module.order.manager

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.usecase.order.GetOrdersByFilterUseCase
import com.dalvivo.ecommerce.usecase.order.GetProcessPendingOrderUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import timber.log.Timber
import javax.inject.Inject

class OrdersViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getOrdersByFilterUseCase: GetOrdersByFilterUseCase,
    private val getProcessPendingOrderUseCase: GetProcessPendingOrderUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    /**
     * Carries the Loading, Success and Failed states for the order list; every request posts
     * Loading before anything else.
     */
    private val _getListOrderByFilterObs = SingleLiveEvent<GetListOrderByFilterState>()
    val getListOrderByFilterObs: LiveData<GetListOrderByFilterState> get() = _getListOrderByFilterObs
    private val _getProcessPendingOrderObs = SingleLiveEvent<Int>()
    val getProcessPendingOrderObs: LiveData<Int> get() = _getProcessPendingOrderObs
    /**
     * 1-based number of the next page to request; it moves forward only after a non-empty page and
     * goes back to 1 on a forced reload.
     */
    private var page = 1

    /**
     * Bumped on every forced reload so responses from earlier requests can be recognised and dropped.
     */
    private var listRequestGeneration = 0

    private var orderTab = OrderManagerPagerAdapter.TabType.TYPE_PENDING

    /**
     * Only stores the tab; page and generation stay as they are, so a list for a new tab starts
     * from page 1 only when the next request passes forceUpdate.
     */
    fun setTabType(tab: OrderManagerPagerAdapter.TabType) {
        this.orderTab = tab
    }

    fun requestListOrderByFilter(forceUpdate: Boolean = false) {
        _getListOrderByFilterObs.postValue(GetListOrderByFilterState.Loading)

        // Example: with page at 3 and generation 0, a forced call sets page to 1 and generation to
        // 1, so a page-3 reply still in flight carries generation 0 and is ignored below.
        if (forceUpdate) {
            page = 1
            listRequestGeneration++
        }
        val generation = listRequestGeneration

        getOrdersByFilterUseCase.execute(page, orderTab.getTabCode())
            .applyBackgroundStream()
            .subscribe({
                if (generation != listRequestGeneration) return@subscribe
                // An empty page leaves page unchanged, so the next call asks for the same page
                // again; a page with orders advances it by one.
                if (it.isNotEmpty()) page++
                _getListOrderByFilterObs.postValue(GetListOrderByFilterState.Success(it, forceUpdate))
            } , {
                if (generation != listRequestGeneration) return@subscribe
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getListOrderByFilterObs.postValue(
                    GetListOrderByFilterState.Failed(appError.provideErrorMessage())
                )
            }).addTo(this)
    }

    fun getProcessPendingOrder() {
        getProcessPendingOrderUseCase.execute()
            .applyBackgroundStream()
            .subscribe( {
                _getProcessPendingOrderObs.postValue(it)
            } , {
                // On failure the count falls back to 0 so observers still get a value, and the
                // error is only logged.
                _getProcessPendingOrderObs.postValue(0)
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                Timber.e("/// ${appError.provideErrorMessage()}")
            }).addTo(this)
    }

    fun registerOrderChanged() {
        appManagerStateChangeObs.orderManagerStateObs
            .filter { it is AppManagerStateChangeObs.OrderManagerState.OnUpdateOrder }
            .map { it as AppManagerStateChangeObs.OrderManagerState.OnUpdateOrder }
            .applyBackgroundStream()
            .subscribeOnNext {
                getProcessPendingOrder()
                requestListOrderByFilter(true)
            }
            .addTo(this)
    }

    sealed class GetListOrderByFilterState {
        object Loading : GetListOrderByFilterState()
        class Success(val orders: List<Order>, val forceUpdate: Boolean = false) : GetListOrderByFilterState()
        class Failed(val message: String) : GetListOrderByFilterState()
    }
}
