/*
 * Keeps root categories in memory and serves them and their children as Observables;
 * saveRootCategories must run first, or reads emit errors and child saves are only logged.
 */
package com.dalvivo.pojo.caches

import com.dalvivo.pojo.models.Category
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import timber.log.Timber

/**
 * Category Caching Service
 */
class CategoryCacheService @Inject constructor() {

    /**
     * Stays null until saveRootCategories runs.
     */
    private var categories: List<Category>? = null

    fun saveRootCategories(items: List<Category>) {
        categories = items
    }

    fun getRootCategories(): Observable<List<Category>> {
        return categories?.let {
            Observable.just(it)
        } ?: Observable.error(Throwable("Cache not found: root"))
    }

    fun findCategoriesChild(id: String): Observable<List<Category>> {
        // Searches only the top-level entries by id; a matched entry with null children ends the
        // stream with an error.
        return categories?.let { cache ->
            Observable.just(cache)
                .map { list -> list.firstOrNull { it.id == id } }
                .firstOrError()
                .map { checkNotNull(it?.children) }
                .toObservable()
        } ?: Observable.error(Throwable("Cache not found: category $id"))
    }

    fun saveCategoriesChild(parentId: String, children: List<Category>) {
        // Sets children on the matched root entry in place, so findCategoriesChild returns them
        // later; an unknown id changes nothing.
        categories?.let { cache ->
            cache.firstOrNull { it.id == parentId }?.children = children
        } ?: Timber.d("Cache not found: category $parentId")

    }
}
