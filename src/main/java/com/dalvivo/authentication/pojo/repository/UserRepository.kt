/*
 * Turns user account actions into AuthenticationService calls by building request bodies as
 * string-keyed maps or multipart parts. Each response is unwrapped to a single value. Login and
 * register calls return the data string, or empty when it is absent. Profile reads and updates
 * return the User, and the password reset call returns the server message.
 */
package com.dalvivo.authentication.pojo.repository

import android.net.Uri

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.pojo.service.AuthenticationService
import com.dalvivo.authentication.usecase.user.RegisterEmailCredential
import com.dalvivo.common.ext.getMimeType

import io.reactivex.rxjava3.core.Observable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserRepository @Inject constructor(
    private val authenticationService: AuthenticationService
) : BaseRepository() {

    /**
     * An empty string means the response had no data. Callers must treat that case as a failed
     * login rather than a valid value.
     */
    fun loginWithEmail(email: String, password: String) : Observable<String> {
        return authenticationService.signInWithEmail(mapOf(
            Pair("email", email),
            Pair("password", password)
        ))
            .map { it.data.orEmpty() }
    }

    /**
     * Facebook, Google and Zalo logins all send the provider token under "accessToken", each to
     * its own service endpoint.
     */
    fun loginWithFacebook(token: String) : Observable<String> {
        return authenticationService.authorizeFacebook(
            mapOf(
                Pair("accessToken", token)
            )
        ).map { it.data.orEmpty() }
    }

    fun loginWithGoogle(token: String) : Observable<String> {
        return authenticationService.authorizeGoogle(
            mapOf(
                Pair("accessToken", token)
            )
        ).map { it.data.orEmpty() }
    }

    fun loginWithZalo(token: String) : Observable<String> {
        return authenticationService.authorizeZaloV2(
            mapOf(
                Pair("accessToken", token)
            )
        ).map { it.data.orEmpty() }
    }

    fun register(registerEmailCredential: RegisterEmailCredential) : Observable<String> {
        // The keys are sent exactly as written and mix snake_case with camelCase. Renaming any key
        // changes the request the server receives.
        return authenticationService.registerWithEmail(
            mapOf(
                Pair("name", registerEmailCredential.name),
                Pair("gender", registerEmailCredential.gender),
                Pair("email", registerEmailCredential.email),
                Pair("password", registerEmailCredential.password),
                Pair("birthday", registerEmailCredential.birthday),
                Pair("identity_number", registerEmailCredential.identityNumber),
                Pair("areaCode", registerEmailCredential.areaCode),
                Pair("phone", registerEmailCredential.phone)
            )
        ).map { it.data.orEmpty() }
    }

    fun getProfile() : Observable<User> {
        return authenticationService.me()
            .map { it.data }
    }

    /**
     * Always sends the fixed action "REQUIRED" along with the email. The message is returned, and
     * the data is ignored.
     */
    fun getRetryPasswordCode(email: String) : Observable<String> {
        return authenticationService.forgotPassword(
            mapOf(
                Pair("email", email),
                Pair("action", "REQUIRED")
            )
        ).map { it.message.orEmpty() }
    }

    fun updateUserProfile(userName: String?, phoneNumber: String?, gender: Int?, birthday: String?, description: String?) : Observable<User> {
        // Null arguments are still added to the map, so the body always holds all five keys.
        return authenticationService.updateUserProfile(
            mapOf(
                Pair("userName", userName),
                Pair("gender", gender),
                Pair("birthday", birthday),
                Pair("phoneNumber", phoneNumber),
                Pair("description", description)
            )
        ).map { it.data }
    }

    fun updateAvatarProfile(avatarUri: Uri) : Observable<User> {
        // A Uri with no path becomes File(""). The file is read from the Uri's path, not through a
        // content resolver.
        val file = File(avatarUri.path.orEmpty())
        val requestBody = file.asRequestBody(file.getMimeType().toMediaTypeOrNull())
        // The part name is the current time in whole seconds plus ".jpg", whatever the real MIME
        // type is. For example, 12345678 ms gives "12345.jpg".
        val avatarPart = MultipartBody.Part.createFormData("file", "${System.currentTimeMillis() / 1000}.jpg", requestBody)

        return authenticationService.updateAvatarProfile(avatarPart)
            .map { it.data }
    }
}
