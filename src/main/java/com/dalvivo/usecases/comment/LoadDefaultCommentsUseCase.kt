/*
 * Emits the repository's default comments as a list of Strings.
 */
package com.dalvivo.usecases.comment

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.CommentRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadDefaultCommentsUseCase @Inject constructor(
    private val commentRepository: CommentRepository
) : BaseUseCase<List<String>>() {

    /**
     * No params are read, so callers may pass none.
     */
    override fun execute(vararg params: Any?): Observable<List<String>> {
        return commentRepository.getDefaultComments()
    }

}
