/*
 * Replies to a comment by forwarding two String params to the repository and emitting the Comment
 * it returns.
 */
package com.dalvivo.usecases.comment

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Comment
import com.dalvivo.pojo.repository.CommentRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ReplyCommentUseCase @Inject constructor(
    private val commentRepository: CommentRepository
) : BaseUseCase<Comment>() {

    /**
     * The order of params decides which repository argument each value fills, and both must be
     * non-null Strings.
     */
    override fun execute(vararg params: Any?): Observable<Comment> {
        return commentRepository.replyComment(
            params[0] as String,
            params[1] as String
        )
    }

}
