/*
 * Loads shop preview data by casting the first argument to PreviewShopParam and passing it to
 * CartRepository.getPreviewShop. The resulting Observable list of PreviewShopResponse is returned.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.PreviewShopParam
import com.dalvivo.ecommerce.pojo.response.PreviewShopResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPreviewShopUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<List<PreviewShopResponse>>() {

    override fun execute(vararg params: Any): Observable<List<PreviewShopResponse>> {
        // The cast throws if no argument or one of another type is passed, so callers must supply
        // the parameter object first.
        val param = params[0] as PreviewShopParam
        return cartRepository.getPreviewShop(param)
    }
}
