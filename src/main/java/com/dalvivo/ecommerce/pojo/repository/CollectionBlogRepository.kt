/*
 * Fetches one blog collection by id through CollectionBlogService and hands callers only the data
 * part of the response, keeping no state of its own.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.CollectionBlog
import com.dalvivo.ecommerce.pojo.service.CollectionBlogService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CollectionBlogRepository @Inject constructor(
    private val collectionBlogService: CollectionBlogService
) : BaseRepository() {
    
    fun getCollectionBlog(id: String): Observable<CollectionBlog> {
        return collectionBlogService.getCollectionBlog(id).map {
            it.data
        }
    }
}
