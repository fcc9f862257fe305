/*
 * Backs the blog ("BLook") detail screen. Each request runs a use case stream through
 * applyBackgroundStream and posts the outcome to a LiveData that the screen observes. Most
 * requests post Loading first, then Success or Failed. Failures go through ErrorHandler into an
 * AppError, and only its message is exposed. Subscriptions are tied to the view model with addTo.
 * Sharing depends on call order: getBlogDetail stores the title and updateShortenLink stores the
 * link and image, and getShareLinkBlog later reads both. Likewise, updateIsBookmarkBlog must set
 * the flag that requestBookmarkBlog sends.
 */
package com.dalvivo.ecommerce.module.blook.detail

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.blook.BookmarkBlogUseCase
import com.dalvivo.ecommerce.usecase.blook.GetBlogDetailUseCase
import com.dalvivo.ecommerce.usecase.blook.GetSimilarBlogUseCase
import com.dalvivo.ecommerce.usecase.blook.TrackingViewBlookUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject
import timber.log.Timber

/**
 * BLookDetailViewModel
 */
class BLookDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getBlogDetailUseCase: GetBlogDetailUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val bookmarkBlogUseCase: BookmarkBlogUseCase,
    private val getSimilarBlogUseCase: GetSimilarBlogUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val trackingViewBlookUseCase: TrackingViewBlookUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Target state for the next blog bookmark request, not the current state. It starts false and
     * is written only by updateIsBookmarkBlog.
     */
    private var isBookmarkBlog = false

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    private val _getBlogDetailObs = MutableLiveData<GetBlogDetailState>()
    val getBlogDetailObs: LiveData<GetBlogDetailState> = _getBlogDetailObs

    private val _bookmarkProductObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductObs: LiveData<BookmarkProductState> = _bookmarkProductObs

    private val _bookmarkBlogObs = MutableLiveData<BookmarkBlogState>()
    val bookmarkBlogObs: LiveData<BookmarkBlogState> = _bookmarkBlogObs

    private val _getShareLinkBlogObs = MutableLiveData<GetShareLinkState>()
    val getShareLinkBlogObs: LiveData<GetShareLinkState> = _getShareLinkBlogObs

    private val _getSimilarBlogObs = MutableLiveData<GetSimilarState>()
    val getSimilarBlogObs: LiveData<GetSimilarState> = _getSimilarBlogObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getBadgeCartNumberObs: LiveData<Int> = _getCartNumberObs

    /**
     * Share data starts empty. getShareLinkBlog posts whatever these hold, so sharing before
     * getBlogDetail succeeds or before updateShortenLink is called yields empty values.
     */
    private var shortenLink: String = ""
    private var imageUrl: String = ""
    private var shareContent: String = ""

    fun onNavigationCart() {
        // Posts only when the base class authentication check passes; otherwise nothing is
        // emitted.
        if (onCheckAuthenticationRequirements())
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
    }

    /**
     * Get blog detail
     */
    fun getBlogDetail(id: String) {
        _getBlogDetailObs.postValue(GetBlogDetailState.Loading)
        getBlogDetailUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({ bLook ->
                _getBlogDetailObs.postValue(GetBlogDetailState.Success(bLook))
                // Stored for getShareLinkBlog and the title getter; a null title becomes an empty
                // string.
                shareContent = bLook.title ?: ""
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getBlogDetailObs.postValue(GetBlogDetailState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Tracking view blook
     */
    fun trackingViewBlook(id: String) {
        // Both the result and any error are ignored, so a tracking failure never changes screen
        // state.
        trackingViewBlookUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({
            }, {
            }).addTo(this)
    }

    /**
     * Request bookmark product
     */
    fun requestBookmarkProduct(product: Product?) {
        // Unauthenticated calls return without posting any state.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductObs.postValue(BookmarkProductState.Loading)
            // A null product or id falls back to getDefault's value for the request.
            bookmarkProductUseCase.execute(product?.id.getDefault()).applyBackgroundStream()
                .subscribe({ isBookmark ->
                    product?.setBookmarked(isBookmark)
                    // Reads the flag back after setBookmarked, so the broadcast matches the server
                    // result rather than the old local state.
                    updateChangeLikeState(product?.id.getDefault(), product?.isBookmarked.getDefault())
                    // Success carries the same product instance that was just mutated.
                    _bookmarkProductObs.postValue(BookmarkProductState.Success(product))
                }, { throwable ->
                    val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                    _bookmarkProductObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Request bookmark blog
     */
    fun requestBookmarkBlog(id: String) {
        _bookmarkBlogObs.postValue(BookmarkBlogState.Loading)
        // Sends the flag prepared by updateIsBookmarkBlog. Success echoes that flag and ignores
        // the response value, e.g. a prior state of true gives a request with false and
        // Success(false).
        bookmarkBlogUseCase.execute(id, isBookmarkBlog).applyBackgroundStream()
            .subscribe({ _ ->
                _bookmarkBlogObs.postValue(BookmarkBlogState.Success(isBookmarkBlog))
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _bookmarkBlogObs.postValue(BookmarkBlogState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Update all screen when bookmark product
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        // First notifies live subscribers of the shared product stage stream, then records the
        // change with addBookmarkedProducts.
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                productId,
                isLike
            )
        )
        appManagerStateChangeObs.addBookmarkedProducts(AppManagerStateChangeObs.ProductBookmarked(productId, isLike))
    }

    fun updateIsBookmarkBlog(isBookmark: Boolean) {
        // The caller passes the current state and the stored value is its inverse, so true is
        // stored as false and means "remove bookmark".
        this.isBookmarkBlog = !isBookmark
    }

    fun getShareLinkBlog() {
        // Posts Success directly with no request; GetShareLinkState's Loading and Failed are never
        // posted here. A null short link from ShareUtils becomes an empty string.
        _getShareLinkBlogObs.postValue(
            GetShareLinkState.Success(
                ShareUtils.getShortLinkFromShortenLink(shortenLink).orEmpty(),
                imageUrl,
                shareContent
            )
        )
    }

    /**
     * Exposes the same text used as share content, which stays empty until getBlogDetail succeeds.
     */
    val title: String
        get() = shareContent

    /**
     * Must run before getShareLinkBlog, or the share will carry empty link and image values.
     */
    fun updateShortenLink(shortenLink: String, imageUrl: String) {
        this.shortenLink = shortenLink
        this.imageUrl = imageUrl
    }

    /**
     * Get similar blog
     */
    fun getSimilarBlog(blogId: String) {
        _getSimilarBlogObs.postValue(GetSimilarState.Loading)
        getSimilarBlogUseCase.execute(blogId)
            .applyBackgroundStream()
            .subscribe({
                _getSimilarBlogObs.postValue(GetSimilarState.Success(it))
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getSimilarBlogObs.postValue(GetSimilarState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Get Badge Number Cart
     */
    fun getBadgeNumberCart() {
        // Posts no Loading state, so the badge keeps its previous value while the request runs.
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getCartNumberObs.postValue(it)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                Timber.e(error.provideErrorMessage())
                // After logging, posts 0 so the badge shows zero instead of the count it held
                // before the failed request.
                _getCartNumberObs.postValue(0)
            })
            .addTo(this)
    }

    /**
     * Each screen operation's state set holds Loading, Failed with a display message, and Success
     * with its payload; observers switch on the subtype.
     */
    sealed class GetBlogDetailState {
        object Loading : GetBlogDetailState()
        class Failed(val message: String) : GetBlogDetailState()
        class Success(val bLook: BLook) : GetBlogDetailState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        class Success(val product: Product?) : BookmarkProductState()
    }

    sealed class BookmarkBlogState {
        object Loading : BookmarkBlogState()
        class Failed(val message: String) : BookmarkBlogState()
        class Success(val isBookmark: Boolean) : BookmarkBlogState()
    }

    /**
     * Only Success is produced by this view model.
     */
    sealed class GetShareLinkState {
        object Loading : GetShareLinkState()
        class Failed(val message: String) : GetShareLinkState()
        class Success(val shortLink: String, val imageUrl: String, val title: String) : GetShareLinkState()
    }

    sealed class GetSimilarState {
        object Loading : GetSimilarState()
        class Failed(val message: String) : GetSimilarState()
        /**
         * Holds the list returned by GetSimilarBlogUseCase unchanged.
         */
        class Success(val bLooks: List<BLook>) : GetSimilarState()
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }
}
