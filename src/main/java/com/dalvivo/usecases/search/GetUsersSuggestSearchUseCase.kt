/*
 * Use case that returns the repository's stream of suggested users for search, delegating to
 * SearchRepository without reading any of the vararg params it receives.
 */
package com.dalvivo.usecases.search

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.SearchRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetUsersSuggestSearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) : BaseUseCase<List<User>>() {
    override fun execute(vararg params: Any?): Observable<List<User>> {
        return searchRepository.getUsersSuggestSearch()
    }
}
