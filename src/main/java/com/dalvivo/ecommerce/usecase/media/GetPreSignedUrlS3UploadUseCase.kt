/*
 * Requests pre-signed S3 upload data from the media repository; UploadMediaUseCase calls it before
 * pushing the file bytes.
 */
package com.dalvivo.ecommerce.usecase.media

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.MediaRepository
import com.dalvivo.models.PreSignedUrlS3Upload
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPreSignedUrlS3UploadUseCase @Inject constructor(
    private val mediaRepository: MediaRepository
) : BaseUseCase<PreSignedUrlS3Upload>() {
    override fun execute(vararg params: Any): Observable<PreSignedUrlS3Upload> {
        // Takes two String params; UploadMediaUseCase passes the file name and the literal
        // "commerce".
        return mediaRepository.getPreSignedUrlS3Upload(params[0] as String, params[1] as String)
    }
}
