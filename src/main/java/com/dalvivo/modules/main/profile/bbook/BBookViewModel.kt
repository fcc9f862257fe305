/*
 * Loads the signed-in user's BBook list, deletes a single BBook, and posts a BBook to a story or
 * to the feed, each through a use case chained with applyBackgroundStream. Each action posts
 * Loading, then Success or Error, into its own SingleLiveEvent, and ErrorHandler turns any failure
 * into a message string. Every subscription is passed to addTo with this view model. Story and
 * feed posting share postBBookToStoryState, so an observer sees the same states for both.
 */
package com.dalvivo.modules.main.profile.bbook

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.shared.AppPref
import com.dalvivo.usecases.bbook.DeleteBBookUseCase
import com.dalvivo.usecases.bbook.GetUserBBookUseCase
import com.dalvivo.usecases.bbook.PostBBookToFeedUseCase
import com.dalvivo.usecases.bbook.PostBBookToStoryUseCase

import javax.inject.Inject

class BBookViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appPref: AppPref,
    private val userPref: UserPref,
    private val systemUtils: SystemUtils,
    private val deleteBBookUseCase: DeleteBBookUseCase,
    private val getUserBBookUseCase: GetUserBBookUseCase,
    private val postBBookToStoryUseCase: PostBBookToStoryUseCase,
    private val postBBookToFeedUseCase: PostBBookToFeedUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Cached after the first successful lookup, so later getBBooks calls don't read UserPref
     * again; while it stays null, getBBooks does nothing.
     */
    var userId: String? = null
    val getBBookObs = SingleLiveEvent<GetBBookState>()
    val onDeleteBBookObs = SingleLiveEvent<DeleteBBookState>()
    val postBBookToStoryState = SingleLiveEvent<PostBBookToStoryState>()

    /**
     * forceUpdate is copied unchanged into Loading and Success, e.g. getBBooks(true) posts
     * Loading(true) and then Success(items, true).
     */
    fun getBBooks(forceUpdate: Boolean = false) {
        userId = userId ?: getUserId(userPref)
        // With no user id, the method returns before posting Loading, so observers receive no
        // state at all.
        if (userId == null) return

        getBBookObs.postValue(GetBBookState.Loading(forceUpdate))
        // The "" fallback can't be used here because of the null check above; userId is a mutable
        // property, so it can't be smart-cast to non-null.
        getUserBBookUseCase.execute(userId ?: "")
            .applyBackgroundStream()
            .subscribe(
                { results ->
                    getBBookObs.postValue(
                        GetBBookState.Success(results, forceUpdate)
                    )
                },
                { error ->
                    getBBookObs.postValue(
                        GetBBookState.Error(
                            ErrorHandler.getError(error, AppError::class.java, systemUtils)
                                .provideErrorMessage()
                        )
                    )
                }
            ).addTo(this@BBookViewModel)
    }

    /**
     * A null id is sent to the use case as "".
     */
    fun onDeleteBBook(bBook: BBook) {
        deleteBBookUseCase.execute(bBook.id ?: "")
            .applyBackgroundStream()
            .doOnSubscribe {
                // Loading is posted when the subscription starts rather than before the chain is
                // built, and onDeleteBBook always passes true.
                onDeleteBBookObs.postValue(DeleteBBookState.Loading(true))
            }
            .subscribe({
                // Success returns the same BBook that was passed in, not data from the use case.
                onDeleteBBookObs.postValue(DeleteBBookState.Success(bBook))
            }, { error ->
                onDeleteBBookObs.postValue(
                    DeleteBBookState.Error(
                        ErrorHandler.getError(error, AppError::class.java, systemUtils).provideErrorMessage()
                    )
                )
            }).addTo(this@BBookViewModel)
    }

    fun postBBookToStory(bBook: BBook) {
        // Loading is a singleton object, so it carries no data about which BBook is being posted.
        postBBookToStoryState.postValue(PostBBookToStoryState.Loading)
        postBBookToStoryUseCase.execute(bBook)
            .applyBackgroundStream()
            .subscribe({
                postBBookToStoryState.postValue(PostBBookToStoryState.Success)
            }, { error ->
                postBBookToStoryState.postValue(
                    PostBBookToStoryState.Error(
                        ErrorHandler.getError(error, AppError::class.java, systemUtils)
                            .provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    // Posting to the feed reports through the same state as posting to a story.
    fun postBBookToFeed(bBook: BBook) {
        postBBookToStoryState.postValue(PostBBookToStoryState.Loading)
        postBBookToFeedUseCase.execute(bBook)
            .applyBackgroundStream()
            .subscribe({
                postBBookToStoryState.postValue(PostBBookToStoryState.Success)
            }, { error ->
                postBBookToStoryState.postValue(
                    PostBBookToStoryState.Error(
                        ErrorHandler.getError(error, AppError::class.java, systemUtils)
                            .provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * Because the class is sealed, an observer's when over these states can cover every case
     * without an else branch.
     */
    sealed class GetBBookState {
        /**
         * Holds the forceUpdate value given to getBBooks.
         */
        class Loading(val needUpdateUI: Boolean) : GetBBookState()
        class Success(val items: List<BBook>, val forceUpdate: Boolean) : GetBBookState()
        class Error(val message: String) : GetBBookState()
    }

    sealed class DeleteBBookState {
        /**
         * onDeleteBBook only ever creates this with true.
         */
        class Loading(val needUpdateUI: Boolean) : DeleteBBookState()
        class Success(val bBook: BBook) : DeleteBBookState()
        class Error(val message: String) : DeleteBBookState()
    }

    sealed class PostBBookToStoryState {
        /**
         * This Loading and Success are also posted by postBBookToFeed.
         */
        object Loading : PostBBookToStoryState()
        object Success : PostBBookToStoryState()
        class Error(val message: String) : PostBBookToStoryState()
    }
}
