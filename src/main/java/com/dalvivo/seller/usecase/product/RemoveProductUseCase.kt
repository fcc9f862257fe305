/*
 * Removes a product by id, sending the current user's access token with the request and returning
 * the repository's Observable of Boolean.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ProductRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class RemoveProductUseCase @Inject constructor(
    private val userPref: UserPref,
    private val productRepository: ProductRepository
) :
    BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        // A missing or non-String first argument throws before the token is read or the repository
        // is called.
        val productId = params[0] as String

        return productRepository.removeProduct(userPref.getAccessToken(), productId)
    }
}
