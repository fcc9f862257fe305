package com.dalvivo.modules.splash

import android.net.Uri
import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.authentication.usecase.tracking.TrackAppsFlyerVoucherEventUseCase
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.models.params.AppsFlyerTrackingParam
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.shared.AppPref
import com.dalvivo.usecases.app.GetListBlockKeyUseCase
import com.dalvivo.usecases.app.UpdateDeviceInfoUseCase
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import timber.log.Timber

/**
 * Loads what the app needs before its first screen (device info sent to the server, the list of
 * blocked keywords) and keeps AppsFlyer voucher codes until they can be sent for a signed-in user.
 */
class SplashViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val appStageChangeManager: AppStageChangeManager,
    private val updateDeviceInfoUseCase: UpdateDeviceInfoUseCase,
    private val getListBlockKeyUseCase: GetListBlockKeyUseCase,
    private val trackAppsFlyerVoucherEventUseCase: TrackAppsFlyerVoucherEventUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    private val _initializeAppDataObs = SingleLiveEvent<Boolean>()
    /**
     * Fires once when the start-up requests have finished, whether they succeeded or not, so the
     * splash never waits on an unreachable server.
     */
    val initializeAppDataObs = _initializeAppDataObs as LiveData<Boolean>

    fun initializeAppData() {
        Observable.mergeDelayError(
            updateDeviceInfoUseCase.execute().map { true },
            getListBlockKeyUseCase.execute().map { true }
        )
            .applyBackgroundStream()
            .subscribe({
            }, {
                Timber.e("/// initializeAppData: error=${it.message}")
                _initializeAppDataObs.value = true
            }, {
                _initializeAppDataObs.value = true
            })
            .addTo(this)
    }

    /**
     * Voucher codes from AppsFlyer deep links are saved; a signed-in user gets them sent at once,
     * otherwise sign-in or registration sends the saved code.
     */
    fun registerTrackingAppsFlyerVoucherEventObs() {
        appStageChangeManager.onTrackingAppsFlyerVoucherEventObs
            .subscribe { voucherCode ->
                Timber.d("/// onTrackingAppsFlyerVoucherEvent: voucherCode=$voucherCode")
                appPref.setAFVoucherGive(voucherCode)
                if (userPref.isLogged()) {
                    trackAppsFlyerVoucherEvent(voucherCode)
                }
            }
            .addTo(this)
    }

    /**
     * A link that carries af_voucher_give passes its voucher code on like an AppsFlyer deferred
     * deep link does.
     */
    fun onTrackingAppsFlyerVoucherEvent(shortenLink: String?) {
        val link = shortenLink ?: return
        val voucherCode = Uri.parse(link).getQueryParameter(AF_VOUCHER_GIVE)
        if (!voucherCode.isNullOrBlank()) {
            appStageChangeManager.onTrackingAppsFlyerVoucherEventObs.onNext(voucherCode)
        }
    }

    private fun trackAppsFlyerVoucherEvent(voucherCode: String) {
        trackAppsFlyerVoucherEventUseCase.execute(listOf(AppsFlyerTrackingParam(AF_VOUCHER_GIVE, voucherCode)))
            .applyBackgroundStream()
            .subscribe({
                appPref.removeAFVoucherGive()
            }, {
                Timber.e("/// AppsFlyer onTrackAppsFlyerEvent: params=$AF_VOUCHER_GIVE value=$voucherCode error")
            })
            .addTo(this)
    }

    companion object {
        private const val AF_VOUCHER_GIVE = "af_voucher_give"
    }
}
