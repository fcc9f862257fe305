/*
 * Loads a shop list one page at a time for the current tab and reports it through two channels:
 * loading and failure go to the inherited UI state, while each fetched page or an empty result
 * goes to getShopsObs as a one-shot event. getShops pulls from shopsDataSource, which subclasses
 * can override, and the page counter advances only after a non-empty page, so repeated calls walk
 * forward through the pages.
 */
package com.dalvivo.ecommerce.module.shop.list

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.usecase.shop.GetShopListByTypeUseCase
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

open class ShopListViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref
) :
    ShopHasProductViewModel(savedStateHandle,userPref) {
    @Inject
    protected lateinit var getShopListByTypeUseCase: GetShopListByTypeUseCase

    private val _getShopsObs = SingleLiveEvent<GetListShopState>()
    val getShopsObs: LiveData<GetListShopState> = _getShopsObs

    /**
     * Next page to request. A forced refresh resets it to 1, and it stays unchanged when a page
     * comes back empty or fails, so the next call asks for the same page again.
     */
    protected var page = 1
    protected val limit = 15

    override fun onError(message: String) {
        _uiStateObs.postValue(UIState.Failed(message))
    }

    private var _tabType: String = ""

    var tabType: String
        get() = _tabType
        set(value) {
            _tabType = value
        }

    /**
     * The default source reads tabType, page and limit when it is called, so tabType must be set
     * before getShops runs.
     */
    open fun shopsDataSource(): Observable<List<Shop>> {
        return getShopListByTypeUseCase.execute(tabType,page,limit)
    }

    fun getShops(forceUpdate: Boolean = false) {
        _uiStateObs.postValue(UIState.Loading)
        if (forceUpdate) {
            page = 1
        }
        shopsDataSource()
            .applyBackgroundStream()
            .subscribe({
                _getShopsObs.postValue(
                    when {
                        // Empty data is reported only for the first page. For example, an empty
                        // page 3 arrives as Success with an empty list, and page stays 3.
                        page == 1 && it.isEmpty() -> GetListShopState.EmptyData
                        else -> GetListShopState.Success(it, forceUpdate)
                    }
                )
                if (it.isNotEmpty()) {
                    page++
                }
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                _uiStateObs.postValue(UIState.Failed(error.provideErrorMessage()))
                _getShopsObs.postValue(GetListShopState.EmptyData)
            }).addTo(this)
    }

    sealed class GetListShopState {
        data class Success(val shops: List<Shop>, val forceUpdate: Boolean) : GetListShopState()
        object EmptyData : GetListShopState()
    }
}
