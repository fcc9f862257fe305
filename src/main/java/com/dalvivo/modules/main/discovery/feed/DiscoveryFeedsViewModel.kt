/*
 * Loads a category's feed page by page and publishes each outcome as a Loading, Success or Error
 * state on a LiveData. Each call posts Loading, then asks the feed use case for the current page.
 * On success it maps results to FeedModel and moves to the next page only if results came back. A
 * flag drops calls made while a request runs, and forceUpdate restarts from page 1 and is carried
 * in Success.
 */
package com.dalvivo.modules.main.discovery.feed

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.LoadFeedUseCase

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DiscoveryFeedsViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val getFeedUseCase: LoadFeedUseCase
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * Next page to request: it starts at 1 and becomes 2 after the first non-empty page.
     */
    var page = 1
    private var isLoading = false
    private val _getFeedByCategoryObs = MutableLiveData<GetFeedByCategoryState>()
    val getFeedByCategoryObs: LiveData<GetFeedByCategoryState> get() = _getFeedByCategoryObs

    fun getFeedByCategory(categoryId: String, forceUpdate: Boolean) {
        // Calls made while a request runs are ignored, not queued, so a forceUpdate made then has
        // no effect.
        if (isLoading) return
        if (forceUpdate) page = 1
        isLoading = true
        _getFeedByCategoryObs.postValue(GetFeedByCategoryState.Loading)
        // debounce holds each emission until 300 ms pass without another, so only the last of a
        // quick burst reaches the subscriber.
        getFeedUseCase.execute(categoryId, page)
            .debounce(300, TimeUnit.MILLISECONDS)
            .applyBackgroundStream()
            .subscribe({ feeds ->
                // Only advance to the next page when the current one returned results
                if (feeds.isNotEmpty()) page++
                val data = feeds.map { FeedModel(it) }
                _getFeedByCategoryObs.postValue(
                    GetFeedByCategoryState.Success(
                        data, forceUpdate
                    )
                )
                isLoading = false
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                _getFeedByCategoryObs.postValue(GetFeedByCategoryState.Error(error.provideErrorMessage()))
                // The flag is cleared on both paths so the next call can run; page is unchanged on
                // error, so a retry asks for the same page.
                isLoading = false
            }).addTo(this)
    }

    sealed class GetFeedByCategoryState {
        object Loading : GetFeedByCategoryState()
        class Error(val message: String) : GetFeedByCategoryState()
        class Success(val feeds: List<FeedModel>, val forceUpdate: Boolean) :
            GetFeedByCategoryState()
    }
}
