/*
 * Fetches suggested search keywords from the home repository and returns them unchanged.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSuggestSearchKeywordUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<SuggestKeyword>>() {

    /**
     * Takes no parameters, and any params passed in are ignored.
     */
    override fun execute(vararg params: Any): Observable<List<SuggestKeyword>> {
        return homeRepository.getSuggestSearchKeyword()
    }

}
