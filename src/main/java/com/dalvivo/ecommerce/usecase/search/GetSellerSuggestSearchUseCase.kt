/*
 * Passes a keyword to the home repository and returns its seller suggestions unchanged.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.UserSuggest
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSellerSuggestSearchUseCase @Inject constructor(
    private val repository: HomeRepository
) : BaseUseCase<List<UserSuggest>>() {

    override fun execute(vararg params: Any): Observable<List<UserSuggest>> {
        // params[0] must be a String or the cast throws.
        val keyword = params[0] as String
        return repository.getSellerSuggestSearch(keyword)
    }

}
