/*
 * Runs a debounced, paged user search and reports every outcome as a `State` on `state`.
 * `changeContentSearch` stores the text and pushes it into `contentObservable`. Non-empty values
 * that stay unchanged for one second trigger `requestSearch(true)`, which restarts from the first
 * page. Later calls without `forceUpdate` continue from the shared `page` counter. The `content`
 * and `page` fields are shared by both paths, and results for text that has since changed are
 * dropped.
 */
package com.dalvivo.modules.search.explore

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
import com.dalvivo.usecases.explore.SearchUserExploreUseCase
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SearchExploreViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val searchUserExploreUseCase: SearchUserExploreUseCase
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * Every update goes through `postValue`, so it can be sent from the background subscription
     * callbacks as well as the main thread.
     */
    val state = SingleLiveEvent<State>()
    private val contentObservable = PublishSubject.create<String>()
    private var content: String? = null
    private var page = 1

    init {
        // Empty strings are filtered out, so clearing the field never starts a search. Because of
        // the debounce, typing "a", "ab", "abc" within one second yields a single search for
        // "abc".
        contentObservable.filter { it.isNotEmpty() }
            .debounce(1, TimeUnit.SECONDS)
            .doOnNext { requestSearch(true) }
            .subscribe({
                Timber.d("/// requestSearch: $it")
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                state.postValue(State.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    fun changeContentSearch(value: String) {
        content = value

        state.postValue(State.ContentChange(content.orEmpty()))

        // This `!!` cannot fail, because `content` was assigned a non-null value just above.
        contentObservable.onNext(content!!)
    }

    fun requestSearch(forceUpdate: Boolean = false) {
        // `content` stays null until the first `changeContentSearch` call, so a refresh before any
        // typing only reports `ContentEmpty`.
        if (content == null || content!!.isEmpty()) {
            state.postValue(State.ContentEmpty)
            return
        }

        // A forced search starts over at page 1. A load-more call keeps the page reached by the
        // last non-empty response.
        if (forceUpdate) page = 1

        state.postValue(State.Loading(forceUpdate))

        // The query is captured here so the response can be compared with whatever the field holds
        // when it arrives.
        val query = content.orEmpty()
        searchUserExploreUseCase.execute(query, page)
            .applyBackgroundStream()
            .subscribe({
                // A response for a query that no longer matches the field is dropped.
                if (query != content) return@subscribe
                // The page advances only when results came back. If page 3 returns empty, `page`
                // stays 3 and the next load-more asks for page 3 again.
                if (!it.isNullOrEmpty()) page++

                val users: List<UserModel> = it.map { user -> UserModel(user) }

                // `forceUpdate` is passed on so the observer can decide between replacing the list
                // and appending to it.
                state.postValue(State.Success(users, content.orEmpty(), forceUpdate))
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                state.postValue(State.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    sealed class State {
        class Loading(val needUpdateUI: Boolean) : State()
        class Success(val users: List<UserModel>, val content: String, val forceUpdate: Boolean) :
            State()

        class Error(val message: String) : State()
        class ContentChange(val content: String) : State()
        object ContentEmpty : State()
    }
}
