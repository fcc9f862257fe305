/*
 * Loads the number of items in the cart for the toolbar badge. It exposes the number only as
 * read-only LiveData, and the fragment triggers a reload with getBadgeNumberCart.
 */
package com.dalvivo.ecommerce.module.bestprice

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
import javax.inject.Inject
import timber.log.Timber

class BestPriceManagerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getCartCountUseCase: GetCartCountUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int>
        get() = _getCartNumberObs

    /**
     * Each call starts a new subscription and registers it with this view model through addTo.
     */
    fun getBadgeNumberCart() {
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                // postValue can be called from any thread, so the result may arrive off the main
                // thread.
                _getCartNumberObs.postValue(it)
            }, {
                // On failure, the error message is logged and 0 is posted, so the badge is hidden
                // rather than showing an old count.
                Timber.e(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage())
                _getCartNumberObs.postValue(0)
            })
            .addTo(this)
    }
}
