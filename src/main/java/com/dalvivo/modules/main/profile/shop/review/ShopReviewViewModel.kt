/*
 * Loads a shop's reviews page by page through the feedback use case and publishes the results as
 * LiveData states. Each public getter picks an option, either TYPE with ALL, COMMENT or MEDIA, or
 * STAR with a number from 5 down to 1, and passes it to getShopReview. getShopReview and
 * getFilterReview share one page counter. Requests run through applyBackgroundStream and are bound
 * to this view model with addTo(this), and results arrive by postValue. The page resets only when
 * isForceUpdate is true, so switching filters without it continues from the previous filter's
 * page.
 */
package com.dalvivo.modules.main.profile.shop.review

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.model.FeedbackData.GeneralFeedbackInfo.TotalByStar
import com.dalvivo.ecommerce.usecase.feedback.GetShopFeedBackV2UseCase

import javax.inject.Inject

class ShopReviewViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopFeedbacksUseCase: GetShopFeedBackV2UseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * A 1-based page number sent with every request. Only getShopReview moves it: it advances
     * after a non-empty page and returns to 1 on a force update. getFilterReview reads it but
     * never changes it.
     */
    private var page = 1

    private val _getShopReviewObs = MutableLiveData<GetShopReviewState>()
    val getShopReviewObs: LiveData<GetShopReviewState> = _getShopReviewObs

    private val _getFilterReviewObs = MutableLiveData<GetFilterReviewState>()
    val getFilterReviewObs: LiveData<GetFilterReviewState> = _getFilterReviewObs

    fun getAllFeedBack(shopId: String, isForceUpdate: Boolean = false) {
        getShopReview(shopId, Option.TYPE.value, RatingValue.ALL.value, isForceUpdate)
    }

    fun getCommentFeedback(shopId: String, isForceUpdate: Boolean = false) {
        getShopReview(shopId, Option.TYPE.value, RatingValue.COMMENT.value, isForceUpdate)
    }

    fun getMediaFeedback(shopId: String, isForceUpdate: Boolean = false) {
        getShopReview(shopId, Option.TYPE.value, RatingValue.MEDIA.value, isForceUpdate)
    }

    fun get5StarFeedback(shopId: String, isForceUpdate: Boolean = false) {
        getShopReview(shopId, Option.STAR.value, 5, isForceUpdate)
    }

    fun get4StarFeedback(shopId: String, isForceUpdate: Boolean = false) {
        getShopReview(shopId, Option.STAR.value, 4, isForceUpdate)
    }

    fun get3StarFeedback(shopId: String, isForceUpdate: Boolean = false) {
        getShopReview(shopId, Option.STAR.value, 3, isForceUpdate)
    }

    fun get2StarFeedback(shopId: String, isForceUpdate: Boolean = false) {
        getShopReview(shopId, Option.STAR.value, 2, isForceUpdate)
    }

    fun get1StarFeedback(shopId: String, isForceUpdate: Boolean = false) {
        getShopReview(shopId, Option.STAR.value, 1, isForceUpdate)
    }

    /**
     * Publishes the whole FeedbackData, not just the list, after rebuilding its star summary.
     * Unlike getShopReview, it posts no Loading state first.
     */
    fun getFilterReview(shopId: String, option:String, value: Any) {
        getShopFeedbacksUseCase.execute(shopId ,page, option, value , FeedbackSortType.CREATED_AT.value)
            .applyBackgroundStream()
            .subscribe({ data ->

                var counter = 0
                // Sums every star bucket, so buckets with totals 10, 3 and 2 give 15 for the "all
                // stars" entry.
                var total = 0
                data.generalFeedbackInfo?.totalByStar?.forEach {
                    total+= it.total!!
                }
                val listTotalVoteStar = mutableListOf<TotalByStar>()

                // First entry is the "all stars" summary, followed by the star counts from highest to lowest
                listTotalVoteStar.add(0, TotalByStar(voteStar = 0.toString(), total = total, isAllStar = true))

                // Sorts a copy of the buckets. voteStar is a String, so the order is by text; for
                // single digits, "3","5","1" becomes "5","3","1". The buckets then get ids
                // "1","2","3" and take indices 1 to 3, after the summary at index 0.
                data.generalFeedbackInfo?.totalByStar?.toMutableList()?.apply {
                    if(this.size > 1) this.sortByDescending { it.voteStar }
                }?.forEach {
                    counter++
                    it.id = counter.toString()
                    listTotalVoteStar.add(counter, it)
                }
                // Replaces the server's list in place, so the Success below carries the summary
                // followed by the sorted buckets.
                data.generalFeedbackInfo?.totalByStar = listTotalVoteStar

                _getFilterReviewObs.postValue(GetFilterReviewState.Success(data))
            }, {
                // Maps any failure to an AppError and posts only its user-facing message.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getFilterReviewObs.postValue(GetFilterReviewState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    private fun getShopReview(shopId: String, option:String, value: Any, isForceUpdate: Boolean = false) {
        _getShopReviewObs.postValue(GetShopReviewState.Loading)
        // Must run before execute so that a forced reload requests page 1.
        if (isForceUpdate) page = 1
        getShopFeedbacksUseCase.execute(shopId ,page, option, value , FeedbackSortType.CREATED_AT.value)
            .applyBackgroundStream()
            .subscribe({ data ->
                _getShopReviewObs.postValue(data.feedbacks.orEmpty().let {
                    // Echoes isForceUpdate so the observer can tell a restarted first page from a
                    // following one. A null list is sent as empty.
                    GetShopReviewState.Success(
                        it,
                        forceUpdate = isForceUpdate
                    )
                })
                // An empty or null page still posts Success but leaves the counter unchanged, so
                // the next call asks for the same page again.
                if (!data.feedbacks.isNullOrEmpty()) {
                    page++
                }
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getShopReviewObs.postValue(GetShopReviewState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    sealed class GetShopReviewState {
        object Loading : GetShopReviewState()
        class Success(
            val feedbacks: List<Feedback>,
            val forceUpdate: Boolean = false
        ) : GetShopReviewState()
        class Failed(val message: String) : GetShopReviewState()
    }

    sealed class GetFilterReviewState {
        object Loading : GetFilterReviewState()
        class Success(
            val feedbackData: FeedbackData,
        ) : GetFilterReviewState()
        class Failed(val message: String) : GetFilterReviewState()
    }

    /**
     * Values for the TYPE option. STAR passes an Int instead, which is why getShopReview takes
     * value as Any.
     */
    enum class RatingValue(val value: String) {
        ALL("ALL"),
        COMMENT("COMMENT"),
        MEDIA("MEDIA")
    }
    enum class Option(val value: String) {
        TYPE("TYPE"),
        STAR("STAR")
    }
}
