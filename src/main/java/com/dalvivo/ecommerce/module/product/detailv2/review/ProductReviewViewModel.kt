/*
 * Loads pages of product feedback through GetProductFeedbacksUseCase and publishes the results as
 * state objects on two LiveData streams. The public loaders all call getProductReview, which picks
 * a TYPE or STAR filter, posts Loading, fetches on a background stream and posts the feedback
 * list. getFilterReview instead rebuilds the response's per-star totals before posting it. Both
 * paths send the same page counter, which only getProductReview resets or advances. Each
 * subscription is registered with the view model through addTo(this).
 */
package com.dalvivo.ecommerce.module.product.detailv2.review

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
import com.dalvivo.ecommerce.usecase.feedback.GetProductFeedbacksUseCase
import javax.inject.Inject

class ProductReviewViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getProductFeedbacksUseCase: GetProductFeedbacksUseCase
) : BaseEcommerceViewModel(
    savedStateHandle,
    userPref
) {
    /**
     * Shared by both request paths. It starts at 1, goes back to 1 on a forced getProductReview,
     * and goes up by one after each non-empty page. For example, two non-empty loads request pages
     * 1 and 2 and leave it at 3.
     */
    private var page: Int = 1
    private val _getFilterReviewObs: MutableLiveData<GetFilterReviewState> = MutableLiveData()
    val getFilterReviewObs: LiveData<GetFilterReviewState> = _getFilterReviewObs

    private val _getShopReviewObs: MutableLiveData<GetShopReviewState> = MutableLiveData()
    val getShopReviewObs: LiveData<GetShopReviewState> = _getShopReviewObs

    /**
     * The public loaders differ only in the filter pair. It is either TYPE with a RatingValue name
     * or STAR with a star count from 5 down to 1. Passing isForceUpdate true restarts from page 1.
     */
    fun getAllFeedBack(productId: String, isForceUpdate: Boolean = false) {
        getProductReview(productId, Option.TYPE.value, RatingValue.ALL.value, isForceUpdate)
    }

    fun getCommentFeedback(productId: String, isForceUpdate: Boolean = false) {
        getProductReview(productId, Option.TYPE.value, RatingValue.COMMENT.value, isForceUpdate)
    }

    fun getMediaFeedback(productId: String, isForceUpdate: Boolean = false) {
        getProductReview(productId, Option.TYPE.value, RatingValue.MEDIA.value, isForceUpdate)
    }

    fun get5StarFeedback(productId: String, isForceUpdate: Boolean = false) {
        getProductReview(productId, Option.STAR.value, 5, isForceUpdate)
    }

    fun get4StarFeedback(productId: String, isForceUpdate: Boolean = false) {
        getProductReview(productId, Option.STAR.value, 4, isForceUpdate)
    }

    fun get3StarFeedback(productId: String, isForceUpdate: Boolean = false) {
        getProductReview(productId, Option.STAR.value, 3, isForceUpdate)
    }

    fun get2StarFeedback(productId: String, isForceUpdate: Boolean = false) {
        getProductReview(productId, Option.STAR.value, 2, isForceUpdate)
    }

    fun get1StarFeedback(productId: String, isForceUpdate: Boolean = false) {
        getProductReview(productId, Option.STAR.value, 1, isForceUpdate)
    }

    /**
     * Requests the current page with the given filter, newest first by creation time. Unlike
     * getProductReview, it posts no Loading state and leaves page unchanged.
     */
    fun getFilterReview(shopId: String, option: String, value: Any) {
        getProductFeedbacksUseCase.execute(
            shopId,
            page,
            option,
            value,
            FeedbackSortType.CREATED_AT.value
        )
            .applyBackgroundStream()
            .subscribe(
                { feedBackData ->
                    val generalFeedbackInfo =
                        feedBackData.generalFeedbackInfo?.totalByStar?.sumBy { it.total!! } ?: 0
                    // Builds the summary list with the sum entry first, then the response's star
                    // entries. For example, totals of 5★=10, 4★=3 and 1★=2 give a sum of 15 and
                    // the list [id "0" total 15, 5★ id "1", 4★ id "2", 1★ id "3"].
                    val totalAll: MutableList<FeedbackData.GeneralFeedbackInfo.TotalByStar> =
                        ArrayList()
                    // Entry "0" carries the total over all star ratings
                    val totalByStar =
                        FeedbackData.GeneralFeedbackInfo.TotalByStar(
                            "0",
                            null,
                            generalFeedbackInfo,
                            true
                        )
                    totalAll.add(0, totalByStar)
                    // Sorting works on a copy made by toMutableList, so the response sees the new
                    // order only through the assignment below.
                    feedBackData.generalFeedbackInfo?.totalByStar?.toMutableList()
                        ?.let { totalByStartList ->
                            if (totalByStartList.size > 1)
                                totalByStartList.sortByDescending { it.voteStar }
                            // Ids are renumbered after sorting so that ids 1..n follow list order
                            // and come after the "0" summary entry.
                            totalByStartList.forEachIndexed { index, value ->
                                value.id = (index + 1).toString()
                                totalAll.add(index + 1, value)
                            }
                        }
                    // If generalFeedbackInfo is null, the assignment is skipped and the built list
                    // is dropped, but the response is still posted as Success.
                    feedBackData.generalFeedbackInfo?.totalByStar = totalAll
                    _getFilterReviewObs.postValue(GetFilterReviewState.Success(feedBackData))
                },
                { error ->
                    val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    // The error is converted to AppError through ErrorHandler, and only its
                    // message reaches observers.
                    _getFilterReviewObs.postValue(GetFilterReviewState.Failed(appError.provideErrorMessage()))
                })
            .addTo(this)
    }

    private fun getProductReview(
        productId: String,
        option: String,
        value: Any,
        isForceUpdate: Boolean = false
    ) {
        _getShopReviewObs.postValue(GetShopReviewState.Loading)

        // A forced update restarts paging before the request is made. Success carries the same
        // flag so observers can tell a restart from a following page.
        if (isForceUpdate)
            page = 1

        getProductFeedbacksUseCase.execute(
            productId,
            page,
            option,
            value,
            FeedbackSortType.CREATED_AT.value
        )
            .applyBackgroundStream()
            .subscribe(
                { shopFolowData ->
                    _getShopReviewObs.postValue(
                        shopFolowData.feedbacks.orEmpty().let {
                            // A null feedback list is posted as an empty list.
                            GetShopReviewState.Success(
                                it,
                                isForceUpdate
                            )
                        }
                    )
                    // A null or empty page leaves page unchanged, so the next call requests the
                    // same page again.
                    if (shopFolowData.feedbacks.isNullOrEmpty().not())
                        page += 1
                },
                { error ->
                    val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _getShopReviewObs.postValue(GetShopReviewState.Failed(appError.provideErrorMessage()))
                }
            )
            .addTo(this)
    }

    sealed class GetFilterReviewState {
        object Loading : GetFilterReviewState()
        class Success(val feedbackData: FeedbackData) : GetFilterReviewState()
        class Failed(val message: String) : GetFilterReviewState()
    }

    sealed class GetShopReviewState {
        object Loading : GetShopReviewState()
        class Success(val feedbacks: List<Feedback>, val forceUpdate: Boolean = false) :
            GetShopReviewState()

        class Failed(val message: String) : GetShopReviewState()
    }

    enum class Option(val value: String) {
        TYPE("TYPE"),
        STAR("STAR")
    }

    /**
     * These names are sent as the value with Option.TYPE, while Option.STAR sends an Int star
     * count instead.
     */
    enum class RatingValue(val value: String) {
        ALL("ALL"),
        COMMENT("COMMENT"),
        MEDIA("MEDIA")
    }
}
