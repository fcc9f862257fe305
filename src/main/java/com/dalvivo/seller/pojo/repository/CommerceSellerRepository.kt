/*
 * Offers one call that triggers the service's updateRedisEcommerce request and reduces the
 * response to its success flag, emitted as a Boolean Observable.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.service.EcommerceService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CommerceSellerRepository @Inject constructor(
    private val commerceService: EcommerceService
) : BaseRepository() {

    fun updateRedisEcommerce(): Observable<Boolean> {
        return commerceService
            .updateRedisEcommerce()
            .map {
                it.success
            }
    }
}
