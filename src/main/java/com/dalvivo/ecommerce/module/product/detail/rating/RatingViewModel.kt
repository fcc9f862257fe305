/*
 * Loads paged product feedback for a rating screen under a type or star filter and toggles likes
 * on single feedback items. Each public filter method funnels into getFeedbacks, which requests
 * the current page, posts the outcome to getFeedbacksObs and moves to the next page only when
 * results came back. Switching filters without calling resetPage keeps the current page number. A
 * like is applied locally only after the server call succeeds; the changed feedback is then posted
 * and also pushed to the shared AppManagerStateChangeObs.
 */
package com.dalvivo.ecommerce.module.product.detail.rating

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.usecase.feedback.GetProductFeedbacksUseCase
import com.dalvivo.ecommerce.usecase.feedback.LikeFeedbackUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppManagerStateChangeObs.FeedbackManagerState
import com.dalvivo.shared.AppManagerStateChangeObs.FeedbackManagerState.FeedbackUpdateModel
import javax.inject.Inject

class RatingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getProductFeedbacksUseCase: GetProductFeedbacksUseCase,
    private val onLikeFeedbackUseCase: LikeFeedbackUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Page number sent with the next request, starting at 1; it grows after each non-empty success
     * and returns to 1 only through resetPage.
     */
    private var page = 1

    /**
     * Bumped for every feedback request; a response is posted only if the id it captured is still
     * the latest.
     */
    private var feedbacksRequestId = 0

    /**
     * Only Successful or Failed are posted here; Loading is never sent by this class.
     */
    val getFeedbacksObs = MutableLiveData<GetFeedbackState>()
    val onLikeFeedbackObs = MutableLiveData<LikeFeedbackState>()

    fun getAllFeedBack(productId: String) {

        getFeedbacks(productId, Option.TYPE.value, RatingValue.ALL.value)
    }

    fun getCommentFeedback(productId: String) {

        getFeedbacks(productId, Option.TYPE.value, RatingValue.COMMENT.value)
    }

    fun getMediaFeedback(productId: String) {

        getFeedbacks(productId, Option.TYPE.value, RatingValue.MEDIA.value)
    }

    fun get5StarFeedback(productId: String) {

        getFeedbacks(productId, Option.STAR.value, 5)
    }

    fun get4StarFeedback(productId: String) {

        getFeedbacks(productId, Option.STAR.value, 4)
    }

    fun get3StarFeedback(productId: String) {

        getFeedbacks(productId, Option.STAR.value, 3)
    }

    fun get2StarFeedback(productId: String) {

        getFeedbacks(productId, Option.STAR.value, 2)
    }

    fun get1StarFeedback(productId: String) {

        getFeedbacks(productId, Option.STAR.value, 1)
    }

    fun resetPage() {

        page = 1
    }

    /**
     * value is a String for TYPE filters (ALL, COMMENT, MEDIA) and an Int from 1 to 5 for STAR
     * filters, passed to the use case unchanged.
     */
    private fun getFeedbacks(productId: String, option: String, value: Any) {

        // Tag this request so a slower response for a previous filter or page is ignored and
        // can't post after this request.
        val requestId = ++feedbacksRequestId

        getProductFeedbacksUseCase.execute(productId, page, option, value)
            .applyBackgroundStream()
            .subscribe({

                if (requestId != feedbacksRequestId) return@subscribe

                // page is read before the increment below, so a response for page 1 reports
                // forceUpdate as true.
                getFeedbacksObs.postValue(GetFeedbackState.Successful(it, page == 1))

                // Only move to the next page when the current one returned results
                if (it.feedbacks.isNullOrEmpty().not()) {
                    // For example, if page 3 returns items, the next call asks for page 4; a null
                    // or empty list leaves page at 3, so the next call asks for it again.
                    page++
                }

            }, {

                // Errors from superseded requests are dropped the same way as their successes.
                if (requestId != feedbacksRequestId) return@subscribe

                getFeedbacksObs.postValue(
                    GetFeedbackState.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
            })
            .addTo(this)
    }

    fun onLikeFeedback(feedback: Feedback) {

        // If this check fails, no state is posted and no request is sent.
        if (onCheckAuthenticationRequirements()) {

            onLikeFeedbackObs.postValue(LikeFeedbackState.Loading)

            onLikeFeedbackUseCase.execute(feedback.id.getDefault())
                .applyBackgroundStream()
                .subscribe({

                    // The new state comes from inverting the local isLiked, not from the response
                    // body.
                    val likeState = feedback.isLiked.getDefault().not()
                    var newTotalLike = if (likeState) {
                        feedback.totalLike.getDefault() + 1
                    } else {
                        feedback.totalLike.getDefault() - 1
                    }

                    // Keep the like counter from going negative
                    if (newTotalLike < 0) {
                        // For example, unliking at a count of 0 gives -1, which becomes 0; liking
                        // from a count of -2 gives -1, which becomes 1.
                        newTotalLike = (if (likeState) 1 else 0)
                    }

                    // The passed object is changed in place, so any holder of this same instance
                    // sees the new values.
                    feedback.isLiked = likeState
                    feedback.totalLike = newTotalLike

                    onLikeFeedbackObs.postValue(LikeFeedbackState.Success(feedback))
                    requestUpdateFeedbackLocal(
                        FeedbackUpdateModel(
                            feedback.id,
                            likeState,
                            newTotalLike))

                }, {

                    // On failure the feedback object is left unchanged.
                    onLikeFeedbackObs.postValue(LikeFeedbackState.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    private fun requestUpdateFeedbackLocal(feedbackUpdateModel: FeedbackUpdateModel) {
        // The update is queued before the state signal is emitted, so listeners reacting to the
        // signal can find it.
        appManagerStateChangeObs.addItemFeedbackUpdate(feedbackUpdateModel)
        appManagerStateChangeObs.feedbackManagerStateObs.onNext(FeedbackManagerState.OnLikeFeedbackStateChange)
    }

    /**
     * Each value is the text sent as the filter value when the option is TYPE.
     */
    enum class RatingValue(val value: String) {
        ALL("ALL"), COMMENT("COMMENT"), MEDIA("MEDIA")
    }

    enum class Option(val value: String) {
        TYPE("TYPE"), STAR("STAR")
    }

    sealed class GetFeedbackState {
        /**
         * forceUpdate is true when the response is for page 1.
         */
        class Successful(val feedbacks: FeedbackData, val forceUpdate: Boolean = false) : GetFeedbackState()
        class Failed(val message: String) : GetFeedbackState()
        object Loading : GetFeedbackState()
    }

    sealed class LikeFeedbackState {
        class Success(val feedback: Feedback) : LikeFeedbackState()
        class Failed(val message: String) : LikeFeedbackState()
        object Loading : LikeFeedbackState()
    }
}
