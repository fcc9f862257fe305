/*
 * Loads the seller's review of a buyer for an order, and can create or edit one. Each of the three
 * methods runs the matching use case and publishes the outcome as a state object on the LiveData
 * for that operation. Each method subscribes to its use case's stream after applyBackgroundStream
 * and posts Success or Error. It then hands the subscription to the view model through addTo. The
 * operations share no state apart from the injected dependencies, so they can be called in any
 * order, and the screen reacts by observing the three LiveData fields.
 */
package com.dalvivo.seller.module.review

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.OrderReview
import com.dalvivo.seller.usecase.feedback.GetFeedbackByOrderUseCase
import com.dalvivo.seller.usecase.feedback.SellerEditFeedbackBuyerUseCase
import com.dalvivo.seller.usecase.feedback.SellerFeedbackBuyerUseCase

import javax.inject.Inject

class SellerReviewViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val errorUtils: ErrorUtils,
        private val getFeedbackByOrderUseCase: GetFeedbackByOrderUseCase,
        private val sellerFeedbackBuyerUseCase:SellerFeedbackBuyerUseCase,
        private val sellerEditFeedbackBuyerUseCase:SellerEditFeedbackBuyerUseCase,
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Each LiveData keeps only its latest state. The methods use postValue, which may be called
     * from any thread, so if several values are posted before the main thread runs, observers see
     * only the last one.
     */
    val getFeedbackByOrderObs = MutableLiveData<GetFeedbackByOrderState>()
    val createSellerFeedbackBuyerObs = MutableLiveData<CreateSellerFeedbackBuyerState>()
    val sellerEditFeedbackBuyerObs = MutableLiveData<SellerEditFeedbackBuyerState>()

    fun getFeedbackByOrder(orderId:String){
        getFeedbackByOrderUseCase.execute(orderId)
                .applyBackgroundStream()
                .subscribe({
                    getFeedbackByOrderObs.postValue(GetFeedbackByOrderState.Success(it))
                },{
                    // A failure is mapped to an AppError through ErrorHandler and errorUtils. Only
                    // its message text reaches observers, and the throwable itself is not kept.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    getFeedbackByOrderObs.postValue(GetFeedbackByOrderState.Error(error.provideErrorMessage()))
                }).addTo(this)
    }

    /**
     * Success carries no data, so the created review is not handed to observers by this call.
     */
    fun createSellerFeedbackBuyer(orderId:String, content: String,star:Int,images: List<String>,video: List<String>){
        sellerFeedbackBuyerUseCase.execute(orderId,content,star,images,video)
                .applyBackgroundStream()
                .subscribe({
                    createSellerFeedbackBuyerObs.postValue(CreateSellerFeedbackBuyerState.Success)
                },{
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    createSellerFeedbackBuyerObs.postValue(CreateSellerFeedbackBuyerState.Error(error.provideErrorMessage()))
                }).addTo(this)
    }

    /**
     * Unlike createSellerFeedbackBuyer, star comes before content here, and all arguments go to
     * the edit use case in this order, with keptMedias passed alongside the new images and video
     * lists.
     */
    fun sellerEditFeedbackBuyer(feedbackId: String,
                                star: Int,
                                content: String,
                                images: List<String>,
                                video: List<String>,
                                keptMedias:List<String>){
        sellerEditFeedbackBuyerUseCase.execute(feedbackId,star,content,images,video,keptMedias)
                .applyBackgroundStream()
                .subscribe({
                    sellerEditFeedbackBuyerObs.postValue(SellerEditFeedbackBuyerState.Success)
                },{
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    sellerEditFeedbackBuyerObs.postValue(SellerEditFeedbackBuyerState.Error(error.provideErrorMessage()))
                }).addTo(this)
    }

    /**
     * Success holds the loaded OrderReview. Error holds an already resolved message string, so
     * observers need no error mapping of their own.
     */
    sealed class GetFeedbackByOrderState {
        object Loading : GetFeedbackByOrderState()
        class Success(val orderReview: OrderReview) : GetFeedbackByOrderState()
        class Error(val message: String) : GetFeedbackByOrderState()
    }

    sealed class CreateSellerFeedbackBuyerState {
        object Loading : CreateSellerFeedbackBuyerState()
        object Success : CreateSellerFeedbackBuyerState()
        class Error(val message: String) : CreateSellerFeedbackBuyerState()
    }

    /**
     * Has the same shape as CreateSellerFeedbackBuyerState but is a separate type on a separate
     * LiveData, so edit results and create results never mix.
     */
    sealed class SellerEditFeedbackBuyerState {
        object Loading : SellerEditFeedbackBuyerState()
        object Success : SellerEditFeedbackBuyerState()
        class Error(val message: String) : SellerEditFeedbackBuyerState()
    }
}
