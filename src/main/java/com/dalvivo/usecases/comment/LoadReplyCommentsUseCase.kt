/*
 * Loads a list of Comments from getReplyComments, passing it a String and an Int taken from
 * params.
 */
package com.dalvivo.usecases.comment

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Comment
import com.dalvivo.pojo.repository.CommentRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadReplyCommentsUseCase @Inject constructor(
    private val commentRepository: CommentRepository
) : BaseUseCase<List<Comment>>() {

    /**
     * Both params are required: fewer than two throws an index error, and a null or wrong type
     * fails the cast.
     */
    override fun execute(vararg params: Any?): Observable<List<Comment>> {
        return commentRepository.getReplyComments(params[0] as String, params[1] as Int)
    }
}
