/*
 * Sends a buyer's reply to a shop's feedback through UserReplyShopFeedbackUseCase. It publishes
 * the outcome as a CreateBuyerReplyFeedbackShopState in LiveData, which the bottom sheet observes.
 */
package com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.ecommerce.usecase.feedback.UserReplyShopFeedbackUseCase
import javax.inject.Inject

class BuyerReplyFeedbackViewModel @Inject constructor(
  @Assisted savedStateHandle: SavedStateHandle,
  private val errorUtils: ErrorUtils,
  private val userReplyShopFeedbackUseCase: UserReplyShopFeedbackUseCase,
) : BaseViewModel(savedStateHandle) {
  val createBuyerReplyFeedbackShopObs = MutableLiveData<CreateBuyerReplyFeedbackShopState>()

  fun userReplyFeedbackShop(
    feedbackId: String,
    content: String,
  ) {
    userReplyShopFeedbackUseCase.execute(
      feedbackId,
      content,
    ).applyBackgroundStream()
      .subscribe({
        // postValue can be called from any thread and hands the value to the main thread. Success
        // carries the text that was just sent.
        createBuyerReplyFeedbackShopObs.postValue(CreateBuyerReplyFeedbackShopState.Success(content))
      }, {
        // Any failure is mapped to an AppError, and only its message string is posted to the
        // observer.
        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
        createBuyerReplyFeedbackShopObs.postValue(CreateBuyerReplyFeedbackShopState.Error(error.provideErrorMessage()))
      }).addTo(this)
  }

  /**
   * Sealed, so the only states are the three declared here.
   */
  sealed class CreateBuyerReplyFeedbackShopState {
    class Success(val content: String) : CreateBuyerReplyFeedbackShopState()
    object Loading : CreateBuyerReplyFeedbackShopState()
    class Error(val message: String) : CreateBuyerReplyFeedbackShopState()
  }
}
