/*
 * Wraps PromotionService calls in RxJava Observables and unwraps each response envelope, returning
 * either its data payload for queries or its success flag for commands. Create and update turn a
 * CreatePromotionParam into the same request map of six snake_case fields, and update also sends
 * the promotion id separately. The only state is the injected service, so the methods need no call
 * order.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.Promotion
import com.dalvivo.seller.pojo.repository.paramaters.CreatePromotionParam
import com.dalvivo.seller.pojo.service.PromotionService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PromotionRepository @Inject constructor(
    private val promotionService: PromotionService
) : BaseRepository() {

    fun getProductsCreatePromotion(
        page: Int,
        limit: Int
    ): Observable<List<Product>> {
        // map only transforms emitted responses, so upstream errors such as network failures reach
        // the subscriber unchanged. getProductsCreateGroupBuy follows the same pattern.
        return promotionService.getProductsCreatePromotion(page, limit).map {
            it.data
        }
    }

    fun getProductsCreateGroupBuy(
        page: Int,
        limit: Int
    ): Observable<List<Product>> {
        return promotionService.getProductsCreateGroupBuy(page, limit).map {
            it.data
        }
    }

    fun createPromotion(
        createPromotionParam: CreatePromotionParam
    ): Observable<Boolean> {
        // updatePromotion builds an identical map, so any field added or renamed here must change
        // there too. Otherwise the two requests would diverge.
        return promotionService.createPromotion(
            mapOf(
                "name" to createPromotionParam.name,
                "start_time" to createPromotionParam.startTime,
                "end_time" to createPromotionParam.endTime,
                "discount" to createPromotionParam.discount,
                "limit_quantity" to createPromotionParam.limitQuantity,
                "products" to createPromotionParam.products
            )
        ).map { it.success }
    }

    fun updatePromotion(
        id: String,
        createPromotionParam: CreatePromotionParam
    ): Observable<Boolean> {
        // The id goes as its own argument rather than inside the map, so the body holds only the
        // editable fields.
        return promotionService.updatePromotion(
            id,
            mapOf(
                "name" to createPromotionParam.name,
                "start_time" to createPromotionParam.startTime,
                "end_time" to createPromotionParam.endTime,
                "discount" to createPromotionParam.discount,
                "limit_quantity" to createPromotionParam.limitQuantity,
                "products" to createPromotionParam.products
            )
        ).map {
            it.success
        }
    }

    fun endPromotion(
        id: String
    ): Observable<Boolean> {
        // endPromotion and deletePromotion both reduce the response to its success flag, so the
        // caller cannot see any other response content.
        return promotionService.endPromotion(id).map {
            it.success
        }
    }

    fun deletePromotion(
        id: String
    ): Observable<Boolean> {
        return promotionService.deletePromotion(id).map {
            it.success
        }
    }

    fun getPromotionDetail(
        id: String
    ): Observable<Promotion> {
        return promotionService.getPromotionDetail(id).map {
            it.data
        }
    }

    fun getPromotionsByFilter(
        type: String
    ): Observable<List<Promotion>> {
        // type is forwarded as given, with no checking of allowed filter values here.
        return promotionService.getPromotionsByFilter(type).map {
            it.data
        }
    }

}
