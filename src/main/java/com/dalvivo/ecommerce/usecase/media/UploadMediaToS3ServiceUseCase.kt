/*
 * Pushes a File to an S3 URL through S3Repository and emits the raw ResponseBody it returns.
 */
package com.dalvivo.ecommerce.usecase.media

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.S3Repository
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject
import okhttp3.ResponseBody

class UploadMediaToS3ServiceUseCase @Inject constructor(
    private val s3Repository: S3Repository
) : BaseUseCase<ResponseBody>() {
    override fun execute(vararg params: Any): Observable<ResponseBody> {
        // Params are the file, the pre-signed upload URL and the MIME type, in that order, as
        // UploadMediaUseCase passes them.
        return s3Repository.uploadMediaToS3Service(
            params[0] as File,
            params[1] as String,
            params[2] as String
        )
    }
}
