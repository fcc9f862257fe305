/*
 * Fetches one blog collection by id; its path sits under api/collection, outside the api/v1/mobile
 * prefix that the other services use.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.CollectionBlog
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface CollectionBlogService {
    @GET("api/collection/{id}")
    fun getCollectionBlog(@Path("id") idCollection: String?): Observable<BaseResponse<CollectionBlog>>
}
