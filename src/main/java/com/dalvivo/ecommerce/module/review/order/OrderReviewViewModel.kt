/*
 * Loads an order's feedback and sends the buyer's reply to the shop's feedback, reporting each
 * outcome through its own LiveData as a sealed state. setUpOrderId stores the order id and starts
 * a forced fetch. A successful fetch caches the shop feedback, and the reply call later uses that
 * feedback's id, so a reply depends on an earlier successful load. Both calls turn failures into a
 * message through ErrorHandler, and the Error state carries that message.
 */
package com.dalvivo.ecommerce.module.review.order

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
import com.dalvivo.ecommerce.pojo.model.OrderReview
import com.dalvivo.ecommerce.usecase.feedback.GetFeedbackByOrderUseCase
import com.dalvivo.ecommerce.usecase.feedback.UserReplyShopFeedbackUseCase
import javax.inject.Inject

class OrderReviewViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val userPref: UserPref,
        private val errorUtils: ErrorUtils,
        private val getFeedbackByOrderUseCase: GetFeedbackByOrderUseCase,
        private val userReplyShopFeedbackUseCase: UserReplyShopFeedbackUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Null until setUpOrderId runs. While it is null, getFeedbackByOrder returns without making a
     * request.
     */
    private var orderId: String? = null

    private var shopFeedBack: Feedback? = null
    private var userFeedbacks: List<Feedback>? = null

    val getFeedbackByOrderObs = MutableLiveData<GetFeedbackByOrderState>()
    val createBuyerReplyFeedbackShopObs = MutableLiveData<CreateBuyerReplyFeedbackShopState>()

    fun setUpOrderId(orderId: String?) {
        this.orderId = orderId
        getFeedbackByOrder(true)
    }

    /**
     * isForceUpdate is only passed into Success. Observers can use it to tell a call from
     * setUpOrderId (true) apart from one using the default (false).
     */
    fun getFeedbackByOrder(isForceUpdate: Boolean = false) {
        val orderId = this.orderId ?: return
        getFeedbackByOrderUseCase.execute(orderId)
            .applyBackgroundStream()
            .subscribe(
                { orderReview ->
                    shopFeedBack = orderReview.shopFeedbacks
                    userFeedbacks = orderReview.userFeedbacks
                    // postValue accepts calls from any thread and delivers the value to observers
                    // on the main thread.
                    getFeedbackByOrderObs.postValue(GetFeedbackByOrderState.Success(orderReview, isForceUpdate))
                },
                { e ->
                    val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                    getFeedbackByOrderObs.postValue(GetFeedbackByOrderState.Error(error.provideErrorMessage()))
                }
            ).addTo(this)
    }

    fun userReplyFeedbackShop(content: String) {
        // Before any successful fetch, shopFeedBack is null, so the id sent is whatever getDefault
        // returns for a null id rather than a fetched feedback id.
        userReplyShopFeedbackUseCase.execute(shopFeedBack?.id.getDefault(), content)
            .applyBackgroundStream()
            .subscribe(
                {
                    // Success returns the content that was submitted rather than anything the use
                    // case emits.
                    createBuyerReplyFeedbackShopObs.postValue(CreateBuyerReplyFeedbackShopState.Success(content))
                },
                { e ->
                    val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                    createBuyerReplyFeedbackShopObs.postValue(CreateBuyerReplyFeedbackShopState.Error(error.provideErrorMessage()))
                }
            ).addTo(this)
    }

    sealed class GetFeedbackByOrderState {
        object Loading : GetFeedbackByOrderState()

        class Error(val message: String) : GetFeedbackByOrderState()
        class Success(val orderReview: OrderReview, val isForceUpdate: Boolean) : GetFeedbackByOrderState()
    }

    sealed class CreateBuyerReplyFeedbackShopState {
        object Loading : CreateBuyerReplyFeedbackShopState()

        class Error(val message: String) : CreateBuyerReplyFeedbackShopState()
        class Success(val content: String) : CreateBuyerReplyFeedbackShopState()
    }
}
