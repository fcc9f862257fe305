/*
 * Backs a shop profile screen. Each load method posts a Loading state to its own observable, runs
 * one use case through applyBackgroundStream, and then posts a Success state or an Error/Failed
 * state carrying ErrorHandler's message. Most loads are scoped to shopId, which is set through
 * setShopId. While shopId is null, those loads post Loading and then stop. getUserProfile instead
 * chooses between another user's profile and the signed-in user's profile, depending on whether
 * setUserId was called. Paging for shop products and reviews lives in page, feedbackPage,
 * shopProducts and isLoading, which persist between calls. Bookmark changes leave through the
 * shared AppManagerStateChangeObs and come back through registerBookmarkProductChangeObs, and
 * every subscription is handed to addTo(this).
 */
package com.dalvivo.modules.main.profile.shop

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.pojo.model.Banner
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.SystemVoucher
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.usecase.feedback.GetShopFeedBackV2UseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductBannerAccountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductNewestUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreVouchersUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreVouchersV2UseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopGroupBuyCountDownUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopGroupBuyProductUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopProductUseCase
import com.dalvivo.ecommerce.usecase.voucher.GetMyVouchersV3UseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import com.dalvivo.fcm.FcmHelper
import com.dalvivo.modules.main.profile.shop.review.FeedbackSortType
import com.dalvivo.modules.main.profile.shop.review.ShopReviewViewModel
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.usecases.user.GetUserProfileUseCase

import javax.inject.Inject

/**
 * savedStateHandle and userPref are passed on to BaseEcommerceViewModel. userPref is also read
 * once at construction to seed the cached user field below.
 */
class ShopProfileViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val fcmHelper: FcmHelper,
    private val getMyProfileUseCase: GetMyProfileUseCase,
    private val getProductNewestUseCase: GetProductNewestUseCase,
    private val getMyVouchersV3UseCase: GetMyVouchersV3UseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getShopProductUseCase: GetShopProductUseCase,
    private val getShopExploreVouchersUseCase: GetShopExploreVouchersUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val saveVoucherUseCase: SaveVoucherUseCase,
    private val getProductBannerAccountUseCase: GetProductBannerAccountUseCase,
    private val getShopFeedbacksUseCase: GetShopFeedBackV2UseCase,
    private val getShopGroupBuyCountDownUseCase: GetShopGroupBuyCountDownUseCase,
    private val getShopGroupBuyProductUseCase: GetShopGroupBuyProductUseCase,
    private val getShopExploreVouchersV2UseCase: GetShopExploreVouchersV2UseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Loading carries the cached user, which is null when userPref held none and no fetch has
     * succeeded yet. ReloadBanner carries only the banner list and replaces Success when a banner
     * refresh was requested.
     */
    sealed class GetUserProfileState {
        class Loading(val user: User?) : GetUserProfileState()
        class Success(val user: User) : GetUserProfileState()
        class ReloadBanner(val banners: List<Banner>) : GetUserProfileState()
        class Error(val message: String) : GetUserProfileState()
    }

    /**
     * Filled by getHotDealProducts: the first page of six products in HOT_DEAL order for the
     * current shop.
     */
    sealed class GetHotDealProductState {
        object Loading : GetHotDealProductState()
        class Success(val products: List<Product>) : GetHotDealProductState()
        class Error(val message: String) : GetHotDealProductState()
    }

    sealed class GetMyVoucherState {
        object Loading : GetMyVoucherState()
        class Error(val message: String) : GetMyVoucherState()
        class Success(val myVouchers: List<SystemVoucher>) : GetMyVoucherState()
    }

    /**
     * Filled only through getShopProfileData: the first page of ten products in BEST_SELL order.
     */
    sealed class GetHotProductState {
        object Loading : GetHotProductState()
        class Error(val message: String) : GetHotProductState()
        class Success(val products: List<Product>) : GetHotProductState()
    }

    /**
     * Success holds the same Product instance that was passed to requestBookmarkProduct, with
     * isBookmarked already overwritten; it can be null when a null product was passed.
     */
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        class Success(val product: Product?) : BookmarkProductState()
    }

    /**
     * Loading and Success repeat the isForceUpdate flag of the call that produced them. Success
     * lists only products whose ids were not yet in shopProducts, so after a force update it is
     * the whole first page, and otherwise it is just the new items from the next page.
     */
    sealed class GetShopProductsState {
        class Loading(val isForceUpdate: Boolean = false) : GetShopProductsState()
        class Failed(val message: String) : GetShopProductsState()
        class Success(val products: List<Product>, val forceUpdate: Boolean = false) :
            GetShopProductsState()
    }

    sealed class GetShopExploreVouchersState {
        object Loading : GetShopExploreVouchersState()
        class Success(val vouchers: List<Voucher>) : GetShopExploreVouchersState()
        class Failed(val message: String) : GetShopExploreVouchersState()
    }

    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        class Success(val voucher: Voucher) : SaveVoucherState()
        class Error(val message: String) : SaveVoucherState()
    }

    /**
     * bannerType in Success is the value the caller passed to getProductBannerAccount, echoed back
     * unchanged, not something read from the response.
     */
    sealed class GetProductBannerAccountState {
        object Loading : GetProductBannerAccountState()
        class Success(val products: List<Product>, val bannerType: Banner.Type) :
            GetProductBannerAccountState()

        class Failed(val message: String) : GetProductBannerAccountState()
    }

    /**
     * isForceUpdate in Success is true when the request reset feedbackPage to 1.
     */
    sealed class GetReviewShopState {
        object Loading : GetReviewShopState()
        class Success(val feedbackData: FeedbackData, val isForceUpdate: Boolean = false) :
            GetReviewShopState()

        class Failed(val message: String) : GetReviewShopState()
    }

    sealed class GetShopGroupBuyCountDownState {
        object Loading : GetShopGroupBuyCountDownState()
        class Success(val groupBuyCountDown: GroupBuyCountDown) : GetShopGroupBuyCountDownState()
        class Failed(val message: String) : GetShopGroupBuyCountDownState()
    }

    /**
     * getShopGroupBuyProduct always builds Success with isForceUpdate set to true.
     */
    sealed class GetShopGroupBuyProductState {
        object Loading : GetShopGroupBuyProductState()
        class Success(val products: List<Product>, val isForceUpdate: Boolean = false) :
            GetShopGroupBuyProductState()

        class Failed(val message: String) : GetShopGroupBuyProductState()
    }

    /**
     * Each private mutable holder is written only inside this class, and the public LiveData next
     * to it is the read-only view the screen observes.
     */
    private val _getUserProfileObs = MutableLiveData<GetUserProfileState>()
    val getUserProfileObs: LiveData<GetUserProfileState> = _getUserProfileObs

    /**
     * Posted true on every successful profile fetch, before the profile state itself. Nothing in
     * this class posts false.
     */
    private val _verifyAccountObs = MutableLiveData<Boolean>()
    val verifyAccountObs: LiveData<Boolean> = _verifyAccountObs

    private val _getBadgeNotificationObs = MutableLiveData<Int>()
    val getBadgeNotificationObs: LiveData<Int> = _getBadgeNotificationObs

    private val _getBadgeChatObs = MutableLiveData<Int>()
    val getBadgeChatObs: LiveData<Int> = _getBadgeChatObs

    private val _getHotDealProductObs = MutableLiveData<GetHotDealProductState>()
    val getHotDealProductObs: LiveData<GetHotDealProductState> = _getHotDealProductObs

    private val _getMyVoucherObs = MutableLiveData<GetMyVoucherState>()
    val getMyVoucherObs: LiveData<GetMyVoucherState> = _getMyVoucherObs

    private val _getHotProductObs = MutableLiveData<GetHotProductState>()
    val getHotProductObs: LiveData<GetHotProductState> = _getHotProductObs

    private val _bookmarkProductObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductObs: LiveData<BookmarkProductState> = _bookmarkProductObs

    /**
     * Holds the product id and its new bookmark flag from the shared product stream. That includes
     * changes this view model publishes itself through updateChangeLikeState.
     */
    private val _onBookmarkChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkChangeObs

    private val _getProductsObs = MutableLiveData<GetShopProductsState>()
    val getProductsObs: LiveData<GetShopProductsState> = _getProductsObs

    private val _getShopExploreVouchersObs =
        SingleLiveEvent<GetShopExploreVouchersState>()
    val getShopExploreVouchersObs: LiveData<GetShopExploreVouchersState> =
        _getShopExploreVouchersObs

    private val _getReviewShopObs = SingleLiveEvent<GetReviewShopState>()
    val getReviewShopObs: LiveData<GetReviewShopState> =
        _getReviewShopObs

    /**
     * Typed as public MutableLiveData rather than behind a read-only LiveData, so code outside
     * this class can also set its value.
     */
    val onSaveVoucherObs = MutableLiveData<SaveVoucherState>()

    private val _getProductBannerAccountObs = SingleLiveEvent<GetProductBannerAccountState>()
    val getProductBannerAccountObs: LiveData<GetProductBannerAccountState> =
        _getProductBannerAccountObs

    private val _getShopGroupBuyCountDownObs = MutableLiveData<GetShopGroupBuyCountDownState>()
    val getShopGroupBuyCountDownObs: LiveData<GetShopGroupBuyCountDownState> =
        _getShopGroupBuyCountDownObs

    private val _getShopGroupBuyProductObs = MutableLiveData<GetShopGroupBuyProductState>()
    val getShopGroupBuyProductObs: LiveData<GetShopGroupBuyProductState> =
        _getShopGroupBuyProductObs

    /**
     * Replaced by each successful getUserProfile result and reported back in every Loading state.
     */
    private var user: User? = userPref.userInfo
    /**
     * Stays null until setShopId is called; while it is null, every shop-scoped load posts Loading
     * and sends no request.
     */
    private var shopId: String? = null
    /**
     * When null, getUserProfile loads the signed-in user's own profile instead of fetching by id.
     */
    private var userId: String? = null

    /**
     * The next 1-based products page to request. For example, if page 1 returns 50 new products,
     * page becomes 2. If page 2 then returns only ids already shown, page stays 2 and the next
     * call asks for page 2 again.
     */
    private var page: Int = 1
    /**
     * The next review page; it advances only after a response with at least one feedback, and
     * getReviewShop(true) resets it to 1.
     */
    private var feedbackPage: Int = 1
    /**
     * Every product already emitted through getProductsObs; it is used to drop repeated ids and is
     * cleared on a force update.
     */
    private var shopProducts = mutableListOf<Product>()
    /**
     * Used only by getShopProducts to block overlapping page requests.
     */
    private var isLoading = false

    /**
     * Both branches use identical success and error handling; the only difference is the source,
     * GetUserProfileUseCase with userId or GetMyProfileUseCase with no argument.
     */
    fun getUserProfile(isReloadingBanner: Boolean = false) {
        // postValue is used throughout, so if this Loading and the later result are both posted
        // before the main thread runs, observers may only receive the result.
        _getUserProfileObs.postValue(GetUserProfileState.Loading(user))
        userId?.let {
            val disposable = getUserProfileUseCase.execute(it)
                .applyBackgroundStream()
                .subscribe({ user ->
                    this.user = user
                    // A null banner list becomes an empty list, so ReloadBanner never carries
                    // null.
                    val state = if (isReloadingBanner) {
                        GetUserProfileState.ReloadBanner(user.banners ?: emptyList())
                    } else {
                        GetUserProfileState.Success(user)
                    }
                    _verifyAccountObs.postValue(true)
                    _getUserProfileObs.postValue(state)
                }, { error ->
                    val getUserProfileError = ErrorHandler.getError<AppError>(error, errorUtils)
                    _getUserProfileObs.postValue(
                        GetUserProfileState.Error(
                            getUserProfileError.provideErrorMessage()
                        )
                    )
                })
            disposable.addTo(this)
        } ?: kotlin.run {
            val disposable = getMyProfileUseCase.execute()
                .applyBackgroundStream()
                .subscribe({ user ->
                    this.user = user
                    val state = if (isReloadingBanner) {
                        GetUserProfileState.ReloadBanner(user.banners ?: emptyList())
                    } else {
                        GetUserProfileState.Success(user)
                    }
                    _verifyAccountObs.postValue(true)
                    _getUserProfileObs.postValue(state)
                }, { error ->
                    val getUserProfileError = ErrorHandler.getError<AppError>(error, errorUtils)
                    _getUserProfileObs.postValue(
                        GetUserProfileState.Error(
                            getUserProfileError.provideErrorMessage()
                        )
                    )
                })
            disposable.addTo(this)
        }
    }

    /**
     * Starts four independent requests with no ordering between them. The profile is fetched again
     * only when isReloadingBanner is true, and it then arrives as ReloadBanner rather than
     * Success.
     */
    fun getShopProfileData(isReloadingBanner: Boolean = false) {
        getHotProduct()
        // If a products request is still pending, the isLoading guard drops this force refresh, so
        // page and shopProducts are not reset by this call.
        getShopProducts(true)
        getReviewShop(true)
        getShopGroupBuyCountDown()
        if (isReloadingBanner) {
            // Reuses the userId-or-own-profile choice made in getUserProfile.
            getUserProfile(true)
        }
    }

    /**
     * Not part of getShopProfileData; the screen has to call it separately.
     */
    fun getHotDealProducts() {
        _getHotDealProductObs.postValue(GetHotDealProductState.Loading)
        shopId?.let { shopId ->
            val disposable = getShopProductUseCase.execute(
                shopId,
                1,
                FilterOrderBy.HOT_DEAL.value,
                6
            )
                .applyBackgroundStream()
                .subscribe({ products ->
                    _getHotDealProductObs.postValue(
                        GetHotDealProductState.Success(products)
                    )
                }, { error ->
                    val getHotDealProductError = ErrorHandler.getError<AppError>(error, errorUtils)
                    _getHotDealProductObs.postValue(
                        GetHotDealProductState.Error(
                            getHotDealProductError.provideErrorMessage()
                        )
                    )
                })
            disposable.addTo(this)
        }
    }

    /**
     * Not scoped to a shop, so it runs even when shopId is null.
     */
    fun getMyVoucher() {
        _getMyVoucherObs.postValue(GetMyVoucherState.Loading)
        val disposable = getMyVouchersV3UseCase.execute()
            .applyBackgroundStream()
            .subscribe({ vouchers ->
                _getMyVoucherObs.postValue(GetMyVoucherState.Success(vouchers))
            }, { error ->
                val getMyVoucherError = ErrorHandler.getError<AppError>(error, errorUtils)
                _getMyVoucherObs.postValue(GetMyVoucherState.Error(getMyVoucherError.provideErrorMessage()))
            })
        disposable.addTo(this)
    }

    /**
     * Private, so the best-selling list is loaded only through getShopProfileData.
     */
    private fun getHotProduct() {
        _getHotProductObs.postValue(GetHotProductState.Loading)
        shopId?.let { shopId ->
            val disposable = getShopProductUseCase.execute(
                shopId,
                1,
                FilterOrderBy.BEST_SELL.value,
                10
            )
                .applyBackgroundStream()
                .subscribe({ products ->
                    _getHotProductObs.postValue(GetHotProductState.Success(products))
                }, { error ->
                    val getHotProductError = ErrorHandler.getError<AppError>(error, errorUtils)
                    _getHotProductObs.postValue(
                        GetHotProductState.Error(
                            getHotProductError.provideErrorMessage()
                        )
                    )
                })
            disposable.addTo(this)
        }
    }

    /**
     * When the authentication check returns false, nothing is posted, not even Loading. On
     * success, the returned flag is written into the product, broadcast through
     * updateChangeLikeState, and only then posted as Success.
     */
    fun requestBookmarkProduct(product: Product?) {
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase.execute(product?.id.getDefault())
                .applyBackgroundStream()
                .subscribe({ isBookmark ->
                    product?.isBookmarked = isBookmark
                    // Reads the flag back from the product just updated, so the broadcast matches
                    // what was written; if product is null, both values come from getDefault.
                    updateChangeLikeState(product?.id.getDefault(), product?.isBookmarked.getDefault())
                    _bookmarkProductObs.postValue(BookmarkProductState.Success(product))
                }, { error ->
                    val getHotProductError = ErrorHandler.getError<AppError>(error, errorUtils)
                    _bookmarkProductObs.postValue(
                        BookmarkProductState.Failed(getHotProductError.provideErrorMessage())
                    )
                }).addTo(this)
        }
    }

    /**
     * First emits OnUpdateBookmark on the shared subject for live listeners, then records the same
     * change with addBookmarkedProducts. This view model's own listener receives the change too,
     * when it is registered.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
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

    /**
     * Each call adds one more subscription, so calling it twice would post every change twice. The
     * error handler is empty, and under Rx rules an error ends the stream, after which no further
     * changes arrive.
     */
    fun registerBookmarkProductChangeObs() {
        val disposable = appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                // The cast in the preceding map cannot fail, because the filter before it passes
                // only OnUpdateBookmark items.
                _onBookmarkChangeObs.postValue(Pair(it.productId, it.isBookmark))
            }, {})
        disposable.addTo(this)
    }

    /**
     * Calls the V2 use case with TypeVoucher.SHOP; the injected getShopExploreVouchersUseCase is
     * not called here.
     */
    fun getShopExploreVouchers() {
        _getShopExploreVouchersObs.postValue(GetShopExploreVouchersState.Loading)
        shopId?.let {
            val disposable = getShopExploreVouchersV2UseCase
                .execute(it, TypeVoucher.SHOP.value)
                .applyBackgroundStream()
                .subscribe({ vouchers ->
                    _getShopExploreVouchersObs.postValue(
                        GetShopExploreVouchersState.Success(vouchers)
                    )
                }) { error ->
                    val getShopExploreVouchersError =
                        ErrorHandler.getError<AppError>(error, errorUtils)
                    _getShopExploreVouchersObs.postValue(
                        GetShopExploreVouchersState.Failed(
                            getShopExploreVouchersError.provideErrorMessage()
                        )
                    )
                }
            disposable.addTo(this)
        }
    }

    /**
     * Must be called before the shop-scoped loads. Passing null switches them back to posting only
     * Loading.
     */
    fun setShopId(shopId: String?) {
        this.shopId = shopId
    }

    /**
     * Once set, later getUserProfile calls fetch this user's profile instead of the signed-in
     * user's.
     */
    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * Like requestBookmarkProduct, this posts nothing when the authentication check fails. Success
     * carries the voucher that was passed in, and the value the use case emits is ignored.
     */
    fun onSaveVoucher(voucher: Voucher) {
        if (onCheckAuthenticationRequirements()) {
            onSaveVoucherObs.postValue(SaveVoucherState.Loading)
            val disposable = saveVoucherUseCase.execute(voucher.id.getDefault())
                .applyBackgroundStream()
                .subscribe({
                    onSaveVoucherObs.postValue(SaveVoucherState.Success(voucher))
                }, { error ->
                    val saveVoucherError = ErrorHandler.getError<AppError>(error, errorUtils)
                    onSaveVoucherObs.postValue(
                        SaveVoucherState.Error(
                            saveVoucherError.provideErrorMessage()
                        )
                    )
                })
            disposable.addTo(this)
        }
    }

    /**
     * Always requests the first page of ten products for the banner; there is no paging state for
     * banners.
     */
    fun getProductBannerAccount(bannerId: String, bannerType: Banner.Type) {
        _getProductBannerAccountObs.postValue(GetProductBannerAccountState.Loading)
        val disposable = getProductBannerAccountUseCase.execute(
            bannerId,
            1,
            10,
        ).applyBackgroundStream()
            .subscribe({ products ->
                _getProductBannerAccountObs.postValue(
                    GetProductBannerAccountState.Success(
                        products,
                        bannerType
                    )
                )
            }, { error ->
                val getProductBannerAccountError =
                    ErrorHandler.getError<AppError>(error, errorUtils)
                _getProductBannerAccountObs.postValue(
                    GetProductBannerAccountState.Failed(
                        getProductBannerAccountError.provideErrorMessage()
                    )
                )
            })
        disposable.addTo(this)
    }

    fun getShopProducts(isForceUpdate: Boolean = false) {
        // A call made while a request is pending is dropped, even a force update, so two pages are
        // never requested at once. isLoading is set only when a shop id lets the request run, and
        // is cleared in both the success and the error handler.
        if (isLoading) return
        // Loading is posted even when shopId is null, but isLoading stays false then, so later
        // calls are not blocked.
        _getProductsObs.postValue(GetShopProductsState.Loading(isForceUpdate))
        isLoading = shopId != null

        // The reset happens before the request. If the request fails, the list stays empty and
        // page stays 1 until the next call.
        if (isForceUpdate) {
            page = 1
            shopProducts.clear()
        }

        shopId?.let {
            val disposable = getShopProductUseCase.execute(
                it,
                page,
                FilterOrderBy.NEWEST.value,
                50
            )
                .applyBackgroundStream()
                .subscribe({ products ->
                    val listProductResponse = mutableListOf<Product>()
                    // Example: shopProducts holds ids A and B and the response has A, B and C;
                    // only C is kept, so the response's order is preserved minus repeats.
                    products.forEach { product ->
                        if (!shopProducts.any { it.id == product.id }) {
                            listProductResponse.add(product)
                        }
                    }
                    // An empty page, or a page of only repeated ids, leaves page unchanged, so the
                    // next call retries the same page.
                    if (listProductResponse.isNotEmpty()) {
                        page++
                    }
                    // Success is posted before the new items are added to shopProducts, and it
                    // carries only the items from this response.
                    _getProductsObs.postValue(
                        GetShopProductsState.Success(
                            listProductResponse,
                            isForceUpdate
                        )
                    )
                    shopProducts.addAll(listProductResponse)
                    // Cleared only after shopProducts is updated, so a follow-up call compares
                    // against the new items.
                    isLoading = false
                }) { error ->
                    val getShopProductsError = ErrorHandler.getError<AppError>(error, errorUtils)
                    _getProductsObs.postValue(
                        GetShopProductsState.Failed(
                            getShopProductsError.provideErrorMessage()
                        )
                    )
                    isLoading = false
                }
            disposable.addTo(this)
        }
    }

    /**
     * Unlike getShopProducts, this keeps no list of earlier reviews; it only tracks which page to
     * ask for next.
     */
    fun getReviewShop(isForceUpdate: Boolean = false) {
        _getReviewShopObs.postValue(GetReviewShopState.Loading)
        if (isForceUpdate) {
            // A force update only rewinds the page number; the Success state's isForceUpdate flag
            // is what signals the reset to observers.
            feedbackPage = 1
        }
        shopId?.let {
            val disposable = getShopFeedbacksUseCase.execute(
                it,
                feedbackPage,
                ShopReviewViewModel.Option.TYPE.value,
                ShopReviewViewModel.RatingValue.ALL.value,
                FeedbackSortType.VOTE_STAR.value
            ).applyBackgroundStream()
                .subscribe({ data ->
                    _getReviewShopObs.postValue(
                        GetReviewShopState.Success(
                            data,
                            isForceUpdate
                        )
                    )
                    // The page advances only when feedbacks is non-null and non-empty. For
                    // example, page 1 with ten reviews moves to 2, and an empty page 2 leaves it
                    // at 2.
                    data.feedbacks?.takeIf { it.isNotEmpty() }?.also {
                        feedbackPage++
                    }
                }, { error ->
                    val getReviewShopError = ErrorHandler.getError<AppError>(error, errorUtils)
                    _getReviewShopObs.postValue(
                        GetReviewShopState.Failed(
                            getReviewShopError.provideErrorMessage()
                        )
                    )
                })
            disposable.addTo(this)
        }
    }

    /**
     * Part of getShopProfileData; it fetches the group-buy countdown for the current shop and
     * keeps no paging state.
     */
    fun getShopGroupBuyCountDown() {
        _getShopGroupBuyCountDownObs.postValue(GetShopGroupBuyCountDownState.Loading)
        shopId?.let {
            val disposable = getShopGroupBuyCountDownUseCase.execute(it)
                .applyBackgroundStream()
                .subscribe({ groupBuyCountDown ->
                    _getShopGroupBuyCountDownObs.postValue(
                        GetShopGroupBuyCountDownState.Success(
                            groupBuyCountDown
                        )
                    )
                }, { error ->
                    val getShopGroupBuyCountDownError =
                        ErrorHandler.getError<AppError>(error, errorUtils)
                    _getShopGroupBuyCountDownObs.postValue(
                        GetShopGroupBuyCountDownState.Failed(
                            getShopGroupBuyCountDownError.provideErrorMessage()
                        )
                    )
                })
            disposable.addTo(this)
        }
    }

    /**
     * Always requests page 1 with five items for the given category, so each call replaces the
     * previous result rather than extending it.
     */
    fun getShopGroupBuyProduct(category: String) {
        _getShopGroupBuyProductObs.postValue(GetShopGroupBuyProductState.Loading)
        shopId?.let {
            val disposable = getShopGroupBuyProductUseCase
                .execute(it, 1, 5, category)
                .applyBackgroundStream()
                .subscribe({ products ->
                    _getShopGroupBuyProductObs.postValue(
                        GetShopGroupBuyProductState.Success(
                            products,
                            true
                        )
                    )
                }, { error ->
                    val getShopGroupBuyProductError =
                        ErrorHandler.getError<AppError>(error, errorUtils)
                    _getShopGroupBuyProductObs.postValue(
                        GetShopGroupBuyProductState.Failed(
                            getShopGroupBuyProductError.provideErrorMessage()
                        )
                    )
                })
            disposable.addTo(this)
        }
    }
}
