/*
 * Runs follow-shop and bookmark-product actions for screens that list a shop's products, and keeps
 * them in step with the shared AppManagerStateChangeObs. Each action runs a use case, pushes the
 * result onto the shared state stream and list, and posts a Success event to the screen.
 * registerDataChangeObs subscribes to those same streams and turns their events into Update
 * events. One flag, shared by both streams, is raised before each self-published change so its
 * subscriber drops that echo.
 */
package com.dalvivo.ecommerce.module.shop

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject
import timber.log.Timber

/**
 * The class is open so subclasses can override onError. The four lateinit fields are filled by
 * field injection after the constructor runs, so they are not yet set during construction.
 */
open class ShopHasProductViewModel @Inject
constructor(@Assisted savedStateHandle: SavedStateHandle, private val userPref: UserPref) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    @Inject
    protected lateinit var followUserUseCase: FollowUserUseCase

    @Inject
    protected lateinit var appManagerStateChangeObs: AppManagerStateChangeObs

    @Inject
    protected lateinit var bookmarkProductUseCase: BookmarkProductUseCase

    @Inject
    protected lateinit var errorUtils: ErrorUtils

    // Each private event holder is paired with a read-only LiveData for the screen. Success events
    // come from this view model's own actions, and Update events come from the shared streams.
    private val _followShopObs = SingleLiveEvent<OnFollowState.Success>()
    val onFollowShopObs: LiveData<OnFollowState.Success> = _followShopObs

    private val _onUpdateFollowShopObs = SingleLiveEvent<OnFollowState.Update>()
    val onUpdateFollowShopObs: LiveData<OnFollowState.Update> = _onUpdateFollowShopObs

    private val _onUpdateBookmarkProductObs = SingleLiveEvent<OnBookmarkProductState.Update>()
    val onUpdateBookmarkProductObs: LiveData<OnBookmarkProductState.Update> = _onUpdateBookmarkProductObs

    private val _bookmarkProductObs = SingleLiveEvent<OnBookmarkProductState.Success>()
    val bookmarkProductObs: LiveData<OnBookmarkProductState.Success> = _bookmarkProductObs

    // This holder is protected so subclasses can post Loading or Failed. Nothing in this class
    // posts to it.
    protected val _uiStateObs = SingleLiveEvent<UIState>()
    val uiStateObs: LiveData<UIState> = _uiStateObs

    // Unlike the other events, this holder is exposed as a mutable SingleLiveEvent.
    val navigationObs = SingleLiveEvent<NavigationState>()

    // Set when this view model publishes a change itself, so the next echoed state event is skipped
    private var isBookmarkingOrFollowing = false

    sealed class UIState {
        object Loading : UIState()
        class Failed(val message: String) : UIState()
    }

    // Every use-case failure ends here with a message from ErrorHandler. By default the message is
    // dropped.
    open fun onError(message: String) { /*DO NOTHING*/
    }

    // Each call adds new subscriptions. Until it is called, no Update events are posted.
    fun registerDataChangeObs() {
        registerFollowUserChangeObs()
        registerStateBookmarkChangeObs()
    }

    fun getBookmarkedProduct() = appManagerStateChangeObs.getBookmarkedProducts()

    fun removeBookmarkedProduct() = appManagerStateChangeObs.removeAllBookmarkedProducts()

    fun getFollowedUsers() = appManagerStateChangeObs.getFollowedUsers()

    fun removeFollowedUsers() = appManagerStateChangeObs.removeAllFollowedUsers()


    private fun registerFollowUserChangeObs() {
        // The filter lets only OnUpdateFollowUser events through, so the cast in the map cannot
        // fail.
        val onFollowUserObs = appManagerStateChangeObs.userManagerStageObs
            .filter { it is AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser }
            .map { it as AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser }

        val disposable = onFollowUserObs.applyBackgroundStream()
            .subscribe({
                // For example, followShop("u1", true) raises the flag and then emits
                // OnUpdateFollowUser("u1", true). This subscriber sees the flag, clears it and
                // posts no Update for "u1". The next event is posted normally.
                if (isBookmarkingOrFollowing) {
                    isBookmarkingOrFollowing = false
                    return@subscribe
                }
                _onUpdateFollowShopObs.postValue(OnFollowState.Update(it.userId, it.isFollow))
            }, { e ->
                Timber.e("/// registerFollowUserChangeObs: error=$e")
            })
        // The subscription is tied to this view model's disposables rather than kept in a field.
        disposable.addTo(this)
    }

    private fun registerStateBookmarkChangeObs() {
        val onBookmarkProductObs = appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }

        val disposable = onBookmarkProductObs.applyBackgroundStream()
            .subscribe({
                // The same flag as the follow stream is checked and cleared here, so one raised
                // flag skips one event on whichever stream reaches its check first.
                if (isBookmarkingOrFollowing) {
                    isBookmarkingOrFollowing = false
                    return@subscribe
                }
                _onUpdateBookmarkProductObs.postValue(OnBookmarkProductState.Update(it.productId, it.isBookmark))
            }, {

            })
        disposable.addTo(this)
    }

    fun followShop(userId: String, isFollow: Boolean) {
        // When the base-class authentication check fails, nothing is requested and no event is
        // posted.
        if (!onCheckAuthenticationRequirements()) return
        val disposable = followUserUseCase.execute(userId, isFollow)
            .applyBackgroundStream()
            .subscribe({
                // The flag must be raised before onNext so the subscriber already sees it when the
                // echoed event arrives.
                isBookmarkingOrFollowing = true
                appManagerStateChangeObs.userManagerStageObs.onNext(AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser(userId, it))
                // The follow result is also recorded in the shared followed-users list that
                // getFollowedUsers reads.
                appManagerStateChangeObs.addFollowedUsers(AppManagerStateChangeObs.FollowedUser(userId, it))
                _followShopObs.postValue(OnFollowState.Success(userId, it))
            }, { e ->
                onError(ErrorHandler.getError(e, AppError::class.java, errorUtils).provideErrorMessage())
            })
        disposable.addTo(this)
    }

    // userId is only carried into the Success event. The use case receives just the productId.
    fun requestBookmarkProduct(userId: String, productId: String) {
        if (!onCheckAuthenticationRequirements()) return
        val disposable = bookmarkProductUseCase.execute(productId)
            .applyBackgroundStream()
            .subscribe({ result ->
                updateChangeLikeState(productId, result)
                _bookmarkProductObs.postValue(OnBookmarkProductState.Success(userId, productId, result))
            }, { e ->
                onError(ErrorHandler.getError(e, AppError::class.java, errorUtils).provideErrorMessage())
            })

        disposable.addTo(this)
    }

    // This method is public. A direct call also raises the flag, so the next state event is
    // skipped.
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        isBookmarkingOrFollowing = true
        appManagerStateChangeObs.productManagerStageObs.onNext(AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike))
        appManagerStateChangeObs.addBookmarkedProducts(AppManagerStateChangeObs.ProductBookmarked(productId, isLike))
    }

    // Navigation is only requested through an event, and the screen observing navigationObs
    // performs it.
    fun navigateToShopExplore(userId: String) = navigationObs.postValue(NavigationState.ShopExplore(userId))

    fun navigateToProductExplore(productId: String) = navigationObs.postValue(NavigationState.ProductExplore(productId))

    sealed class OnFollowState {
        data class Success(val userId: String, val isFollowed: Boolean) : OnFollowState()
        data class Update(val userId: String, val isFollowed: Boolean) : OnFollowState()
    }

    sealed class OnBookmarkProductState {
        data class Success(val userId: String, val productId: String, val isBookmarked: Boolean) : OnBookmarkProductState()
        data class Update(val productId: String, val isBookmarked: Boolean) : OnBookmarkProductState()
    }

    sealed class NavigationState {
        data class ShopExplore(val userId: String) : NavigationState()
        data class ProductExplore(val productId: String) : NavigationState()
    }
}
