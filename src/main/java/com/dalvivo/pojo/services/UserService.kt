/*
 * Declares the Retrofit endpoints for the current user's profile, other users' profiles, look
 * books, following, search and account requests. Every method returns an RxJava Observable of the
 * Response wrapper, and the request is sent only on subscribe. Several calls take an untyped Any
 * body. For those, the JSON that goes out depends only on the object the caller builds and the
 * converter the Retrofit instance uses.
 */
package com.dalvivo.pojo.services

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.pojo.models.LookBook
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {
    @GET("v1/profile/me")
    fun me(): Observable<Response<User>>

    /**
     * Returns the current user's look books. getLookBookOtherUser hits a separate path and names
     * the user by the userId query parameter.
     */
    @GET("v1/profile/lookbook/me")
    fun getLookBook(): Observable<Response<List<LookBook>>>

    @GET("v1/profile/lookbook/user")
    fun getLookBookOtherUser(
        @Query("userId") userId: String
    ): Observable<Response<List<LookBook>>>

    /**
     * Sends the image file as an unnamed part, so it carries its own form-data header. The
     * RequestBody parts go out exactly as the caller built them. The Double and Float parts are
     * turned into part bodies by the Retrofit converter. The text, image and frame values are sent
     * as separate fields, so any new layout value needs a new named part here and in
     * updateLookBook.
     */
    @Multipart
    @POST("v1/profile/create-lookbook")
    fun createLookBook(
        @Part file: MultipartBody.Part,
        @Part("xRatioText") xRatioText: Double,
        @Part("yRatioText") yRatioText: Double,
        @Part("rotationAngelText") rotationAngelText: Float,
        @Part("textColorText") textColorText: RequestBody,
        @Part("contentText") contentText: RequestBody,
        @Part("widthText") widthText: Double,
        @Part("heightText") heightText: Double,
        @Part("xRatioImage") xRatioImage: Double,
        @Part("yRatioImage") yRatioImage: Double,
        @Part("widthRatioImage") widthRatioImage: Double,
        @Part("heightRatioImage") heightRatioImage: Double,
        @Part("xRatioFrame") xRatioFrame: Double,
        @Part("yRatioFrame") yRatioFrame: Double,
        @Part("widthRatioFrame") widthRatioFrame: Double,
        @Part("heightRatioFrame") heightRatioFrame: Double,
        @Part("backgroundColor") backgroundColor: RequestBody,
        @Part("widthRatio") widthRatio: Double,
        @Part("heightRatio") heightRatio: Double,
        @Part("rotationAngelImage") rotationAngelImage: Float,
        @Part("rotationAngelFrame") rotationAngelFrame: Float
    ): Observable<Response<LookBook>>

    /**
     * Takes the same named parts as createLookBook, plus lookBookId in the query string. The file
     * is nullable: Retrofit skips a null part, so the update can go out without a new image.
     */
    @Multipart
    @PUT("v1/profile/update-lookbook")
    fun updateLookBook(
        @Query("lookBookId") lookBookId: String,
        @Part file: MultipartBody.Part?,
        @Part("xRatioText") xRatioText: Double,
        @Part("yRatioText") yRatioText: Double,
        @Part("rotationAngelText") rotationAngelText: Float,
        @Part("textColorText") textColorText: RequestBody,
        @Part("contentText") contentText: RequestBody,
        @Part("widthText") widthText: Double,
        @Part("heightText") heightText: Double,
        @Part("xRatioImage") xRatioImage: Double,
        @Part("yRatioImage") yRatioImage: Double,
        @Part("widthRatioImage") widthRatioImage: Double,
        @Part("heightRatioImage") heightRatioImage: Double,
        @Part("xRatioFrame") xRatioFrame: Double,
        @Part("yRatioFrame") yRatioFrame: Double,
        @Part("widthRatioFrame") widthRatioFrame: Double,
        @Part("heightRatioFrame") heightRatioFrame: Double,
        @Part("backgroundColor") backgroundColor: RequestBody,
        @Part("widthRatio") widthRatio: Double,
        @Part("heightRatio") heightRatio: Double,
        @Part("rotationAngelImage") rotationAngelImage: Float,
        @Part("rotationAngelFrame") rotationAngelFrame: Float
    ): Observable<Response<LookBook>>

    /**
     * Unlike the other look book calls, the payload here is a String rather than a LookBook.
     */
    @DELETE("v1/profile/lookbook/delete")
    fun deleteLookBook(
        @Query("lookBookId") lookBookId: String
    ): Observable<Response<String>>

    /**
     * The body is declared Any, so nothing checks its shape at compile time. The fields the server
     * expects must be built by the caller.
     */
    @PUT("v1/profile/update-profile")
    fun updateUserProfile(@Body json: Any): Observable<Response<User>>

    @Multipart
    @PUT("v1/profile/update-avatar")
    fun updateAvatarProfile(@Part file: MultipartBody.Part): Observable<Response<User>>

    /**
     * This path is the same one used by updateImageCover. That call adds x_percent_offset and
     * y_percent_offset parts, while this one sends only the file.
     */
    @Multipart
    @PUT("v1/profile/update-image-cover")
    fun updateCoverImage(@Part file: MultipartBody.Part): Observable<Response<User>>

    @Multipart
    @PUT("v1/profile/update-image-cover")
    fun updateImageCover(
        @Part file: MultipartBody.Part,
        @Part("x_percent_offset") xPercentOffset: Float,
        @Part("y_percent_offset") yPercentOffset: Float
    ): Observable<Response<User>>

    @POST("v1/profile/change-password")
    fun changePassword(@Body json: Any): Observable<Response<Any>>

    /**
     * Follow uses POST with an untyped body. The caller's object decides which user is targeted.
     */
    @POST("v1/user/follower")
    fun follow(@Body json: Any): Observable<Response<Any>>

    @GET("v1/profile/user")
    fun getUserInfo(@Query("userId") userId: String): Observable<Response<User>>

    @GET("v1/user/suggest-followers")
    fun suggestFollower(): Observable<Response<List<User>>>

    @GET("v1/user/top-followers")
    fun topFollowers(): Observable<Response<List<User>>>

    /**
     * The page number is sent as the page query parameter, and userId fills the path.
     * getUserFollowings below follows the same pattern.
     */
    @GET("v1/profile/{userId}/follower")
    fun getUserFollowers(@Path("userId") userId: String, @Query("page") page: Int): Observable<Response<List<User>>>

    @GET("v1/profile/{userId}/following")
    fun getUserFollowings(@Path("userId") userId: String, @Query("page") page: Int): Observable<Response<List<User>>>

    /**
     * searchUser sends the query as text, while searchFollowing uses the parameter name "name".
     */
    @GET("v1/user/search-user")
    fun searchUser(@Query("text") text: String): Observable<Response<List<User>>>

    @GET("v1/user/following/search")
    fun searchFollowing(@Query("name") name: String): Observable<Response<List<User>>>

    @POST("v1/auth/forgot-password")
    fun forgotPassword(@Body json: Any): Observable<Response<Any>>

    /**
     * Both this and requestDeleteAccount use the same path. Only the HTTP method differs: GET
     * fetches a message, and POST makes the request.
     */
    @GET("v1/auth/request-delete-account")
    fun getMessageRequestDeleteAccount(): Observable<Response<String>>

    @POST("v1/auth/request-delete-account")
    fun requestDeleteAccount(): Observable<Response<String>>
}
