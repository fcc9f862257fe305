/*
 * Searches shops by name with caller-chosen paging and returns the repository's list unchanged.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopSearchUseCase @Inject constructor(
    private val repository: HomeRepository
) : BaseUseCase<List<Shop>>() {

    override fun execute(vararg params: Any): Observable<List<Shop>> {
        val name = params[0] as String
        // params must arrive in the order name, page number, limit. The last two must be Int, or
        // the casts throw.
        val pageNumber = params[1] as Int
        val shopLimit = params[2] as Int
        return repository.getShopSearch(name, pageNumber, shopLimit)
    }

}
