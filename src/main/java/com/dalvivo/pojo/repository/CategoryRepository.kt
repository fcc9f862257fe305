/*
 * Loads categories either cache-first or straight from the API. For root and child categories, the
 * API is called only if the cache observable fails, and its result is then written back so the
 * next call can use the cache. All other calls go to the API, with a null data list turned into an
 * empty one.
 */
package com.dalvivo.pojo.repository

import com.dalvivo.pojo.caches.CategoryCacheService
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.services.CategoryService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CategoryRepository @Inject constructor(
    private val categoryService: CategoryService,
    private val cacheService: CategoryCacheService
) : BaseRepository() {

    fun getAllCategories(): Observable<List<Category>> {
        // Lấy danh mục gốc từ cache, nếu lỗi thì gọi API và lưu lại vào cache
        return cacheService.getRootCategories()
            .onErrorResumeNext { error ->
                categoryService.getAllCategories()
                    .map { it.data ?: emptyList() }
                    .doOnNext { cacheService.saveRootCategories(it) }
            }
    }

    /**
     * Skips the cache and never updates it.
     */
    fun getAllCategoriesV2(): Observable<List<Category>> {
        return categoryService.getAllCategories()
            .map { it.data ?: emptyList() }
    }

    fun getCategories(): Observable<List<Category>> {
        return categoryService.getCategories()
            .map { it.data ?: emptyList() }
    }

    fun getCategoriesInterest(gender: Int): Observable<List<Category>> {
        return categoryService.getCategoriesInterest(gender)
            .map { it.data ?: emptyList() }
    }

    fun getChildOfCategory(categoryId: String): Observable<List<Category>> {
        // Lấy danh mục con từ cache, nếu lỗi thì gọi API và lưu lại vào cache
        return cacheService.findCategoriesChild(categoryId)
            .onErrorResumeNext { error ->
                categoryService.getChildrenOfCategory(categoryId)
                    .map { it.data ?: emptyList() }
                    .doOnNext { cacheService.saveCategoriesChild(categoryId, it) }
            }
    }

    /**
     * Sends the chosen ids together with gender and emits the response's success flag, not its
     * data.
     */
    fun postInterestCategories(categoryIds: List<String>, gender: Int): Observable<Boolean> {
        return categoryService.selectCategories(
            mapOf(
                "categoriesId" to categoryIds,
                "gender" to gender,
            )
        ).map { it.success }
    }
}
