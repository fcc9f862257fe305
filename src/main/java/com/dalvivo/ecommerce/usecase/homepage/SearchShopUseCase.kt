/*
 * Searches shops by keyword with paging by forwarding to the home repository, with no bookmark
 * handling.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchShopUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Shop>>() {

    /**
     * Params order is keyword String, page Int, page size Int, and a wrong order fails on the
     * cast.
     */
    override fun execute(vararg params: Any?): Observable<List<Shop>> {
        val keyword = params[0] as String
        val page = params[1] as Int
        val pageSize = params[2] as Int
        return homeRepository.searchShop(keyword, page, pageSize)
    }
}
