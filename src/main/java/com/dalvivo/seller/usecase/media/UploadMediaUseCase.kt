/*
 * Compresses an image into the cache directory, requests a pre-signed S3 URL for it, uploads it,
 * and emits the URL the file has after upload. Each step starts only after the previous Observable
 * emits, so a failure in any of them ends the stream with an error and nothing is emitted.
 */
package com.dalvivo.seller.usecase.media

import com.dalvivo.common.ext.fileName
import com.dalvivo.common.ext.getMimeType
import com.dalvivo.common.utils.ImageCompress
import com.dalvivo.seller.module.base.BaseUseCase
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
        return params[0]
            .let { it as File }
            .let {
                // The compressed copy is written under the cache image directory, with height and
                // width capped at 2160 and a max size of 1000.
                ImageCompress.compress(
                    file = it,
                    outPath = storageDirProvider.getCacheImageDirectionPath()
                )
                    .setMaxSize(1000)
                    .setMaxHeight(2160)
                    .setMaxWidth(2160)
            }.run {
                asObservable().flatMap { file ->
                    val fileName = file.fileName()
                    // The MIME type comes from the compressed file, so it describes the bytes that
                    // are actually uploaded.
                    val mimeType = file.getMimeType()
                    getPreSignedUrlS3UploadUseCase.execute(
                        fileName,
                        "commerce"
                    ).flatMap data@{
                        // Both URLs are required, and a null in either throws, which reaches the
                        // subscriber as onError.
                        val urlUpload = it.urlUpload ?: throw Exception("Can't get file upload.")
                        val urlAfterUploadSuccess =
                            it.urlAfterUploadSuccess ?: throw Exception("Can't get file upload.")
                        uploadMediaToS3ServiceUseCase.execute(
                            file,
                            urlUpload,
                            mimeType
                        ).flatMap {
                            // Only files under the cache directory are deleted, so a file outside
                            // it, such as the caller's own, is kept.
                            if (file.path.contains(storageDirProvider.getCacheImageDirectionPath())) {
                                deleteFile(file)
                            }
                            return@flatMap Observable.just(urlAfterUploadSuccess)
                        }
                    }
                }
            }
    }
}
