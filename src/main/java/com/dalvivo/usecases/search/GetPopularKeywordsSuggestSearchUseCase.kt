/*
 * Use case that passes straight through to SearchRepository for popular keyword suggestions as an
 * Observable of strings; it reads none of its params.
 */
package com.dalvivo.usecases.search

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.SearchRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetPopularKeywordsSuggestSearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) : BaseUseCase<List<String>>() {
    override fun execute(vararg params: Any?): Observable<List<String>> {
        return searchRepository.getPopularKeywordsSuggestSearch()
    }
}
