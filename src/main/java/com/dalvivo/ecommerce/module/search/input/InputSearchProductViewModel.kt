/*
 * Backs the product search input screen by loading keyword history, trending, popular, suggested
 * and top keywords, banner categories, seen products, top shops, and seller and user suggestions
 * through injected use cases. Each result is exposed as LiveData of a sealed state class. Most
 * loaders post Loading, subscribe to an Rx stream, and post either the success value or an error
 * message resolved through ErrorHandler. Typed text enters through onChangeKeyword, which either
 * echoes it straight back when shopId is set or feeds a debounced subject that fans out to three
 * suggestion requests. The only-shop flag from setIsOnlyShop gates the cart badge, seen products
 * and user suggestions, so it has to be set before those calls. Bookmark changes are published on
 * the shared AppManagerStateChangeObs, and registerStateBookmarkChangeObs receives them back.
 */
package com.dalvivo.ecommerce.module.search.input

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.model.HomePage
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.User
import com.dalvivo.ecommerce.pojo.response.PopularKeywordSearchSystem
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetTopSearchKeywordsUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageTopShopUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetSeenProductsUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetTrendingSearchUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.search.DeleteHistorySearchUseCase
import com.dalvivo.ecommerce.usecase.search.GetHistoriesSearchUseCase
import com.dalvivo.ecommerce.usecase.search.GetKeywordPopularSearchShopUseCase
import com.dalvivo.ecommerce.usecase.search.GetKeywordPopularSearchSystemUseCase
import com.dalvivo.ecommerce.usecase.search.GetKeywordSuggestSearchUseCase
import com.dalvivo.ecommerce.usecase.search.GetSellerSuggestSearchUseCase
import com.dalvivo.ecommerce.usecase.search.GetSuggestSearchKeywordUseCase
import com.dalvivo.ecommerce.usecase.search.GetUserSearchUseCase
import com.dalvivo.ecommerce.usecase.search.RemoveHistoriesSearchUseCase
import com.dalvivo.ecommerce.usecase.search.StoreHistoriesSearchUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.combine

import timber.log.Timber

/**
 * savedStateHandle and userPref are handed to BaseEcommerceViewModel, which also supplies
 * onCheckAuthenticationRequirements for the bookmark flow; all other dependencies are used only by
 * the loader methods below.
 */
class InputSearchProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getKeywordPopularSearchSystemUseCase: GetKeywordPopularSearchSystemUseCase,
    private val getKeywordPopularSearchShopUseCase: GetKeywordPopularSearchShopUseCase,
    private val getKeywordSuggestSearchUseCase: GetKeywordSuggestSearchUseCase,
    private val getHomePageTopShopUseCase: GetHomePageTopShopUseCase,
    private val getHistoriesSearchUseCase: GetHistoriesSearchUseCase,
    private val getTrendingKeywordSearchUseCase: GetTrendingSearchUseCase,
    private val removeHistoriesSearchUseCase: RemoveHistoriesSearchUseCase,
    private val storeHistoriesSearchUseCase: StoreHistoriesSearchUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getHomePageBannerCategoriesUseCase: GetHomePageBannerCategoriesUseCase,
    private val getSuggestSearchKeywordUseCase: GetSuggestSearchKeywordUseCase,
    private val getSeenProductsUseCase: GetSeenProductsUseCase,
    private val getTopSearchKeywordsUseCase: GetTopSearchKeywordsUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getSellerSuggestSearchUseCase: GetSellerSuggestSearchUseCase,
    private val deleteHistorySearchUseCase: DeleteHistorySearchUseCase,
    private val getUserSearchUseCase: GetUserSearchUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    // Starts false, so the cart badge stays silent while seen products and user suggestions do
    // load until setIsOnlyShop(true) is called.
    private var _isOnlyShop: Boolean = false

    // A PublishSubject replays nothing, so only keywords sent after the init subscription reach
    // the pipeline; this holds because init subscribes during construction.
    private val keywordSearchObservable = PublishSubject.create<String>()

    // Only getKeywordTrendingSearch writes here, and only on success, because failures are logged
    // and never posted.
    private val _getTrendingSearchKeywordObs = SingleLiveEvent<NameLocalized>()
    val getTrendingSearchKeywordObs: LiveData<NameLocalized> = _getTrendingSearchKeywordObs

    private val _getHistorySearchKeywordObs =
        SingleLiveEvent<GetHistorySearchKeywordState>()
    val getHistorySearchKeywordObs: LiveData<GetHistorySearchKeywordState> =
        _getHistorySearchKeywordObs

    // Shared by the system and shop popular loaders, so an observer tells the source apart by the
    // subclass it receives.
    private val _getKeywordPopularSearchObs =
        SingleLiveEvent<GetKeywordPopularSearchState>()
    val getKeywordPopularSearchObs: LiveData<GetKeywordPopularSearchState> =
        _getKeywordPopularSearchObs

    // Receives both network results from getKeywordSuggestSearch and the raw shop-mode text from
    // onChangeKeyword, told apart by subclass.
    private val _getKeywordSuggestSearchObs =
        SingleLiveEvent<GetKeywordSuggestSearchState>()
    val getKeywordSuggestSearchObs: LiveData<GetKeywordSuggestSearchState> =
        _getKeywordSuggestSearchObs

    private val _getTopShopSuggestSearchObs = SingleLiveEvent<GetTopShopSuggestState>()
    val getTopShopSuggestSearchObs: LiveData<GetTopShopSuggestState> =
        _getTopShopSuggestSearchObs

    private val _getBannerCategoriesObs = MutableLiveData<GetHomePageState>()
    val getBannerCategoriesObs: LiveData<GetHomePageState> = _getBannerCategoriesObs

    private val _getSuggestSearchKeywordObs = MutableLiveData<GetSuggestSearchKeywordState>()
    val getSuggestSearchKeywordObs: LiveData<GetSuggestSearchKeywordState> =
        _getSuggestSearchKeywordObs

    private val _getSeenProductsObs = MutableLiveData<GetSeenProductsState>()
    val getSeenProductsObs: LiveData<GetSeenProductsState> = _getSeenProductsObs

    private val _getTopSearchKeywordObs = MutableLiveData<GetTopSearchKeywordState>()
    val getTopSearchKeywordObs: LiveData<GetTopSearchKeywordState> =
        _getTopSearchKeywordObs

    private val _bookmarkProductsObs = SingleLiveEvent<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> =
        _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> =
        _onBookmarkProductChangeObs

    // Seller and user suggestions share GetSellerSuggestSearchState but are posted to separate
    // LiveData, so each list loads and fails on its own.
    private val _getSellerSuggestSearchObs = MutableLiveData<GetSellerSuggestSearchState>()
    val getSellerSuggestSearchObs: LiveData<GetSellerSuggestSearchState> =
        _getSellerSuggestSearchObs

    private val _getUserSuggestSearchObs = MutableLiveData<GetSellerSuggestSearchState>()
    val getUserSuggestSearchObs: LiveData<GetSellerSuggestSearchState> =
        _getUserSuggestSearchObs

    // When non-null, it switches onChangeKeyword to the shop path and enables
    // getKeywordPopularSearchShop, which does nothing while this is null.
    var shopId: String? = null

    // The initializer stores the default directly in the backing field without running the setter,
    // so nothing is posted at construction; _isApplyFilterObs is therefore only read after it has
    // been initialized.
    var filter: FilterSearchProductModel = FilterSearchProductModel()
        set(value) {
            // Both sides are compared as JSON text, so any field that serializes differently from
            // the default counts as a change; assigning a fresh FilterSearchProductModel() posts
            // false.
            field = value

            // A filter counts as applied when it differs from the default one
            _isApplyFilterObs.postValue(
                FilterSearchProductModel.toStringJson(value) != FilterSearchProductModel.toStringJson(
                    FilterSearchProductModel()
                )
            )
        }

    private val _isApplyFilterObs = SingleLiveEvent<Boolean>()
    val isApplyFilterObs: LiveData<Boolean> = _isApplyFilterObs

    // Public and mutable, written only by getCartNumber; it gets 0 when the cart count fails.
    val getBadgeCartNumber = SingleLiveEvent<Int>()

    // Local copy of the last successfully loaded history, so single-item deletes can update the
    // list without a reload.
    private var historyKeywords: List<String> = emptyList()

    // These three flags start at false, so combine gets a first value from each source and
    // isHideViewSuggest starts as false rather than staying silent.
    private val _isKeywordSuggestEmpty = MutableLiveData(false)

    private val _isUserSuggestEmpty = MutableLiveData(false)

    private val _isShopSuggestEmpty = MutableLiveData(false)

    // True only when both flags are true; the == true checks treat a null LiveData value as not
    // empty. For example, user=true with shop=false gives false.
    private val isAccountEmpty = combine(
        _isUserSuggestEmpty.asFlow(),
        _isShopSuggestEmpty.asFlow()
    ) { user, shop -> user == true && shop == true }.asLiveData()

    // Hides the suggestion view only when keywords, users and shops are all reported empty, such
    // as keyword=true with account=true. As asLiveData output, it only runs the combine while
    // something observes it.
    val isHideViewSuggest = combine(
        _isKeywordSuggestEmpty.asFlow(),
        isAccountEmpty.asFlow()
    ) { keyword, account -> keyword == true && account }.asLiveData()


    init {
        // Typed keywords are debounced before querying keyword, seller and user suggestions
        val disposable = keywordSearchObservable.filter { it.isNotEmpty() }
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnNext {
                // The three requests run independently, each posting to its own LiveData.
                getKeywordSuggestSearch(it)
                getSellerSuggestSearch(it)
                getUserSuggestSearch(it)
            }
            .subscribe()
        disposable.addTo(this)
    }

    // Nothing is posted unless only-shop mode is on; on error the badge falls back to 0 instead of
    // showing an error state.
    fun getCartNumber() {
        if (_isOnlyShop) {
            val disposable = getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    getBadgeCartNumber.postValue(it)
                }, {
                    getBadgeCartNumber.postValue(0)
                })
            disposable.addTo(this)
        }
    }

    // historyKeywords changes only on success or on an item delete. After a failure, it keeps the last loaded list,
    // which deleteItemHistorySearch filters.
    fun getKeywordHistorySearch() {
        // Loading is posted before the request so the observer can show progress; success also
        // updates historyKeywords.
        _getHistorySearchKeywordObs.postValue(GetHistorySearchKeywordState.Loading)
        val disposable =
            getHistoriesSearchUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getHistorySearchKeywordObs.postValue(GetHistorySearchKeywordState.Success(it))
                    historyKeywords = it
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getHistorySearchKeywordObs.postValue(
                        GetHistorySearchKeywordState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                })
        disposable.addTo(this)
    }

    // No Loading state is posted, and errors are only logged, so observers see nothing until a
    // success arrives.
    fun getKeywordTrendingSearch() {
        val disposable =
            getTrendingKeywordSearchUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getTrendingSearchKeywordObs.postValue(it)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    Timber.e("/// getKeywordTrendingSearch: error=${error.provideErrorMessage()}")
                })
        disposable.addTo(this)
    }

    // The result of execute is not observed here, and historyKeywords and the history LiveData
    // stay unchanged, so the new keyword appears only after getKeywordHistorySearch reloads.
    fun storeHistorySearch(keySearch: String) {
        storeHistoriesSearchUseCase.execute(keySearch)
    }

    // The empty list is posted right after execute is called, without waiting for or checking its
    // outcome.
    fun removeHistorySearch() {
        removeHistoriesSearchUseCase.execute()
        _getHistorySearchKeywordObs.postValue(GetHistorySearchKeywordState.Success(emptyList()))
    }

    fun deleteItemHistorySearch(keyword: String) {
        // filterNot removes every equal entry, so ["a","b","a"] with "a" becomes ["b"]; an unknown
        // keyword leaves the list unchanged but still reposts it.
        historyKeywords = historyKeywords.filterNot { it == keyword }
        // The list is updated before the use case runs, so the screen changes even if the delete
        // later fails.
        _getHistorySearchKeywordObs.postValue(GetHistorySearchKeywordState.Success(historyKeywords))
        deleteHistorySearchUseCase.execute(keyword)
    }

    fun getBannerCategories() {
        _getBannerCategoriesObs.postValue(GetHomePageState.Loading)
        val disposable =
            getHomePageBannerCategoriesUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getBannerCategoriesObs.postValue(GetHomePageState.Success(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getBannerCategoriesObs.postValue(GetHomePageState.Failed(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    // In only-shop mode it returns without posting anything, so _getSeenProductsObs keeps whatever
    // value it had before, or none.
    fun getSeenProduct() {
        if (_isOnlyShop) {
            return
        }
        _getSeenProductsObs.postValue(GetSeenProductsState.Loading)
        val disposable =
            getSeenProductsUseCase.execute(1, 6)
                .applyBackgroundStream()
                .subscribe({
                    _getSeenProductsObs.postValue(GetSeenProductsState.Success(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getSeenProductsObs.postValue(GetSeenProductsState.Failed(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    // Unlike the history and banner loaders, its failure subclass is named Error, so observers
    // must match on Error here.
    fun getSuggestSearchKeyword() {
        _getSuggestSearchKeywordObs.postValue(GetSuggestSearchKeywordState.Loading)
        val disposable = getSuggestSearchKeywordUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getSuggestSearchKeywordObs.postValue(GetSuggestSearchKeywordState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getSuggestSearchKeywordObs.postValue(
                    GetSuggestSearchKeywordState.Error(
                        error.provideErrorMessage()
                    )
                )
            })
        disposable.addTo(this)
    }

    private fun getSellerSuggestSearch(keyword: String) {
        _getSellerSuggestSearchObs.postValue(GetSellerSuggestSearchState.Loading)
        val disposable = getSellerSuggestSearchUseCase.execute(keyword)
            .applyBackgroundStream()
            .subscribe({
                // Each result is unwrapped to its user field, and results whose user is null are
                // dropped; three results with one null user give two users.
                _getSellerSuggestSearchObs.postValue(GetSellerSuggestSearchState.Success(it.mapNotNull { user ->
                    user.user
                }))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getSellerSuggestSearchObs.postValue(
                    GetSellerSuggestSearchState.Failed(
                        error.provideErrorMessage()
                    )
                )
            })
        disposable.addTo(this)
    }

    // Called only from the debounced keyword pipeline; in only-shop mode it returns before
    // Loading, so user suggestions are skipped while seller suggestions still load.
    private fun getUserSuggestSearch(keyword: String) {
        if (_isOnlyShop) {
            return
        }

        _getUserSuggestSearchObs.postValue(GetSellerSuggestSearchState.Loading)
        val disposable = getUserSearchUseCase.execute(keyword)
            .applyBackgroundStream()
            .subscribe({
                _getUserSuggestSearchObs.postValue(GetSellerSuggestSearchState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getUserSuggestSearchObs.postValue(
                    GetSellerSuggestSearchState.Failed(
                        error.provideErrorMessage()
                    )
                )
            })

        disposable.addTo(this)
    }

    // Posts the KeywordPopularSearchSystem subclass so observers can tell it apart from the shop
    // result on the same LiveData.
    fun getKeywordPopularSearchSystem() {
        _getKeywordPopularSearchObs.postValue(GetKeywordPopularSearchState.Loading)
        val disposable =
            getKeywordPopularSearchSystemUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getKeywordPopularSearchObs.postValue(GetKeywordPopularSearchState.KeywordPopularSearchSystem(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getKeywordPopularSearchObs.postValue(
                        GetKeywordPopularSearchState.Error(
                            error.provideErrorMessage()
                        )
                    )
                })
        disposable.addTo(this)
    }

    fun getKeywordPopularSearchShop() {
        // With shopId null the whole method is a no-op, including the Loading post. Inside
        // subscribe, it is the result list and shadows the shop id.
        shopId?.let {
            _getKeywordPopularSearchObs.postValue(GetKeywordPopularSearchState.Loading)
            val disposable =
                getKeywordPopularSearchShopUseCase.execute(it)
                    .applyBackgroundStream()
                    .subscribe({
                        _getKeywordPopularSearchObs.postValue(
                            GetKeywordPopularSearchState.KeywordPopularSearchShop(
                                it
                            )
                        )
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _getKeywordPopularSearchObs.postValue(
                            GetKeywordPopularSearchState.Error(
                                error.provideErrorMessage()
                            )
                        )
                    })
            disposable.addTo(this)
        }
    }

    fun getTopShopSuggest() {
        _getTopShopSuggestSearchObs.postValue(GetTopShopSuggestState.Loading)
        val disposable =
            getHomePageTopShopUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getTopShopSuggestSearchObs.postValue(GetTopShopSuggestState.Success(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getTopShopSuggestSearchObs.postValue(
                        GetTopShopSuggestState.Error(
                            error.provideErrorMessage()
                        )
                    )
                })
        disposable.addTo(this)
    }

    // Called only through the debounced subject, so the keyword is never empty here.
    private fun getKeywordSuggestSearch(keyword: String) {
        _getKeywordSuggestSearchObs.postValue(GetKeywordSuggestSearchState.Loading)
        val disposable =
            getKeywordSuggestSearchUseCase.execute(keyword)
                .applyBackgroundStream()
                .subscribe({
                    _getKeywordSuggestSearchObs.postValue(GetKeywordSuggestSearchState.KeywordSuggestSearchSystem(it))

                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getKeywordSuggestSearchObs.postValue(
                        GetKeywordSuggestSearchState.Error(
                            error.provideErrorMessage()
                        )
                    )
                })
        disposable.addTo(this)
    }

    fun getTopSearchKeyword() {
        _getTopSearchKeywordObs.postValue(GetTopSearchKeywordState.Loading)
        val disposable = getTopSearchKeywordsUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getTopSearchKeywordObs.postValue(GetTopSearchKeywordState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getTopSearchKeywordObs.postValue(
                    GetTopSearchKeywordState.Error(
                        error.provideErrorMessage()
                    )
                )
            })
        disposable.addTo(this)
    }

    fun requestBookmarkProduct(product: Product) {
        // When the base-class check returns false, nothing is posted and no request is made.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(
                BookmarkProductState.Loading
            )
            val disposable =
                bookmarkProductUseCase.execute(product.id.orEmpty())
                    .applyBackgroundStream()
                    .subscribe({
                        // The caller's Product instance is mutated in place and then posted in
                        // Success, so every holder of that reference sees the new bookmark state.
                        product.isBookmarked = it
                        // The shared stream is updated before Success is posted, so other screens
                        // and this view model's own listener hear the change first.
                        updateChangeLikeState(
                            product.id.orEmpty(),
                            product.isBookmarked()
                        )
                        _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _bookmarkProductsObs.postValue(
                            BookmarkProductState.Failed(
                                error.provideErrorMessage()
                            )
                        )
                    })
            disposable.addTo(this)
        }
    }

    // Every call adds another subscription, so calling it twice posts each bookmark change twice.
    // Errors on the shared stream are swallowed by the empty handler.
    fun registerStateBookmarkChangeObs() {
        // Since updateChangeLikeState emits on this same stream, bookmarks made here also come
        // back through this listener once it is registered.
        val disposable = appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({ item ->
                _onBookmarkProductChangeObs.postValue(Pair(item.productId, item.isBookmark))
            }, {})
        disposable.addTo(this)
    }

    // It both emits an OnUpdateBookmark event for live listeners and records the product in
    // addBookmarkedProducts on the shared AppManagerStateChangeObs.
    private fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs
            .onNext(
                AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                    productId,
                    isLike
                )
            )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId,
                isLike
            )
        )
    }

    // It is the entry point for every change to the typed text. The shop path makes no request and
    // is not debounced, and even an empty keyword is posted. The other path goes through the
    // subject, which drops empty text and waits for 500 ms of quiet.
    fun onChangeKeyword(keyword: String) {
        if (shopId != null) {
            _getKeywordSuggestSearchObs.postValue(
                GetKeywordSuggestSearchState.KeywordSuggestSearchShop(
                    keyword
                )
            )
        } else {
            keywordSearchObservable.onNext(keyword)
        }
    }

    // Read by getCartNumber, getSeenProduct and getUserSuggestSearch at call time, so changing it
    // later does not undo requests already made.
    fun setIsOnlyShop(isOnlyShop: Boolean) {
        _isOnlyShop = isOnlyShop
    }

    // The sealed classes below each pair a Loading object with result and failure classes. The
    // failure class is called Failed in some and Error in others, and observers must match the
    // name each one uses.
    sealed class GetHistorySearchKeywordState {
        object Loading : GetHistorySearchKeywordState()
        class Success(val historyKeywords: List<String>) : GetHistorySearchKeywordState()
        class Failed(val message: String) : GetHistorySearchKeywordState()
    }

    sealed class GetSeenProductsState {
        object Loading : GetSeenProductsState()
        class Success(val products: List<Product>) : GetSeenProductsState()
        class Failed(val message: String) : GetSeenProductsState()
    }

    // It has two success variants because system and shop popular keywords come back in different
    // shapes on one LiveData.
    sealed class GetKeywordPopularSearchState {
        object Loading : GetKeywordPopularSearchState()
        class KeywordPopularSearchSystem(val keywordPopularSystem: PopularKeywordSearchSystem) :
            GetKeywordPopularSearchState()

        class KeywordPopularSearchShop(val keywordPopularShop: List<String>) :
            GetKeywordPopularSearchState()

        class Error(val message: String) : GetKeywordPopularSearchState()
    }

    sealed class GetSuggestSearchKeywordState {
        object Loading : GetSuggestSearchKeywordState()
        class Success(val suggestKeywords: List<SuggestKeyword>) : GetSuggestSearchKeywordState()
        class Error(val message: String) : GetSuggestSearchKeywordState()
    }

    sealed class GetKeywordSuggestSearchState {
        object Loading : GetKeywordSuggestSearchState()
        class KeywordSuggestSearchSystem(val keywords: List<KeywordSuggest>) :
            GetKeywordSuggestSearchState()

        /**
         * Carries the raw typed text in shop mode rather than fetched suggestions.
         */
        class KeywordSuggestSearchShop(val keyword: String) : GetKeywordSuggestSearchState()
        class Error(val message: String) : GetKeywordSuggestSearchState()
    }

    sealed class GetHomePageState {
        object Loading : GetHomePageState()
        class Success(val homePage: HomePage) : GetHomePageState()
        class Failed(val message: String) : GetHomePageState()
    }

    sealed class GetTopShopSuggestState {
        object Loading : GetTopShopSuggestState()
        class Success(val shops: List<Shop>) : GetTopShopSuggestState()
        class Error(val message: String) : GetTopShopSuggestState()
    }

    sealed class GetTopSearchKeywordState {
        object Loading : GetTopSearchKeywordState()
        class Success(val topKeywords: List<SuggestKeyword>) : GetTopSearchKeywordState()
        class Error(val message: String) : GetTopSearchKeywordState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }

    // Used for both the seller and the user suggestion LiveData, so one renderer can serve both
    // lists.
    sealed class GetSellerSuggestSearchState {
        object Loading : GetSellerSuggestSearchState()
        class Success(val userSuggests: List<User>) : GetSellerSuggestSearchState()
        class Failed(val message: String) : GetSellerSuggestSearchState()
    }

    // The view reports whether its shop suggestion list is empty. The default of false means a
    // call with no argument marks the list as not empty.
    fun onUpdateStatusShopSuggestEmpty(isShopEmpty: Boolean = false) {
        _isShopSuggestEmpty.postValue(isShopEmpty)
    }

    // Feeds isAccountEmpty together with the shop flag, so both must be true before accounts count
    // as empty.
    fun onUpdateStatusUserSuggestEmpty(isUserEmpty: Boolean = false) {
        _isUserSuggestEmpty.postValue(isUserEmpty)
    }

    // The third input to isHideViewSuggest; setting it false always keeps the suggestion view
    // visible.
    fun onUpdateStatusKeywordEmpty(isKeywordEmpty: Boolean = false) {
        _isKeywordSuggestEmpty.postValue(isKeywordEmpty)
    }

}
