/*
 * Declares two Retrofit reads, each returned as an RxJava Observable: the system category list
 * under api/v1 and the style filter names for search under api/v2.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface CategoryService {

    @GET("api/v1/mobile/categories/by-system")
    fun getSystemCategories(): Observable<BaseResponse<List<Category>>>

    @GET("api/v2/mobile/home/search/style-products")
    fun getStyleFilterSearch(): Observable<BaseResponse<List<NameLocalized>>>
}
