/*
 * Loads one product by id, passing the access token taken from UserPref together with the id to
 * the repository.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ProductRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProductDetailUseCase @Inject constructor(
    private val userPref: UserPref,
    private val productRepository: ProductRepository
) :
    BaseUseCase<Product>() {
    override fun execute(vararg params: Any?): Observable<Product> {
        val productId = params[0] as String

        // getAccessToken is called on every execute rather than once at construction, and its
        // value goes straight to the repository without any checks.
        return productRepository.getProductById(userPref.getAccessToken(), productId)
    }
}
