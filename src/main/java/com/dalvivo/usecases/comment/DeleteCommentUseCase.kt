/*
 * Deletes one comment named by the String in params[0] and emits the String the repository
 * returns.
 */
package com.dalvivo.usecases.comment

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.CommentRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DeleteCommentUseCase @Inject constructor(
    private val commentRepository: CommentRepository
) : BaseUseCase<String>() {

    /**
     * A missing, null or non-String first param fails before the repository is called.
     */
    override fun execute(vararg params: Any?): Observable<String> {
        return commentRepository.deleteComment(params[0] as String)
    }
}
