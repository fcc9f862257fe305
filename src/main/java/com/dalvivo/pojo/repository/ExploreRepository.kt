/*
 * Wraps each explore endpoint of ExploreService in an Observable that unpacks the response
 * envelope to its data field, so callers get models instead of wrapper responses. The banner and
 * trending-category lists fall back to an empty list when data is null, while the other calls pass
 * data through as is.
 */
package com.dalvivo.pojo.repository

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.models.CategoryExplores
import com.dalvivo.pojo.services.ExploreService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ExploreRepository @Inject constructor(private val exploreService: ExploreService) :
    BaseRepository() {

    fun getExploreBanner(): Observable<List<Category>> {
        return exploreService.getExploreBanner().map {
            it.data ?: listOf()
        }
    }

    /**
     * The page is nullable and is passed to the service unchanged, and unlike the banner and
     * category lists, there is no empty-list fallback here.
     */
    fun getUsersTrending(page: Int?): Observable<List<User>> {
        return exploreService.getUsersTrending(page).map {
            it.data
        }
    }

    fun getCategoriesTrending(): Observable<List<CategoryExplores>> {
        return exploreService.getCategoriesTrending().map {
            it.data ?: listOf()
        }
    }

    fun getCategoryDetail(id: String, page: Int): Observable<CategoryExplores> {
        return exploreService.getCategoryDetail(id, page).map {
            it.data
        }
    }

    fun searchCategories(text: String): Observable<List<CategoryExplores>> {
        return exploreService.searchCategories(text).map {
            it.data
        }
    }

    fun searchUserExplore(text: String, page: Int?): Observable<List<User>> {
        return exploreService.searchUserExplore(text, page).map {
            it.data
        }
    }
}
