/*
 * Exposes the system categories and style-filter names of CategoryService as Rx streams that emit
 * each response's data list unchanged. A null list would end the stream with an error, since
 * RxJava 3 forbids null items.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.service.CategoryService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CategoryRepository @Inject constructor(
    private val categoryService: CategoryService
): BaseRepository() {
    fun getSystemCategories(token: String): Observable<List<Category>> {
        return categoryService.getSystemCategories().map {
            return@map it.data
        }
    }

    fun getStyleFilterSearch() : Observable<List<NameLocalized>> {
        return categoryService.getStyleFilterSearch() .map {
            return@map it.data
        }
    }
}
