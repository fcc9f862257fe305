/*
 * Sends a feedback message and its attachment URIs to AppRepository.createFeedback and returns
 * that Observable.
 */
package com.dalvivo.usecases.app

import android.net.Uri
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.AppRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateFeedbackUseCase @Inject constructor(
    private val appRepository: AppRepository
) : BaseUseCase<String>() {

    override fun execute(vararg params: Any?): Observable<String> {
        val message = params[0] as String
        // When params[1] is null or not a List, an empty list is used; only the List type is
        // checked at runtime, not the element type.
        val filePaths = params[1] as? List<Uri> ?: emptyList()

        return appRepository.createFeedback(message, filePaths)
    }
}
