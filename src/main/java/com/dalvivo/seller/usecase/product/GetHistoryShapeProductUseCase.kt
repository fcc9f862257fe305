/*
 * Loads a product's shape history by product id through the repository.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ShapeProduct
import com.dalvivo.seller.pojo.repository.ProductRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetHistoryShapeProductUseCase @Inject constructor(
    private val userPref: UserPref,
    private val productRepository: ProductRepository
) :
    BaseUseCase<ShapeProduct>() {
    /**
     * params[0] must be a String id; no access token is passed along, and the repository's
     * Observable of ShapeProduct is returned unchanged.
     */
    override fun execute(vararg params: Any?): Observable<ShapeProduct> {
        val productId = params[0] as String
        return productRepository.getShapeHistory(productId)
    }
}
