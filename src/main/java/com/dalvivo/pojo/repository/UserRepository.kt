/*
 * Wraps the UserService network calls for following, profiles, profile images and look books, and
 * returns RxJava Observables that unwrap each response to its data or its message. Each method
 * builds its request in one of three ways: a string-keyed map, a multipart image part, or separate
 * form fields. It then calls one service method and maps the result. No state is kept between
 * calls. Every image upload sends a part named "file" read from a local path and named after the
 * current time in seconds plus ".jpg".
 */
package com.dalvivo.pojo.repository

import android.net.Uri
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.shared.utils.getMimeType
import com.dalvivo.pojo.models.LookBook
import com.dalvivo.pojo.models.LookBookConfig
import com.dalvivo.pojo.services.UserService
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserRepository @Inject constructor(
    private val userService: UserService,
) : BaseRepository() {

    /**
     * A null data field becomes an empty list, so subscribers get an empty list rather than a
     * null.
     */
    fun getSuggestFollowUser(): Observable<List<User>> {
        return userService.suggestFollower()
            .map {
                it.data ?: listOf()
            }
    }


    /**
     * Uses the same null-to-empty-list rule as getSuggestFollowUser, but for the top-followers
     * endpoint.
     */
    fun getTopFollowUser(): Observable<List<User>> {
        return userService.topFollowers()
            .map {
                it.data ?: listOf()
            }
    }


    /**
     * Following and unfollowing share one service call and differ only in the "action" value; the
     * server's message is emitted, not a user.
     */
    fun followUser(userId: String): Observable<Any> {
        return userService.follow(
            mapOf(
                "userId" to userId,
                "action" to "FOLLOW"
            )
        ).map { it.message }
    }

    /**
     * Identical to followUser except that "action" is "UNFOLLOW".
     */
    fun unFollowUser(userId: String): Observable<Any> {
        return userService.follow(
            mapOf(
                "userId" to userId,
                "action" to "UNFOLLOW"
            )
        ).map { it.message }
    }

    fun getUserProfile(userId: String): Observable<User> {
        return userService.getUserInfo(userId)
            .map { it.data }
    }

    /**
     * All five keys are always put in the map, even when their arguments are null, and the
     * identity number goes under the snake_case key "identity_number" while the other keys are
     * camelCase.
     */
    fun updateUserProfile(
        userName: String?,
        gender: Int?,
        birthday: String?,
        phoneNumber: String?,
        identityNumber: String?,
    ): Observable<User> {
        return userService.updateUserProfile(
            mapOf(
                "userName" to userName,
                "gender" to gender,
                "birthday" to birthday,
                "phoneNumber" to phoneNumber,
                "identity_number" to identityNumber
            )
        ).map { it.data }
    }

    /**
     * Reuses the profile-update endpoint with a map holding only "bodyTypeId", so only the body
     * shape is sent.
     */
    fun updateUserBodyShape(shapeId: String): Observable<User> {
        return userService.updateUserProfile(
            mapOf(
                "bodyTypeId" to shapeId
            )
        ).map { it.data }
    }

    /**
     * The three values are sent exactly as given, and nothing here compares newPassword with
     * passwordRetype.
     */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        passwordRetype: String,
    ): Observable<Any> {
        return userService.changePassword(
            mapOf(
                "currentPassword" to currentPassword,
                "newPassword" to newPassword,
                "passwordRetype" to passwordRetype
            )
        ).map {
            // The labelled return exits only the map lambda, so the message becomes the emitted
            // value.
            return@map it.message
        }
    }

    fun updateAvatarProfile(avatarUri: Uri): Observable<User> {
        // A Uri with no path falls back to File(""), and the request is still built from it. The
        // upload name uses milliseconds divided by 1000, so for example 1700000000123 becomes
        // "1700000000.jpg". The ".jpg" suffix is fixed, while the content type comes from
        // getMimeType.
        val file = File(avatarUri.path ?: "")
        val requestFile: RequestBody =
            file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            (Calendar.getInstance().time.time / 1000).toString() + ".jpg",
            requestFile
        )
        return userService.updateAvatarProfile(body)
            .map { it.data }
    }

    /**
     * Builds the part exactly as updateAvatarProfile does but posts it to the cover-image
     * endpoint.
     */
    fun updateCoverImage(avatarUri: Uri): Observable<User> {
        val file = File(avatarUri.path ?: "")
        val requestFile: RequestBody =
            file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            (Calendar.getInstance().time.time / 1000).toString() + ".jpg",
            requestFile
        )
        return userService.updateCoverImage(body)
            .map { it.data }
    }

    /**
     * Fetches the current user's look books; getLookBookOtherUser does the same for the given
     * userId.
     */
    fun getLookBook(): Observable<List<LookBook>> {
        return userService.getLookBook()
            .map { it.data }
    }

    fun getLookBookOtherUser(userId:String): Observable<List<LookBook>> {
        return userService.getLookBookOtherUser(userId)
            .map { it.data }
    }

    fun createLookBook(lookBookConfig: LookBookConfig): Observable<LookBook> {
        // imagePath is used as is, so creating a look book always sends an image, unlike
        // updateLookBook.
        val file = File(lookBookConfig.imagePath)
        val requestFile: RequestBody =
            file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            (Calendar.getInstance().time.time / 1000).toString() + ".jpg",
            requestFile
        )
        // Arguments are positional, so their order must match the service method's parameters.
        // Only textColor, text and backgroundColor are wrapped here as text/plain bodies, and the
        // other fields are passed through unchanged.
        return userService.createLookBook(
            body,
            lookBookConfig.xRatioText,
            lookBookConfig.yRatioText,
            lookBookConfig.radius,
            lookBookConfig.textColor.toRequestBody("text/plain".toMediaTypeOrNull()),
            lookBookConfig.text.toRequestBody("text/plain".toMediaTypeOrNull()),
            lookBookConfig.widthText,
            lookBookConfig.heightText,
            lookBookConfig.xRatioImage,
            lookBookConfig.yRatioImage,
            lookBookConfig.widthRatioImage,
            lookBookConfig.heightRatioImage,
            lookBookConfig.xRatioFrame,
            lookBookConfig.yRatioFrame,
            lookBookConfig.widthRatioFrame,
            lookBookConfig.heightRatioFrame,
            lookBookConfig.backgroundColor.toRequestBody("text/plain".toMediaTypeOrNull()),
            lookBookConfig.widthRatio,
            lookBookConfig.heightRatio,
            lookBookConfig.rotationAngelImage,
            lookBookConfig.rotationAngelFrame,
        ).map { it.data }
    }

    fun updateLookBook(lookBookConfig: LookBookConfig): Observable<LookBook> {
        // An empty image path keeps the current image
        val body: MultipartBody.Part? = if (lookBookConfig.imagePath.isEmpty()) null else {
            val file = File(lookBookConfig.imagePath)
            val requestFile: RequestBody =
                file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
            MultipartBody.Part.createFormData(
                "file",
                (Calendar.getInstance().time.time / 1000).toString() + ".jpg",
                requestFile
            )
        }
        // A null lookBookId is sent as "". body is null when imagePath is empty, and all other
        // fields follow the same order and wrapping as createLookBook.
        return userService.updateLookBook(
            lookBookConfig.lookBookId ?: "",
            body,
            lookBookConfig.xRatioText,
            lookBookConfig.yRatioText,
            lookBookConfig.radius,
            lookBookConfig.textColor.toRequestBody("text/plain".toMediaTypeOrNull()),
            lookBookConfig.text.toRequestBody("text/plain".toMediaTypeOrNull()),
            lookBookConfig.widthText,
            lookBookConfig.heightText,
            lookBookConfig.xRatioImage,
            lookBookConfig.yRatioImage,
            lookBookConfig.widthRatioImage,
            lookBookConfig.heightRatioImage,
            lookBookConfig.xRatioFrame,
            lookBookConfig.yRatioFrame,
            lookBookConfig.widthRatioFrame,
            lookBookConfig.heightRatioFrame,
            lookBookConfig.backgroundColor.toRequestBody("text/plain".toMediaTypeOrNull()),
            lookBookConfig.widthRatio,
            lookBookConfig.heightRatio,
            lookBookConfig.rotationAngelImage,
            lookBookConfig.rotationAngelFrame
        ).map { it.data }
    }

    /**
     * Emits the server's message rather than any look-book data.
     */
    fun deleteLookBook(lookBookId: String): Observable<String> {
        return userService.deleteLookBook(lookBookId)
            .map { it.message }
    }

    /**
     * page is forwarded unchanged; getUserFollowings below follows the same pattern for the users
     * this user follows.
     */
    fun getUserFollowers(userId: String, page: Int): Observable<List<User>> {
        return userService.getUserFollowers(userId, page).map { it.data }
    }

    fun getUserFollowings(userId: String, page: Int): Observable<List<User>> {
        return userService.getUserFollowings(userId, page).map { it.data }
    }

    /**
     * Searches all users; searchFollowing sends the query to a separate endpoint.
     */
    fun searchUser(query: String): Observable<List<User>> {
        return userService.searchUser(query).map { it.data }
    }

    fun searchFollowing(query: String): Observable<List<User>> {
        return userService.searchFollowing(query).map { it.data }
    }

    /**
     * The image part is built the same way as in the other uploads. The two offsets are sent as
     * floats beside it, and their meaning is left to the service.
     */
    fun updateImageCover(uri: Uri, xPercentOffset: Float, yPercentOffset: Float): Observable<User> {
        val file = File(uri.path ?: "")
        val requestFile: RequestBody =
            file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            (Calendar.getInstance().time.time / 1000).toString() + ".jpg",
            requestFile
        )
        return userService.updateImageCover(
            body,
            xPercentOffset,
            yPercentOffset,
        ).map { it.data }
    }

    /**
     * Emits only the server's message for the deletion request.
     */
    fun requestDeleteAccount(): Observable<String> {
        return userService.requestDeleteAccount()
            .map { it.message }

    }

    /**
     * Fetches a message from the server through its own endpoint, separate from
     * requestDeleteAccount, and emits only that message.
     */
    fun getMessageRequestDeleteAccount(): Observable<String> {
        return userService.getMessageRequestDeleteAccount()
            .map { it.message }

    }
}
