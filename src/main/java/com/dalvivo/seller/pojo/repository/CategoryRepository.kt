/*
 * Forwards category operations to the injected service: listing system and shop categories,
 * reading option info and its history, creating, updating, sorting and removing categories, and
 * handling requests for new categories. Write calls first build a string-keyed map whose keys
 * match the request body fields. Each call then unwraps either the response data or its success
 * flag. Every method returns a cold Observable, so no request runs until a caller subscribes.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.model.CategoryOption
import com.dalvivo.seller.pojo.model.CategorySearch
import com.dalvivo.seller.pojo.repository.paramaters.CreateCategoryParameters
import com.dalvivo.seller.pojo.service.CategoryService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CategoryRepository @Inject constructor(private val categoryService: CategoryService) :
    BaseRepository() {

    fun getSystemCategories(token: String): Observable<List<Category>> {
        return categoryService.getSystemCategories().map { it.data }
    }

    fun getCategoriesInfo(id: String): Observable<List<CategoryOption>> {
        return categoryService.getCategoriesInfo(id).map { it.data }
    }

    fun getCategoriesInfoHistory(id: String): Observable<List<CategoryOption>> {
        return categoryService.getCategoriesInfoHistory(id).map { it.data }
    }

    fun createCategory(
        token: String,
        categoryParameters: CreateCategoryParameters
    ): Observable<Category> {
        // updateCategory builds the same five keys again, so keep both maps matched when the body
        // changes.
        val params = mapOf(
            "name" to categoryParameters.name,
            "priority" to categoryParameters.priority,
            "is_active" to categoryParameters.is_active,
            "parent_id" to categoryParameters.parent_id,
            "product_ids" to categoryParameters.product_ids
        )
        return categoryService.createCategory(params).map { it.data }
    }

    fun updateCategory(
        token: String,
        categoryId: String,
        categoryParameters: CreateCategoryParameters
    ): Observable<Category> {
        val params = mapOf(
            "name" to categoryParameters.name,
            "priority" to categoryParameters.priority,
            "is_active" to categoryParameters.is_active,
            "parent_id" to categoryParameters.parent_id,
            "product_ids" to categoryParameters.product_ids
        )
        // The id is sent apart from the body, so the map never carries the id of the category
        // being updated.
        return categoryService.updateCategory(categoryId, params).map { it.data }
    }

    fun getCategoriesByShop(token: String): Observable<List<Category>> {
        return categoryService.getCategoryByShop().map { it.data }
    }

    fun removeCategory(token: String, categoryId: String): Observable<Boolean> {
        return categoryService.removeCategory(categoryId).map { it.success }
    }

    /**
     * The result is nested: an outer list whose elements are themselves lists of matches, returned
     * as the service delivers them.
     */
    fun searchCategory(
        token: String,
        name: String
    ): Observable<List<List<CategorySearch>>> {
        return categoryService.searchCategory(name).map { it.data }
    }

    fun getCategoryDetail(token: String, id: String): Observable<Category> {
        return categoryService.getCategoryDetail(id).map { it.data }
    }

    fun sortCategory(categoryIds: List<String>?): Observable<Boolean> {
        // The ids are sent in the given order under category_ids. A null list is put in the map as
        // null rather than dropped.
        val params = mapOf(
            "category_ids" to categoryIds
        )
        return categoryService.sortCategory(params).map { it.success }
    }

    fun requestNewCategory(name: String, parentId: String): Observable<Category> {
        // Unlike createCategory, a request carries only a name and a parent id, and the reply
        // comes back as a Category.
        val params = mapOf(
            "name" to name,
            "parent_id" to parentId
        )
        return categoryService.requestNewCategory(params).map { it.data }
    }

    fun editRequestCategory(name: String, id: String): Observable<Boolean> {
        // Only the name is sent. The id picks the request, and the reply is reduced to its success
        // flag.
        val params = mapOf(
            "name" to name
        )
        return categoryService.editRequestCategory(id, params).map { it.success }
    }

    fun deleteRequestCategory(id: String): Observable<Boolean> {
        return categoryService.deleteRequestCategory(id).map { it.success }
    }
}
