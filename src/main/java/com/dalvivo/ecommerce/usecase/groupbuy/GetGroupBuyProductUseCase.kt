/*
 * Loads a page of group-buy products filtered by type and category by forwarding four positional
 * arguments to the repository, without transforming the result.
 */
package com.dalvivo.ecommerce.usecase.groupbuy

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.GroupBuyRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetGroupBuyProductUseCase @Inject constructor(
    private val groupBuyRepository: GroupBuyRepository
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        // Arguments must come in the order type and categoryId as Strings, then page and limit as
        // Ints; fewer than four arguments throws.
        return groupBuyRepository.getGroupBuyProduct(
            type = params[0] as String,
            categoryId = params[1] as String,
            page = params[2] as Int,
            limit = params[3] as Int
        )
    }

}
