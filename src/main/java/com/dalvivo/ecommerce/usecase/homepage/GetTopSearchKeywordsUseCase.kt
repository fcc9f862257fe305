/*
 * Passes the top search keyword request straight to the home repository with no mapping.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetTopSearchKeywordsUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<SuggestKeyword>>() {

    /**
     * Any params given are ignored, and the repository's stream is returned as is.
     */
    override fun execute(vararg params: Any?): Observable<List<SuggestKeyword>> {
        return homeRepository.getTopSearchKeyword()
    }
}
