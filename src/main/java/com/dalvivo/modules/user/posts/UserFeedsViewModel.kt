/*
 * Loads one user's feed in pages through the feed use case and reports progress as Loading,
 * Success or Failed on userFeedsObs. fetchData ignores calls while a request runs, requests the
 * stored page, and advances that page only after a non-empty result. Each item is wrapped in
 * FeedModel, and forceUpdate is carried into Success with the items.
 */
package com.dalvivo.modules.user.posts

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
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.LoadFeedsByUserUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UserFeedsViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val systemUtils: SystemUtils,
    private val getFeedsByUserUseCase: LoadFeedsByUserUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    private val _userFeedsObs = MutableLiveData<UserFeedsState>()
    val userFeedsObs: LiveData<UserFeedsState> = _userFeedsObs
    private var isLoading = false
    var page = 1

    fun fetchData(userId: String, forceUpdate: Boolean = false) {
        // A call made while a request is in flight is dropped, not queued; isLoading is cleared in
        // both the success and the error path.
        if (isLoading) return
        if (forceUpdate) {
            page = 1
        }
        isLoading = true
        _userFeedsObs.postValue(UserFeedsState.Loading)
        // debounce holds each emitted list for 300 ms and drops it if another arrives within that
        // window, so only the last of a quick burst is delivered.
        getFeedsByUserUseCase.execute(userId, page)
            .debounce(300, TimeUnit.MILLISECONDS)
            .applyBackgroundStream()
            .subscribe({
                // An empty page leaves page unchanged: after pages 1 and 2 return items, page is
                // 3, and an empty result keeps the next call on 3.
                if (it.isNotEmpty()) {
                    page += 1
                }
                _userFeedsObs.postValue(UserFeedsState.Success(it.map { item->  FeedModel(item) }, forceUpdate))
                isLoading = false
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                _userFeedsObs.postValue(UserFeedsState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    sealed class UserFeedsState {
        object Loading : UserFeedsState()
        class Success(val items: List<FeedModel>, val forceUpdate: Boolean) : UserFeedsState()
        class Failed(val message: String) : UserFeedsState()
    }
}
