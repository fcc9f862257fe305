/*
 * Publishes this screen's loading and error states to the UI through one observable stream that
 * subclasses drive. Callers post Loading before work and StopLoading after it. Failures go through
 * handleError, which turns any Throwable into an AppError using ErrorHandler and the injected
 * errorUtils, then emits that error's message and code. noticeDataError emits an error that
 * carries only a string resource.
 */
package com.dalvivo.ecommerce.module.base

import androidx.annotation.StringRes
import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

open class BaseStateEcommerceViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    //region Properties
    @Inject
    protected lateinit var errorUtils: ErrorUtils

    /**
     * Written only through postValue, so every method here can be called from background threads,
     * and the value reaches observers on the main thread.
     */
    private val mEcommerceUIStateObs = SingleLiveEvent<UIState>()
    val ecommerceUIStateObs: LiveData<UIState> = mEcommerceUIStateObs
    //endregion

    sealed class UIState {
        object Loading : UIState()
        object StopLoading : UIState()
        data class Error(
            val message: String,
            val code: Int? = null,
            val messageRes: Int? = null
        ) : UIState()
    }

    //region Public methods
    fun loading() {
        mEcommerceUIStateObs.postValue(UIState.Loading)
    }

    fun stopLoading() {
        mEcommerceUIStateObs.postValue(UIState.StopLoading)
    }

    @Throws(IOException::class, IllegalAccessException::class, InstantiationException::class)
    fun handleError(throwable: Throwable) {
        // errorUtils is field-injected, so calling this before injection has run fails with an
        // uninitialized lateinit error.
        val error: AppError = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
        error.let {
            // Only message and code are filled in here; messageRes stays null, so observers show
            // the message text for this kind of error.
            mEcommerceUIStateObs.postValue(UIState.Error(it.provideErrorMessage(), it.provideErrorCode()))
            Timber.e(it.provideErrorMessage())
        }
    }

    fun noticeDataError(@StringRes messageRes: Int) {
        // The message is left empty and the text comes only from messageRes, so observers must
        // resolve the resource instead of reading message.
        mEcommerceUIStateObs.postValue(UIState.Error(message = "", messageRes = messageRes))
    }
    //endregion
}
