/*
 * Loads the users who liked a feed item, one page at a time, and publishes each outcome through
 * getUserLikedObs as a GetUserLikedState. A call posts Loading, runs the use case in the
 * background, then posts Success with mapped users or Error with a message. The page counter is
 * kept across calls, so calls without forceUpdate move forward through the pages.
 */
package com.dalvivo.modules.feed.liked

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.GetUsersLikedFeedUseCase
import javax.inject.Inject

class LikedFeedBottomSheetViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val getUsersLikedFeedUseCase: GetUsersLikedFeedUseCase
) : BaseCommunityViewModel(savedStateHandle) {
    private val _getUserLikedObs: MutableLiveData<GetUserLikedState> = MutableLiveData()
    val getUserLikedObs: LiveData<GetUserLikedState> = _getUserLikedObs

    /**
     * Next page to request; starts at 1 and only advances after a non-empty result.
     */
    private var page = 1
    fun getUsersLiked(feedId: String, forceUpdate: Boolean = false) {
        _getUserLikedObs.postValue(GetUserLikedState.Loading)
        // A forced refresh restarts paging, e.g. after pages 1 to 3 loaded page is 4 and this sets
        // it back to 1.
        if (forceUpdate) {
            page = 1
        }
        getUsersLikedFeedUseCase.execute(feedId, page)
            .applyBackgroundStream()
            .subscribe({
                // An empty page leaves the counter unchanged, so the next call asks for that page
                // again.
                if (it.isNotEmpty()) {
                    page++
                }
                val users = it.map { user -> UserModel(user) }
                _getUserLikedObs.postValue(GetUserLikedState.Success(users, forceUpdate))
            }, { t ->
                val error = ErrorHandler.getError(t, AppError::class.java, systemUtils)
                _getUserLikedObs.postValue(GetUserLikedState.Error(error.provideErrorMessage()))
            }).addTo(this)

    }

    sealed class GetUserLikedState {
        object Loading : GetUserLikedState()
        /**
         * forceUpdate is carried through so the list knows whether to replace or append these
         * users.
         */
        class Success(val users: List<UserModel>, val forceUpdate: Boolean) : GetUserLikedState()
        class Error(val message: String) : GetUserLikedState()
    }
}
