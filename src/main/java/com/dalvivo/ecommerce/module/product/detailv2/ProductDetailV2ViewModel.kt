/*
 * Drives a product detail screen. It loads one product by productId and keeps it in product. It
 * turns each user action on that product into a use case call: bookmark, chat, cart, buy now,
 * group buy, vouchers, feedback likes, sharing, following the shop and the size chart. Progress
 * and results are posted as sealed state objects on LiveData for the view to observe, and every
 * subscription is run through applyBackgroundStream and handed to the view model with addTo(this).
 * The register methods listen to the app-wide AppManagerStateChangeObs streams, and several
 * actions publish their own changes back to those streams. productId must be assigned first, and
 * getProductDetail must succeed before the methods that read product act on a real product.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.authentication.usecase.user.GetShareLinkKOLUseCase
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.AdditionalProductsInfo
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.ItemCart
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.model.OptionValue
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.getBankCardLatest
import com.dalvivo.ecommerce.pojo.model.getTypePaymentMethodLatest
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import com.dalvivo.ecommerce.pojo.model.SizeChart
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.Variation
import com.dalvivo.ecommerce.pojo.model.VariationGroup
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.TrackingProductActionType
import com.dalvivo.ecommerce.pojo.repository.paramaters.AddProductToCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.ecommerce.usecase.feedback.LikeFeedbackUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetTrendingSearchUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.product.GetAlmostFullProductsUseCase
import com.dalvivo.ecommerce.usecase.product.GetPaginateProductSuggestV2UseCase
import com.dalvivo.ecommerce.usecase.product.GetProductDetailUseCase
import com.dalvivo.ecommerce.usecase.product.GetProductSimilarUseCase
import com.dalvivo.ecommerce.usecase.product.GetProductSizeChartDetailUseCase
import com.dalvivo.ecommerce.usecase.product.GetProductSuggestUseCase
import com.dalvivo.ecommerce.usecase.product.GetShopProductSuggestUseCase
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import com.dalvivo.ecommerce.usecase.user.FollowUserState
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase
import com.dalvivo.ecommerce.usecase.user.GetUserProfileUseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import com.dalvivo.models.params.ShareLinkKOLParam
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager

import javax.inject.Inject

import timber.log.Timber

/**
 * Depends on BaseEcommerceViewModel for onCheckAuthenticationRequirements and
 * onCheckAuthentication. Of the two, only the first is used where an action needs a signed-in
 * user, while the second is used for background calls (badge count, tracking) that return
 * silently.
 */
class ProductDetailV2ViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val errorUtils: ErrorUtils,
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val addProductToCartUseCase: AddProductToCartUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val saveVoucherUseCase: SaveVoucherUseCase,
    private val getAlmostFullProductsUseCase: GetAlmostFullProductsUseCase,
    private val getProductSuggestUseCase: GetProductSuggestUseCase,
    private val getProductSimilarUseCase: GetProductSimilarUseCase,
    private val onLikeFeedbackUseCase: LikeFeedbackUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val trackingProductUseCase: TrackingProductUseCase,
    private val paymentManager: PaymentManager,
    private val getShareLinkKOLUseCase: GetShareLinkKOLUseCase,
    private val getShopProductSuggestUseCase: GetShopProductSuggestUseCase,
    private val getPaginateProductSuggestV2UseCase: GetPaginateProductSuggestV2UseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val getProductSizeChartDetailUseCase: GetProductSizeChartDetailUseCase,
    private val getTrendingKeywordSearchUseCase: GetTrendingSearchUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    // Must be set by the caller before getProductDetail, getProductSuggest or getSizeChartPreview
    // run. Reading a lateinit property before assignment throws
    // UninitializedPropertyAccessException.
    lateinit var productId: String
    // Null until getProductDetail succeeds. Most actions read it with safe calls, so before
    // loading they either do nothing or send empty ids.
    var product: Product? = null
    // Guards only getProductSuggest, so a second page request is dropped while one is still in
    // flight; it is cleared in both the success and failure callbacks.
    private var isLoading = false
    // Holds the last option chosen through onChangeOptionValue; it stays null until one is chosen
    // and is posted as-is when an order sheet is opened.
    private var optionValueSelected: OptionValue? = null
    // Written by the group-buy subscription; it becomes true when the current product's id is in
    // an update's productIds list, so the view can decide to reload.
    var needUpdateProduct = false
    // Null until the product is loaded, then kept in step with every follow change, local or
    // broadcast, through onUpdateFollowingUser.
    var isFollowUser: Boolean? = null
    // Next page of shop suggestions to request. It starts at 1, is reset to 1 on a forced refresh
    // and advances only after a non-empty page.
    private var page = 1

    // One-shot navigation targets posted on navigationScreenObs; NavigationChat is also used when
    // the user is looking at a product of their own shop.
    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
        object NavigationChat : NavigationScreenState()
        object NavigationReview : NavigationScreenState()
        object NavigationReport : NavigationScreenState()
        object NavigationVerifyPhoneNumber : NavigationScreenState()
    }

    // Each Get…State and action state below follows the same pattern: Loading is posted before the
    // call, then exactly one of Success or Failed, with Failed carrying the message from
    // ErrorHandler.
    sealed class GetProductDetailState {
        object Loading : GetProductDetailState()
        class Success(val product: Product) : GetProductDetailState()
        class Failed(val message: String) : GetProductDetailState()
    }

    sealed class GetProductSuggestState {
        object Loading : GetProductSuggestState()
        /**
         * isForceUpdate tells the view whether this page replaces the list (a refresh from page 1)
         * or should be appended to it.
         */
        class Success(val products: List<Product>, val isForceUpdate: Boolean = false) : GetProductSuggestState()
        class Failed(val message: String) : GetProductSuggestState()
    }

    sealed class GetProductAlmostFullState {
        object Loading : GetProductAlmostFullState()
        class Success(val products: List<Product>) : GetProductAlmostFullState()
        class Failed(val message: String) : GetProductAlmostFullState()
    }

    sealed class GetProductSimilarState {
        object Loading : GetProductSimilarState()
        class Success(val products: List<Product>) : GetProductSimilarState()
        class Failed(val message: String) : GetProductSimilarState()
    }

    // Result for the product shown on this screen, carrying only the new bookmark flag.
    sealed class BookmarkProductDetailState {
        object Loading : BookmarkProductDetailState()
        class Failed(val message: String) : BookmarkProductDetailState()
        class Success(val isBookmark: Boolean) : BookmarkProductDetailState()
    }

    // Result for a product from one of the lists, carrying the product object that was updated in
    // place.
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
    }

    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()
        class Failed(val message: String) : CreateRoomChatState()
        class Success(val chatRoom: ChatRoom, val product: Product?) : CreateRoomChatState()
    }

    // A single state stream serves add-to-cart, buy now and group buy; the Success subtype tells
    // the view which flow finished, and each carries the quantity that was requested.
    sealed class CheckoutProductState {
        object Loading : CheckoutProductState()
        class Failed(val message: String) : CheckoutProductState()
        class SuccessAddToCart(val itemCart: ItemCart, val quantity: Int) : CheckoutProductState()
        class SuccessBuyNow(val checkoutCartParam: CheckoutCartParam, val quantity: Int) : CheckoutProductState()
        class SuccessBuyGroup(val checkoutCartParam: CheckoutCartParam, val quantity: Int) : CheckoutProductState()
    }

    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        class Failed(val message: String) : SaveVoucherState()
        class Success(val voucher: Voucher) : SaveVoucherState()
    }

    sealed class LikeFeedbackState {
        object Loading : LikeFeedbackState()
        class Failed(val message: String) : LikeFeedbackState()
        class Success(val feedback: Feedback) : LikeFeedbackState()
    }

    sealed class GetShareLinkState {
        object Loading : GetShareLinkState()
        class Failed(val message: String) : GetShareLinkState()
        /**
         * shortLink may be null, while image and title are always strings, possibly empty.
         */
        class Success(val shortLink: String?, val image: String, val title: String) : GetShareLinkState()
    }

    sealed class GetSizeChartPreviewState {
        object Loading : GetSizeChartPreviewState()
        class Failed(val message: String) : GetSizeChartPreviewState()
        class Success(val sizeChart: SizeChart) : GetSizeChartPreviewState()
    }

    // Wraps a nullable product so that a request to open a checkout dialog can be posted even when
    // product has not been loaded.
    data class RequestProduct(
        val product: Product?
    )

    // Each private mutable holder below is exposed read-only through the public property declared
    // after it, so only this class posts values.
    private val _navigationScreenObs: MutableLiveData<NavigationScreenState> = MutableLiveData()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    // Product detail state is the only one set with value instead of postValue, so
    // getProductDetail must be called on the main thread.
    private val _getProductDetailObs: MutableLiveData<GetProductDetailState> = MutableLiveData()
    val getProductDetailObs: LiveData<GetProductDetailState> = _getProductDetailObs

    private val _getProductAlmostFullObs: SingleLiveEvent<GetProductAlmostFullState> = SingleLiveEvent()
    val getProductAlmostFullObs: LiveData<GetProductAlmostFullState> = _getProductAlmostFullObs

    private val _getProductSuggestObs: SingleLiveEvent<GetProductSuggestState> = SingleLiveEvent()
    val getProductSuggestObs: LiveData<GetProductSuggestState> = _getProductSuggestObs

    private val _getProductSimilarObs: SingleLiveEvent<GetProductSimilarState> = SingleLiveEvent()
    val getProductSimilarObs: LiveData<GetProductSimilarState> = _getProductSimilarObs

    private val _bookmarkProductDetailObs: MutableLiveData<BookmarkProductDetailState> = MutableLiveData()
    val bookmarkProductDetailObs: LiveData<BookmarkProductDetailState> = _bookmarkProductDetailObs

    private val _bookmarkProductObs: MutableLiveData<BookmarkProductState> = MutableLiveData()
    val bookmarkProductObs: LiveData<BookmarkProductState> = _bookmarkProductObs

    private val _createRoomChatObs: MutableLiveData<CreateRoomChatState> = MutableLiveData()
    val createRoomChatObs: LiveData<CreateRoomChatState> = _createRoomChatObs

    private val _openShopExploreObs: MutableLiveData<String> = MutableLiveData()
    val openShopExploreObs: LiveData<String> = _openShopExploreObs

    private val _openShopFeedbackObs: MutableLiveData<String> = MutableLiveData()
    val openShopFeedbackObs: LiveData<String> = _openShopFeedbackObs

    // Posted only after the authentication, own-product and stock checks in requestAddToCart pass.
    private val _requestShowDialogCheckoutAddToCartObs: MutableLiveData<RequestProduct> = MutableLiveData()
    val requestShowDialogCheckoutAddToCartObs: LiveData<RequestProduct> = _requestShowDialogCheckoutAddToCartObs

    private val _requestShowDialogCheckoutBuyNowObs: MutableLiveData<RequestProduct> = MutableLiveData()
    val requestShowDialogCheckoutBuyNowObs: LiveData<RequestProduct> = _requestShowDialogCheckoutBuyNowObs

    // Carries the product, the group chosen for it (which may be null) and the order room that
    // started the request, if any.
    private val _requestShowDialogCheckoutBuyGroupObs: MutableLiveData<Triple<Product, Group?, OrderRoom?>> = MutableLiveData()
    val requestShowDialogCheckoutBuyGroupObs: LiveData<Triple<Product, Group?, OrderRoom?>> = _requestShowDialogCheckoutBuyGroupObs

    private val _checkoutProductToCartObs: MutableLiveData<CheckoutProductState> = MutableLiveData()
    val checkoutProductToCartObs: LiveData<CheckoutProductState> = _checkoutProductToCartObs

    // Cart badge count; failures post 0 instead of an error state.
    private val _getCartNumberObs: MutableLiveData<Int> = MutableLiveData()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    // Pairs of product id to bookmark flag, fed by the shared product bookmark stream.
    private val _onBookmarkChangeObs: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    val onBookmarkChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkChangeObs

    // Always carries the full list returned by getFeedbacksUpdate rather than a single change.
    private val _onLikeFeedbackChangeObs: MutableLiveData<List<AppManagerStateChangeObs.FeedbackManagerState.FeedbackUpdateModel>> = MutableLiveData()
    val onLikeFeedbackChangeObs: LiveData<List<AppManagerStateChangeObs.FeedbackManagerState.FeedbackUpdateModel>> = _onLikeFeedbackChangeObs

    private val _saveVoucherObs: MutableLiveData<SaveVoucherState> = MutableLiveData()
    val saveVoucherObs: LiveData<SaveVoucherState> = _saveVoucherObs

    private val _onLikeFeedbackObs: SingleLiveEvent<LikeFeedbackState> = SingleLiveEvent()
    val onLikeFeedbackObs: LiveData<LikeFeedbackState> = _onLikeFeedbackObs

    private val _getShareLinkObs: SingleLiveEvent<GetShareLinkState> = SingleLiveEvent()
    val getShareLinkObs: LiveData<GetShareLinkState> = _getShareLinkObs

    // Both order sheet streams carry the currently selected option, which may be null.
    private val _openOrderProductBottomSheetDialogObs: MutableLiveData<OptionValue?> = MutableLiveData()
    val openOrderProductBottomSheetDialogObs: LiveData<OptionValue?> = _openOrderProductBottomSheetDialogObs

    private val _openOrderProductGroupBuyBottomSheetDialogObs: MutableLiveData<OptionValue?> = MutableLiveData()
    val openOrderProductGroupBuyBottomSheetDialogObs: LiveData<OptionValue?> = _openOrderProductGroupBuyBottomSheetDialogObs

    private val _followUserObs: SingleLiveEvent<FollowUserState> = SingleLiveEvent()
    val onFollowUserObs: LiveData<FollowUserState> = _followUserObs

    private val _getTrendingSearchKeywordObs: SingleLiveEvent<NameLocalized> = SingleLiveEvent()
    val getTrendingSearchKeywordObs: LiveData<NameLocalized> = _getTrendingSearchKeywordObs

    private val _getSizeChartObs: SingleLiveEvent<GetSizeChartPreviewState> = SingleLiveEvent()
    val getSizeChartObs: LiveData<GetSizeChartPreviewState> = _getSizeChartObs

    // Public and directly posted from the shared reload stream; the value is forwarded unchanged.
    val reloadSizeChartObs = SingleLiveEvent<Boolean>()

    // Subscribes to bookmark changes from any screen, including the ones this view model publishes
    // through updateChangeLikeState. Other product stage events are filtered out before the cast,
    // so the cast in map cannot fail.
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
            .filter {
                it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .map {
                it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .applyBackgroundStream()
            .subscribe({
                // Every bookmark event is forwarded, not only those for the current product, so
                // the view can update any list item with a matching id.
                _onBookmarkChangeObs.postValue(it.productId to it.isBookmark)
            }, {}).addTo(this)
    }

    // Forwards reload requests for the size chart preview; the view is expected to call
    // getSizeChartPreview in response.
    fun registerRequestReloadSizeChartObs() {
        appManagerStateChangeObs
            .requestReloadSizeChartPreview
            .applyBackgroundStream()
            .subscribe({
                reloadSizeChartObs.postValue(it)
            }, {}).addTo(this)
    }

    // Applies follow changes made elsewhere to this screen, but only when the changed user is the
    // owner of the loaded product's shop.
    fun registerStateUserFollowChangeObs() {
        appManagerStateChangeObs.userManagerStageObs
            .filter {
                it is AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser
            }
            .map {
                it as AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser
            }
            .applyBackgroundStream()
            .subscribe({
                // The message flag is false here, so a change coming from another screen updates
                // the state without asking the view to show a message.
                if (it.userId equalValue product?.shop?.userId) {
                    onUpdateFollowingUser(it.isFollow, false)
                }
            }, {}).addTo(this)
    }

    // Publishes a bookmark change in two ways: as an event on the shared stream, picked up by any
    // registered screen, and as an entry added through addBookmarkedProducts.
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                productId = productId,
                isBookmark = isLike
            )
        )
        // Records the change in the shared manager in addition to emitting the event.
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId = productId,
                isBookmarked = isLike
            )
        )
    }

    // Any like-state event triggers a repost of the manager's full update list; the event itself
    // is only used as a signal.
    fun registerLikeFeedbackChangeObs() {
        appManagerStateChangeObs.feedbackManagerStateObs
            .filter {
                it is AppManagerStateChangeObs.FeedbackManagerState.OnLikeFeedbackStateChange
            }
            .map {
                it as AppManagerStateChangeObs.FeedbackManagerState.OnLikeFeedbackStateChange
            }
            .applyBackgroundStream()
            .subscribe({
                // The list comes from the shared manager at the moment the event is handled, so it
                // includes every change recorded so far.
                _onLikeFeedbackChangeObs.postValue(appManagerStateChangeObs.getFeedbacksUpdate())
            }, {}).addTo(this)
    }

    // Marks the screen as stale when a group-buy update names the loaded product.
    fun registerGroupBuyProductChangeObs() {
        appManagerStateChangeObs.groupBuyProductManagerStateObs
            .filter {
                it is AppManagerStateChangeObs.GroupBuyProductManagerState.OnUpdateProductGroupBuy
            }
            .map {
                it as AppManagerStateChangeObs.GroupBuyProductManagerState.OnUpdateProductGroupBuy
            }
            .applyBackgroundStream()
            .subscribe({
                // Example: product id "p1" and productIds ["p1","p2"] set the flag true, and
                // ["p2"] set it false. If either the product id or the list is null, the
                // subscriber returns early and the previous value stays.
                needUpdateProduct = (product?.id ?: return@subscribe) in (it.productIds ?: return@subscribe)
                Timber.e("/// needUpdateProduct=$needUpdateProduct")
            }, {}).addTo(this)
    }

    // Compares the signed-in user's id with the shop's idUser; with no product loaded this
    // compares against null.
    fun onCheckMyProduct() = userPref.getUserId() == product?.shop?.idUser

    // Loads the product and stores it. On success it also derives the follow flag, publishes the
    // product and records a VIEW_PRODUCT tracking event.
    fun getProductDetail() {
        _getProductDetailObs.value = GetProductDetailState.Loading
        getProductDetailUseCase.execute(productId)
            .applyBackgroundStream()
            .subscribe({ it ->
                isFollowUser = ProductModel(it).isFollowShop()
                // isFollowUser is computed from the freshly loaded product before that product is
                // stored and published, so observers of the success state already see a consistent
                // follow flag.
                product = it
                _getProductDetailObs.postValue(GetProductDetailState.Success(it))
                // Tracking is sent only after a successful load, and onTrackingProduct itself
                // skips it when the user is not signed in.
                onTrackingProduct(
                    productId = productId,
                    actionType = TrackingProductActionType.VIEW_PRODUCT
                )
                Timber.d("/// refLinkGroupBuy=${product?.groupBuyRefLinkUser}")
            }, {
                // Errors are converted through ErrorHandler and ErrorUtils into a message that the
                // Failed state carries to the view.
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _getProductDetailObs.postValue(GetProductDetailState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Posts the trending keyword when one arrives; errors are ignored and nothing is posted.
    fun getKeywordTrendingSearch() {
        getTrendingKeywordSearchUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getTrendingSearchKeywordObs.postValue(it)
            }, {}).addTo(this)
    }

    // Pages through other products of the same shop, 21 per request, passing productId along with
    // the shop id and page.
    fun getProductSuggest(isForceUpdate: Boolean = false) {
        // A call made while a page is loading is dropped, including a forced refresh.
        if (isLoading) return
        // The reset happens before the shopId check, so a forced call without a loaded product
        // still sets page back to 1.
        if (isForceUpdate) page = 1
        val shopId = product?.shopId ?: return
        // The flag is raised only once a request is certain to be sent, so an early return never
        // leaves it stuck.
        isLoading = true
        _getProductSuggestObs.postValue(GetProductSuggestState.Loading)
        // Nothing is requested when product or its shopId is null. This return happens before
        // Loading is posted and isLoading set.
        getShopProductSuggestUseCase.execute(
            shopId,
            page,
            21,
            productId
        ).applyBackgroundStream()
            .subscribe({
                // Example: page 1 returns 21 items, so page becomes 2. An empty page leaves page
                // unchanged, so the next call asks for the same page again.
                if (it.isNotEmpty()) {
                    page++
                }
                _getProductSuggestObs.postValue(
                    GetProductSuggestState.Success(
                        products = it,
                        isForceUpdate = isForceUpdate
                    )
                )
                // Cleared after posting in both callbacks, so a request from a Success observer
                // would still find the flag set and be dropped.
                isLoading = false
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _getProductSuggestObs.postValue(GetProductSuggestState.Failed(error.provideErrorMessage()))
                // Also cleared on failure, so the same page can be requested again.
                isLoading = false
            }).addTo(this)
    }

    // Each call repeats the same request with fixed arguments and keeps no paging state, unlike
    // getProductSuggest.
    fun getProductAlmostFull() {
        _getProductAlmostFullObs.postValue(GetProductAlmostFullState.Loading)
        getPaginateProductSuggestV2UseCase.execute(1, 21, 0)
            .applyBackgroundStream()
            .subscribe({
                _getProductAlmostFullObs.postValue(GetProductAlmostFullState.Success(it))
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _getProductAlmostFullObs.postValue(GetProductAlmostFullState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Takes the product id as an argument instead of reading productId, and always requests the
    // first page of up to 30 items.
    fun getProductSimilar(productId: String) {
        _getProductSimilarObs.postValue(GetProductSimilarState.Loading)
        getProductSimilarUseCase.execute(productId, 1, 30)
            .applyBackgroundStream()
            .subscribe({
                _getProductSimilarObs.postValue(GetProductSimilarState.Success(it))
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _getProductSimilarObs.postValue(GetProductSimilarState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Toggles the bookmark of the product shown on this screen. The use case returns the new flag,
    // which is shared app-wide and written back to product.
    fun requestBookmarkProductDetail() {
        if (!onCheckAuthenticationRequirements()) return
        _bookmarkProductDetailObs.postValue(BookmarkProductDetailState.Loading)
        // When product is null an empty id is sent.
        bookmarkProductUseCase.execute(product?.id ?: "")
            .applyBackgroundStream()
            .subscribe({ it ->
                updateChangeLikeState(product?.id ?: "", it)
                // Written after the shared event is emitted, so other screens learn of the change
                // before this product object is updated.
                product?.isBookmarked = it
                _bookmarkProductDetailObs.postValue(BookmarkProductDetailState.Success(product?.isBookmarked.getDefault()))
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _bookmarkProductDetailObs.postValue(BookmarkProductDetailState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Same as requestBookmarkProductDetail, but for a product from one of the suggestion lists;
    // the passed object is modified in place and returned in the success state.
    fun requestBookmarkProduct(product: Product) {
        if (!onCheckAuthenticationRequirements()) return
        _bookmarkProductObs.postValue(BookmarkProductState.Loading)
        bookmarkProductUseCase.execute(product.id ?: "")
            .applyBackgroundStream()
            .subscribe({ it ->
                product.isBookmarked = it
                // Here the product is updated first and the shared event uses
                // product.isBookmarked(), the opposite order from requestBookmarkProductDetail.
                updateChangeLikeState(product.id ?: "", product.isBookmarked())
                _bookmarkProductObs.postValue(BookmarkProductState.Success(product = product))
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _bookmarkProductObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Opens a chat with the shop owner. A signed-in user viewing their own shop is sent straight
    // to chat instead of creating a room.
    fun createRoomChat() {
        if (!onCheckAuthenticationRequirements()) return
        // If both ids are null they compare equal, which also takes the navigation branch.
        if (userPref.getUserInfo()?.id != product?.shop?.user?.id) {
            _createRoomChatObs.postValue(CreateRoomChatState.Loading)
            val shopOwnerId = product?.shop?.userId ?: ""
            // Example: user "an" and shop "Hoa" give "[an]&[Hoa]_by_android". A null part is
            // written as "null" by the string template.
            val nameRoomChat = "[${userPref.getUserInfo()?.userName}]&[${product?.shop?.name}]_by_android"
            // The participants are the current user's id (empty if unknown) and the shop owner's
            // userId, with the fixed type "CHAT".
            createRoomChatUseCase.execute(
                CreateChatRoomParameters(
                    nameRoomChat,
                    listOf(userPref.getUserInfo()?.id.orEmpty(), shopOwnerId),
                    "CHAT",
                    false
                )
            ).applyBackgroundStream()
                .subscribe({
                    _createRoomChatObs.postValue(
                        CreateRoomChatState.Success(
                            chatRoom = it,
                            product = product
                        )
                    )
                }, {
                    val error = ErrorHandler.getError<AppError>(it, errorUtils)
                    _createRoomChatObs.postValue(CreateRoomChatState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationChat)
        }
    }

    fun requestOpenShopExplore() {
        // The return inside the argument means nothing is posted when the product or its shop user
        // id is null.
        _openShopExploreObs.postValue(product?.shop?.idUser ?: return)
    }

    fun requestOpenShopFeedback() {
        // Posts the shop's id, whereas requestOpenShopExplore posts the shop owner's idUser.
        _openShopFeedbackObs.postValue(product?.shop?.id ?: return)
    }

    // Gate for the add-to-cart dialog: the user must be signed in and must not own the product.
    fun requestAddToCart() {
        if (!onCheckAuthenticationRequirements() || onCheckMyProduct()) return
        // The dialog is posted unless the product is out of stock with no group buy running. For
        // example, out of stock with a running group buy still posts. With a null product the
        // chain is null, which is not true, so a request with a null product is posted.
        if (product?.let { ProductModel(it) }?.let { it.isOutOfStock && !it.groupBuyRunning() } != true) {
            _requestShowDialogCheckoutAddToCartObs.postValue(RequestProduct(product = product))
        }
    }

    // Unlike requestAddToCart, no stock check is made here.
    fun requestBuyNow() {
        if (!onCheckAuthenticationRequirements() || onCheckMyProduct()) return
        _requestShowDialogCheckoutBuyNowObs.postValue(RequestProduct(product = product))
    }

    // Chooses the group to buy into and asks the view to open the group-buy checkout dialog.
    fun requestBuyGroup(
        room: OrderRoom? = null,
    ) {
        if (!onCheckAuthenticationRequirements() || onCheckMyProduct()) return
        val product = product ?: return
        // A room with a groupId selects that group; otherwise the group with the lowest buy price
        // is used. Either lookup may give null.
        val group = ProductModel(product).let {
            if (room?.groupId != null) it.getGroupById(room.groupId) else it.getGroupMinBuyPrice()
        }

        _requestShowDialogCheckoutBuyGroupObs.postValue(
            Triple(first = product, second = group, third = room)
        )
    }

    // Adds the product with an optional variation to the cart. On success it tracks ADD_CART,
    // refreshes the badge count and tells other screens the cart changed.
    fun onAddToCart(quantity: Int, variation: Variation? = null) {
        _checkoutProductToCartObs.postValue(CheckoutProductState.Loading)
        addProductToCartUseCase.execute(
            AddProductToCartParam(
                productId = product?.id ?: "",
                quantity = quantity,
                variationId = variation?.id
            )
        ).applyBackgroundStream()
            .subscribe({ itemCart ->
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.SuccessAddToCart(
                        itemCart = itemCart,
                        quantity = quantity
                    )
                )
                onTrackingProduct(
                    productId = product?.id ?: "",
                    actionType = TrackingProductActionType.ADD_CART
                )
                // Starts a new count request, so the badge follows the cart's new contents.
                getBadgeNumberCart()
                // Emits a cart update on the shared stream so other screens holding cart data can
                // react.
                appManagerStateChangeObs
                    .cartManagerStateObs
                    .onNext(AppManagerStateChangeObs.CartManagerState.OnUpdateCart)
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _checkoutProductToCartObs.postValue(CheckoutProductState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Buy now goes through the cart: the item is added first, and the returned cart item id is
    // what the checkout parameters refer to.
    fun onBuyNow(quantity: Int, variation: Variation? = null) {
        // An unverified or missing phone flag stops the purchase before any request and routes to
        // phone verification.
        if (userPref.getUserInfo()?.phoneVerified != true) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationVerifyPhoneNumber)
            return
        }
        _checkoutProductToCartObs.postValue(CheckoutProductState.Loading)
        addProductToCartUseCase.execute(
            AddProductToCartParam(
                productId = product?.id ?: "",
                quantity = quantity,
                variationId = variation?.id
            )
        ).applyBackgroundStream()
            .subscribe({
                // Uses the last payment type saved in AppPref, falling back to CASH.
                val typePaymentMethodLatest = appPref.getTypePaymentMethodLatest() ?: TypePaymentMethod.CASH
                // The last saved bank card is sent whatever the payment type is.
                val cardInfo = appPref.getBankCardLatest()
                // The shop's default shipping method is used, or else the hardcodeId of a fixed
                // ShippingMethod type.
                val shippingMethod = product?.shop?.shippingMethodDefault?.shippingMethodId
                    ?: ShippingMethod.TypeShippingMethod.VIETTEL_POST.hardcodeId
                // A single-shop, single-item checkout with an empty system voucher.
                val checkoutCartParam = CheckoutCartParam(
                    additionalProductsInfo = mutableListOf(
                        AdditionalProductsInfo(
                            itemID = it.id,
                            quantity = quantity
                        )
                    ),
                    shops = mutableListOf(
                        CheckoutCartParam.ShopCheckoutCartParam(
                            shopId = product?.shopId ?: "",
                            items = mutableListOf(it.id ?: ""),
                            shippingMethodId = shippingMethod
                        )
                    ),
                    paymentMethod = typePaymentMethodLatest.hardcodeId,
                    bankPaymentInfo = cardInfo,
                    systemVoucher = CheckoutCartParam.SystemVoucherCheckoutCartParam()
                )
                // isBuyNow is set on the parameters just before posting, so the view can tell this
                // checkout apart from a cart checkout.
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.SuccessBuyNow(
                        checkoutCartParam = checkoutCartParam.apply { this.isBuyNow = true },
                        quantity = quantity
                    )
                )
                // Tracking is sent only after the cart step succeeded.
                onTrackingProduct(
                    productId = product?.id ?: "",
                    actionType = TrackingProductActionType.BUY_PRODUCT
                )
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _checkoutProductToCartObs.postValue(CheckoutProductState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * @param quantity: Số lượng sản phẩm
     * @param variation: Variation của sản phẩm (nếu có)
     * @param group: Mua nhóm nào
     * @param room: Mua từ phòng mở
     */
    fun onBuyGroup(quantity: Int, variation: VariationGroup? = null, group: Group? = null, room: OrderRoom? = null) {
        // Group buy also needs a verified phone and also adds to the cart first, but builds the
        // checkout parameters with group, room and referral data.
        if (userPref.getUserInfo()?.phoneVerified != true) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationVerifyPhoneNumber)
            return
        }
        _checkoutProductToCartObs.postValue(CheckoutProductState.Loading)
        // A stored referral applies only when its productId equals the loaded product's id; two
        // null ids also compare equal.
        val referralGroupBuy = paymentManager.getReferralGroupBuy()
        val referralId = if (referralGroupBuy?.productId == product?.id) {
            referralGroupBuy?.referralId
        } else {
            null
        }
        // The order room id is chosen in this order: the passed room's id, then the referral's
        // orderRoomId when the referral matches, then the literal "group_buy". For example, no
        // room plus a referral for another product gives "group_buy".
        val orderRoomId = room?.id ?: if (referralGroupBuy?.productId == product?.id) {
            referralGroupBuy?.orderRoomId
        } else {
            "group_buy"
        }
        // The variation is sent by its variantId.
        addProductToCartUseCase.execute(
            AddProductToCartParam(
                productId = product?.id ?: "",
                quantity = quantity,
                variationId = variation?.variantId
            )
        ).applyBackgroundStream()
            .subscribe({
                // A saved CASH type, or none, is replaced by a fixed different type, so group-buy
                // checkout never carries CASH.
                val typePaymentMethodLatest = appPref.getTypePaymentMethodLatest()
                    .let {
                        if (it == TypePaymentMethod.CASH || it == null) TypePaymentMethod.MOMO else it
                    }
                // A bank card is attached only for the two card types in the list; other types
                // send null.
                val cardInfo = typePaymentMethodLatest.let { type ->
                    val list = listOf(TypePaymentMethod.BANK_CARD, TypePaymentMethod.MASTERCARD_VISA)
                    if (type in list) {
                        appPref.getBankCardLatest()
                    } else {
                        null
                    }
                }
                // Shipping defaults the same way as in onBuyNow.
                val shippingMethod = product?.shop?.shippingMethodDefault?.shippingMethodId
                    ?: ShippingMethod.TypeShippingMethod.VIETTEL_POST.hardcodeId
                // Unlike onBuyNow, no additionalProductsInfo is set and isBuyNow is left
                // untouched.
                val checkoutCartParam = CheckoutCartParam(
                    shops = mutableListOf(
                        CheckoutCartParam.ShopCheckoutCartParam(
                            shopId = product?.shopId ?: "",
                            items = mutableListOf(it.id ?: ""),
                            shippingMethodId = shippingMethod
                        )
                    ),
                    paymentMethod = typePaymentMethodLatest.hardcodeId,
                    bankPaymentInfo = cardInfo,
                    systemVoucher = CheckoutCartParam.SystemVoucherCheckoutCartParam(),
                    groupId = group?.id,
                    orderRoomId = orderRoomId,
                    refFromId = referralId
                )
                // The state holds the parameters for the view to continue checkout; this method
                // places no order.
                _checkoutProductToCartObs.postValue(
                    CheckoutProductState.SuccessBuyGroup(
                        checkoutCartParam = checkoutCartParam,
                        quantity = quantity
                    )
                )
                onTrackingProduct(
                    productId = product?.id ?: "",
                    actionType = TrackingProductActionType.BUY_PRODUCT
                )
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _checkoutProductToCartObs.postValue(CheckoutProductState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Refreshes the cart count for the badge.
    fun getBadgeNumberCart() {
        // The check without a prompt is used here, so signed-out users get no request and no
        // update.
        if (!onCheckAuthentication()) return
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getCartNumberObs.postValue(it)
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                Timber.e("/// ${error.provideErrorMessage()}")
                // On any failure the badge is reset to 0, and the error is only logged.
                _getCartNumberObs.postValue(0)
            }).addTo(this)
    }

    // Cart and report navigation require sign-in; review navigation below does not.
    fun onNavigationCart() {
        if (!onCheckAuthenticationRequirements()) return
        _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
    }

    fun onNavigationReview() {
        _navigationScreenObs.postValue(NavigationScreenState.NavigationReview)
    }

    fun onNavigationReport() {
        if (!onCheckAuthenticationRequirements()) return
        _navigationScreenObs.postValue(NavigationScreenState.NavigationReport)
    }

    // Saves a voucher for the user and reports back the same voucher object passed in.
    fun onSaveVoucher(voucher: Voucher) {
        if (!onCheckAuthenticationRequirements()) return
        _saveVoucherObs.postValue(SaveVoucherState.Loading)
        // A null voucher id is sent as an empty string.
        saveVoucherUseCase.execute(voucher.id ?: "")
            .applyBackgroundStream()
            .subscribe({
                _saveVoucherObs.postValue(SaveVoucherState.Success(voucher = voucher))
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _saveVoucherObs.postValue(SaveVoucherState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Sends a tracking event and ignores its result: both outcomes are only logged, and nothing is
    // posted to the view.
    private fun onTrackingProduct(productId: String, actionType: TrackingProductActionType) {
        if (!onCheckAuthentication()) return
        trackingProductUseCase.execute(productId, actionType.value)
            .applyBackgroundStream()
            .subscribe({
                Timber.d("/// TrackingProductSuccess: action=$actionType")
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                Timber.d("/// TrackingProductError: error=${error.provideErrorMessage()}")
            }).addTo(this)
    }

    // Toggles a like on a feedback and updates the object's like flag and count in place, because
    // the use case result is not used.
    fun onLikeFeedback(feedback: Feedback) {
        if (!onCheckAuthenticationRequirements()) return
        _onLikeFeedbackObs.postValue(LikeFeedbackState.Loading)
        onLikeFeedbackUseCase
            .execute(feedback.id.getDefault())
            .applyBackgroundStream()
            .subscribe({
                // The new state is the inverse of the current one, with a missing flag taken
                // through getDefault.
                val setLiked = !feedback.isLiked.getDefault()
                var totalLike = if (setLiked.getDefault()) {
                    feedback.totalLike.getDefault() + 1
                } else {
                    feedback.totalLike.getDefault() - 1
                }
                // The name isLiked here means that the computed count went negative.
                val isLiked = totalLike < 0
                // A negative count is reset to 1 when liking and to 0 when unliking. Example:
                // liked with totalLike 0 gives -1, which becomes 0. Not liked with totalLike 4
                // gives 5.
                totalLike = if (isLiked) (if (setLiked) 1 else 0) else totalLike
                // The same feedback instance passed in is modified and posted, so any list holding
                // it sees the new values.
                _onLikeFeedbackObs.postValue(
                    LikeFeedbackState.Success(
                        feedback = feedback.also {
                            it.isLiked = setLiked
                            it.totalLike = totalLike
                        }
                    )
                )
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _onLikeFeedbackObs.postValue(LikeFeedbackState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Builds share data for the product; only users whose info has isKOL set true get a
    // server-made link.
    fun getShareLink(
    ) {
        // The share image falls back from images to the description images, else an empty string.
        val imageShare = product?.let {
            it.images?.firstOrNull()
                ?: it.descriptionImage?.firstOrNull()?.url
        } ?: ""
        // Only this branch posts Loading; the other branch posts Success at once.
        if (userPref.getUserInfo()?.isKOL == true) {
            _getShareLinkObs.postValue(GetShareLinkState.Loading)
            // The product image sent to the server is the first of images only, without the
            // description-image fallback used for imageShare.
            getShareLinkKOLUseCase.execute(
                ShareLinkKOLParam(
                    kolId = userPref.getUserInfo()?.id,
                    product = ShareLinkKOLParam.ProductShareLinkKOLParam(
                        id = product?.id,
                        name = product?.name,
                        image = product?.images?.firstOrNull(),
                        description = product?.description
                    )
                )
            ).applyBackgroundStream()
                .subscribe({
                    // The server's redirectLink is used when present; otherwise the link comes
                    // from the product's shortenLink, as in the non-KOL branch.
                    _getShareLinkObs.postValue(
                        GetShareLinkState.Success(
                            shortLink = it.redirectLink ?: ShareUtils.getShortLinkFromShortenLink(product?.shortenLink),
                            image = imageShare,
                            title = product?.name.orEmpty()
                        )
                    )
                }, {
                    val error = ErrorHandler.getError<AppError>(it, errorUtils)
                    _getShareLinkObs.postValue(GetShareLinkState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        } else {
            // Built entirely from local product data without a request; shortLink may be null.
            _getShareLinkObs.postValue(
                GetShareLinkState.Success(
                    shortLink = ShareUtils.getShortLinkFromShortenLink(product?.shortenLink),
                    image = imageShare,
                    title = product?.name.orEmpty()
                )
            )
        }
    }

    // Only stores the choice; the order sheets read it when they are opened.
    fun onChangeOptionValue(optionValue: OptionValue) {
        this.optionValueSelected = optionValue
    }

    // Both order sheets receive the same stored option.
    fun openOrderProductBottomSheetDialog() {
        _openOrderProductBottomSheetDialogObs.postValue(optionValueSelected)
    }

    fun openOrderGroupBuyBottomSheetDialog() {
        _openOrderProductGroupBuyBottomSheetDialogObs.postValue(optionValueSelected)
    }

    // Sends the requested follow state for the given user id; the use case returns the resulting
    // state.
    fun followUser(id: String, isFollowed: Boolean) {
        if (!onCheckAuthenticationRequirements()) return
        followUserUseCase.execute(id, isFollowed)
            .applyBackgroundStream()
            .subscribe({
                // Local state is updated first, with a message shown.
                onUpdateFollowingUser(it)
                // The broadcast uses the shop's userId instead of the id argument, which is the
                // same id registerStateUserFollowChangeObs compares against.
                appManagerStateChangeObs.userManagerStageObs.onNext(
                    AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser(
                        userId = product?.shop?.userId ?: "",
                        isFollow = it
                    )
                )
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _followUserObs.postValue(FollowUserState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    // Shared by the local follow action and by broadcast changes; isShowMessage tells the view
    // whether to show feedback for this update.
    private fun onUpdateFollowingUser(
        isFollow: Boolean,
        isShowMessage: Boolean = true,
    ) {
        // The flag is updated before the Success state is posted, so observers read the new value.
        isFollowUser = isFollow
        // The follow state is also updated on the product's shop object.
        product?.shop?.updateFollow(isFollow)
        _followUserObs.postValue(
            FollowUserState.Success(
                isFollow = isFollow,
                showMessage = isShowMessage
            )
        )
    }

    // Loads the size chart for productId; it is called when the screen opens and whenever
    // reloadSizeChartObs asks for it.
    fun getSizeChartPreview() {
        _getSizeChartObs.postValue(GetSizeChartPreviewState.Loading)
        // Uses the productId field, so it works before product itself is loaded.
        getProductSizeChartDetailUseCase.execute(productId)
            .applyBackgroundStream()
            .subscribe({
                _getSizeChartObs.postValue(
                    GetSizeChartPreviewState.Success(
                        sizeChart = it
                    )
                )
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _getSizeChartObs.postValue(
                    GetSizeChartPreviewState.Failed(
                        message = error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

}
