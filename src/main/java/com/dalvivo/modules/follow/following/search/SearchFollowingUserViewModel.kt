/*
 * Runs a paged text search over followed users and reports each step as a State event.
 * changeContentSearch stores the text, posts ContentChange and feeds a subject whose non-empty
 * values start a fresh search after one quiet second; calling requestSearch without forcing
 * fetches the next page. The fields content, page and searchGeneration are guarded by this
 * instance's lock, both in the synchronized methods and in the result callback.
 */
package com.dalvivo.modules.follow.following.search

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
import com.dalvivo.usecases.follow.SearchFollowingUserUseCase
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SearchFollowingUserViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val searchFollowingUserUseCase: SearchFollowingUserUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Every update uses postValue, so states can be posted from background threads such as the
     * debounce timer and the result callbacks.
     */
    val state: SingleLiveEvent<State> = SingleLiveEvent()

    /**
     * Latest typed text; while it is null or empty, requestSearch posts ContentEmpty and makes no
     * request.
     */
    private var content: String? = null

    private val contentObservable = PublishSubject.create<String>()

    init {
        // Wait for typing to settle before starting a fresh search
        contentObservable
            .filter { it.isNotEmpty() }
            .debounce(1, TimeUnit.SECONDS)
            .doOnNext {
                // This reads the content field, not the emitted value: typing "a" then "ab" within
                // a second yields one search, for "ab".
                requestSearch(true)
            }
            .subscribe({
                Timber.d("/// requestSearch: $it")
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                state.postValue(
                    State.Error(appError.provideErrorMessage())
                )
            })
            .addTo(this)
    }

    /**
     * Next page to fetch; a forced search resets it to 1, and it advances only when a page comes
     * back non-empty.
     */
    private var page: Int = 1

    /**
     * Raised by each forced search, while next-page calls reuse it, so only responses to the
     * newest search survive.
     */
    private var searchGeneration: Int = 0

    @Synchronized
    fun changeContentSearch(value: String) {
        content = value
        state.postValue(State.ContentChange(content ?: ""))
        contentObservable.onNext(value)
    }

    @Synchronized
    fun requestSearch(forceUpdate: Boolean = false) {
        if (content.isNullOrEmpty()) {
            state.postValue(State.ContentEmpty)
            return
        }
        if (forceUpdate) page = 1
        val query = content ?: ""
        // Example: with generation 2, a new forced search makes it 3, and a late reply tagged 2 is
        // then discarded.
        val generation = if (forceUpdate) ++searchGeneration else searchGeneration
        state.postValue(State.Loading(forceUpdate))
        applyBackgroundStream(
            searchFollowingUserUseCase.execute(
                query,
                page
            )
        ).subscribe({ result -> synchronized(this@SearchFollowingUserViewModel) {
            // The query check also drops replies whose text was replaced while the debounce was
            // still waiting.
            if (generation != searchGeneration || query != content) return@synchronized
            if (result.isNotEmpty())
                page += 1
            val users = result.map { UserModel(it) }
            state.postValue(State.Success(users, query, forceUpdate))
        } }, {
            val appError = ErrorHandler.getError(it, AppError::class.java, systemUtils)
            state.postValue(
                State.Error(appError.provideErrorMessage())
            )
        }).addTo(this)
    }

    sealed class State {
        class Loading(val needUpdateUI: Boolean) : State()
        class Success(
            val users: List<UserModel>,
            val content: String,
            val forceUpdate: Boolean
        ) : State()

        class Error(val message: String) : State()
        class ContentChange(val content: String) : State()
        object ContentEmpty : State()
    }
}
