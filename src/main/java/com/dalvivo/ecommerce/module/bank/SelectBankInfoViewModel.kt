/*
 * Loads the bank list through the use case and publishes each step as a GetBankState on a
 * LiveData. getListBanks posts Loading, runs the use case through applyBackgroundStream, then
 * posts either Successful with the banks or Failed with a message taken from the mapped error. The
 * subscription is registered with the view model through addTo(this).
 */
package com.dalvivo.ecommerce.module.bank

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
import com.dalvivo.ecommerce.pojo.model.Bank
import com.dalvivo.ecommerce.usecase.publics.GetListBankUseCase
import javax.inject.Inject

class SelectBankInfoViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getListBankUseCase: GetListBankUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getBanksObs = MutableLiveData<GetBankState>()
    val getBanksObs: LiveData<GetBankState> = _getBanksObs

    fun getListBanks() {
        // postValue keeps only the latest pending value, so an observer may miss Loading if the
        // result is posted before the main thread delivers it.
        _getBanksObs.postValue(GetBankState.Loading)
        getListBankUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getBanksObs.postValue(GetBankState.Successful(it))
            }, {
                // The throwable is mapped to an AppError so a message for the user can be shown.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getBanksObs.postValue(GetBankState.Failed(message = error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * The sealed hierarchy lets the fragment's when cover all three cases with no else branch, and
     * Loading is a single object matched by equality.
     */
    sealed class GetBankState {
        object Loading : GetBankState()
        class Successful(val banks: List<Bank>) : GetBankState()
        class Failed(val message: String) : GetBankState()
    }
}
