/*
 * Searches users by name through the home repository and returns the list unchanged.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.User
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUserSearchUseCase @Inject constructor(
    private val repository: HomeRepository
) : BaseUseCase<List<User>>() {

    override fun execute(vararg params: Any): Observable<List<User>> {
        // params[0] must be a String or the cast throws ClassCastException.
        val name = params[0] as String
        return repository.getUserSearch(name)
    }
}
