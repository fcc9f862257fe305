/*
 * Uploads several files one after another through UploadMediaUseCase and emits one list of their
 * URLs in input order.
 */
package com.dalvivo.seller.usecase.media

import com.dalvivo.seller.module.base.BaseUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class UploadMediasUseCase @Inject constructor(
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseUseCase<List<String>>() {
    override fun execute(vararg params: Any): Observable<List<String>> {
        // A non-List argument becomes an empty list, which emits an empty result; concatMap keeps
        // the input order, and one failed upload fails the whole list.
        return Observable.just(params[0].let { it as? List<File> ?: emptyList() })
            .concatMapIterable { it }
            .concatMap { uploadMediaUseCase.execute(it) }
            .toList()
            .toObservable()
    }
}
