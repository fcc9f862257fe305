/*
 * Supplies the home page top search keywords by returning the home repository's Observable
 * unchanged; it takes no params and adds no mapping.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.TopKeyword
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomePageTopSearchUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<TopKeyword>>() {
    /**
     * Params are ignored; the repository call takes no arguments.
     */
    override fun execute(vararg params: Any?): Observable<List<TopKeyword>> {
        return homeRepository.getHomePageTopKeyword()
    }
}
