/*
 * Gathers device and app identifiers from PhoneUtils and sends them through
 * AppRepository.updateDeviceInfo; params are ignored. The values are read when execute is called,
 * not when the Observable is subscribed. The arguments must keep the same order as the
 * repository's parameters.
 */
package com.dalvivo.usecases.app

import android.content.Context
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.shared.utils.PhoneUtils
import com.dalvivo.pojo.repository.AppRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateDeviceInfoUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appRepository: AppRepository
) : BaseUseCase<String>() {

    override fun execute(vararg params: Any?): Observable<String> {
        val deviceId = PhoneUtils.getDeviceID(context)
        val deviceName = PhoneUtils.getDeviceName()
        val deviceType = PhoneUtils.getDeviceType()
        // The version number is turned into text so that all six values are passed as strings.
        val deviceVersion = PhoneUtils.getDeviceVersion().toString()
        val appVersionName = PhoneUtils.getAppVersion()
        val appVersionCode = PhoneUtils.getAppBuildNumber().toString()

        return appRepository.updateDeviceInfo(
            deviceId,
            deviceName,
            deviceType,
            deviceVersion,
            appVersionName,
            appVersionCode
        )
    }
}
