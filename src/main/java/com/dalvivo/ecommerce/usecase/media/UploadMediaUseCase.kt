/*
 * Compresses one image file and uploads it to S3, emitting the URL that the pre-signed response
 * gives as urlAfterUploadSuccess. The chain runs in order: compress into the cache directory, ask
 * GetPreSignedUrlS3UploadUseCase for the upload data, push the bytes with
 * UploadMediaToS3ServiceUseCase, then delete the cached copy. An error in any step ends the
 * Observable with that error.
 */
package com.dalvivo.ecommerce.usecase.media

import com.dalvivo.common.ext.fileName
import com.dalvivo.common.ext.getMimeType
import com.dalvivo.common.utils.ImageCompress
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.shared.StorageDirProvider
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class UploadMediaUseCase @Inject constructor(
    private val storageDirProvider: StorageDirProvider,
    private val getPreSignedUrlS3UploadUseCase: GetPreSignedUrlS3UploadUseCase,
    private val uploadMediaToS3ServiceUseCase: UploadMediaToS3ServiceUseCase
) : BaseUseCase<String>() {
    override fun execute(vararg params: Any): Observable<String> {
        val file = params[0] as File

        val imageCompress = ImageCompress.compress(
            file,
            storageDirProvider.getCacheImageDirectionPath()
        )
            .setMaxSize(1000)
            .setMaxHeight(2160)
            .setMaxWidth(2160)

        return imageCompress.asObservable().flatMap { fileUpload ->
            var fileName = fileUpload.fileName()
            val fileMimeType = fileUpload.getMimeType()

            // Throwing inside flatMap turns a missing upload or success URL into onError, so
            // nothing is uploaded unless both exist.
            getPreSignedUrlS3UploadUseCase.execute(fileName, "commerce")
                .flatMap { preSignedUrlS3Upload ->
                    val urlUpload =
                        preSignedUrlS3Upload.urlUpload ?: throw Exception("Can't get file upload.")
                    val successUrl = preSignedUrlS3Upload.urlAfterUploadSuccess
                        ?: throw Exception("Can't get file upload.")

                    uploadMediaToS3ServiceUseCase.execute(fileUpload, urlUpload, fileMimeType)
                        .flatMap {
                            // Remove the compressed copy from the image cache once uploaded
                            if (fileUpload.path.contains(storageDirProvider.getCacheImageDirectionPath())) {
                                // Only files under the cache directory are deleted, so an original
                                // file outside it stays in place.
                                imageCompress.deleteFile(fileUpload)
                            }
                            // Emits successUrl once the upload has responded and the cleanup above
                            // has run.
                            Observable.just(successUrl)
                        }
                }
        }
    }
}
