/*
 * Uploads a list of files one after another through UploadMediaUseCase and emits all resulting
 * URLs as one list, in input order.
 */
package com.dalvivo.ecommerce.usecase.media

import com.dalvivo.common.utils.ImageCompress
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.shared.StorageDirProvider
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class UploadMediasUseCase @Inject constructor(
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val storageDirProvider: StorageDirProvider
) : BaseUseCase<List<String>>() {

    override fun execute(vararg params: Any): Observable<List<String>> {
        // If params[0] is not a List, an empty list is used and the result is an empty list of
        // URLs.
        val fileUploads = params[0] as? List<File> ?: listOf()

        // Old cached images are cleared as soon as execute runs, before any subscription.
        ImageCompress.clearOldCacheImage(storageDirProvider.getCacheImageDirectionPath())

        // concatMap waits for each upload before starting the next; a single failure fails the
        // whole list.
        return Observable.just(fileUploads)
            .concatMapIterable { it }
            .concatMap { file -> uploadMediaUseCase.execute(file) }
            .toList()
            .toObservable()
    }
}
