/*
 * Wraps comment endpoints: paged loading of comments and replies, default suggestion texts, and
 * posting, editing, liking and deleting. Top-level comments and replies share one post call and
 * differ only in the keys of the request body.
 */
package com.dalvivo.pojo.repository

import com.dalvivo.pojo.models.Comment
import com.dalvivo.pojo.services.CommentService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CommentRepository @Inject constructor(private val commentService: CommentService) : BaseRepository() {

    fun getComments(feedId: String, page: Int): Observable<List<Comment>> {
        return commentService.getComments(feedId, page).map { it.data }
    }

    fun getDefaultComments(): Observable<List<String>> {
        return commentService.getDefaultComments().map { it.data }
    }

    fun getReplyComments(commentId: String, page: Int): Observable<List<Comment>> {
        return commentService.getReplyComments(commentId, page).map { it.data }
    }

    /**
     * A top-level comment is tied to its feed through the "postId" key.
     */
    fun postComment(feedId: String, content: String): Observable<Comment> {
        return commentService.postComment(
            mapOf(
                "content" to content,
                "postId" to feedId
            )
        ).map {
            it.data
        }
    }

    /**
     * A reply carries "commentId" and the type "REPLY_COMMENT" instead of "postId".
     */
    fun replyComment(commentId: String, content: String): Observable<Comment> {
        return commentService.postComment(
            mapOf(
                "content" to content,
                "commentId" to commentId,
                "type" to "REPLY_COMMENT"
            )
        ).map {
            it.data
        }
    }

    fun editComment(commentID: String, content: String): Observable<Comment> {
        return commentService.editComment(commentID, mapOf("content" to content)).map { it.data }
    }

    fun likeComment(commentID: String): Observable<String> {
        // A missing message becomes an empty string, so the stream never emits null.
        return commentService.likeComment(commentID).map { it.message ?: "" }
    }

    fun unlikeComment(commentID: String): Observable<String> {
        return commentService.unlikeComment(commentID).map { it.message ?: "" }
    }

    fun deleteComment(commentID: String): Observable<String> {
        return commentService.deleteComment(commentID).map { it.message }
    }
}
