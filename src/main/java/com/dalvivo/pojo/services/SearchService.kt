/*
 * Fetches search suggestions, popular keyword strings and suggested users; neither call takes
 * parameters.
 */
package com.dalvivo.pojo.services

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface SearchService {
    /**
     * The path is absolute and is sent exactly as written, so changing its spelling changes the
     * requested URL.
     */
    @GET("/v1/search/suggest/keysword")
    fun getPopularKeywordsSuggestSearch(): Observable<Response<List<String>>>

    @GET("v1/search/suggest/user")
    fun getUsersSuggestSearch(): Observable<Response<List<User>>>
}
