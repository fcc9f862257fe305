/*
 * Gets a pre-signed S3 upload target by passing two positional String params straight to the media
 * repository.
 */
package com.dalvivo.seller.usecase.media

import com.dalvivo.models.PreSignedUrlS3Upload
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.MediaRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPreSignedUrlS3UploadUseCase @Inject constructor(
    private val mediaRepository: MediaRepository
) : BaseUseCase<PreSignedUrlS3Upload>() {

    override fun execute(vararg params: Any): Observable<PreSignedUrlS3Upload> {
        // Both params must be Strings, or the cast throws before the repository is called.
        return mediaRepository.getPreSignedUrlS3Upload(params[0] as String, params[1] as String)
    }
}
