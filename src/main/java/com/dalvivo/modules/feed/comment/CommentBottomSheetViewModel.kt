/*
 * Backs a comment bottom sheet: it loads top-level comments for a feed page by page, and it posts,
 * replies to, edits, deletes, likes and unlikes comments through the injected use cases. Each
 * method runs its use case stream through applyBackgroundStream, subscribes, and registers the
 * subscription with this ViewModel through addTo. On success, results are wrapped in CommentModel
 * and posted as a state. Failures are turned into an AppError message by ErrorHandler.getError and
 * posted as an Error state. Paged list results go to commentsState, while single-comment changes
 * go to commentState.
 */
package com.dalvivo.modules.feed.comment

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.comment.DeleteCommentUseCase
import com.dalvivo.usecases.comment.EditCommentUseCase
import com.dalvivo.usecases.comment.LikeCommentUseCase
import com.dalvivo.usecases.comment.LoadCommentUseCase
import com.dalvivo.usecases.comment.LoadReplyCommentsUseCase
import com.dalvivo.usecases.comment.PostCommentUseCase
import com.dalvivo.usecases.comment.ReplyCommentUseCase
import com.dalvivo.usecases.comment.UnLikeCommentUseCase
import javax.inject.Inject

class CommentBottomSheetViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val loadCommentUseCase: LoadCommentUseCase,
    private val loadReplyCommentsUseCase: LoadReplyCommentsUseCase,
    private val postCommentUseCase: PostCommentUseCase,
    private val replyCommentUseCase: ReplyCommentUseCase,
    private val editCommentUseCase: EditCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val likeCommentUseCase: LikeCommentUseCase,
    private val unLikeCommentUseCase: UnLikeCommentUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Carries the top-level list flow: Loading first, then one Success or Error for each
     * getComments call.
     */
    val commentsState = SingleLiveEvent<CommentsState>()
    /**
     * Carries single-comment events; the NewReply and ShowReplyComments events name the parent
     * comment they belong to.
     */
    val commentState = SingleLiveEvent<CommentState>()

    /**
     * Next page of top-level comments to request. It starts at 1, moves forward only after a
     * non-empty result, and is reset only by getComments(forceUpdate = true). For example, if
     * pages 1 and 2 return items and page 3 comes back empty, page stays at 3, so the next call
     * asks for page 3 again.
     */
    private var page = 1

    /**
     * forceUpdate restarts paging at 1 and is passed through in Success, so observers can tell a
     * restarted list from a further page.
     */
    fun getComments(feedId: String, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            page = 1
        }
        // Posted before the request starts; the next state for this call is Success or Error.
        commentsState.postValue(CommentsState.Loading(true))
        loadCommentUseCase.execute(feedId, page)
            .applyBackgroundStream()
            .subscribe({ response ->
                // Only advance to the next page when this one returned results
                if (response.isNotEmpty()) {
                    page++
                }
                commentsState.postValue(
                    CommentsState.Success(
                        response.map {
                            CommentModel(it)
                        },
                        forceUpdate
                    )
                )
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                // A failure leaves page unchanged, so calling again retries the same page.
                commentsState.postValue(CommentsState.Error(appError.provideErrorMessage()))
            }).addTo(this)

    }

    /**
     * The created comment is sent as a single NewComment event; the top-level list is not reloaded
     * and page is not touched.
     */
    fun postComment(feedId: String, content: String) {
        postCommentUseCase.execute(feedId, content)
            .applyBackgroundStream()
            .subscribe({ response ->
                commentState.postValue(CommentState.NewComment(CommentModel(response)))
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                commentState.postValue(CommentState.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * The reply is sent against parent.id, and NewReply carries both the parent and the new reply.
     */
    fun replyComment(parent: CommentModel, content: String) {
        replyCommentUseCase.execute(parent.id, content)
            .applyBackgroundStream()
            .subscribe({ response ->
                commentState.postValue(CommentState.NewReply(parent, CommentModel(response)))
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                commentState.postValue(CommentState.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * The page parameter hides the field of the same name, so reply paging never touches top-level
     * paging; the caller chooses the reply page, and it defaults to 1.
     */
    fun loadReplyComment(parent: CommentModel, page: Int = 1) {
        loadReplyCommentsUseCase.execute(parent.id, page)
            .applyBackgroundStream()
            .subscribe({ response ->
                commentState.postValue(
                    CommentState.ShowReplyComments(
                        parent,
                        response.map {
                            CommentModel(it)
                        })
                )
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                commentState.postValue(CommentState.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * The local model changes only after the call succeeds. It takes the content argument, not the
     * response, and the same instance is posted back as UpdateComment.
     */
    fun editComment(commentModel: CommentModel, content: String) {
        editCommentUseCase.execute(commentModel.id, content)
            .applyBackgroundStream()
            .subscribe({ response ->
                commentModel.comment.content = content
                commentState.postValue(CommentState.UpdateComment(commentModel))
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                commentState.postValue(CommentState.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    fun deleteComment(commentModel: CommentModel) {
        // Passes both the comment id and its current content to the use case; on success the same
        // instance is posted as RemoveComment.
        deleteCommentUseCase.execute(commentModel.id, commentModel.content)
            .applyBackgroundStream()
            .subscribe({ response ->
                commentState.postValue(CommentState.RemoveComment(commentModel))
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                commentState.postValue(CommentState.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Runs only after the server call succeeds. It sets isLike and adds one to likeCount on the
     * shared instance, for example 4 to 5, then posts that instance as UpdateComment.
     */
    fun likeComment(comment: CommentModel) {
        likeCommentUseCase.execute(comment.id)
            .applyBackgroundStream()
            .subscribe({ _ ->
                comment.comment.isLike = true
                comment.comment.likeCount = comment.comment.likeCount + 1
                commentState.postValue(CommentState.UpdateComment(comment))
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                commentState.postValue(CommentState.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Mirrors likeComment: after success, isLike is cleared and likeCount drops by one, for
     * example 5 to 4.
     */
    fun unlikeComment(comment: CommentModel) {
        unLikeCommentUseCase.execute(comment.id)
            .applyBackgroundStream()
            .subscribe({ _ ->
                comment.comment.isLike = false
                comment.comment.likeCount = comment.comment.likeCount - 1
                commentState.postValue(CommentState.UpdateComment(comment))
            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                commentState.postValue(CommentState.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * States for the paged top-level list; Success.forceUpdate repeats the argument given to
     * getComments.
     */
    sealed class CommentsState {
        class Loading(val isLoading: Boolean) : CommentsState()
        class Success(
            val comments: List<CommentModel>,
            val forceUpdate: Boolean
        ) : CommentsState()

        class Error(
            val message: String
        ) : CommentsState()
    }

    /**
     * States for changes to individual comments and their reply threads; each one names the
     * comment or parent it concerns.
     */
    sealed class CommentState {
        class NewComment(val commentModel: CommentModel) : CommentState()
        class UpdateComment(val commentModel: CommentModel) : CommentState()
        class RemoveComment(val commentModel: CommentModel) : CommentState()
        class Error(val message: String) : CommentState()
        class LoadingReplyComment(val parent: CommentModel) : CommentState()
        class HideReplyComment(val parent: CommentModel) : CommentState()
        class ShowReplyComments(
            val parent: CommentModel,
            val children: List<CommentModel>
        ) : CommentState()

        /**
         * Pairs the new reply with the parent it was posted under, so it can be placed in that
         * parent's thread.
         */
        class NewReply(val parent: CommentModel, val commentModel: CommentModel) : CommentState()
    }

}
