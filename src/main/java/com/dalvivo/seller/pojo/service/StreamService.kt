/*
 * Declares the two Retrofit calls that start and stop a stream session by its id.
 */
package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.StreamSessions
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.PUT
import retrofit2.http.Path

interface StreamService {

  /**
   * Both calls use PUT with no body, and each returns the updated StreamSessions object.
   */
  @PUT("api/v1/mobile/stream-sessions/{id}/start")
  fun startStream(
      @Path("id") id: String,
  ): Observable<BaseResponse<StreamSessions>>

  @PUT("api/v1/mobile/stream-sessions/{id}/stop")
  fun stopStream(
      @Path("id") id: String,
  ): Observable<BaseResponse<StreamSessions>>

}
