/*
 * Exposes three remote calls (create feedback, update feedback, fetch return reasons) to the
 * screen as LiveData streams of Loading, Success and Error states. Each public method posts
 * Loading first, runs its use case through applyBackgroundStream, then posts Success or an Error
 * whose message comes from ErrorHandler with ErrorUtils. Every subscription is registered on the
 * view model with addTo. The three streams are independent, so calls of different kinds may
 * overlap.
 */
package com.dalvivo.ecommerce.module.review

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.review.models.ProductReviewModel
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import com.dalvivo.ecommerce.usecase.feedback.CreateFeedbackUseCase
import com.dalvivo.ecommerce.usecase.feedback.UpdateFeedbackUseCase
import com.dalvivo.ecommerce.usecase.publics.GetReasonReturnOrderUseCase
import javax.inject.Inject

class ProductReviewViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getReasonReturnOrderUseCase: GetReasonReturnOrderUseCase,
    private val createFeedbackUseCase: CreateFeedbackUseCase,
    private val updateFeedbackUseCase: UpdateFeedbackUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    sealed class CreateReviewState {
        object Loading : CreateReviewState()
        class Success(val productReviewModel: ProductReviewModel) : CreateReviewState()
        class Error(val message: String) : CreateReviewState()
    }

    sealed class UpdateReviewState {
        object Loading : UpdateReviewState()
        class Success(val productReviewModel: ProductReviewModel) : UpdateReviewState()
        class Error(val message: String) : UpdateReviewState()
    }

    sealed class GetReasonReturnOrderState {
        object Loading : GetReasonReturnOrderState()
        class Success(val reasons: List<ReasonReturn>) : GetReasonReturnOrderState()
        class Error(val message: String) : GetReasonReturnOrderState()
    }

    /**
     * postValue is used throughout so results can arrive off the main thread; LiveData keeps only
     * the latest posted value if several land before observers run.
     */
    val createReviewObs = MutableLiveData<CreateReviewState>()
    val updateReviewObs = MutableLiveData<UpdateReviewState>()
    val getReasonReturnOrderObs = MutableLiveData<GetReasonReturnOrderState>()

    fun createReview(productReviewModel: ProductReviewModel) {
        createReviewObs.postValue(CreateReviewState.Loading)
        // Create and update both send the same createReviewParameter; only the use case differs.
        createFeedbackUseCase.execute(productReviewModel.createReviewParameter)
            .applyBackgroundStream()
            .subscribe({
                // The emitted result is ignored and the caller's own model is echoed back, so
                // observers can tell which item succeeded.
                createReviewObs.postValue(CreateReviewState.Success(productReviewModel))
            }, {
                // Any throwable is mapped to an AppError so the Error state always carries a
                // displayable message rather than a raw exception.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                createReviewObs.postValue(CreateReviewState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun updateReview(productReviewModel: ProductReviewModel) {
        updateReviewObs.postValue(UpdateReviewState.Loading)
        // Because the update path reuses createReviewParameter, a model built for create can be
        // sent here unchanged.
        updateFeedbackUseCase.execute(productReviewModel.createReviewParameter)
            .applyBackgroundStream()
            .subscribe({
                updateReviewObs.postValue(UpdateReviewState.Success(productReviewModel))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                updateReviewObs.postValue(UpdateReviewState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Loads the reasons the review screen can offer; the Success state carries the use case's list
     * as emitted.
     */
    fun getReturnCondition() {
        getReasonReturnOrderObs.postValue(GetReasonReturnOrderState.Loading)
        getReasonReturnOrderUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                getReasonReturnOrderObs.postValue(GetReasonReturnOrderState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getReasonReturnOrderObs.postValue(GetReasonReturnOrderState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }
}
