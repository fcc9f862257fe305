/*
 * Collects public endpoints behind Observables that emit the unwrapped payload: locations, return
 * reasons, seller registration, app versions, user snapshots and bookmarked product ids. Most
 * methods map the response to its data field. Registration emits the success flag instead, and the
 * snapshot and bookmark lists turn a null payload into an empty list.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.module.shop.create.CreateShopModel
import com.dalvivo.ecommerce.pojo.model.AppVersion
import com.dalvivo.ecommerce.pojo.model.AppVersionV2
import com.dalvivo.ecommerce.pojo.model.Location
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import com.dalvivo.ecommerce.pojo.response.UserSnapshot
import com.dalvivo.ecommerce.pojo.service.PublicService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PublicRepository @Inject constructor(
    private val publicService: PublicService
) : BaseRepository() {

    fun getLocations(): Observable<List<Location>> {
        return publicService.getPublicLocations().map { it.data }
    }

    fun getReasonReturnOrder(): Observable<List<ReasonReturn>> {
        return publicService.getReasonReturnOrder().map { it.data }
    }

    fun registerSeller(createShopModel: CreateShopModel): Observable<Boolean> {
        // Only an explicit false clears the address. The change is made on the caller's own model,
        // so it persists after this call returns.
        if (createShopModel.isHasAddress == false)
            createShopModel.shopInfo.address = null
        return publicService.registerSeller(
            mapOf(
                "personal_info" to createShopModel.personalInfo,
                "shop_info" to createShopModel.shopInfo,
                "bank_info" to createShopModel.bankInfo
            )


        ).map { it.success }

    }

    fun getAppVersion(): Observable<AppVersion> =
        publicService.getAppVersion().map { it.data }

    fun getAppVersionV2(): Observable<AppVersionV2> =
        publicService.getAppVersionV2().map { it.data }

    fun getUserAndShop(): Observable<List<UserSnapshot>> =
        publicService.getUserAndShop().map {  it.data?: emptyList() }

    fun getProductsBookmarked(): Observable<List<String>> =
        publicService.getProductsBookmarked().map {  it.data?: emptyList() }

}
