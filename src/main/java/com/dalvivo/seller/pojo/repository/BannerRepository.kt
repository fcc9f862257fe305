/*
 * Maps banner and collection operations onto the banner service by turning typed parameters into
 * string-keyed request bodies. Reads, creates and updates unwrap the response data, while removal
 * and both publish calls reduce the reply to its success flag. Each call builds a fresh map and
 * returns a cold Observable, so nothing is sent until a caller subscribes.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.repository.paramaters.CreateBannerParameters
import com.dalvivo.seller.pojo.service.BannerService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BannerRepository @Inject constructor(
    private val bannerService: BannerService
) : BaseRepository() {

    /**
     * Page and limit may be null and are passed through unchanged, so the service applies its own
     * paging when they are absent.
     */
    fun getBanners(filterType: String, page: Int?, limit: Int?): Observable<List<Banner>> {
        return bannerService.getBannersByFilterType(filterType, page, limit).map { it.data }
    }

    fun getBannerById(id: String): Observable<Banner> {
        return bannerService.getBannerById(id).map { it.data }
    }

    fun createBanner(bannerParameters: CreateBannerParameters): Observable<Banner> {
        // Keys are the snake_case field names of the request body. Create and update build the
        // same seven entries, so a field added here must also be added to updateBanner.
        val params = mapOf(
            "name" to bannerParameters.name,
            "image" to bannerParameters.image,
            "promo_link" to bannerParameters.promo_link,
            "start_time" to bannerParameters.start_time,
            "end_time" to bannerParameters.end_time,
            "products" to bannerParameters.products,
            "is_collection" to bannerParameters.isCollection
        )
        return bannerService.createBanner(params).map { it.data }
    }

    fun updateBanner(id: String, bannerParameters: CreateBannerParameters): Observable<Banner> {
        val params = mapOf(
            "name" to bannerParameters.name,
            "image" to bannerParameters.image,
            "promo_link" to bannerParameters.promo_link,
            "start_time" to bannerParameters.start_time,
            "end_time" to bannerParameters.end_time,
            "products" to bannerParameters.products,
            "is_collection" to bannerParameters.isCollection
        )
        return bannerService.updateBanner(id, params).map { it.data }
    }

    /**
     * Deletes through the service's removeProduct call and reports only the success flag, not the
     * removed banner.
     */
    fun removeBanner(id: String): Observable<Boolean> {
        return bannerService.removeProduct(id).map { it.success }
    }

    fun publishCollection(id: String, bannerParameters: CreateBannerParameters): Observable<Any> {
        // Unlike create and update, this body leaves out is_collection. The same six entries are
        // sent when publishing stops, and the caller gets the success flag typed as Any.
        val params = mapOf(
            "name" to bannerParameters.name,
            "image" to bannerParameters.image,
            "promo_link" to bannerParameters.promo_link,
            "start_time" to bannerParameters.start_time,
            "end_time" to bannerParameters.end_time,
            "products" to bannerParameters.products
        )
        return bannerService.publishCollection(id, params).map { it.success }
    }

    fun stopPublishingCollection(id: String, bannerParameters: CreateBannerParameters): Observable<Any> {
        val params = mapOf(
            "name" to bannerParameters.name,
            "image" to bannerParameters.image,
            "promo_link" to bannerParameters.promo_link,
            "start_time" to bannerParameters.start_time,
            "end_time" to bannerParameters.end_time,
            "products" to bannerParameters.products
        )
        return bannerService.stopPublishingCollection(id, params).map { it.success }
    }
}
