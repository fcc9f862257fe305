/*
 * Shows a screen for reviewing an order's items, or for editing one existing review, and lets the
 * user start a return for an item. The launch helpers pack either an order with its items or a
 * single Feedback, and the Feedback's presence switches every later step into edit mode.
 * onViewCreated observes three view-model streams, attaches the list and then requests return
 * conditions. When they arrive, one ProductReviewModel per item is handed to the adapter. Adapter
 * callbacks send submits to create or update, refunds through a confirm dialog to the return
 * screen, and media requests back through the fragment; a successful save or return sets an OK
 * result and finishes the host activity.
 */
package com.dalvivo.ecommerce.module.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getParcelableExtra
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.order.return_refund.ReturnOrderFragment
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.review.models.ProductReviewModel
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReviewParameter
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProductReviewFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    companion object {
        /**
         * These keys are shared by the launch helpers below and the lazy argument reads further
         * down, so they must stay in step.
         */
        const val EXTRA_ORDER = "extra-order"
        const val EXTRA_ORDER_ITEMS = "extra-order-items"
        const val FEEDBACK = "feedback"

        /**
         * These are result flags that the calling screen reads from the OK result set when this
         * screen finishes.
         */
        const val EXTRA_RETURN_ORDER_STATUS_RESULT = "extra-return-order-status-result"
        const val EXTRA_REVIEW_ORDER_STATUS_RESULT = "extra-review-order-status-result"

        /**
         * A null context does nothing. Items are copied into an ArrayList to match the ArrayList
         * type that orderItems reads back.
         */
        fun startActivity(context: Context?, order: Order, orderItems: List<OrderItem>) {
            val activity = context
            if (activity != null) {
                val intent =
                    IntentActivity.getIntent(activity, ProductReviewFragment::class.java).apply {
                        putExtra(EXTRA_ORDER, order)
                        putExtra(EXTRA_ORDER_ITEMS, ArrayList(orderItems))
                    }
                activity.startActivity(intent)
            }
        }

        /**
         * Edit mode sets only FEEDBACK, so order and orderItems stay null. That null/non-null
         * split is what later routes submits to updateReview.
         */
        fun startActivityToEdit(context: Context?, feedback: Feedback) {
            val activity = context
            if (activity != null) {
                val intent =
                    IntentActivity.getIntent(activity, ProductReviewFragment::class.java).apply {
                        putExtra(FEEDBACK, feedback)
                    }
                activity.startActivity(intent)
            }
        }

        /**
         * Holds the same extras as startActivity but returns the intent, so callers can launch it
         * for a result and read the result flags.
         */
        fun getIntent(context: Context, order: Order, orderItems: List<OrderItem>): Intent {
            return IntentActivity.getIntent(context, ProductReviewFragment::class.java).apply {
                putExtra(EXTRA_ORDER, order)
                putExtra(EXTRA_ORDER_ITEMS, ArrayList(orderItems))
            }
        }

        fun getEditIntent(context: Context, feedback: Feedback): Intent {
            return IntentActivity.getIntent(context, ProductReviewFragment::class.java).apply {
                putExtra(FEEDBACK, feedback)
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_product_review

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var appLanguagePref: LanguagePref

    private val viewModel: ProductReviewViewModel by viewModels()

    /**
     * This is null in edit mode, so every use falls back or tolerates null.
     */
    private val order: Order? by lazy { arguments?.getParcelableExtra(EXTRA_ORDER, Order::class.java) }

    private val orderItems: ArrayList<OrderItem>? by lazy {
        arguments?.getParcelableArrayList(EXTRA_ORDER_ITEMS)
    }

    /**
     * When non-null, the screen is in edit mode: the list shows only this feedback's item, and
     * submits update instead of create.
     */
    private val feedback: Feedback? by lazy {
        arguments?.getParcelableExtra(FEEDBACK, Feedback::class.java)
    }

    // Receives the recorded/picked video and hands it to the item that requested it
    private val addVideoResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked video comes back as a string under this key. A missing value is
                // ignored.
                val uri = result.data?.getStringExtra("extra_media_result")
                if (uri != null) {
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvProductReview)
                    // The row is found by the position the adapter recorded when it launched the
                    // picker. The safe cast yields null instead of throwing if another holder type
                    // sits there.
                    val vh =
                        recyclerView.findViewHolderForAdapterPosition(productReviewAdapter.addVideoPosition) as? ProductReviewAdapter.ProductReviewVH
                    vh?.updateVideo(uri)
                }
            }
        }

    /**
     * This is lazy so it is first built in onViewCreated, after injection has set the lateinit
     * prefs it reads.
     */
    private val productReviewAdapter: ProductReviewAdapter by lazy {
        ProductReviewAdapter(childFragmentManager, userPref.userInfo?.userName.getDefault(), order, appLanguagePref.getCurrentAppLanguage(), object : ProductReviewAdapter.OnEventListener {
            // The adapter launches the video picker through this fragment-owned launcher, so the
            // result returns to addVideoResultLauncher above.
            override val launcherResult: ActivityResultLauncher<Intent> get() {
                return addVideoResultLauncher
            }

            // Edit mode updates the existing review. Only a new review sends the submit tracking
            // event before creating.
            override fun onItemReviewProductClickListener(productReviewModel: ProductReviewModel) {
                if (feedback != null) {
                    viewModel.updateReview(productReviewModel)
                } else {
                    onTrackingSubmitReviewProduct(productReviewModel)
                    viewModel.createReview(productReviewModel)
                }
            }

            // After confirmation, the return screen is opened for this one item. Its result is
            // handled by onReturnOrderResult.
            override fun onItemRefundProductClickListener(productReviewModel: ProductReviewModel) {
                ConfirmDialog(
                    requireContext(),
                    message = getString(R.string.confirm_refund_product),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = {
                        onReturnOrderResult.launch(
                            IntentActivity.getIntent(
                                requireContext(),
                                ReturnOrderFragment::class.java,
                                Bundle().apply {
                                    // In edit mode order is null, so the order id falls back to
                                    // the one on the feedback's ordered item.
                                    putString(
                                        "extra_order_id",
                                        order?.id ?: feedback?.orderedItem?.orderId
                                    )
                                    putParcelable(
                                        "extra_order_item",
                                        productReviewModel.orderItem
                                    )
                                    putParcelable(
                                        "extra_order_address",
                                        OrderModel(order).address
                                    )
                                }
                            ))
                    },
                    cancel = {}
                ).show()
            }

            override fun onItemProductClickListener(productId: String) {
                ProductDetailActivity.startActivity(requireContext(), productId)
            }

            override fun onRequestPermissionVideo(callback: () -> Unit) {
                requestPermissionForVideo(callback)
            }

            override fun onRequestPermissionPhoto(callback: () -> Unit) {
                requestPermissionForTakeImage(callback)
            }

            override fun onViewMediaListener(
                medias: List<String>,
                selected: String
            ) {
                // The selected media is passed only if it is in the list, so the viewer never gets
                // a selection it cannot find.
                val intent = IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java).apply {
                    putExtra("medias", ArrayList(medias))
                    if (medias.contains(selected)) {
                        putExtra("media_selected", selected)
                    }
                }
                startActivity(intent)
            }

        })
    }

    /**
     * This is registered as a property initializer, which meets the Activity Result rule of
     * registering before the fragment starts. A completed return is passed on to the caller, and
     * this screen closes.
     */
    private val onReturnOrderResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            if (it.data?.getBooleanExtra(EXTRA_RETURN_ORDER_STATUS_RESULT, false) == true) {
                activity?.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_RETURN_ORDER_STATUS_RESULT, true)
                })
                activity?.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark status-bar icons on a white bar. Adjust-pan moves the window for the keyboard
        // instead of resizing the list.
        setStatusBarIconColor(isBlack = true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        view.findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        viewModel.getReasonReturnOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductReviewViewModel.GetReasonReturnOrderState.Loading -> {
                    showLoading()
                }
                is ProductReviewViewModel.GetReasonReturnOrderState.Success -> {
                    hideLoading()
                    val reasonReturns = it.reasons
                    // Items already reviewed are dropped, e.g. three items with one flagged
                    // isFeedback give two rows. In edit mode only the feedback's ordered item is
                    // used, or no rows if it is null.
                    val orderItemsWithoutFeedback =
                        orderItems?.filterNot { it.isFeedback.getDefault() } ?: emptyList()
                    productReviewAdapter.updateAdapter((feedback?.let { listOfNotNull(it.orderedItem) }
                        ?: orderItemsWithoutFeedback).map { orderItem ->
                            val refundConditions =
                                orderItem.product?.refundConditions ?: emptyList<ReasonReturn>()
                            // Only active product conditions are offered. For example, two
                            // conditions with one active give one option, and none active fall
                            // back to every general reason returned by the view model.
                            val refundConditionsActive = refundConditions.filter {
                                it.active == true
                            }
                            ProductReviewModel(
                                orderItem = orderItem,
                                createReviewParameter = createReviewParam(),
                                conditionRefundReviewProduct = refundConditionsActive.ifEmpty { reasonReturns }
                                    .map {
                                        ConditionsRefundProduct(
                                            it
                                        )
                                    })
                        })
                }
                is ProductReviewViewModel.GetReasonReturnOrderState.Error -> {
                    hideLoading()
                    // Without return conditions no rows can be built, so the screen closes once
                    // the message is dismissed.
                    showToastDialogCallback(it.message) {
                        activity?.finish()
                    }
                }
            }
        }
        // Creating and updating, below, end the same way: on success the review flag is set as an
        // OK result and the activity finishes; on error a message shows and the user stays on the
        // form.
        viewModel.createReviewObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductReviewViewModel.CreateReviewState.Loading -> {
                    showLoading()
                }
                is ProductReviewViewModel.CreateReviewState.Success -> {
                    hideLoading()
                    activity?.setResult(
                        Activity.RESULT_OK,
                        Intent().apply { putExtra(EXTRA_REVIEW_ORDER_STATUS_RESULT, true) })
                    activity?.finish()
                }
                is ProductReviewViewModel.CreateReviewState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
        viewModel.updateReviewObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductReviewViewModel.UpdateReviewState.Loading -> {
                    showLoading()
                }
                is ProductReviewViewModel.UpdateReviewState.Success -> {
                    hideLoading()
                    activity?.setResult(
                        Activity.RESULT_OK,
                        Intent().apply { putExtra(EXTRA_REVIEW_ORDER_STATUS_RESULT, true) })
                    activity?.finish()
                }
                is ProductReviewViewModel.UpdateReviewState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
        // The adapter is attached before the data request below, so the Success branch always
        // updates an attached list.
        view.findViewById<RecyclerView>(R.id.rvProductReview)?.apply {
            adapter = productReviewAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 5f.dpToPx(requireContext())
                )
            )
        }

        // This starts the load. Rows appear only when the reasons stream reports Success.
        viewModel.getReturnCondition()
        onTrackingOpenReviewProduct()
    }

    /**
     * Returns a new object on each call. It is left at its defaults when there is no feedback, and
     * copies the saved review's values in edit mode.
     */
    private fun createReviewParam(): CreateReviewParameter {
        return CreateReviewParameter().apply {
            feedback?.let {
                this.feedbackId = it.id
                // Null content becomes an empty string, and surrounding whitespace is removed.
                this.content = (it.content ?: "").trim()
                // This needs a Context, so it is skipped if the fragment is detached.
                context?.let { ctx -> this.updateSampleReviews(ctx) }
                this.star = it.voteStar.getDefault()
                this.media = (it.medias ?: emptyList()).toMutableList()
                // Comparing with true turns a null flag into false.
                this.isPublic = it.isPublic == true
                this.isShowBodyShape = it.isShowBodyShape == true
                this.ratingSize = it.ratingSize
                this.ratingMaterial = it.ratingMaterial
                this.ratingColor = it.ratingColor
                this.ratingDelivery = it.ratingDelivery
            }
        }
    }

    private fun onTrackingOpenReviewProduct() {
        val userId = userPref.getUserId()
        // In edit mode orderItems is null, so the event carries an empty product list. Items
        // without an id are sent as empty strings.
        val products = orderItems?.map { orderItem ->
            orderItem.productId ?: ""
        } ?: emptyList()
        val eventParam = mapOf(
            "user_id" to (userId ?: ""),
            "user_age" to userPref.getUserAge().getDefault(),
            "products" to products.toStringValue()
        )

        val bEvent = BEvent("open_page_review", eventParam)
        trackingManager.trackEvent(bEvent)
    }

    /**
     * This is only called on the create path, and records the star value the user set on that row.
     */
    private fun onTrackingSubmitReviewProduct(productReview: ProductReviewModel) {
        val userId = userPref.getUserId()
        val product = productReview.orderItem.product
        val eventParam = mapOf(
            "user_id" to (userId ?: ""),
            "user_age" to userPref.getUserAge().getDefault(),
            "product_id" to (product?.id ?: ""),
            "product_name" to (product?.name ?: ""),
            "product_category" to (product?.category?.name ?: ""),
            "rating_star" to productReview.createReviewParameter.star
        )

        val bEvent = BEvent("submit_review", eventParam)
        trackingManager.trackEvent(bEvent)
    }
}
