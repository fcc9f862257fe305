/*
 * Sends a file to S3 through the S3 repository and emits the raw response body, using positional
 * params in a fixed order.
 */
package com.dalvivo.seller.usecase.media

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.S3Repository
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject
import okhttp3.ResponseBody

class UploadMediaToS3ServiceUseCase @Inject constructor(
    private val s3Repository: S3Repository
) : BaseUseCase<ResponseBody>() {

    override fun execute(vararg params: Any): Observable<ResponseBody> {
        // Expected order is the File, then the upload URL, then the MIME type; a wrong type at any
        // position throws on cast.
        return s3Repository.uploadMediaToS3Service(
            params[0] as File,
            params[1] as String,
            params[2] as String
        )
    }
}
