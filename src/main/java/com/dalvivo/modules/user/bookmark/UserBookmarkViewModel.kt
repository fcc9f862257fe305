/*
 * Loads a user's bookmarks page by page and publishes each outcome through bookmarkObs: first
 * Loading, then Success or Error. page and isLoading persist between calls, so repeated calls move
 * forward through the pages and overlapping calls are dropped.
 */
package com.dalvivo.modules.user.bookmark

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.models.BookmarkModel
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.GetUsersBookmarkUseCase

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class UserBookmarkViewModel @Inject constructor(@Assisted savedStateHandle: SavedStateHandle,
                                                private val systemUtils: SystemUtils,
                                                private val getUsersBookmarkUseCase: GetUsersBookmarkUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    private var page = 1

    private val _bookmarkObs = MutableLiveData<BookmarkState>()
    val bookmarkObs = _bookmarkObs as LiveData<BookmarkState>

    private var isLoading = false
    fun getBookmark(userId: String, forceUpdate: Boolean = false) {
        // A call made while a request is in flight is ignored, even one with forceUpdate.
        if (isLoading) return
        isLoading = true
        if (forceUpdate) page = 1

        // postValue works from any thread; needUpdateUI tells the observer whether this load
        // restarts the list.
        _bookmarkObs.postValue(BookmarkState.Loading(needUpdateUI = forceUpdate))
        // Results reach the observer only after a 300 ms debounce, and the subscription is
        // registered with the view model through addTo.
        getUsersBookmarkUseCase.execute(userId, page).debounce(300, TimeUnit.MILLISECONDS)
                .applyBackgroundStream().subscribe({ bookmarkModels ->
                    isLoading = false
                    // The page advances only when data came back. Page 1 with results moves to 2,
                    // while an empty page 2 leaves page at 2, so the next call asks for it again.
                    if (bookmarkModels.isNotEmpty()) page++
                    _bookmarkObs.postValue(BookmarkState.Success(bookmarkModels, forceUpdate))
                }, { err -> isLoading = false; _bookmarkObs.postValue(BookmarkState.Error(ErrorHandler.getError(err, AppError::class.java, systemUtils).provideErrorMessage())) }).addTo(this)
    }

    sealed class BookmarkState {
        class Loading(val needUpdateUI: Boolean) : BookmarkState()
        /**
         * forceUpdate is passed back so the observer knows whether to replace or append.
         */
        class Success(val items: List<BookmarkModel>, val forceUpdate: Boolean) : BookmarkState()
        class Error(val message: String) : BookmarkState()
    }
}
