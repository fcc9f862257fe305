/*
 * Forwards a batch of AppsFlyer tracking params to the server and reports the response message.
 */
package com.dalvivo.authentication.pojo.repository

import com.dalvivo.authentication.pojo.service.TrackingService
import com.dalvivo.models.params.AppsFlyerTrackingParam

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class TrackingRepository @Inject constructor(private val trackingService: TrackingService) : BaseRepository() {

    fun trackAppsFlyerEvent(params: List<AppsFlyerTrackingParam>) : Observable<String> {
        // The whole list is wrapped under a single "params" key. A missing message becomes an
        // empty string.
        return trackingService.trackAppsFlyerEvent(
            mapOf(
            Pair("params", params)
        ))
            .map { it.message.orEmpty() }
    }
}
