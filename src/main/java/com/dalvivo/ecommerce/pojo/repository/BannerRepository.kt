/*
 * Fetches banner, system-banner and promotion-event data from BannerService and emits each
 * response's data payload as one Rx item.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.service.BannerService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BannerRepository @Inject constructor(private val bannerService: BannerService) :
    BaseRepository() {
    fun getBannerDetail(bannerId: String): Observable<Banner> {
        return bannerService.getBannerDetail(bannerId = bannerId).map {
            return@map it.data
        }
    }

    fun getBannerSystemDetail(bannerId: String): Observable<BannerSystem> {
        return bannerService.getBannerSystemDetail(bannerId = bannerId).map {
            return@map it.data
        }
    }

    /**
     * A null data field becomes an empty list, so a response without events emits normally rather
     * than failing on RxJava 3's rejection of null items.
     */
    fun getPromotionEvents(): Observable<List<BannerSystem>> {
        return bannerService.getPromotionEvents().map {
            return@map it.data ?: listOf()
        }
    }
}
