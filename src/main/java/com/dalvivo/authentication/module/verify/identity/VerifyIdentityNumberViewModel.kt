/*
 * Drives a screen that collects two image paths and verifies them as an identity card. Each setter
 * stores its path and pushes it into a subject. A combineLatest over both subjects posts whether
 * the verify button should be enabled. onVerifyIdentityCard downsizes both images off the main
 * thread and uploads them through the verify use case. It then reloads the profile and reports
 * progress through VerifyIdentityCardState.
 */
package com.dalvivo.authentication.module.verify.identity

import android.net.Uri
import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.base.BaseAuthenticationViewModel
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.authentication.usecase.verify.VerifyIdentityCardUseCase
import com.dalvivo.common.utils.ImageUtils
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class VerifyIdentityNumberViewModel @Inject constructor(
    private val appResources: AppResources,
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val verifyIdentityCardUseCase: VerifyIdentityCardUseCase,
    private val getMyProfileUseCase: GetMyProfileUseCase
) : BaseAuthenticationViewModel(savedStateHandle) {

    /**
     * variable
     **/
    private var imageIdentityBeforePath: String? = null
    /**
     * Latest paths, read only by onVerifyIdentityCard; each stays null until its setter runs.
     */
    private var imageIdentityAfterPath: String? = null

    /**
     * observable
     **/
    private val imageIdentityBeforeObs = PublishSubject.create<String>()
    /**
     * These subjects hold no initial value, so button state is not emitted until both setters have
     * run at least once.
     */
    private val imageIdentityAfterObs = PublishSubject.create<String>()

    /**
     * observer
     **/
    val onValidateButtonVerifyObs = SingleLiveEvent<Boolean>()
    val onVerifyIdentityCardObs = SingleLiveEvent<VerifyIdentityCardState>()

    /**
     * A verify run posts Loading first, then exactly one Success or Error.
     */
    sealed class VerifyIdentityCardState {
        object Loading : VerifyIdentityCardState()
        class Success(val user: User) : VerifyIdentityCardState()
        class Error(val message: String) : VerifyIdentityCardState()
    }

    init {
        // Re-evaluates on every later change; for example, a non-empty first path with an empty
        // second path posts false.
        Observable.combineLatest(
            imageIdentityBeforeObs,
            imageIdentityAfterObs,
            { id1, id2 ->
                return@combineLatest id1.isNotEmpty() && id2.isNotEmpty()
            }
        ).subscribe({
            // postValue is used because the emission may arrive off the main thread.
            onValidateButtonVerifyObs.postValue(it)
        }, {
            Timber.d(it)
        }).addTo(this)
    }

    /**
     * check image identity before
     *
     * **/
    fun onChangeImageIdentityBefore(path: String) {
        this.imageIdentityBeforePath = path
        // The field is set before emitting, so a verify started after this call uses the same path
        // the button check saw.
        imageIdentityBeforeObs.onNext(path)
    }

    /**
     * check image identity after
     *
     * **/
    fun onChangeImageIdentityAfter(path: String) {
        this.imageIdentityAfterPath = path
        imageIdentityAfterObs.onNext(path)
    }

    /**
     * verify id card
     *
     * **/
    fun onVerifyIdentityCard() {
        // Loading is posted before the background work starts, so the UI reacts immediately.
        onVerifyIdentityCardObs.postValue(VerifyIdentityCardState.Loading)
        // These default to the original paths and are replaced only when compression returns a
        // non-empty path.
        var compressImageIdentityBefore = imageIdentityBeforePath
        var compressImageIdentityAfter = imageIdentityAfterPath

        Observable.just(true)
            .applyBackgroundStream()
            .map {
                // Decodes with a 500x500 request size; a null result or null path becomes an empty
                // string, which keeps the original path.
                ImageUtils.decodeFile(
                    context = appResources.context,
                    uri = Uri.parse(imageIdentityBeforePath.orEmpty()),
                    reqWidth = 500,
                    reqHeight = 500
                )?.path.orEmpty()
            }.map {
                // This map only sets the variable and emits Unit; the next step ignores its input.
                if (it.isNotEmpty()) compressImageIdentityBefore = it
            }.map {
                ImageUtils.decodeFile(
                    context = appResources.context,
                    uri = Uri.parse(imageIdentityAfterPath.orEmpty()),
                    reqWidth = 500,
                    reqHeight = 500
                )?.path.orEmpty()
            }.map {
                if (it.isNotEmpty()) compressImageIdentityAfter = it
            }.flatMap {
                val listImage = listOf(
                    Uri.parse(compressImageIdentityBefore),
                    Uri.parse(compressImageIdentityAfter)
                )
                // The two URIs are spread into the use case's vararg in a fixed order.
                verifyIdentityCardUseCase.execute(*listImage.toTypedArray())
                    .applyBackgroundStream()
            }.flatMap {
                // The verify result is discarded; the profile is fetched so Success carries the
                // refreshed User.
                getMyProfileUseCase.execute()
                    .applyBackgroundStream()
            }.subscribe({ dataUser ->
                onVerifyIdentityCardObs.postValue(
                    VerifyIdentityCardState.Success(
                        dataUser
                    )
                )
            }, {
                // Any failure in compression, upload or profile fetch ends here and becomes an
                // AppError message.
                val error =
                    ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils = errorUtils
                    )
                onVerifyIdentityCardObs.postValue(
                    VerifyIdentityCardState.Error(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

}
