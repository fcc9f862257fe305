/*
 * Handles account verification: it requests an OTP for a phone number, submits the received code,
 * and uploads front and back identity card images. Every call returns only the response's success
 * flag.
 */
package com.dalvivo.authentication.pojo.repository

import android.net.Uri

import com.dalvivo.authentication.pojo.service.VerifyAccountService
import com.dalvivo.common.utils.FileHelper

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import okhttp3.MultipartBody

class VerifyAccountRepository @Inject constructor(
    private val verifyAccountService: VerifyAccountService
) : BaseRepository() {

    fun getOtpCodeVerifyAccount(phoneNumber: String): Observable<Boolean> {
        // The phone number is passed straight to the service, not wrapped in a map like the code
        // in verifyPhoneNumber.
        return verifyAccountService.getOtpCodeVerifyAccount(phoneNumber)
            .map { it.success }
    }

    fun verifyPhoneNumber(code: String): Observable<Boolean> {
        return verifyAccountService.verifyPhoneNumber(
            mapOf(
                Pair("code", code)
            )
        ).map { it.success }
    }

    fun verifyIdentityCard(imageFront: Uri, imageAfter: Uri): Observable<Boolean> {
        // The builder collects the two parts in order, front then back, and only the built body's
        // parts list is passed on.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addPart(FileHelper.prepareFilePart("image_front", imageFront))
        // The imageAfter argument is sent under the name "image_back".
        builder.addPart(FileHelper.prepareFilePart("image_back", imageAfter))
        return verifyAccountService.verifyIdentityCard(builder.build().parts)
            .map { it.success }
    }
}
