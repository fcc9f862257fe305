/*
 * Wraps each VoucherService call in an Observable that unwraps the response envelope, so callers
 * get model objects instead of responses. Every method is a single pass-through: the service call
 * builds the request, and map takes out data, or success for saveVoucher. No state is kept between
 * calls, no call order is needed, and errors from the service pass through map unchanged.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.PromotionSystem
import com.dalvivo.ecommerce.pojo.model.ShopVoucher
import com.dalvivo.ecommerce.pojo.model.ShopVoucherCondition
import com.dalvivo.ecommerce.pojo.model.SystemVoucher
import com.dalvivo.ecommerce.pojo.model.SystemVoucherCondition
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.VoucherAllBudget
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.SystemVoucherParam
import com.dalvivo.ecommerce.pojo.service.VoucherService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class VoucherRepository @Inject constructor(
    private val voucherService: VoucherService
) : BaseRepository() {
    /**
     * If an envelope's data is null, RxJava's map turns that into an onError NullPointerException
     * instead of emitting null; the same holds for every method here.
     */
    fun getSystemVouchersConditionV2(voucherCondition: SystemVoucherCondition): Observable<List<SystemVoucher>> {
        return voucherService.getSystemVouchersConditionV2(voucherCondition).map { it.data }
    }

    fun getShopVouchersCondition(shopVoucherCondition: ShopVoucherCondition): Observable<List<Voucher>> {
        return voucherService.getShopVouchersCondition(shopVoucherCondition).map { it.data }
    }

    fun getMyVoucher(): Observable<List<Voucher>> {
        return voucherService.getMyVoucher().map { it.data }
    }

    fun getMyVoucherV2(): Observable<List<SystemVoucher>> {
        return voucherService.getMyVoucherV2().map { it.data }
    }

    fun getMyVoucherV3(): Observable<List<SystemVoucher>> {
        return voucherService.getMyVoucherV3().map { it.data }
    }

    /**
     * Only the boolean success flag is kept and any other field of the response is dropped, so a
     * false result carries no reason.
     */
    fun saveVoucher(id: String): Observable<Boolean> {
        return voucherService.saveVoucher(id).map { it.success }
    }

    fun getVoucherDetail(id: String): Observable<Voucher> {
        return voucherService.getVoucherDetail(id).map { it.data }
    }

    /**
     * type, page and limit go to getSystemPromotions unchanged, with no range check here; unlike
     * getPromotionShop, this yields one PromotionSystem object instead of a list.
     */
    fun getPromotionSystem(
        type: String,
        page: Int,
        limit: Int
    ): Observable<PromotionSystem> {
        return voucherService.getSystemPromotions(type, page, limit).map { it.data }
    }

    fun getPromotionShop(
        type: String,
        page: Int,
        limit: Int
    ): Observable<List<Voucher>> {
        return voucherService.getShopPromotions(type, page, limit).map { it.data }
    }

    fun getUserVoucherAllBudget(): Observable<List<VoucherAllBudget>> {
        return voucherService.getUserVoucherAllBudget().map { it.data }
    }

    fun getSystemVoucher(systemVoucherParam: SystemVoucherParam): Observable<List<VoucherAllBudget>> {
        return voucherService.getSystemVoucher(systemVoucherParam).map { it.data }
    }

    fun getShopVoucher(shopVoucherParams: List<ShopVoucherParam>): Observable<List<ShopVoucher>> {
        // The list is wrapped in a one-entry map under the key list_shops, so the service receives
        // a map with that single key instead of a bare list; an empty list still sends the key.
        return voucherService.getShopVoucher(mapOf("list_shops" to shopVoucherParams)).map { it.data }
    }
}
