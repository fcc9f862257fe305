/*
 * Loads pages of the user's liked feeds through the use case and publishes Loading, Success or
 * Failed states on feedsObs. The page and isLoading fields carry state between calls: overlapping
 * requests are dropped, and a forced call restarts at page 1. Subscriptions are registered on the
 * view model with addTo.
 */
package com.dalvivo.modules.settings.history.liked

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
import com.dalvivo.usecases.feed.LoadLikeFeedsOfUserUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LikedFeedViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val getLikeFeedsOfUserUseCase: LoadLikeFeedsOfUserUseCase
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * Success passes forceUpdate on to the observer together with the mapped items.
     */
    sealed class LikedFeedState {
        object Loading : LikedFeedState()
        class Success(val items: List<FeedModel>, val forceUpdate: Boolean) : LikedFeedState()
        class Failed(val message: String) : LikedFeedState()
    }

    private val _feedsObs = MutableLiveData<LikedFeedState>()
    val feedsObs: LiveData<LikedFeedState> = _feedsObs
    /**
     * Next page to request; after page 1 returns items it becomes 2, while an empty result leaves
     * it unchanged, so a later fetch asks for the same page again.
     */
    var page = 1
    private var isLoading: Boolean = false

    fun fetchData(forceUpdate: Boolean = false) {
        // Any call during a load, forced or not, is ignored rather than queued.
        if (isLoading) return
        if (forceUpdate) {
            page = 1
        }
        isLoading = true
        _feedsObs.postValue(LikedFeedState.Loading)
        getLikeFeedsOfUserUseCase.execute(page)
            .debounce(300, TimeUnit.MILLISECONDS)
            .applyBackgroundStream()
            .subscribe({
                if (it.isNotEmpty()) {
                    page++
                }
                _feedsObs.postValue(LikedFeedState.Success(it.map { feed -> FeedModel(feed) }, forceUpdate))
                isLoading = false
            }, {
                // The failure is turned into an AppError for its message, and isLoading is cleared
                // so the next call can retry the same page.
                val error =
                    ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        systemUtils
                    )
                _feedsObs.postValue(LikedFeedState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }
}
