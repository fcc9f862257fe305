/*
 * Sends a product id and a visibility flag to the repository along with the current user's access
 * token. The repository's Observable of Boolean is returned as it is.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ProductRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ChangeProductVisibilityUseCase @Inject constructor(
    private val userPref: UserPref,
    private val productRepository: ProductRepository
) :
    BaseUseCase<Boolean>() {
    /**
     * params[0] must be a String id and params[1] a Boolean; a missing argument or a wrong type
     * throws before the repository is called.
     */
    override fun execute(vararg params: Any?): Observable<Boolean> {
        val productId = params[0] as String
        val visible = params[1] as Boolean

        return productRepository.changeProductVisibility(userPref.getAccessToken(), productId, visible)
    }
}
