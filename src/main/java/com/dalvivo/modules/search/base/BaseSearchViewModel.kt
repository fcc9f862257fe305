/*
 * Adds search suggestions to the feed view model: it loads the stored search history, popular
 * keywords and suggested users together, and it keeps the history list up to date.
 * fetchSuggestData posts Loading, then joins three streams into one Success. Keyword and user
 * failures fall back to empty lists, so only errors from the history read or the joined stream
 * reach Failed. storeHistorySearch and removeHistories write through the storing use case, and
 * removeHistories also posts CleanHistories.
 */
package com.dalvivo.modules.search.base

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.feed.BaseFeedViewModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.LikeFeedUseCase
import com.dalvivo.usecases.feed.PostSeenFeedUseCase
import com.dalvivo.usecases.feed.ShareFeedUseCase
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase
import com.dalvivo.usecases.feed.UnLikeFeedUseCase
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.search.GetHistoriesSearchUseCase
import com.dalvivo.usecases.search.GetPopularKeywordsSuggestSearchUseCase
import com.dalvivo.usecases.search.GetUsersSuggestSearchUseCase
import com.dalvivo.usecases.search.StoreHistoriesSearchUseCase
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

open class BaseSearchViewModel @Inject constructor(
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
    private val getHistoriesSearchUseCase: GetHistoriesSearchUseCase,
    private val storeHistoriesSearchUseCase: StoreHistoriesSearchUseCase,
    private val getUsersSuggestSearchUseCase: GetUsersSuggestSearchUseCase,
    private val getPopularKeywordsSuggestSearchUseCase: GetPopularKeywordsSuggestSearchUseCase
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
    onLoadBBookDetailUseCase
) {
    // States are sent with postValue, so the background stream callbacks can update this event.
    val suggestSearchState = SingleLiveEvent<SuggestSearchState>()

    fun fetchSuggestData() {
        suggestSearchState.postValue(SuggestSearchState.Loading)

        // combineLatest emits only after each of the three sources has emitted at least once. Any
        // later emission from one source pairs with the latest values of the others and posts
        // another Success.
        Observable.combineLatest(
            getHistoriesSearch(),
            getSuggestPopularKeywords(),
            getSuggestUsers()
        ) { histories, keywords, users ->
            return@combineLatest Triple(histories, keywords, users)
        }.applyBackgroundStream()
            .subscribe({ result ->
                suggestSearchState.postValue(
                    SuggestSearchState.Success(
                        histories = result.first,
                        keywords = result.second,
                        users = result.third
                    )
                )
            }, {
                // ErrorHandler turns any error reaching this callback into an AppError so a
                // readable message can be shown.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                suggestSearchState.postValue(
                    SuggestSearchState.Failed(error.provideErrorMessage())
                )
            }).addTo(this)
    }

    // The history use case runs right away, when this method is called, not on subscription. So it
    // runs on the calling thread, outside any scheduling that applyBackgroundStream sets up.
    private fun getHistoriesSearch(): Observable<List<String>> =
        Observable.just(getHistoriesSearchUseCase.execute())

    // onErrorResumeNext replaces a failure with a single empty list, so combineLatest still gets a
    // value and emits.
    private fun getSuggestPopularKeywords(): Observable<List<String>> =
        getPopularKeywordsSuggestSearchUseCase
            .execute()
            .map { keywords -> keywords }
            .onErrorResumeNext { Observable.just(emptyList()) }

    // Each raw user item is wrapped in a UserModel through its constructor, and a failure becomes
    // an empty list, as with keywords.
    private fun getSuggestUsers(): Observable<List<UserModel>> =
        getUsersSuggestSearchUseCase
            .execute()
            .map { users -> users.map { UserModel(it) } }
            .onErrorResumeNext { Observable.just(emptyList()) }

    // New keywords go first, so history stays newest-first; for ["a","b"], storing "c" gives
    // ["c","a","b"]. The match is exact string equality, and the list is neither trimmed nor
    // capped.
    fun storeHistorySearch(keySearch: String) {
        // The stored history is copied into a mutable list so the new keyword can be inserted at
        // the front.
        val storedKeywords = arrayListOf<String>().also { keywords ->
            keywords.addAll(getHistoriesSearchUseCase.execute())
        }

        // Keywords already in the history are not stored again
        storedKeywords.forEach {
            if (it == keySearch) {
                // This return leaves storeHistorySearch itself, not just the forEach lambda, so
                // nothing is written.
                return
            }
        }

        storedKeywords.add(0, keySearch)
        storeHistoriesSearchUseCase.execute(storedKeywords)
    }

    fun removeHistories() {
        // The history is wiped by saving an empty list; no new fetch follows.
        storeHistoriesSearchUseCase.execute(emptyList())
        suggestSearchState.postValue(SuggestSearchState.CleanHistories)
    }

    // These are the states observers of suggestSearchState receive; CleanHistories is posted only
    // after the history is wiped.
    sealed class SuggestSearchState {
        object Loading : SuggestSearchState()
        class Success(
            val histories: List<String>,
            val keywords: List<String>,
            val users: List<UserModel>
        ) : SuggestSearchState()

        class Failed(val message: String) : SuggestSearchState()
        object CleanHistories : SuggestSearchState()
    }

}
