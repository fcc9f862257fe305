/*
 * Loads shared feeds one page at a time through the use case and publishes each outcome as a
 * `ShareFeedState` on `feedsObs`. `fetchData` is guarded by `isLoading`, which allows one request
 * at a time. The `page` counter advances only when a page comes back non-empty.
 */
package com.dalvivo.modules.settings.history.shared

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.LoadSharedFeedsOfUserUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SharedFeedViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val getSharedFeedsOfUserUseCase: LoadSharedFeedsOfUserUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    private val _feedsObs = MutableLiveData<ShareFeedState>()
    val feedsObs: LiveData<ShareFeedState>
        get() = _feedsObs

    /**
     * The next page to request. It starts at 1 and is reset by a forced fetch. Because it grows
     * only on a non-empty result, an empty page is requested again next time.
     */
    var page = 1

    private var isLoading = false

    fun fetchData(forceUpdate: Boolean = false) {
        // Every call made during a request is dropped, including a forced refresh. In that case
        // `page` is not reset either.
        if (isLoading) return
        if (forceUpdate) {
            page = 1
        }
        isLoading = true
        // `postValue` lets this and the result callbacks publish from any thread.
        _feedsObs.postValue(ShareFeedState.Loading)
        getSharedFeedsOfUserUseCase
            .execute(page)
            .debounce(300, TimeUnit.MILLISECONDS)
            .applyBackgroundStream()
            .subscribe({ items ->
                if (items.isNotEmpty()) {
                    // Example: page 1 returns 10 items, so `page` becomes 2. Page 2 then returns
                    // none, so `page` stays 2.
                    page += 1
                }
                _feedsObs.postValue(ShareFeedState.Success(items.map { FeedModel(it) }, forceUpdate))
                isLoading = false
            }, {
                // The throwable is turned into an `AppError` for its message. `isLoading` is
                // cleared in both branches so the next fetch can run.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                _feedsObs.postValue(ShareFeedState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    /**
     * Success carries the items mapped to `FeedModel` together with the `forceUpdate` flag of the
     * call that produced them.
     */
    sealed class ShareFeedState {
        object Loading : ShareFeedState()
        class Success(val items: List<FeedModel>, val forceUpdate: Boolean) : ShareFeedState()
        class Failed(val message: String) : ShareFeedState()
    }
}
