/*
 * Wraps the app's remote endpoints as RxJava Observables that emit only the part of each response
 * callers use: the message string for feedback and device-info calls, and the data list for block
 * keys. Feedback is sent as multipart form data, with the text as one part and each image URI
 * turned into a file part by prepareFilePart.
 */
package com.dalvivo.pojo.repository

import android.net.Uri
import com.dalvivo.pojo.services.AppService
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AppRepository @Inject constructor(
    private val appService: AppService
) : BaseRepository() {

    private fun prepareFilePart(partName: String, fileUri: Uri): MultipartBody.Part {
        val file = File(fileUri.path ?: "")

        // create RequestBody instance from file
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())

        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    fun createFeedback(content: String, files: List<Uri>): Observable<String> {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("content", content)
        // Every image uses the same part name "file", so several files arrive as repeated fields.
        // An empty list sends the content alone.
        files.forEach { uri ->
            builder.addPart(prepareFilePart("file", uri))
        }
        val body: MultipartBody = builder.build()
        // The body is built only to collect its parts, content first and then the files in list
        // order. The service receives the part list, not the body.
        return appService.createFeedback(body.parts).map { it.message }
    }

    fun updateDeviceInfo(
        deviceID: String,
        deviceName: String,
        deviceType: String,
        deviceVersion: String,
        appVersion: String,
        appBuildNumber: String
    ): Observable<String> {
        return appService.updateDeviceInfo(deviceID, deviceName, deviceType, deviceVersion, appVersion, appBuildNumber)
            .map {
                it.message
            }
    }

    fun getListBlockKey(): Observable<List<String>> {
        return appService.getListBlockKey().map {
            // A missing data field becomes an empty list, so subscribers never get null.
            it.data ?: emptyList()
        }
    }
}
