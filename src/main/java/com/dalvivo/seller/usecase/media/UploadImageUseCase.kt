/*
 * Uploads one image through the media repository by its Uri and emits the repository's
 * MediaResponse; the class is marked deprecated.
 */
package com.dalvivo.seller.usecase.media

import android.net.Uri
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.MediaRepository
import com.dalvivo.seller.pojo.response.MediaResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@Deprecated("not support upload to service")
class UploadImageUseCase
@Inject constructor(
    private val mediaRepository: MediaRepository
) : BaseUseCase<MediaResponse>() {
    override fun execute(vararg params: Any): Observable<MediaResponse> {
        // params[0] must be a Uri, or the cast throws before any request is made.
        return mediaRepository.uploadImage(fileUri = params[0] as Uri)
    }
}
