/*
 * Declares the Retrofit endpoints for a user's saved addresses: create, list, edit and delete by
 * id, fetch location choices, and check for a default address. Each call returns an RxJava
 * Observable wrapping a BaseResponse, and the request is sent only when that Observable is
 * subscribed.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.AddressDefault
import com.dalvivo.ecommerce.pojo.model.Location
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressService {
    @POST("api/v1/mobile/addresses")
    fun createAddress(@Body json: Any?): Observable<BaseResponse<Any>>

    @GET("api/v1/mobile/addresses")
    fun getAddress(): Observable<BaseResponse<List<Address>>>

    /**
     * Retrofit leaves a null stateId or districtId out of the query string, so callers can send
     * either, both or neither.
     */
    @GET("api/v1/mobile/addresses/data/all")
    fun getAddressData(
        @Query("state_id") stateId: String?,
        @Query("district_id") districtId: String?
    ): Observable<BaseResponse<List<Location>>>

    @PUT("api/v1/mobile/addresses/{id}")
    fun editAddress(@Body json: Any?, @Path("id") id: String?): Observable<BaseResponse<Any>>

    @DELETE("api/v1/mobile/addresses/{id}")
    fun deleteAddress(@Path("id") id: String?): Observable<BaseResponse<Any>>

    @GET("api/v1/mobile/addresses/check-address")
    fun getDefaultAddress(): Observable<BaseResponse<AddressDefault>>
}
