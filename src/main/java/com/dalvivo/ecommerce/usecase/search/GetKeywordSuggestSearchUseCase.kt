/*
 * Passes a typed name to the home repository and returns its keyword suggestions unchanged.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetKeywordSuggestSearchUseCase @Inject constructor(
    private val repository: HomeRepository
) : BaseUseCase<List<KeywordSuggest>>() {

    override fun execute(vararg params: Any): Observable<List<KeywordSuggest>> {
        // params[0] must be a String or the cast throws ClassCastException.
        val name = params[0] as String
        return repository.getKeywordSuggestSearch(name)
    }

}
