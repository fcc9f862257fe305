/*
 * Sends a list of AppsFlyer tracking parameters to the tracking repository. It also posts each
 * string the repository emits to appManagerStateChangeObs.applyVoucherEventObs, so that shared
 * object sees every result while the caller gets the same stream.
 */
package com.dalvivo.authentication.usecase.tracking

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.TrackingRepository
import com.dalvivo.models.params.AppsFlyerTrackingParam
import com.dalvivo.shared.AppManagerStateChangeObs

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class TrackAppsFlyerVoucherEventUseCase @Inject constructor(
    private val trackingRepository: TrackingRepository, private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        return try {
            @Suppress("UNCHECKED_CAST")
            val listEvent = params[0] as List<AppsFlyerTrackingParam>
            trackingRepository.trackAppsFlyerEvent(listEvent).doOnNext {
                appManagerStateChangeObs.applyVoucherEventObs.postValue(it)
            }
        } catch (e: Exception) {
            Observable.error(e)
        }
    }
}
