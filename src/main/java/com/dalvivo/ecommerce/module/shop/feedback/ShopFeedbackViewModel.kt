/*
 * Loads paged shop feedback for a chosen filter, toggles likes on single feedback items, and posts
 * results to LiveData from background streams. Every filter method calls getFeedbacks with a TYPE
 * or STAR option and the current page. A page is advanced only after a non-empty result, and a
 * request counter lets only the latest feedback request post. A like goes out only after
 * onCheckAuthenticationRequirements passes. On success the Feedback is changed in place, posted,
 * and also sent to the shared AppManagerStateChangeObs.
 */
package com.dalvivo.ecommerce.module.shop.feedback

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
import com.dalvivo.ecommerce.usecase.feedback.GetShopFeedbacksUseCase
import com.dalvivo.ecommerce.usecase.feedback.LikeFeedbackUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppManagerStateChangeObs.FeedbackManagerState
import com.dalvivo.shared.AppManagerStateChangeObs.FeedbackManagerState.FeedbackUpdateModel

import javax.inject.Inject

class ShopFeedbackViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopFeedbacksUseCase: GetShopFeedbacksUseCase,
    private val onLikeFeedbackUseCase: LikeFeedbackUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    val getFeedbacksObs: MutableLiveData<GetFeedbackState> = MutableLiveData()
    val onLikeFeedbackObs: MutableLiveData<LikeFeedbackState> = MutableLiveData()

    /**
     * One-based page sent to the use case. It grows after each non-empty successful response and
     * returns to 1 only through resetPage.
     */
    private var page: Int = 1
    /**
     * Raised once per getFeedbacks call. Each subscriber captures its own value and compares it
     * with this one.
     */
    private var feedbacksRequestId: Int = 0

    /**
     * Its value is sent as the option. TYPE is paired with a RatingValue string and STAR with an
     * Int from 1 to 5.
     */
    enum class Option(val value: String) {
        TYPE("TYPE"),
        STAR("STAR")
    }

    enum class RatingValue(val value: String) {
        ALL("ALL"),
        COMMENT("COMMENT"),
        MEDIA("MEDIA")
    }

    fun getAllFeedBack(shopId: String) {
        getFeedbacks(shopId, Option.TYPE.value, RatingValue.ALL.value)
    }

    fun getCommentFeedback(shopId: String) {
        getFeedbacks(shopId, Option.TYPE.value, RatingValue.COMMENT.value)
    }

    fun getMediaFeedback(shopId: String) {
        getFeedbacks(shopId, Option.TYPE.value, RatingValue.MEDIA.value)
    }

    /**
     * Star filters pass the rating as an Int, which is why getFeedbacks takes value as Any.
     */
    fun get5StarFeedback(shopId: String) {
        getFeedbacks(shopId, Option.STAR.value, 5)
    }

    fun get4StarFeedback(shopId: String) {
        getFeedbacks(shopId, Option.STAR.value, 4)
    }

    fun get3StarFeedback(shopId: String) {
        getFeedbacks(shopId, Option.STAR.value, 3)
    }

    fun get2StarFeedback(shopId: String) {
        getFeedbacks(shopId, Option.STAR.value, 2)
    }

    fun get1StarFeedback(shopId: String) {
        getFeedbacks(shopId, Option.STAR.value, 1)
    }

    fun resetPage() {
        page = 1
    }

    /**
     * Responses to earlier feedback requests are ignored, so a slow response for a previous
     * filter cannot post over the new one. `page` is not reset here: switching filter continues
     * from the current page unless resetPage() is called first.
     */
    private fun getFeedbacks(shopId: String, option: String, value: Any) {
        // Example: call A takes id 1 and call B takes id 2. When A's response arrives late, it
        // sees 1 != 2 and returns without posting.
        val requestId = ++feedbacksRequestId
        getShopFeedbacksUseCase.execute(shopId, page, option, value)
            .applyBackgroundStream()
            .subscribe({ feedbacks ->
                if (requestId != feedbacksRequestId) return@subscribe
                // This is posted before page++, so page == 1 here means the response is for the
                // first page, and forceUpdate is true.
                getFeedbacksObs.postValue(GetFeedbackState.Successful(feedbacks, page == 1))
                // A null or empty list leaves page unchanged, so the next call asks for the same
                // page again.
                if (feedbacks.feedbacks.isNullOrEmpty().not()) {
                    page++
                }
            }, { error ->
                if (requestId != feedbacksRequestId) return@subscribe
                // Any throwable is mapped to an AppError to get a message for Failed.
                val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                getFeedbacksObs.postValue(GetFeedbackState.Failed(appError.provideErrorMessage()))
            }).addTo(this)
    }

    fun onLikeFeedback(feedback: Feedback) {
        // If the check fails, nothing is posted and no request is made.
        if (onCheckAuthenticationRequirements()) {
            onLikeFeedbackObs.postValue(LikeFeedbackState.Loading)
            onLikeFeedbackUseCase.execute(feedback.id.getDefault())
                .applyBackgroundStream()
                .subscribe({
                    // The same use case call serves both like and unlike, and the new state is
                    // worked out here as the inverse of the current one. Example: isLiked false
                    // and totalLike 3 become true and 4.
                    val isLikeFeedback = feedback.isLiked.getDefault().not()
                    var totalLike = feedback.totalLike.getDefault()
                    totalLike = if (isLikeFeedback) totalLike.inc() else totalLike.dec()
                    // A negative count falls back to just this user's own like state
                    if (totalLike < 0) {
                        totalLike = if (isLikeFeedback) 1 else 0
                    }
                    // The passed object is mutated, so any holder of this reference sees the new
                    // like state.
                    feedback.isLiked = isLikeFeedback
                    feedback.totalLike = totalLike
                    onLikeFeedbackObs.postValue(LikeFeedbackState.Success(feedback))

                    requestUpdateFeedbackLocal(
                        FeedbackUpdateModel(
                            feedback.id,
                            isLiked = isLikeFeedback,
                            countLiked = totalLike
                        )
                    )
                }, { throwable ->
                    val appError = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                    onLikeFeedbackObs.postValue(
                        LikeFeedbackState.Failed(
                            appError.provideErrorMessage()
                        )
                    )
                }).addTo(this)
        }
    }

    /**
     * The update item is stored before the event is emitted, so a subscriber reacting to
     * OnLikeFeedbackStateChange can already read it.
     */
    private fun requestUpdateFeedbackLocal(feedbackUpdateModel: FeedbackUpdateModel) {
        appManagerStateChangeObs.addItemFeedbackUpdate(feedbackUpdateModel)
        appManagerStateChangeObs.feedbackManagerStateObs.onNext(FeedbackManagerState.OnLikeFeedbackStateChange)
    }

    /**
     * getFeedbacks posts only Successful or Failed. Successful carries the raw FeedbackData plus
     * the first-page flag.
     */
    sealed class GetFeedbackState {
        object Loading : GetFeedbackState()
        class Successful(val feedbacks: FeedbackData, val forceUpdate: Boolean = false) : GetFeedbackState()
        class Failed(val message: String) : GetFeedbackState()
    }

    /**
     * onLikeFeedback posts Loading before the request, then either Success with the mutated
     * feedback or Failed with a message.
     */
    sealed class LikeFeedbackState {
        object Loading : LikeFeedbackState()
        class Failed(val message: String) : LikeFeedbackState()
        class Success(val feedback: Feedback) : LikeFeedbackState()
    }
}
