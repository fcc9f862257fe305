/*
 * Exposes the two search-suggestion calls of SearchService, unwrapping each response to its data
 * list and replacing a null list with an empty one, so these streams never emit null.
 */
package com.dalvivo.pojo.repository

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.pojo.services.SearchService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchRepository @Inject constructor(private val searchService: SearchService) : BaseRepository() {
    fun getUsersSuggestSearch(): Observable<List<User>> {
        return searchService.getUsersSuggestSearch().map {
            it.data ?: listOf()
        }
    }

    fun getPopularKeywordsSuggestSearch(): Observable<List<String>> {
        return searchService.getPopularKeywordsSuggestSearch().map {
            it.data ?: listOf()
        }
    }
}
