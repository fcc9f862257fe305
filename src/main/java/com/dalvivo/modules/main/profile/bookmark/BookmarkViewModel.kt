/*
 * Loads the signed-in user's bookmarks one page at a time and removes post bookmarks. It reports
 * each request to observers as a one-shot loading, success or error state. getBookmark reads the
 * user id from UserPref and uses the isLoading flag so that only one page request runs at a time.
 * It moves the page counter forward only after a non-empty result, and forceUpdate restarts paging
 * at the first page. Every unBookmark state carries the affected model so the observer can tell
 * which item changed. Both methods register their subscriptions with this view model through
 * addTo.
 */
package com.dalvivo.modules.main.profile.bookmark

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.models.BookmarkModel
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.GetUsersBookmarkUseCase
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BookmarkViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val userPref: UserPref,
    private val getUsersBookmarkUseCase: GetUsersBookmarkUseCase,
    private val bookMarkFeedUseCase: BookMarkFeedUseCase,
    private val unBookMarkFeedUseCase: UnBookMarkFeedUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Loading.needUpdateUI and Success.forceUpdate both repeat the forceUpdate argument of the
     * request, so an observer can tell a refresh from a next-page load.
     */
    sealed class GetBookmarkState {
        data class Loading(val needUpdateUI: Boolean) : GetBookmarkState()
        data class Success(val items: List<BookmarkModel>, val forceUpdate: Boolean) :
            GetBookmarkState()

        data class Error(val message: String) : GetBookmarkState()
    }

    /**
     * Every case carries the bookmark being removed, so an observer can match the result to its
     * row.
     */
    sealed class BookmarkState {
        data class Loading(val bookmarkModel: BookmarkModel) : BookmarkState()
        data class Success(val bookmarkModel: BookmarkModel) : BookmarkState()
        data class Error(val bookmarkModel: BookmarkModel, val message: String) : BookmarkState()
    }

    val getBookmarkObs = SingleLiveEvent<GetBookmarkState>()
    val bookmarkObs = SingleLiveEvent<BookmarkState>()

    /**
     * Set before a page request and cleared in both the success and error callbacks; while it is
     * true, getBookmark returns at once.
     */
    private var isLoading = false
    /**
     * Next page to request, starting at 1; it is raised only after a non-empty result, so an empty
     * page leaves the same number for the next call.
     */
    var page = 1

    fun getBookmark(forceUpdate: Boolean = false) {
        // With no stored user or user id, nothing is requested and no state is posted.
        userPref.userInfo?.id?.also { userId ->
            if (isLoading) return
            isLoading = true

            // A forced refresh restarts paging: after pages 1 to 3 have loaded, page is 4, and
            // forceUpdate requests page 1 again.
            if (forceUpdate) {
                page = 1
            }

            getBookmarkObs.postValue(GetBookmarkState.Loading(forceUpdate))

            // The result goes through a 300 ms debounce before background scheduling, so a value
            // is delivered only once 300 ms pass without a newer emission.
            getUsersBookmarkUseCase.execute(userId, page)
                .debounce(300, TimeUnit.MILLISECONDS)
                .applyBackgroundStream()
                .subscribe({
                    isLoading = false
                    if (it.isNotEmpty()) {
                        page++
                    }
                    getBookmarkObs.postValue(GetBookmarkState.Success(it, forceUpdate))
                }, {
                    isLoading = false
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    getBookmarkObs.postValue(GetBookmarkState.Error(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    fun unBookmark(bookmarkModel: BookmarkModel) {
        // Only POST bookmarks are handled; for any other type no state is posted and no request is
        // made.
        if (bookmarkModel.getBookmarkType() == BookmarkModel.BookmarkType.POST) {
            bookmarkObs.postValue(BookmarkState.Loading(bookmarkModel))
            unBookMarkFeedUseCase.execute(bookmarkModel.post?.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    bookmarkObs.postValue(BookmarkState.Success(bookmarkModel))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    bookmarkObs.postValue(
                        BookmarkState.Error(
                            bookmarkModel,
                            error.provideErrorMessage()
                        )
                    )
                }).addTo(this)
        }
    }
}
