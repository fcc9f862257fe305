/*
 * Uploads a single image, given as an Android Uri, through the media repository; the class is
 * marked deprecated.
 */
package com.dalvivo.ecommerce.usecase.media

import android.net.Uri
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.MediaRepository
import com.dalvivo.ecommerce.pojo.response.MediaResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@Deprecated("not support upload to service")
class UploadImageUseCase @Inject constructor(
    private val mediaRepository: MediaRepository
) : BaseUseCase<MediaResponse>() {
    override fun execute(vararg params: Any): Observable<MediaResponse> {
        // The first param must be an android.net.Uri, or the cast throws.
        return mediaRepository.uploadImage(
            fileUri = params[0] as Uri
        )
    }
}
