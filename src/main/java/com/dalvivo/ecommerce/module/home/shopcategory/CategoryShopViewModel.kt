/*
 * Holds the cart badge count and one-off navigation events for the shop category screen.
 * getBadgeNumberCart runs the cart count use case on a background stream only when
 * onCheckAuthentication passes, and posts the result to getCartNumberObs. navigateToCart and
 * navigateToSearch post NavigationState values through navigationObs.
 */
package com.dalvivo.ecommerce.module.home.shopcategory

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase

import javax.inject.Inject

import timber.log.Timber

class CategoryShopViewModel  @Inject constructor(@Assisted savedStateHandle: SavedStateHandle,
                                                 private val userPref:UserPref,
                                                 private val errorUtils: ErrorUtils,
                                                 private val getCartCountUseCase: GetCartCountUseCase) :
    BaseEcommerceViewModel(savedStateHandle,userPref) {

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs : LiveData<Int> = _getCartNumberObs

    val navigationObs = SingleLiveEvent<NavigationState>()

    fun getBadgeNumberCart(){
        // When the check fails nothing is posted, so getCartNumberObs keeps its previous value, or
        // has none yet.
        if(onCheckAuthentication()){
            val disposable = getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                },{
                    // A failure is converted through ErrorHandler and only logged. Posting 0 keeps
                    // the badge from showing a stale count.
                    val errors = ErrorHandler.getError(it,AppError::class.java,errorUtils)
                    _getCartNumberObs.postValue(0)
                    Timber.e(errors.provideErrorMessage())
                })
            disposable.addTo(this)
        }

    }

    fun navigateToCart(){
        // Cart navigation is gated by onCheckAuthenticationRequirements. Search is not, so it
        // always posts.
        if(!onCheckAuthenticationRequirements()) return
        navigationObs.postValue(NavigationState.Cart)
    }

    fun navigateToSearch(){
        navigationObs.postValue(NavigationState.Search)
    }


    sealed class NavigationState {
        object Cart: NavigationState()
        object Search: NavigationState()
    }

}
