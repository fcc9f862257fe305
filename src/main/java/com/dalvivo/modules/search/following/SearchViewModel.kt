/*
 * Runs a search over the feeds of followed members and reports each outcome as a SearchState event
 * for the screen to observe. Typed text goes through changeContentSearch into content and a
 * subject. The subject debounces it and calls requestSearch(true), which fetches page 1. Later
 * calls without forceUpdate fetch the next page, so page and content are the state shared between
 * these calls. The feed actions are passed unchanged to BaseFeedViewModel; only the search use
 * case is kept here.
 */
package com.dalvivo.modules.search.following

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.feed.BaseFeedViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.LikeFeedUseCase
import com.dalvivo.usecases.feed.PostSeenFeedUseCase
import com.dalvivo.usecases.feed.SearchFeedOfFollowUseCase
import com.dalvivo.usecases.feed.ShareFeedUseCase
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase
import com.dalvivo.usecases.feed.UnLikeFeedUseCase
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class SearchViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val systemUtils: SystemUtils,
    private val appStageManager: AppStageChangeManager,
    private val onLikeFeedUseCase: LikeFeedUseCase,
    private val unLikeFeedUseCase: UnLikeFeedUseCase,
    private val onShareFeedUseCase: ShareFeedUseCase,
    private val onFollowMemberUseCase: FollowMemberUseCase,
    private val unFollowMemberUseCase: UnFollowMemberUseCase,
    private val onDeleteFeedUseCase: DeleteFeedUseCase,
    private val postSeenFeedUseCase: PostSeenFeedUseCase,
    private val onBookmarkFeedUseCase: BookMarkFeedUseCase,
    private val unBookmarkFeedUseCase: UnBookMarkFeedUseCase,
    private val onLoadUserStoriesUseCase: LoadUserStoriesUseCase,
    private val onLoadBBookDetailUseCase: LoadBBookDetailUseCase,
    private val searchFeedOfFollowUseCase: SearchFeedOfFollowUseCase,
) : BaseFeedViewModel(
    savedStateHandle,
    userPref,
    systemUtils,
    appStageManager,
    onLikeFeedUseCase,
    unLikeFeedUseCase,
    onShareFeedUseCase,
    onFollowMemberUseCase,
    unFollowMemberUseCase,
    onDeleteFeedUseCase,
    postSeenFeedUseCase,
    onBookmarkFeedUseCase,
    unBookmarkFeedUseCase,
    onLoadUserStoriesUseCase,
    onLoadBBookDetailUseCase,
) {
    /**
     * Every result, error and text change is posted here with postValue, so it can be called from
     * any thread.
     */
    val searchState = SingleLiveEvent<SearchState>()

    /**
     * Stays null until the first changeContentSearch call. It is read again when a result arrives,
     * so Success reports the current text.
     */
    private var content: String? = null
    /**
     * A PublishSubject delivers only values sent after subscribing. The init block subscribes at
     * construction, so no typed text is missed.
     */
    private val contentObservable = PublishSubject.create<String>()
    private var searchDisposable: Disposable? = null
    /**
     * Next page to request. It starts at 1 and goes back to 1 on every forced search.
     */
    private var page: Int = 1

    init {
        // Search again once the typed content has been stable for a second
        contentObservable.filter { it.isNotEmpty() }
            .debounce(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { requestSearch(true) }
            .subscribe({ Timber.d("/// requestSearch: $it") }, {
                // An error here ends this subscription, so later typing no longer starts searches
                // automatically.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                searchState.postValue(SearchState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun changeContentSearch(value: String) {
        content = value
        // Cancels a search still running for older text, so its results cannot be posted after the
        // new text.
        searchDisposable?.dispose()
        searchState.postValue(SearchState.ContentChange(value))
        // Empty text is filtered out in init, so clearing the field posts ContentChange but starts
        // no search.
        contentObservable.onNext(value)
    }

    fun requestSearch(forceUpdate: Boolean = false) {
        // Null or empty text posts ContentEmpty and returns without a request, leaving page
        // unchanged.
        if (content.isNullOrEmpty()) {
            searchState.postValue(SearchState.ContentEmpty)
            return
        }

        // Example: after pages 1 and 2 load, page is 3. A forced search fetches page 1 again.
        if (forceUpdate) page = 1
        searchState.postValue(SearchState.Loading)

        searchDisposable = searchFeedOfFollowUseCase.execute(
            content ?: "",
            page
        ).applyBackgroundStream()
            .subscribe({
                // An empty page leaves page unchanged, so the next call asks for the same page
                // again.
                if (it.isNotEmpty()) {
                    page++
                }
                // forceUpdate is passed through so the observer can tell a fresh first page from a
                // further page.
                searchState.postValue(
                    SearchState.Success(
                        feeds = it.map { feed -> FeedModel(feed) },
                        content = content ?: "",
                        forceUpdate = forceUpdate
                    )
                )
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                searchState.postValue(SearchState.Error(error.provideErrorMessage()))
            })
        // Adding the disposable to the view model disposes it with the view model. Keeping it in
        // searchDisposable also lets a text change cancel it early.
        searchDisposable?.addTo(this)
    }

    sealed class SearchState {
        object Loading : SearchState()
        class Success(
            val feeds: List<FeedModel>,
            val content: String,
            val forceUpdate: Boolean
        ) : SearchState()

        class Error(val message: String) : SearchState()
        class ContentChange(val content: String) : SearchState()
        object ContentEmpty : SearchState()
    }
}
