/*
 * Relays a reload request between the screens that share this view model. requestReloading posts
 * the flag into a LiveData that observers watch, so a caller on any thread can trigger it.
 */
package com.dalvivo.ecommerce.module.review_manager

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import javax.inject.Inject

class ProfileRatingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _onRequestReloadObs = MutableLiveData<Boolean>()
    val onRequestReloadObs: LiveData<Boolean> = _onRequestReloadObs

    fun requestReloading(status: Boolean) {
        // postValue hands the value to the main thread, and if several posts land before it runs,
        // observers see only the last one.
        _onRequestReloadObs.postValue(status)
    }
}
