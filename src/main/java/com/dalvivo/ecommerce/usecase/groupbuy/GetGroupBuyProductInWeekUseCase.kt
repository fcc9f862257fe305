/*
 * Loads one page of group-buy products for a week by passing the date, page and limit arguments
 * straight to the repository and returning its observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.groupbuy

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.GroupBuyRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetGroupBuyProductInWeekUseCase @Inject constructor(
    private val groupBuyRepository: GroupBuyRepository
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        // Arguments are positional: the date as a Long, then page and limit as Int values; a date
        // passed as an Int fails the Long cast.
        return groupBuyRepository.getGroupBuyProductInWeek(
            date = params[0] as Long,
            page = params[1] as Int,
            limit = params[2] as Int
        )
    }

}
