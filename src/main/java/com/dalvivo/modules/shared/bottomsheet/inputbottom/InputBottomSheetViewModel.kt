/*
 * Loads preset comments and searches users for mention suggestions. It publishes the progress of
 * each request as a sealed state on its own SingleLiveEvent. Each call posts Loading first. When
 * the use case's stream emits, it posts a display state, and when the stream fails it posts an
 * error state. Failures go through ErrorHandler to become an AppError, and only that error's
 * message text reaches the observers. Each subscription is passed to addTo with this view model.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.comment.LoadDefaultCommentsUseCase
import com.dalvivo.usecases.follow.SearchUserUseCase
import javax.inject.Inject

class InputBottomSheetViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val loadDefaultCommentsUseCase: LoadDefaultCommentsUseCase,
    private val searchUserUseCase: SearchUserUseCase,
    private val systemUtils: SystemUtils,
) : BaseCommunityViewModel(savedStateHandle) {

    val defaultCommentsState = SingleLiveEvent<DefaultCommentsState>()

    val searchUsersState = SingleLiveEvent<SearchUserState>()

    fun searchUser(query: String) {
        searchUsersState.postValue(SearchUserState.Loading)
        // The query goes to the use case as given, with no trimming or length check here.
        searchUserUseCase.execute(query)
            .applyBackgroundStream()
            .subscribe({
                // Each returned user is wrapped in a UserModel, which is the type
                // MentionUserAdapter displays.
                searchUsersState.postValue(SearchUserState.DisplayUsers(it.map { user -> UserModel(user) }))
            }, {
                // Any throwable becomes an AppError with the help of systemUtils, so the view sees
                // only a message string.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                searchUsersState.postValue(SearchUserState.DisplayError(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun loadDefaultComments() {
        // Loading is posted before the request starts, so observers can show progress even if the
        // stream fails straight away.
        defaultCommentsState.postValue(DefaultCommentsState.Loading)
        loadDefaultCommentsUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                defaultCommentsState.postValue(DefaultCommentsState.DisplayDefaultComments(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                defaultCommentsState.postValue(DefaultCommentsState.DisplayError(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * These are the states loadDefaultComments posts: Loading first, then either the comment list
     * or an error message.
     */
    sealed class DefaultCommentsState {
        object Loading : DefaultCommentsState()
        class DisplayDefaultComments(val comments: List<String>) : DefaultCommentsState()
        class DisplayError(val message: String) : DefaultCommentsState()
    }

    /**
     * These are the states searchUser posts. DisplayUsers holds the mapped UserModel list.
     */
    sealed class SearchUserState {
        object Loading : SearchUserState()

        class DisplayUsers(val users: List<UserModel>) : SearchUserState()

        class DisplayError(val message: String) : SearchUserState()
    }

}
