/*
 * Exposes the home repository's trending-search stream as a use case, passing its Observable of
 * NameLocalized through unchanged.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetTrendingSearchUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<NameLocalized>() {
    /**
     * Any params passed in are ignored.
     */
    override fun execute(vararg params: Any): Observable<NameLocalized> {
        return homeRepository.getTrendingSearch()
    }
}
