/*
 * Drives the commerce home screen by fetching each home section through its own use case on a
 * background stream and posting the result, a loading state or a failure into a LiveData the
 * screen observes. It also relays app-wide events (bookmark, follow, chat, reload and collection
 * refresh) from the shared appManagerStateChangeObs into its own LiveData. Banner categories load
 * through fetchHomePageData; the other sections load together through getHomePageData, which runs
 * again whenever a reload request arrives on the shared stream. Product suggestions are paged, and
 * every product already posted is remembered so that later pages post only unseen ones. Seven
 * public subjects act as per-section loaded flags, and once all of them report true the
 * home-loaded signal is sent a single time.
 */
package com.dalvivo.ecommerce.module.home

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.ecommerce.module.base.BaseOrderEcommerceViewModel
import com.dalvivo.ecommerce.module.home.collectionblog.model.CollectionBlogModel
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.model.HomePage
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductCustomCollectionUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductHomeCollectionUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageCollectionBlogUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageGroupBuyProductUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageShopLoveUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetTrendingSearchUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.product.GetProductSuggestUseCase
import com.dalvivo.ecommerce.usecase.trending.GetHomeTrendingKeywordUseCase
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * The SavedStateHandle and UserPref go straight to BaseOrderEcommerceViewModel, and each use case
 * is called by exactly one fetch or action method below.
 */
class HomeCommerceViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val getHomePageBannerCategoriesUseCase: GetHomePageBannerCategoriesUseCase,
    private val getHomePageShopLoveUseCase: GetHomePageShopLoveUseCase,
    private val getHomePageGroupBuyProductUseCase: GetHomePageGroupBuyProductUseCase,
    private val getProductSuggestUseCase: GetProductSuggestUseCase,
    private val getProductHomeCollectionUseCase: GetProductHomeCollectionUseCase,
    private val getProductCustomCollectionUseCase: GetProductCustomCollectionUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase,
    private val getUnReadNotificationNumberUseCase: GetUnReadNotificationNumberUseCase,
    private val getHomeTrendingKeywordUseCase: GetHomeTrendingKeywordUseCase,
    private val getTrendingKeywordSearchUseCase: GetTrendingSearchUseCase,
    // blog
    private val getHomePageCollectionBlogUseCase: GetHomePageCollectionBlogUseCase,
) : BaseOrderEcommerceViewModel(savedStateHandle, userPref) {

    private var isLoading: Boolean = false

    // get product suggest
    private var isLoadingProductSuggest: Boolean = false

    /**
     * Latches once the home-loaded signal has been sent. From then on the combiner in init returns
     * false, so requestHomeCommerceLoaded runs from init at most once for this ViewModel.
     */
    private var onRequestLoaded: Boolean = false

    /**
     * Seed passed with every suggestion page request. It is redrawn only on a forced refresh, so
     * all pages fetched after one refresh share the same value.
     */
    private var randomNumber: Int = 0

    /**
     * Holds Loading first, then either Success with the HomePage or Failed with a message, for the
     * banner categories section.
     */
    private val _getBannerCategoriesObs = MutableLiveData<GetHomePageState>()
    val getBannerCategoriesObs: LiveData<GetHomePageState> = _getBannerCategoriesObs

    private val _getProductSuggestObs = MutableLiveData<GetProductSuggestState>()
    val getProductSuggestObs: LiveData<GetProductSuggestState> = _getProductSuggestObs

    /**
     * On failure this LiveData, the collection-suggest one and the custom-collection one receive
     * an empty list instead of keeping their previous value, so observers always get an answer.
     */
    private val _getBestPriceProductObs = MutableLiveData<List<Product>>()
    val getBestPriceProductObs: LiveData<List<Product>> = _getBestPriceProductObs

    private val _getCollectionSuggestProductObs = MutableLiveData<List<Product>>()
    val getCollectionSuggestProductObs: LiveData<List<Product>> = _getCollectionSuggestProductObs

    private val _getCustomCollectionProductObs = MutableLiveData<List<Product>>()
    val getCustomCollectionProductObs: LiveData<List<Product>> = _getCustomCollectionProductObs

    /**
     * On failure the shop, blog and trending keyword fetches only log, so these LiveData keep
     * whatever value was last posted.
     */
    private val _getShopLoveObs = MutableLiveData<List<Shop>>()
    val getShopLoveObs: LiveData<List<Shop>> = _getShopLoveObs

    private val _getTrendingKeywordObs = SingleLiveEvent<List<SuggestKeyword>>()
    val getTrendingKeywordObs: LiveData<List<SuggestKeyword>> = _getTrendingKeywordObs

    // blogs
    private val _getCollectionBlogObs = SingleLiveEvent<List<CollectionBlogModel>>()
    val getCollectionBlogObs:LiveData<List<CollectionBlogModel>> = _getCollectionBlogObs

    private val _bookmarkProductObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductObs: LiveData<BookmarkProductState> = _bookmarkProductObs

    private val _getNotificationNumberObs = MutableLiveData<Int>()
    val getNotificationNumberObs: LiveData<Int> = _getNotificationNumberObs

    private val _getBadgeNumberChatObs = MutableLiveData<Int>()
    val getBadgeNumberChatObs: LiveData<Int> = _getBadgeNumberChatObs

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    /**
     * Pair of product id and bookmark flag, taken from OnUpdateBookmark events on the shared
     * product stream. This includes the events this ViewModel broadcasts itself in
     * updateChangeLikeState.
     */
    private val _onBookmarkChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkChangeObs

    /**
     * Carries the outcome of this ViewModel's own follow requests (Loading, Success, Failed) and
     * also Update states relayed from follow changes on the shared user stream.
     */
    private val _onFollowShopObs = MutableLiveData<FollowShopState>()
    val onFollowShopObs: LiveData<FollowShopState> = _onFollowShopObs

    private val _getTrendingSearchKeywordObs = SingleLiveEvent<NameLocalized>()
    val getTrendingSearchKeywordObs: LiveData<NameLocalized> = _getTrendingSearchKeywordObs

    private val _showGuidelineObs = MutableLiveData<Boolean>()
    val showGuidelineObs: LiveData<Boolean> = _showGuidelineObs

    /**
     * Becomes true when the shared suggest-collection stream emits OnRequestUpdateProduct, and
     * false for any other state that stream emits.
     */
    private val _requestLoadCollectionObs = MutableLiveData<Boolean>()
    val requestLoadCollectionObs: LiveData<Boolean> = _requestLoadCollectionObs

    /**
     * Per-section loaded flags that callers emit into; nothing in this class calls onNext on them.
     * Their combination in init decides when the home-loaded signal is sent.
     */
    val onBannerCategoryLoadedObs = PublishSubject.create<Boolean>()
    val onBestPriceProductLoadedObs = PublishSubject.create<Boolean>()
    val onSuggestCollectionProductLoadedObs = PublishSubject.create<Boolean>()
    val onCustomCollectionProductLoadedObs = PublishSubject.create<Boolean>()
    val onShopLoveObs = PublishSubject.create<Boolean>()
    val onGetCollectionBlogObs = PublishSubject.create<Boolean>()
    val onTrendingKeywordObs = PublishSubject.create<Boolean>()


    // product filter
    private var page: Int = 1

    /**
     * Every suggested product posted since the last forced refresh. It is used to drop repeats
     * from later pages and is cleared only when getProductSuggest runs with isForceUpdate.
     */
    private var productSuggests = mutableListOf<Product>()

    init {
        // combineLatest emits nothing until each of the seven subjects has emitted at least once,
        // then recombines on every new value from any of them. For example, if six report true and
        // the blog flag reports false, the result is false; a later true from the blog flag gives
        // true and sends the signal. Once onRequestLoaded is set, every later combination, such as
        // one after a reload, yields false and is ignored.
        val disposableOnRequestReloadData = Observable.combineLatest(
            onBannerCategoryLoadedObs,
            onBestPriceProductLoadedObs,
            onSuggestCollectionProductLoadedObs,
            onCustomCollectionProductLoadedObs,
            onShopLoveObs,
            onTrendingKeywordObs,
            onGetCollectionBlogObs,
        ) { t1, t2, t3, t4, t5, t6, t7 ->
            t1 && t2 && t3 && t4 && t5 && t6 && t7 && !onRequestLoaded
        }.subscribe(
            { onLoaded ->
                if (onLoaded) {
                    requestHomeCommerceLoaded()
                    onRequestLoaded = true
                }
            },
            { error ->
                Timber.e("requestHomeCommerceLoaded: error=$error")
            })
        disposableOnRequestReloadData.addTo(this)
    }

    /**
     * Overrides the base class hook. Unlike most navigation in this class, it posts without any
     * authentication check.
     */
    override fun onNavigateVerifyScreen(product: Product) {
        _navigationScreenObs.postValue(NavigationScreenState.NavigationVerifyPhoneNumber(product))
    }

    /**
     * Subscribes to six shared streams. Each call adds a fresh set of subscriptions, so calling it
     * twice would handle every shared event twice; call it once per ViewModel.
     */
    fun registerAppManagerChangeObs() {
        registerUpdateBadgeChat()
        registerFollowUserChangeObs()
        registerBookmarkProductChangeObs()
        registerGuidelineMainScreenShowedObs()
        registerReloadCollectionChangeObs()
        registerRequestReloadData()

    }

    /**
     * A reload request refetches every section except banner categories, which only
     * fetchHomePageData loads. Errors on this stream are dropped without logging.
     */
    private fun registerRequestReloadData() {
        val disposableOnRequestReloadData = appManagerStateChangeObs
            .requestReloadDataObs
            .applyBackgroundStream()
            .subscribe(
                {
                    getHomePageData()
                }, {})
        disposableOnRequestReloadData.addTo(this)
    }

    private fun registerBookmarkProductChangeObs() {
        // Only OnUpdateBookmark states pass the filter, which guarantees that the cast in the
        // following map succeeds.
        val disposableOnBookmarkChange = appManagerStateChangeObs.productManagerStageObs.filter {
            it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
        }.map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkChangeObs.postValue(Pair(it.productId, it.isBookmark))
            }, {})
        disposableOnBookmarkChange.addTo(this)
    }

    private fun registerReloadCollectionChangeObs() {
        val disposableOnRequestUpdateCollection = appManagerStateChangeObs
            .requestFetchHomeSuggestCollectionStateObs.applyBackgroundStream()
            .subscribe({
                // Maps the shared state to a plain boolean, so the observer learns only whether an
                // update was requested and not which other state arrived.
                _requestLoadCollectionObs.postValue(it is AppManagerStateChangeObs.SuggestCollectionProductState.OnRequestUpdateProduct)
            }, {})
        disposableOnRequestUpdateCollection.addTo(this)
    }

    /**
     * These read from lists kept by the shared appManagerStateChangeObs; this ViewModel keeps no
     * copy of followed users or bookmarked products.
     */
    fun getBookmarkedProducts(): List<AppManagerStateChangeObs.ProductBookmarked> {
        return appManagerStateChangeObs.getBookmarkedProducts()
    }

    fun removeBookmarkedProduct() {
        appManagerStateChangeObs.removeAllBookmarkedProducts()
    }

    fun getFollowedUsers(): List<AppManagerStateChangeObs.FollowedUser> {
        return appManagerStateChangeObs.getFollowedUsers()
    }

    fun removeFollowedUsers() {
        appManagerStateChangeObs.removeAllFollowedUsers()
    }

    private fun registerFollowUserChangeObs() {
        val disposableOnUserFollowChange =
            appManagerStateChangeObs.userManagerStageObs.filter {
                // Only OnUpdateFollowUser states pass, and each is posted as
                // FollowShopState.Update so observers can tell it apart from the result of their
                // own request.
                it is AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser
            }.map { it as AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser }
                .applyBackgroundStream().subscribe({
                    _onFollowShopObs.postValue(
                        FollowShopState.Update(
                            it.userId,
                            it.isFollow
                        )
                    )
                }, {
                    Timber.e("/// registerFollowUserChangeObs: error=$it")
                })
        disposableOnUserFollowChange.addTo(this)
    }

    private fun registerUpdateBadgeChat() {
        val disposableOnRegisterUpdateBadge = appManagerStateChangeObs.chatManagerStageObs.filter {
            // A chat update triggers a fresh badge count fetch rather than reading a count from
            // the event itself.
            it is AppManagerStateChangeObs.ChatManagerState.OnUpdateChat
        }.map { it as AppManagerStateChangeObs.ChatManagerState.OnUpdateChat }
            .applyBackgroundStream()
            .subscribe {
                getBadgeNumberChat()
            }
        disposableOnRegisterUpdateBadge.addTo(this)
    }

    /**
     * Loads only the banner categories; the remaining sections come from getHomePageData.
     */
    fun fetchHomePageData() {
        getBannerCategories()
    }

    fun getBannerCategories() {
        // Loading is posted before the request starts. A Failed message is resolved through
        // ErrorHandler as an AppError using errorUtils.
        _getBannerCategoriesObs.postValue(GetHomePageState.Loading)
        val disposable = getHomePageBannerCategoriesUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ homePage ->
                _getBannerCategoriesObs.postValue(GetHomePageState.Success(homePage = homePage))
            }, { throwable ->
                _getBannerCategoriesObs.postValue(
                    GetHomePageState.Failed(
                        message = ErrorHandler.getError(
                            throwable,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                )
            }
            )
        disposable.addTo(this)
    }

    /**
     * Starts seven independent requests. The call order fixes only when each one begins, and their
     * results may arrive in any order. Suggestions restart from page 1 with a new seed because
     * isForceUpdate is true.
     */
    fun getHomePageData() {
        getCustomCollectionProducts()
        getSuggestCollectionProducts()
        getBestPriceProducts()
        getProductSuggest(isForceUpdate = true)
        getShopLove()
        getCollectionBlog()
        getHomeTrendingKeyword()
    }

    private fun getBestPriceProducts() {
        val disposable =
            getHomePageGroupBuyProductUseCase.execute(1, 5)
                .applyBackgroundStream()
                .subscribe(
                    {
                        _getBestPriceProductObs.postValue(it)
                    },
                    {
                        // Posting an empty list on failure lets the section's observer settle
                        // instead of waiting for data.
                        _getBestPriceProductObs.postValue(listOf())
                        Timber.e("/// ${
                            ErrorHandler.getError(
                                it,
                                AppError::class.java,
                                errorUtils
                            ).provideErrorMessage()
                        }")
                    }
                )
        disposable.addTo(this)
    }

    fun getSuggestCollectionProducts() {
        val disposable =
            getProductHomeCollectionUseCase.execute(1, 15)
                .applyBackgroundStream()
                .subscribe(
                    {
                        _getCollectionSuggestProductObs.postValue(it)
                    },
                    {
                        _getCollectionSuggestProductObs.postValue(listOf())
                        Timber.e("/// ${
                            ErrorHandler.getError(
                                it,
                                AppError::class.java,
                                errorUtils
                            ).provideErrorMessage()
                        }")
                    }
                )
        disposable.addTo(this)
    }

    fun getCustomCollectionProducts() {
        val disposable =
            getProductCustomCollectionUseCase.execute(1, 15)
                .applyBackgroundStream()
                .subscribe(
                    {
                        _getCustomCollectionProductObs.postValue(it)
                    },
                    {
                        _getCustomCollectionProductObs.postValue(listOf())
                        Timber.e("/// ${
                            ErrorHandler.getError(
                                it,
                                AppError::class.java,
                                errorUtils
                            ).provideErrorMessage()
                        }")
                    }
                )
        disposable.addTo(this)
    }

    /**
     * A failure is logged at debug level and nothing is posted, so the last keyword list stays in
     * place.
     */
    private fun getHomeTrendingKeyword() {
        val disposable = getHomeTrendingKeywordUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getTrendingKeywordObs.postValue(it)
            }, {
                Timber.d("/// getKeywordTrendingSearch: error=${ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()}")
            })
        disposable.addTo(this)
    }

    private fun getShopLove() {
        val disposable = getHomePageShopLoveUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    _getShopLoveObs.postValue(it)
                },
                {
                    Timber.e("/// ${
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    }")
                }
            )
        disposable.addTo(this)
    }

    private fun getCollectionBlog(){
        val disposablesCollectionBlog = getHomePageCollectionBlogUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                // Each returned blog item is wrapped in its own CollectionBlogModel, in the same
                // order.
                _getCollectionBlogObs.postValue(it.map {
                    CollectionBlogModel(collectionBlog = it)
                })
            },{
                Timber.e("/// ${ErrorHandler.getError(it,AppError::class.java,errorUtils).provideErrorMessage()}")
            })
        disposablesCollectionBlog.addTo(this)
    }

    fun getProductSuggest(isForceUpdate: Boolean = false) {
        // While a request is in flight, every further call returns at once, including forced ones,
        // so a refresh requested during a load-more is dropped. The flag is cleared only in the
        // success or error callback.
        if (isLoadingProductSuggest) return
        _getProductSuggestObs.postValue(GetProductSuggestState.Loading(isForceUpdate))
        isLoadingProductSuggest = true
        if (isForceUpdate) {
            page = 1
            // The range is inclusive, so the seed is any whole number from 1 to 19.
            randomNumber = (1..19).random()
            productSuggests.clear()
        }
        // Each call asks for one page of 20 products for the current page number and seed.
        getProductSuggestUseCase.execute(page, 20, randomNumber)
            .applyBackgroundStream()
            .subscribe(
                {
                    Timber.d("/// page=$page")
                    Timber.d("/// products: size=${it.size}")
                    // Keeps only products whose id is not already in productSuggests. For example,
                    // if ids A and B are held and the page returns A, C and D, only C and D are
                    // posted. Repeats inside the same page are not removed, because the check
                    // compares only against earlier pages.
                    val productFilters = it.filter { product ->
                        productSuggests.all { productSuggest ->
                            productSuggest.id != product.id
                        }
                    }

                    // The page advances whenever the server returned products, even if all were
                    // duplicates. An empty page is requested again on the next call.
                    if (it.isNotEmpty()) {
                        page = page.plus(1)
                    }
                    // Success carries only this page's new products, together with isForceUpdate
                    // so the observer can tell a batch that starts a fresh list from one that
                    // continues it.
                    _getProductSuggestObs.postValue(
                        GetProductSuggestState.Success(
                            products = productFilters,
                            isForceUpdate = isForceUpdate
                        )
                    )
                    // The list is updated before the flag is cleared, so the next call already
                    // sees these products when it filters.
                    productSuggests.addAll(productFilters)
                    isLoadingProductSuggest = false
                    Timber.d("/// productFilters: size=${productFilters.size}")
                    Timber.d("/// productSuggests: size=${productSuggests.size}")
                },
                {
                    // On failure neither page nor productSuggests changes, so the next call
                    // requests the same page again.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getProductSuggestObs.postValue(GetProductSuggestState.Failed(error.provideErrorMessage()))
                    isLoadingProductSuggest = false
                })
            .addTo(this)
    }

    fun requestBookmarkProduct(product: Product?) {
        // Nothing is posted or requested unless the authentication check passes. A null product
        // sends the value getDefault yields for a null id.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase.execute(product?.id.getDefault())
                .applyBackgroundStream()
                .subscribe(
                    {
                        // Writes the returned bookmark value into the passed product in place, so
                        // anyone holding the same instance sees the change. It then broadcasts the
                        // change on the shared stream, which also returns to this ViewModel
                        // through onBookmarkChangeObs.
                        product?.isBookmarked = it
                        updateChangeLikeState(product?.id.getDefault(), product?.isBookmarked.getDefault())
                        _bookmarkProductObs.postValue(BookmarkProductState.Success(product = product))
                    },
                    {
                        val error =
                            ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _bookmarkProductObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                    }
                )
                .addTo(this)
        }
    }

    /**
     * Public, so any caller can broadcast a bookmark change on the shared product stream without
     * making a network request.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                productId,
                isLike
            )
        )
    }

    fun onRequestBadgeNumber() {
        // The three badge fetches run only when onCheckAuthentication passes; otherwise the badge
        // LiveData keep their last values.
        if (onCheckAuthentication()) {
            getBadgeNumberNotification()
            getBadgeNumberCart()
            getBadgeNumberChat()
        }
    }

    private fun getBadgeNumberNotification() {
        getUnReadNotificationNumberUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    _getNotificationNumberObs.postValue(it)
                },
                {
                    Timber.e(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                    // Posting 0 on failure clears the badge instead of leaving an old count
                    // showing.
                    _getNotificationNumberObs.postValue(0)
                }
            )
            .addTo(this)
    }

    private fun getBadgeNumberChat() {
        getTotalRedDotChatUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    _getBadgeNumberChatObs.postValue(it)
                },
                {
                    Timber.e(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                    // As with notifications, a failed chat count clears the badge to 0.
                    _getBadgeNumberChatObs.postValue(0)
                }
            )
            .addTo(this)
    }

    fun onNavigationViewLiveStream(streamSessions: StreamSessions) {
        // Gated navigation: when the authentication check fails, nothing is posted and the screen
        // does not navigate.
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(
                NavigationScreenState.NavigationViewLiveStream(
                    streamSessions = streamSessions
                )
            )
        }
    }

    fun onNavigationNotification() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationNotification)
        }
    }

    fun onNavigationOrderManager() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationOrderManager)
        }
    }

    fun onNavigationCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    fun onNavigationChat() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationChat)
        }
    }

    fun onNavigationShop(userId: String) {
        // Shop and trending keyword navigation post without any authentication check.
        _navigationScreenObs.postValue(NavigationScreenState.NavigationShop(userId = userId))
    }

    fun onNavigationTrendingKeyword(keyword: String) {
        _navigationScreenObs.postValue(NavigationScreenState.NavigationTrendingKeyword(keyword = keyword))
    }

    fun onNavigationReferral() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationReferral)
        }
    }

    fun onFollowShop(userId: String, isFollowed: Boolean) {
        if (onCheckAuthenticationRequirements()) {
            _onFollowShopObs.postValue(FollowShopState.Loading)
            // isFollowed is forwarded unchanged to the use case. Success carries the value the use
            // case returns rather than the value requested.
            followUserUseCase.execute(userId, isFollowed)
                .applyBackgroundStream()
                .subscribe({
                    _onFollowShopObs.postValue(FollowShopState.Success(userId, it))
                }, {
                    val error =
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _onFollowShopObs.postValue(FollowShopState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    // guideline
    private fun registerGuidelineMainScreenShowedObs() {
        val disposableGuidelineMainScreenShowed =
            appManagerStateChangeObs.guidelineMainScreenObs.filter {
                it is AppManagerStateChangeObs.GuidelineMainScreen.GuidelineMainScreenShowed
            }.map { it as AppManagerStateChangeObs.GuidelineMainScreen.GuidelineMainScreenShowed }
                .applyBackgroundStream().subscribe({

                }, {
                    Timber.e("/// registerGuidelineMainScreenShowed: error=$it")
                })
        disposableGuidelineMainScreenShowed.addTo(this)
    }

    fun requestHomeCommerceLoaded() {
        // Sends HomeCommerceLoaded(true) on the shared guideline stream. init calls this once all
        // seven flags are true, and because it is public, callers can also send it directly.
        appManagerStateChangeObs.guidelineMainScreenObs.onNext(
            AppManagerStateChangeObs.GuidelineMainScreen.HomeCommerceLoaded(
                isLoaded = true
            )
        )
    }

    fun getKeywordTrendingSearch() {
        // Separate from getHomeTrendingKeyword: it uses a different use case and posts a single
        // NameLocalized to its own LiveData. A failure is only logged.
        val disposable = getTrendingKeywordSearchUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getTrendingSearchKeywordObs.postValue(it)
            }, {
                Timber.d("/// getKeywordTrendingSearch: error=${ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()}")
            })
        disposable.addTo(this)
    }

    // support request change tab blooks
    fun requestOpenBlookScreen(){
        // Asks the shared tab stream to switch the main screen to the community tab.
        appManagerStateChangeObs.requestChangeTabObs.onNext(AppManagerStateChangeObs.MainTabState.TabCommunity)
    }


    /**
     * Only NavigationShop and NavigationTrendingKeyword are data classes that compare by value;
     * the other states compare by identity.
     */
    sealed class NavigationScreenState {
        object NavigationOrderManager : NavigationScreenState()
        object NavigationNotification : NavigationScreenState()
        object NavigationCart : NavigationScreenState()
        object NavigationChat : NavigationScreenState()
        object NavigationReferral : NavigationScreenState()
        data class NavigationShop(val userId: String) : NavigationScreenState()
        class NavigationVerifyPhoneNumber(val product: Product) : NavigationScreenState()
        class NavigationViewLiveStream(val streamSessions: StreamSessions) :
            NavigationScreenState()

        data class NavigationTrendingKeyword(val keyword: String) : NavigationScreenState()
    }

    sealed class GetHomePageState {
        object Loading : GetHomePageState()
        class Success(val homePage: HomePage) : GetHomePageState()
        class Failed(val message: String) : GetHomePageState()
    }

    /**
     * The isForceUpdate flag on Loading and Success lets observers tell a refresh from a next-page
     * load.
     */
    sealed class GetProductSuggestState {
        class Loading(val isForceUpdate: Boolean = false) : GetProductSuggestState()
        class Success(val products: List<Product>, val isForceUpdate: Boolean = false) :
            GetProductSuggestState()

        class Failed(val message: String) : GetProductSuggestState()

    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product?) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }

    /**
     * Success answers this ViewModel's own follow request, while Update relays a change broadcast
     * on the shared user stream.
     */
    sealed class FollowShopState {
        object Loading : FollowShopState()
        class Success(val userId: String, val isFollowed: Boolean) : FollowShopState()
        class Failed(val message: String) : FollowShopState()
        class Update(val userId: String, val isFollowed: Boolean) : FollowShopState()
    }

}
