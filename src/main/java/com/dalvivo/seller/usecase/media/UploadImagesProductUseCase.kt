/*
 * Uploads a list of product images through the media repository and emits the repository's list of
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
class UploadImagesProductUseCase
@Inject constructor(
    private val mediaRepository: MediaRepository
) : BaseUseCase<List<MediaResponse>>() {
    override fun execute(vararg params: Any): Observable<List<MediaResponse>> {
        // A non-List argument is not rejected here; the safe cast turns it into null before it
        // reaches the repository.
        return mediaRepository.uploadImagesProduct(params[0] as? List<Uri>)
    }
}
