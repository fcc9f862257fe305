/*
 * Backs a screen for rating the items of an order, either in create mode, where an order id loads
 * the items not yet reviewed, or in edit mode, where an existing Feedback is given. Both paths
 * fill createRatingModel.ratingInfo and publish that list for display. Each later change to an
 * item goes through an update extension on that list and then runs validate, which posts whether
 * submitting is allowed. onCheckBadReview may first send the rated products out for confirmation,
 * and submit then picks update or create by whether a Feedback was set. Every network call goes
 * through a use case on a background stream, switches the loading state and registers its
 * disposable with this view model.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel
import com.dalvivo.ecommerce.module.review_manager.create.model.CreateRatingModel
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingInfoModel
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingSection
import com.dalvivo.ecommerce.module.review_manager.create.model.removeRatingMedia
import com.dalvivo.ecommerce.module.review_manager.create.model.updateRatingColor
import com.dalvivo.ecommerce.module.review_manager.create.model.updateRatingDelivery
import com.dalvivo.ecommerce.module.review_manager.create.model.updateRatingMaterial
import com.dalvivo.ecommerce.module.review_manager.create.model.updateRatingMedia
import com.dalvivo.ecommerce.module.review_manager.create.model.updateRatingNote
import com.dalvivo.ecommerce.module.review_manager.create.model.updateRatingSize
import com.dalvivo.ecommerce.module.review_manager.create.model.updateStar
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.param.CreateUpdateReviewParameter
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase
import com.dalvivo.ecommerce.usecase.review.CreateReviewUseCase
import com.dalvivo.ecommerce.usecase.review.UpdateReviewUseCase
import javax.inject.Inject

class CreateRatingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val updateReviewUseCase: UpdateReviewUseCase,
    private val createReviewUseCase: CreateReviewUseCase
) : BaseStateEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Only setUpFeedback sets this, always with a non-null value, and its presence alone switches
     * the screen into edit mode.
     */
    private var feedback: Feedback? = null
    private var _order: Order? = null
    val order: Order? get() = _order
    fun isEdit() = feedback != null
    private var orderId: String? = null
    /**
     * Shared working state for both modes, read by validate, onCheckBadReview and both submit
     * paths.
     */
    private var createRatingModel = CreateRatingModel()

    /**
     * Emits the items to render, either after the order details load or after a feedback is set.
     */
    private val _ratingInfoModelObs = SingleLiveEvent<List<RatingInfoModel>>()
    val ratingInfoModelObs: LiveData<List<RatingInfoModel>> = _ratingInfoModelObs

    /**
     * Emits the rated products when a new review has bad-review items, so the UI can confirm
     * before it calls submit.
     */
    private val onCheckBadReviewObs = SingleLiveEvent<List<RatingInfoModel>>()
    val onCheckBadReview: LiveData<List<RatingInfoModel>> = onCheckBadReviewObs

    /**
     * Carries the result of validate, meaning whether the submit action should be enabled.
     */
    private val _validateObs = SingleLiveEvent<Boolean>()
    val validateObs: LiveData<Boolean> = _validateObs

    /**
     * Posts true only after a create or update request succeeds.
     */
    private val _submitObs = SingleLiveEvent<Boolean>()
    val submitObs: LiveData<Boolean> = _submitObs

    /**
     * Setting the id starts the order load at once, and a null id makes getOrderInformation return
     * without loading.
     */
    fun setUpOrderId(id: String?) {
        orderId = id
        getOrderInformation()
    }

    /**
     * A null feedback is ignored and the screen stays in create mode. If no RatingInfoModel can be
     * built from it, the feedback is still stored, so isEdit turns true while ratingInfo stays
     * unchanged and an error is shown.
     */
    fun setUpFeedback(feedback: Feedback?) {
        feedback ?: return
        this.feedback = feedback

        val ratingInfo = RatingInfoModel.getFrom(feedback)
        if (ratingInfo == null) {
            noticeDataError(R.string.error_data)
            return
        }

        val ratingInfoList = mutableListOf(ratingInfo)

        createRatingModel.ratingInfo = ratingInfoList
        // For a non-null isPublic this flag holds its negation; a missing isPublic counts as not
        // anonymous. The flag is sent back as isAnonymousReview on submit.
        createRatingModel.isAnonymousReview = feedback.isPublic?.not().getDefault()
        _ratingInfoModelObs.postValue(ratingInfoList)
    }

    private fun getOrderInformation() {
        orderId ?: return
        loading()
        // orderId was checked above, but it is a var and is read again here, hence the
        // empty-string fallback.
        val disposable = getOrderDetailUseCase.execute(orderId ?: "")
            .applyBackgroundStream()
            .subscribe({
                _order = it

                // Only items that have not been reviewed yet
                val ratingInfoList = it.orderItems.orEmpty().mapNotNull {
                    RatingInfoModel(
                        orderItem = it.takeIf {
                            it.isFeedback.getDefault()
                                .not()
                        } ?: return@mapNotNull null
                    )
                }
                // ratingInfo gets its own mutable list, and the posted list is a separate instance
                // that holds the same items.
                createRatingModel.ratingInfo = ratingInfoList.toMutableList()
                _ratingInfoModelObs.postValue(ratingInfoList)


                stopLoading()
            }, {
                // The error path calls only handleError and does not call stopLoading here.
                handleError(it)
            })
        disposable.addTo(this)
    }

    /**
     * Chooses the request by mode: update if a Feedback was set, otherwise create.
     */
    fun submit() {
        if (isEdit()) {
            updateReview()
        } else {
            createReview()
        }
    }

    /**
     * The confirmation is only offered when creating. In edit mode, or with no bad-review items,
     * this submits at once, and the confirmation posts all ratedProducts rather than only the bad
     * items.
     */
    fun onCheckBadReview() {
        if (createRatingModel.badReviewItems.isNotEmpty() && !isEdit()) {
            onCheckBadReviewObs.postValue(
                (createRatingModel.ratedProducts)
            )
        } else {
            submit()
        }
    }

    private fun createReview() {
        loading()
        // A new review carries no feedbackId, only the rated products and the anonymous flag.
        val disposable = createReviewUseCase.execute(
            CreateUpdateReviewParameter(
                ratedItems = createRatingModel.ratedProducts,
                isAnonymousReview = createRatingModel.isAnonymousReview
            )
        ).applyBackgroundStream()
            .subscribe({
                stopLoading()
                _submitObs.postValue(true)
            }, {
                handleError(it)
            })
        disposable.addTo(this)
    }

    private fun updateReview() {
        loading()
        // feedback?.id links the request to the review being edited.
        val disposable = updateReviewUseCase.execute(
            CreateUpdateReviewParameter(
                feedbackId = feedback?.id,
                ratedItems = createRatingModel.ratedProducts,
                isAnonymousReview = createRatingModel.isAnonymousReview
            )
        ).applyBackgroundStream()
            .subscribe({
                stopLoading()
                _submitObs.postValue(true)
            }, {
                handleError(it)
            })
        disposable.addTo(this)
    }


    /**
     * Submitting is allowed when at least one product is rated and the feedback being edited has
     * not already been edited. For example, a Feedback with isEdited true posts false however many
     * items are rated.
     */
    internal fun validate() {
        val validate = (createRatingModel.ratedProducts.isNotEmpty()
                && (feedback?.isEdited.getDefault()).not())
        _validateObs.postValue(validate)
    }

    fun onUpdateRatingSize(size: RatingSection.Size, orderItemID: String) {
        // The lambda given to each update extension runs validate. A null ratingInfo skips the
        // whole call, so neither the update nor the validation happens.
        createRatingModel.ratingInfo?.updateRatingSize(size, orderItemID) {
            validate()
        }
    }

    fun onUpdateRatingMaterial(material: RatingSection.Material, orderItemID: String) {
        createRatingModel.ratingInfo?.updateRatingMaterial(material, orderItemID) {
            validate()
        }
    }

    fun onUpdateRatingColor(color: RatingSection.Color, orderItemID: String) {
        createRatingModel.ratingInfo?.updateRatingColor(
            color,
            orderItemID
        ) {
            validate()
        }
    }

    fun onUpdateRatingDelivery(delivery: RatingSection.Delivery, orderItemID: String) {
        createRatingModel.ratingInfo?.updateRatingDelivery(delivery, orderItemID) {
            validate()
        }
    }

    fun onUpdateRatingNote(note: String, orderItemID: String) {
        createRatingModel.ratingInfo?.updateRatingNote(
            note,
            orderItemID
        ) {
            validate()
        }
    }

    fun onUpdateRatingStar(star: Int, orderItemID: String) {
        createRatingModel.ratingInfo?.updateStar(
            star,
            orderItemID
        ) {
            validate()
        }
    }

    /**
     * The anonymous choice doesn't change the result of validate, but the result is posted again.
     */
    fun onUpdateAnonymousReview(isChecked: Boolean) {
        createRatingModel.isAnonymousReview = isChecked
        validate()
    }

    /**
     * Unlike the rating updates, validate runs here even when ratingInfo is null, because it isn't
     * passed in as a lambda.
     */
    fun onUpdateMedia(filePaths: List<String>, orderItemID: String) {
        createRatingModel.ratingInfo?.updateRatingMedia(
            filePaths,
            orderItemID
        )
        validate()
    }

    fun onRemoveMedia(path: String, orderItemID: String) {
        createRatingModel.ratingInfo?.removeRatingMedia(
            path,
            orderItemID
        )
        validate()
    }
}
