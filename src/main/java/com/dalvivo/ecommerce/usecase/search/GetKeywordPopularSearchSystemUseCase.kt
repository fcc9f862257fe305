/*
 * Fetches system-wide popular search keywords from the home repository and returns them unchanged.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import com.dalvivo.ecommerce.pojo.response.PopularKeywordSearchSystem
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetKeywordPopularSearchSystemUseCase @Inject constructor(
    private val repository: HomeRepository
) : BaseUseCase<PopularKeywordSearchSystem>() {

    /**
     * Takes no parameters, and any params passed in are ignored.
     */
    override fun execute(vararg params: Any): Observable<PopularKeywordSearchSystem> {
        return repository.getKeywordPopularSearchSystem()
    }
}
