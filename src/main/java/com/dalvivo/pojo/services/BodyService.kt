/*
 * Fetches the list of available body shapes and submits body measurements, getting back the
 * BodyShape the server returns for them.
 */
package com.dalvivo.pojo.services

import com.dalvivo.pojo.models.BodyShape
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface BodyService {
    @GET("v1/body-shape")
    fun getListBodyShape(): Observable<Response<List<BodyShape>>>

    /**
     * The body is typed Any, so the JSON sent is whatever the passed object serializes to. This
     * PUT returns a single BodyShape.
     */
    @PUT("v1/profile/body-measurements/update")
    fun calculateBodyMeasure(@Body body: Any): Observable<Response<BodyShape>>
}
