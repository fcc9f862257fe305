/*
 * Fetches the cart item count for a badge and exposes it as read-only LiveData, but only when the
 * base class's onCheckAuthentication() check passes; otherwise nothing is posted and observers
 * keep their last value. On failure the count falls back to 0 and the error message is logged.
 */
package com.dalvivo.ecommerce.module.home.rating

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import timber.log.Timber
import javax.inject.Inject

class RatingViewModel @Inject constructor(@Assisted savedStateHandle: SavedStateHandle,
                                          private val userPref: UserPref,
                                          private val errorUtils: ErrorUtils,
                                          private val getCartCountUseCase: GetCartCountUseCase) :
    BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Mutable backing field written only inside this class; the view side reads it through the
     * LiveData type below.
     */
    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    fun getBadgeNumberCart() {
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream().subscribe({
                    // postValue can be called from any thread, so the subscriber may deliver its
                    // result off the main thread.
                    _getCartNumberObs.postValue(it)
                }, {
                    // The raw throwable is mapped to an AppError through ErrorUtils, only so that
                    // its message can be logged.
                    val error =
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    // Posting 0 still gives observers a value on failure, so a badge shows an
                    // empty cart rather than waiting on this call.
                    _getCartNumberObs.postValue(0)
                    Timber.e(error.provideErrorMessage())
                }).addTo(this)
        }
    }

}
