/*
 * Pages through the current user's own feeds and deletes single feeds, reporting each flow on its
 * own LiveData. fetchData uses the page counter and the isLoading flag. It asks the use case for
 * one page at a time, maps each Feed to a FeedModel and posts the batch with its forceUpdate flag,
 * so the UI can tell a refresh from an append. requestDeleteFeed reports back the FeedModel it was
 * given, so the caller can remove that entry from its list.
 */
package com.dalvivo.modules.main.profile.feed

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.LoadFeedsOfMeUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MyFeedsViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val systemUtils: SystemUtils,
    private val getFeedsOfMeUseCase: LoadFeedsOfMeUseCase,
    private val deleteFeedUseCase: DeleteFeedUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    private val _myFeedsObs = MutableLiveData<MyFeedsState>()
    val myFeedsObs: LiveData<MyFeedsState> = _myFeedsObs

    private val _removeFeedsObs = MutableLiveData<DeleteFeedState>()
    val removeFeedsObs: LiveData<DeleteFeedState> = _removeFeedsObs

    private var isLoading = false
    /**
     * Advanced only when a page comes back non-empty. For example, if page 1 returns ten feeds the
     * counter moves to 2, and if page 2 returns nothing it stays at 2, so the next fetch asks for
     * page 2 again.
     */
    var page = 1

    /**
     * Loads the current page of the user's own feeds; forceUpdate restarts from the first page.
     */
    fun fetchData(forceUpdate: Boolean = false) {
        // Calls made while a load is running return without posting anything, and that includes
        // forceUpdate calls, so a refresh during a load is dropped.
        if (isLoading) return

        if (forceUpdate) {
            page = 1
        }
        isLoading = true

        _myFeedsObs.postValue(MyFeedsState.Loading)
        // Debounce holds each emitted result for 300 ms and drops it if another emission follows
        // within that time.
        getFeedsOfMeUseCase.execute(page)
            .debounce(300L, TimeUnit.MILLISECONDS)
            .applyBackgroundStream()
            .subscribe({ res ->
                if (res.isNotEmpty()) page++
                val items = res.map { feed: Feed -> FeedModel(feed) }
                // forceUpdate is passed through so the observer can replace its list rather than
                // append when the fetch restarted at page 1.
                _myFeedsObs.postValue(
                    MyFeedsState.Success(
                        items, forceUpdate
                    )
                )
                isLoading = false
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, systemUtils)
                _myFeedsObs.postValue(
                    MyFeedsState.Failed(error.provideErrorMessage())
                )
                isLoading = false
            }).addTo(this)

    }

    fun requestDeleteFeed(feedModel: FeedModel) {
        _removeFeedsObs.postValue(DeleteFeedState.Loading)
        // Deletes are not guarded by isLoading, so several can run at once. Each one posts its own
        // Loading and result on the same LiveData.
        deleteFeedUseCase.execute(feedModel.id)
            .applyBackgroundStream()
            .subscribe({ res ->
                _removeFeedsObs.postValue(
                    DeleteFeedState.Success(feedModel)
                )
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, systemUtils)
                _removeFeedsObs.postValue(
                    DeleteFeedState.Failed(error.provideErrorMessage())
                )
            }).addTo(this)
    }

    sealed class MyFeedsState {
        object Loading : MyFeedsState()
        class Failed(val message: String) : MyFeedsState()
        class Success(
            val items: List<FeedModel>,
            val forceUpdate: Boolean
        ) : MyFeedsState()
    }

    sealed class DeleteFeedState {
        object Loading : DeleteFeedState()
        class Failed(val message: String) : DeleteFeedState()
        class Success(val post: FeedModel) : DeleteFeedState()
    }
}
