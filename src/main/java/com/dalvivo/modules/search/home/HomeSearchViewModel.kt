/*
 * Runs a paged keyword search and reports its progress to observers through searchObs as
 * SearchState values. A forced search resets paging to page 1. It then fetches up to five matching
 * shops and, after they arrive, the first page of feeds, and emits the shops' users together with
 * those feeds. A non-forced call fetches the next feed page only and emits an empty user list.
 * Both paths share page and searchRequest, so a forced search must come first. Later load-more
 * calls are skipped while the previous subscription is not yet disposed. Failures become an Error
 * state carrying a message produced by ErrorHandler.
 */
package com.dalvivo.modules.search.home

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.usecase.homepage.SearchUserUseCase
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.search.base.BaseSearchViewModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.LikeFeedUseCase
import com.dalvivo.usecases.feed.PostSeenFeedUseCase
import com.dalvivo.usecases.feed.SearchFeedUseCase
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

import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

class HomeSearchViewModel @Inject constructor(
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
    private val getPopularKeywordsSuggestSearchUseCase: GetPopularKeywordsSuggestSearchUseCase,
    private val searchFeedUseCase: SearchFeedUseCase,
    private val searchUserUseCase: SearchUserUseCase
) : BaseSearchViewModel(savedStateHandle,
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
    getHistoriesSearchUseCase,
    storeHistoriesSearchUseCase,
    getUsersSuggestSearchUseCase,
    getPopularKeywordsSuggestSearchUseCase
) {

    // Written with postValue, so the success and error callbacks may set it from any thread.
    private val _searchObs: MutableLiveData<SearchState> = MutableLiveData()
    val searchObs: LiveData<SearchState> = _searchObs
    // Number of the next feed page to request. A forced search resets it to 1, and each non-empty
    // result advances it. For example, a first page of 10 feeds moves it to 2; if the next
    // load-more returns nothing it stays at 2, and page 2 is asked for again.
    private var page = 1
    // The request in flight, if any: a forced search replaces it, a load-more waits for it.
    private var searchRequest: Disposable? = null

    fun requestSearch(keySearch: String, forceUpdate: Boolean = false) {
        // A non-forced call is dropped while the previous subscription is still live, so load-more
        // requests never overlap. A forced call always goes through.
        if (!forceUpdate && searchRequest?.isDisposed == false) return
        // On a forced call this cancels any search still in flight, so its stale results are never
        // posted. On a non-forced call the previous subscription is already disposed here.
        searchRequest?.dispose()

        if (forceUpdate) {
            page = 1
            _searchObs.postValue(SearchState.Loading(forceUpdate))
            // Local to this search and filled inside flatMap, so the subscriber reads only the
            // shops fetched for this keyword.
            val shopSuggest: ArrayList<Shop> = ArrayList()
            // Collect suggested shops first, then continue with the feed search
            val subscription = searchUserUseCase.execute(keySearch, 1, 5).applyBackgroundStream()
                .flatMap {
                    shopSuggest.addAll(it)
                    // Reads page after it was reset to 1 above, so a forced search always asks for
                    // the first feed page.
                    searchFeedUseCase.execute(keySearch, page)
                }
                .subscribe({
                    // Only a non-empty page advances the counter, so the following load-more asks
                    // for the next page.
                    if (it.isNotEmpty()) page++

                    val listUserModel =
                        shopSuggest.map { shop -> shop.user }.filterNotNull().map { user ->
                            // The shop's user carries only id, name and avatar of the profile.
                            UserModel(com.dalvivo.authentication.pojo.model.User(user.id).apply {
                                userName = user.userName
                                avatar = user.avatar
                            })
                        }

                    val listMarketFeedModel =
                        it.map { feed ->
                            FeedModel(feed)
                        }
                    _searchObs.postValue(
                        SearchState.Success(
                            listUserModel,
                            listMarketFeedModel,
                            forceUpdate
                        )
                    )
                }, {
                    // Any failure in either request, the shops or the feeds, ends here as a single
                    // Error state.
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    _searchObs.postValue(SearchState.Error(error.provideErrorMessage()))
                })
            // The subscription is registered with this view model and kept until the next search.
            subscription.addTo(this)
            searchRequest = subscription
        } else {
            _searchObs.postValue(SearchState.Loading(forceUpdate))
            // Uses the current page without resetting it, continuing from the last non-empty
            // result.
            val subscription = searchFeedUseCase.execute(keySearch, page)
                .applyBackgroundStream()
                .subscribe({
                    if (it.isNotEmpty()) page++
                    val listUserModel = emptyList<UserModel>()

                    val listMarketFeedModel =
                        it.map { feed ->
                            FeedModel(feed)
                        }
                    _searchObs.postValue(
                        SearchState.Success(
                            listUserModel,
                            listMarketFeedModel,
                            forceUpdate
                        )
                    )
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    _searchObs.postValue(SearchState.Error(error.provideErrorMessage()))
                })
            subscription.addTo(this)
            searchRequest = subscription
        }

    }

    // Loading and Success carry forceUpdate, which lets the observer tell a fresh first page from
    // a further page.
    sealed class SearchState {
        class Loading(val forceUpdate: Boolean) : SearchState()
        class Error(val message: String) : SearchState()
        class Success(val users: List<UserModel>, val feeds: List<FeedModel>, val forceUpdate: Boolean) :
            SearchState()
    }
}
