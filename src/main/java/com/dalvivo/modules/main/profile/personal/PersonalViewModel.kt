/*
 * Drives a profile screen by turning use-case calls into screen states. Most actions post a
 * Loading state, run a use case through applyBackgroundStream, and then post Success or Failed to
 * that action's own observable. Each subscription is registered on this view model with addTo.
 * getData starts the three list loads at once, and logout and shop creation read or clear the user
 * data held in userPref and appPref. Bookmark changes are pushed into the shared
 * AppManagerStateChangeObs stream, and registerBookmarkProductChangeObs reads them back from it.
 */
package com.dalvivo.modules.main.profile.personal

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.UserHistory
import com.dalvivo.ecommerce.usecase.homepage.v2.GetBookmarkedProductUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetSeenProductsUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.user.GetUserHistoryUseCase
import com.dalvivo.fcm.FcmHelper
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.seller.usecase.setting.InitShopCountryUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.usecases.notification.RemoveDevicePushTokenUseCase
import javax.inject.Inject

class PersonalViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val fcmHelper: FcmHelper,
    private val removeDevicePushTokenUseCase: RemoveDevicePushTokenUseCase,
    private val getUserHistoryUseCase: GetUserHistoryUseCase,
    private val getSeenProductsUseCase: GetSeenProductsUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val initShopCountryUseCase: InitShopCountryUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getBookmarkedProductUseCase: GetBookmarkedProductUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * These three SingleLiveEvent fields are public and writable, so callers can also post to
     * them. The fields below keep their MutableLiveData private and expose only a read-only
     * LiveData.
     */
    val onCreateShopObs = SingleLiveEvent<CreateShopState>()
    val userProfileObs = SingleLiveEvent<User?>()
    val onLogoutObs = SingleLiveEvent<LogoutState>()
    private val _getSeenProductsObs = MutableLiveData<GetSeenProductsState>()
    val getSeenProductsObs: LiveData<GetSeenProductsState> = _getSeenProductsObs
    private val _getUserHistoryObs = MutableLiveData<GetUserHistoryState>()
    val getUserHistoryObs: LiveData<GetUserHistoryState> = _getUserHistoryObs
    private val _bookmarkProductObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductObs: LiveData<BookmarkProductState> = _bookmarkProductObs
    /**
     * The first value is the product id and the second is its bookmarked flag. It is filled only
     * by the subscription started in registerBookmarkProductChangeObs.
     */
    private val _onBookmarkChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkChangeObs
    private val _getBookmarkedProductObs = MutableLiveData<GetBookmarkedProductState>()
    val getBookmarkedProductObs: LiveData<GetBookmarkedProductState> = _getBookmarkedProductObs

    /**
     * This reads the stored user from userPref without a request, so observers can receive null
     * when no user is stored.
     */
    fun getUserProfile() {
        userProfileObs.postValue(userPref.getUserInfo())
    }

    private fun getSeenProduct() {
        _getSeenProductsObs.postValue(GetSeenProductsState.Loading)
        // This is called with the same (1, 6) arguments as getBookmarkedProduct, so both lists are
        // loaded the same way.
        val param = getSeenProductsUseCase.execute(1, 6)
            .applyBackgroundStream()
            .subscribe({
                _getSeenProductsObs.postValue(GetSeenProductsState.Success(it))
            }, {
                // Any throwable is mapped to an AppError, and only its message string reaches the
                // UI.
                val e = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getSeenProductsObs.postValue(GetSeenProductsState.Failed(e.provideErrorMessage()))
            })
        // The subscription is registered on this view model through addTo instead of being kept in
        // a field.
        param.addTo(this)
    }

    private fun getBookmarkedProduct() {
        _getBookmarkedProductObs.postValue(GetBookmarkedProductState.Loading)
        val param = getBookmarkedProductUseCase.execute(1, 6)
            .applyBackgroundStream()
            .subscribe({
                _getBookmarkedProductObs.postValue(GetBookmarkedProductState.Success(it))
            }, {
                val e = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getBookmarkedProductObs.postValue(GetBookmarkedProductState.Failed(e.provideErrorMessage()))
            })
        param.addTo(this)
    }

    // region Create shop
    fun onClickCreateShop() {
        // A null user posts nothing, so the screen gets no event at all.
        val user = userPref.getUserInfo()
        if (user != null) {
            // The branches are checked in order, so seller signup wins over the shop check. For
            // example, a user with isSellerSignup() true and no shop sees the waiting popup. A
            // user who has a shop and is not a seller signup gets no event.
            when {
                user.isSellerSignup() -> {
                    onCreateShopObs.postValue(CreateShopState.ShowPopupWaitingApprovedCreateShop)
                }
                user.getShop() == null -> {
                    onCreateShopObs.postValue(CreateShopState.ShowPopupCreateShop)
                }
            }
        }
    }

    /**
     * The sequence is Loading, then either Success followed by a fresh user, or Error.
     */
    fun onCreateShop(country: String) {
        onCreateShopObs.postValue(CreateShopState.Loading)
        val param = initShopCountryUseCase.execute(country)
            .applyBackgroundStream()
            .subscribe({
                onCreateShopObs.postValue(CreateShopState.Success)
                // The user is re-read from userPref after success, so observers get whatever it
                // holds once the use case has finished.
                userProfileObs.postValue(userPref.getUserInfo())
            }, {
                val e = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                onCreateShopObs.postValue(CreateShopState.Error(e.provideErrorMessage()))
            })
        param.addTo(this)
    }
    //endregion

    fun onLogout(deviceId: String) {
        onLogoutObs.postValue(LogoutState.Loading)
        val disposable = removeDevicePushTokenUseCase.execute(deviceId)
            .applyBackgroundStream()
            .subscribe({
                // All stored values are cleared before Success is posted, so an observer reacting
                // to Success already sees an empty session.
                appPref.setKOLId(null)
                appPref.setPaymentMethodLatest(null)
                appPref.setPaymentBankCardLatest(null)
                userPref.clear()
                fcmHelper.clearPref()
                onLogoutObs.postValue(LogoutState.Success)
            }, {
                // Local session is cleared even when removing the push token fails
                appPref.setKOLId(null)
                appPref.setPaymentMethodLatest(null)
                appPref.setPaymentBankCardLatest(null)
                userPref.clear()
                fcmHelper.clearPref()
                onLogoutObs.postValue(LogoutState.Success)
            })
        disposable.addTo(this)
    }

    /**
     * The three requests run independently with no ordering between them. Each one posts its own
     * Loading and result, so the lists can finish in any order.
     */
    fun getData() {
        getUserHistory()
        getSeenProduct()
        getBookmarkedProduct()
    }

    /**
     * This loads a single UserHistory object rather than a product list.
     */
    private fun getUserHistory() {
        _getUserHistoryObs.postValue(GetUserHistoryState.Loading)
        val param = getUserHistoryUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getUserHistoryObs.postValue(GetUserHistoryState.Success(it))
            }, {
                val e = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getUserHistoryObs.postValue(GetUserHistoryState.Failed(e.provideErrorMessage()))
            })
        param.addTo(this)
    }

    fun requestBookmarkProduct(product: Product?) {
        // When the check returns false, nothing is posted, not even Loading.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductObs.postValue(BookmarkProductState.Loading)
            // A null product or null id is not rejected here. It is passed through getDefault and
            // sent to the use case.
            val param = bookmarkProductUseCase.execute(product?.id.getDefault())
                .applyBackgroundStream()
                .subscribe({
                    // The returned Boolean becomes the new bookmarked flag. It is written into the
                    // caller's Product instance, so any list holding that instance sees the
                    // change.
                    product?.isBookmarked = it
                    // This broadcast reaches the stream that registerBookmarkProductChangeObs
                    // listens to. If that subscription is active, this change also comes back
                    // through onBookmarkChangeObs.
                    updateChangeLikeState(
                        product?.id.getDefault(),
                        product?.isBookmarked.getDefault()
                    )
                    _bookmarkProductObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val e = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductObs.postValue(BookmarkProductState.Failed(e.provideErrorMessage()))
                })
            param.addTo(this)
        }
    }

    /**
     * This has two effects on the shared AppManagerStateChangeObs. It emits an OnUpdateBookmark
     * event on productManagerStageObs and records the pair through addBookmarkedProducts.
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

    fun registerBookmarkProductChangeObs() {
        // Each call adds a new subscription, so calling this twice posts every bookmark change
        // twice.
        val param = appManagerStateChangeObs.productManagerStageObs
            .filter {
                // Only OnUpdateBookmark events pass the filter, which makes the cast in map cannot
                // fail.
                it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .map {
                it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .applyBackgroundStream()
            .subscribe({
                // Errors reach the empty handler below and are ignored, and the stream then stops
                // delivering.
                _onBookmarkChangeObs.postValue(Pair(it.productId, it.isBookmark))
            }, {

            })
        param.addTo(this)
    }

    /**
     * Loading carries no data, Success carries the products returned by the use case, and Failed
     * carries the mapped error message.
     */
    sealed class GetSeenProductsState {
        object Loading : GetSeenProductsState()
        class Success(val products: List<Product>) : GetSeenProductsState()
        class Failed(val message: String) : GetSeenProductsState()
    }

    sealed class GetBookmarkedProductState {
        object Loading : GetBookmarkedProductState()
        class Success(val products: List<Product>) : GetBookmarkedProductState()
        class Failed(val message: String) : GetBookmarkedProductState()
    }

    /**
     * onLogout posts only Loading and Success. It posts Success whether or not the token removal
     * succeeds.
     */
    sealed class LogoutState {
        object Loading : LogoutState()
        object Success : LogoutState()
        class Failed(val message: String) : LogoutState()
    }

    sealed class CreateShopState {
        object Loading : CreateShopState()
        object Success : CreateShopState()
        class Error(val message: String) : CreateShopState()
        /**
         * This and ShowPopupWaitingApprovedCreateShop come only from onClickCreateShop and involve
         * no request.
         */
        object ShowPopupCreateShop : CreateShopState()
        object ShowPopupWaitingApprovedCreateShop : CreateShopState()
    }

    sealed class GetUserHistoryState {
        object Loading : GetUserHistoryState()
        class Success(val userHistory: UserHistory) : GetUserHistoryState()
        class Failed(val message: String) : GetUserHistoryState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        /**
         * The product is nullable because requestBookmarkProduct accepts a null product and passes
         * it through unchanged.
         */
        class Success(val product: Product?) : BookmarkProductState()
    }
}
