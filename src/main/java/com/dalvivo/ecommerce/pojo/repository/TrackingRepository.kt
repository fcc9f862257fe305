/*
 * Records a product action by sending the product id, action type and optional user id to
 * TrackingService, and emits the response's success flag.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.service.TrackingService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class TrackingRepository @Inject constructor(
    private val trackingService: TrackingService
) : BaseRepository() {
    fun trackingProduct(
        productId: String,
        actionType: String,
        userId: String?
    ): Observable<Boolean> {
        // A null userId is still put into the map, under user_id, with a null value.
        return trackingService.getTrackingProduct(
            mapOf(
                "product_id" to productId,
                "action_type" to actionType,
                "user_id" to userId
            )
        ).map { it.success }
    }
}
