/*
 * Fetches the three badge counts for chat, notifications and cart, and exposes each through its
 * own LiveData. Each getter first passes the inherited authentication check, then runs its use
 * case off the main thread and posts the result. If a fetch fails, it posts 0 instead of an error
 * state. All three follow the same pattern, so each badge can be refreshed on its own.
 */
package com.dalvivo.ecommerce.module.base

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase
import javax.inject.Inject

open class CountsCenterEcommerceViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref
) : BaseStateEcommerceViewModel(savedStateHandle, userPref) {
    //region Properties
    @Inject
    protected lateinit var getCartCountUseCase: GetCartCountUseCase

    @Inject
    protected lateinit var getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase

    @Inject
    protected lateinit var getUnReadNotificationNumberUseCase: GetUnReadNotificationNumberUseCase

    /**
     * Holds null until the first fetch finishes. After that it holds either the fetched count or
     * 0.
     */
    private val _getBadgeChatObs: MutableLiveData<Int?> = MutableLiveData()
    val getBadgeChatObs = _getBadgeChatObs as LiveData<Int?>

    private val _getBadgeNotificationObs: MutableLiveData<Int?> = MutableLiveData()
    val getBadgeNotificationObs = _getBadgeNotificationObs as LiveData<Int?>

    private val _getCartNumberObs: MutableLiveData<Int?> = MutableLiveData()
    val getBadgeCartNumberObs = _getCartNumberObs as LiveData<Int?>
    //endregion

    fun getBadgeNumberChat() {
        // A guest session triggers no request, and the badge keeps its last posted value, which is
        // null if no fetch has run yet.
        if (!onCheckAuthentication()) {
            return
        }

        // applyBackgroundStream runs the request in the background. addTo(this) registers the
        // subscription with this view model.
        getTotalRedDotChatUseCase.execute().applyBackgroundStream()
            .subscribe({
                _getBadgeChatObs.postValue(it)
            }, {
                // Any failure, network errors included, shows as 0, so observers cannot tell "no
                // unread chats" apart from a failed request.
                _getBadgeChatObs.postValue(0)
            }).addTo(this)
    }

    fun getBadgeNumberNotification() {
        if (!onCheckAuthentication()) {
            return
        }
        getUnReadNotificationNumberUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getBadgeNotificationObs.postValue(it)
            }, {
                _getBadgeNotificationObs.postValue(0)
            }).addTo(this)
    }

    fun getBadgeNumberCart() {
        if (!onCheckAuthentication()) {
            return
        }

        // The cart count follows the same steps: it runs in the background, posts the count on
        // success and posts 0 on failure.
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getCartNumberObs.postValue(it)
            }, {
                _getCartNumberObs.postValue(0)
            }).addTo(this)
    }
}
