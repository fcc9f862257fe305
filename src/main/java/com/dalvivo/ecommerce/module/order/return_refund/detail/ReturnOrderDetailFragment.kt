/*
 * Shows the return and refund details of one order item, and lets the user cancel that return
 * request. The order and item ids come from the fragment arguments; missing either one closes the
 * screen, otherwise the view model is asked to load the data. One observer swaps the loading view
 * for the content and fills every section from the loaded order, item and return information. A
 * second observer drives the cancel flow, which starts from a confirm dialog and on success
 * returns RESULT_OK with a flag to the calling activity. The media grids and the language
 * preference feed the reason and product sections.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setNavigationBarColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.toStringValueTypeDashes
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.order.OrderItemModel
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.order.return_refund.ReturnOrderItemModel
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.model.ReturnInformations
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt entry point, needed so appLanguagePref is injected before onViewCreated reads it through
 * the reason and variation helpers.
 */
@AndroidEntryPoint
class ReturnOrderDetailFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Passed to the reason getters and to getVariationValue, so reason and variation texts follow
     * the current app language.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref

    companion object {
        /**
         * Argument keys for the ids; both must be present or the hosting activity is finished
         * right away.
         */
        const val EXTRA_ORDER_ID = "extra-order-id"
        const val EXTRA_ORDER_ITEM_ID = "extra-order-item-id"
        /**
         * Result extra set to true when cancellation succeeds, so the caller can tell a cancelled
         * request from a plain back press.
         */
        const val EXTRA_CANCEL_RETURN_ORDER_STATUS_RESULT = "extra-cancel-return-order-status-result"
    }

    override fun layoutId() = R.layout.fragment_order_detail_return

    internal val viewModel: ReturnOrderDetailViewModel by viewModels()

    /**
     * Read once from the arguments on first use; null when the arguments or the key are missing.
     */
    internal val orderId by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }

    internal val orderItemId by lazy {
        arguments?.getString(EXTRA_ORDER_ITEM_ID)
    }

    /**
     * Lazy and shared by both media grids; it is built with 3 columns to match the
     * GridLayoutManager span of 3, and 5 dp converted to pixels for this context.
     */
    private val gridItemDecoration by lazy {
        GridSpacingItemDecoration(3, 5f.toPx(requireContext()), false)
    }

    /**
     * Order matters: the grids get their adapters and the observers are registered before the load
     * request, so results have a place to land.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        activity?.setNavigationBarColor(R.color.staticColorGrayCod)

        initRecyclerView()
        initEventListener()
        registerViewModelObs()
        // Both ids are required for the request; if either is null the screen cannot load anything
        // and the activity is closed.
        if (orderId != null && orderItemId != null)
            // The !! relies on the null check just above, and the lazy values do not change once
            // read.
            viewModel.getReturnInformationOrderItemDetail(orderId!!, orderItemId!!)
        else
            activity?.finish()
    }

    /**
     * Tapping a media item opens ViewMediaFragment in IntentActivity, passing the adapter's whole
     * list copied into an ArrayList plus the tapped item as "media_selected". The lambda reads the
     * adapter itself, which is already built by the time a tap can happen.
     */
    internal val mediaRejectReasonReturnAdapter: MediaReturnDetailAdapter by lazy {
        MediaReturnDetailAdapter {
            val intent = IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java)
            intent.putExtra("medias", ArrayList(mediaRejectReasonReturnAdapter.medias))
            intent.putExtra("media_selected", it)
            startActivity(intent)
        }
    }

    /**
     * Same viewer launch as the reject grid, but with the media the user attached to the return
     * request.
     */
    internal val mediaRequestReasonReturnAdapter: MediaReturnDetailAdapter by lazy {
        MediaReturnDetailAdapter {
            val intent = IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java)
            intent.putExtra("medias", ArrayList(mediaRequestReasonReturnAdapter.medias))
            intent.putExtra("media_selected", it)
            startActivity(intent)
        }
    }

    /**
     * Two separate flows: loading the details swaps whole views via updateUILoading, while
     * cancelling uses the base overlay from showLoading and hideLoading and leaves the details on
     * screen.
     */
    private fun registerViewModelObs() {
        viewModel.getOrderDetailObs.observe(viewLifecycleOwner) {
            when (it) {
                is ReturnOrderDetailViewModel.GetOrderDetailState.Loading -> {
                    updateUILoading(true)
                }
                is ReturnOrderDetailViewModel.GetOrderDetailState.Success -> {
                    updateUILoading(false)
                    updateUIOrder(it.order, it.orderItem, it.returnInformationOrderItem)
                }
                is ReturnOrderDetailViewModel.GetOrderDetailState.Error -> {
                    updateUILoading(false)
                    // A failed load leaves nothing to show, so the activity is finished from the
                    // dialog callback.
                    showToastDialogCallback(it.message) {
                        activity?.finish()
                    }
                }
            }
        }

        viewModel.cancelReturnOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is ReturnOrderDetailViewModel.CancelReturnOrderState.Loading -> {
                    showLoading()
                }
                is ReturnOrderDetailViewModel.CancelReturnOrderState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
                is ReturnOrderDetailViewModel.CancelReturnOrderState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.request_is_cancelled_successfully))
                    // The result is set before finish() so the caller receives the cancel flag
                    // with RESULT_OK.
                    activity?.apply {
                        val intent = Intent().apply {
                            putExtra(EXTRA_CANCEL_RETURN_ORDER_STATUS_RESULT, true)
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }
            }
        }
    }

    private fun initEventListener() {
        // The back icon goes through the activity's back handling rather than finishing directly.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvMediaRequestReasonReturn).apply {
            adapter = mediaRequestReasonReturnAdapter
            layoutManager = GridLayoutManager(context, 3)
            // Removing first keeps the shared decoration from being attached twice if this runs
            // again on the same RecyclerView.
            removeItemDecoration(gridItemDecoration)
            addItemDecoration(gridItemDecoration)
        }

        requireView().findViewById<RecyclerView>(R.id.rvMediaRejectReasonReturn).apply {
            adapter = mediaRejectReasonReturnAdapter
            layoutManager = GridLayoutManager(context, 3)
            removeItemDecoration(gridItemDecoration)
            addItemDecoration(gridItemDecoration)
        }
    }

    /**
     * The loading view and the content view always have opposite visibility.
     */
    private fun updateUILoading(isLoading: Boolean = false) {
        requireView().findViewById<LinearLayout>(R.id.viewLoading).setVisible(isLoading)
        requireView().findViewById<LinearLayout>(R.id.viewOrderDetailReturn).setVisible(!isLoading)
    }

    /**
     * All three inputs may be null; they are wrapped in OrderModel, OrderItemModel and
     * ReturnOrderItemModel, and every value shown below is read from those wrappers.
     */
    private fun updateUIOrder(
        order: Order?,
        orderItem: OrderItem?,
        returnInformation: ReturnInformations?
    ) {
        val orderMd = OrderModel(order)
        val returnOrderItemMd = ReturnOrderItemModel(
            orderItemModel = OrderItemModel(orderItem),
            returnInformations = returnInformation
        )

        requireView().findViewById<TextView>(R.id.tvRefundTotalPrice).applyGradientColorPink()

        requireView().findViewById<ConstraintLayout>(R.id.viewOrderStatus).setVisible(true)

        // Header background, icon, title and description all come from the return status held in
        // returnOrderItemMd.
        requireView().findViewById<ConstraintLayout>(R.id.viewOrderStatus).background =
            ContextCompat.getDrawable(
                requireContext(),
                returnOrderItemMd.getBackgroundColorResStatusDetailScreen()
            )
        requireView().findViewById<ImageView>(R.id.ivOrderStatus)
            .imageDrawable(returnOrderItemMd.getDrawableResStatusDetailScreen())
        requireView().findViewById<TextView>(R.id.tvOrderStatusDetail).text =
            returnOrderItemMd.getHeaderStatusToStringDetailScreen(requireContext())
        requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).text =
            returnOrderItemMd.getDescriptionStatusToStringDetailScreen(requireContext())
        //?--- Menu payment
        requireView().findViewById<TextView>(R.id.tvMerchandiseSubtotal).text =
            PriceUtils.convertLongToPrice(returnOrderItemMd.getTotalPriceProduct())
        // The refund total is shown in the gradient text style applied a few lines above.
        requireView().findViewById<TextView>(R.id.tvRefundTotalPrice).text =
            PriceUtils.convertLongToPrice(returnOrderItemMd.getPriceRefund())
        // The refund method row is shown only when the request's payment method has a refund name
        // resource whose string is non-empty; the same chain fills the text below.
        requireView().findViewById<LinearLayout>(R.id.viewRefundMethod).setVisible(
            returnOrderItemMd.returnInformations?.userRequestInfo?.getPaymentMethod()?.refundNameRes?.let { getString(it) }
                .isNullOrEmpty()
                .not()
        )
        requireView().findViewById<TextView>(R.id.tvRefundRefundMethod).text =
            returnOrderItemMd.returnInformations?.userRequestInfo?.getPaymentMethod()?.refundNameRes?.let { getString(it) }
        // Shipping fee and both discount rows are always hidden on this screen.
        requireView().findViewById<LinearLayout>(R.id.viewShippingFee).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.viewShippingDiscountSubtotal)
            .setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.viewMerchandiseDiscountSubtotal)
            .setVisible(false)

        //?--- Menu shop
        requireView().findViewById<TextView>(R.id.tvShopUserName).text = orderMd.shopUserName
        displayProducts(orderItem)
        displayRejectReasonReturnOrder(returnOrderItemMd)
        displayRequestReasonReturnOrder(returnOrderItemMd)

        // The code row is hidden when the order number is empty; tapping the code copies it to the
        // clipboard and confirms with a toast.
        requireView().findViewById<LinearLayout>(R.id.viewReturnOrderCode)
            .setVisible(orderMd.orderNumber.isNotEmpty())
        requireView().findViewById<TextView>(R.id.tvReturnOrderCode).text = orderMd.orderNumber
        requireView().findViewById<TextView>(R.id.tvReturnOrderCode).setOnDelayClickListener {
            requireContext().copyToClipboard(orderMd.orderNumber)
            showToast(getString(R.string.copyed_success))
        }

        // Each time row is shown only when its raw time is non-null and non-empty, and is then
        // filled with the formatted value as hours:minutes followed by day-month-year.
        returnOrderItemMd.getOpenTime().let {
            requireView().findViewById<LinearLayout>(R.id.viewRequestTime).setVisible(it.isNullOrEmpty().not())
            if (it.isNullOrEmpty().not()) {
                requireView().findViewById<TextView>(R.id.tvRequestTime).text =
                    returnOrderItemMd.getOpenTimeFormat("HH:mm dd-MM-yyyy")
            }
        }

        returnOrderItemMd.getConfirmReceivedTime().let {
            requireView().findViewById<LinearLayout>(R.id.viewConfirmReceivedTime)
                .setVisible(it.isNullOrEmpty().not())
            if (it.isNullOrEmpty().not()) {
                requireView().findViewById<TextView>(R.id.tvConfirmReceivedTime).text =
                    returnOrderItemMd.getConfirmReceivedTimeFormat("HH:mm dd-MM-yyyy")
            }
        }
        returnOrderItemMd.getCanceledTime().let {
            requireView().findViewById<LinearLayout>(R.id.viewCancelTime)
                .setVisible(it.isNullOrEmpty().not())
            if (it.isNullOrEmpty().not()) {
                requireView().findViewById<TextView>(R.id.tvCancelTime).text =
                    returnOrderItemMd.getCanceledTimeFormat("HH:mm dd-MM-yyyy")
            }
        }
        returnOrderItemMd.getCloseTime().let {
            requireView().findViewById<LinearLayout>(R.id.viewCloseTime)
                .setVisible(it.isNullOrEmpty().not())
            if (it.isNullOrEmpty().not()) {
                requireView().findViewById<TextView>(R.id.tvCloseTime).text =
                    returnOrderItemMd.getCloseTimeFormat("HH:mm dd-MM-yyyy")
            }
        }


        // These rows end hidden whatever the return data holds.
        requireView().findViewById<LinearLayout>(R.id.viewApprovedTime).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.viewConfirmReceivedTime).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.viewRejectTime).setVisible(false)

        // The action button exists only when the model allows cancelling the refund request.
        requireView().findViewById<LinearLayout>(R.id.viewAction)
            .setVisible(returnOrderItemMd.allowCancelRequestRefundOrder)

        if (returnOrderItemMd.allowCancelRequestRefundOrder) {
            requireView().findViewById<TextView>(R.id.tvAction).text =
                getString(R.string.cancel_request)
            requireView().findViewById<LinearLayout>(R.id.viewAction).setOnDelayClickListener {
                // Cancelling needs a yes in the confirm dialog; "no" does nothing.
                ConfirmDialog(
                    requireContext(),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    message = getString(R.string.are_you_sure_you_want_to_cancel_your_return_request),
                    action = {
                        if (orderId != null && orderItemId != null) {
                            // The ids are checked again here because the dialog action runs later
                            // than the check in onViewCreated.
                            viewModel.onCancelReturnOrder(orderId!!, orderItemId!!)
                        }
                    },
                    cancel = {}
                ).show()
            }
        }
    }

    /**
     * The section shows when there is reject media or reject text; inside it, the grid, the text
     * and the note are each toggled on their own. For example, media with an empty reason shows
     * only the grid. When both are empty the section is hidden and its children are left as they
     * were.
     */
    private fun displayRejectReasonReturnOrder(returnOrderItemModel: ReturnOrderItemModel) {
        val rejectReasonReturn = returnOrderItemModel.getRejectReasonReturn(appLanguagePref)
        val mediasRejectReasonReturn = returnOrderItemModel.getMediasRejectReasonReturn()
        val noteRejectReasonReturn = returnOrderItemModel.getNoteRejectReasonReturn()

        requireView().findViewById<LinearLayout>(R.id.viewRejectReasonReturn)
            .setVisible(mediasRejectReasonReturn.isNotEmpty() || rejectReasonReturn.isNotEmpty())
        if (mediasRejectReasonReturn.isNotEmpty() || rejectReasonReturn.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvMediaRejectReasonReturn)
                .setVisible(mediasRejectReasonReturn.isNotEmpty())
            // The adapter is updated even with an empty list, so an earlier set of media does not
            // remain.
            mediaRejectReasonReturnAdapter.updateAdapter(mediasRejectReasonReturn)
            requireView().findViewById<TextView>(R.id.tvRejectReasonReturn)
                .setVisible(rejectReasonReturn.isNotEmpty())
            requireView().findViewById<TextView>(R.id.tvRejectReasonReturn).text =
                rejectReasonReturn.toStringValueTypeDashes()
            // The note is optional and shown only when non-null and non-empty, independently of
            // the reason text.
            requireView().findViewById<TextView>(R.id.tvNoteRejectReasonReturn)
                .setVisible(noteRejectReasonReturn.isNullOrEmpty().not())
            requireView().findViewById<TextView>(R.id.tvNoteRejectReasonReturn).text =
                noteRejectReasonReturn
        }
    }

    /**
     * Mirrors the reject section, using the reason, media and note the user gave with the return
     * request.
     */
    private fun displayRequestReasonReturnOrder(returnOrderItemModel: ReturnOrderItemModel) {
        val requestReasonReturn = returnOrderItemModel.getRequestReasonReturn(appLanguagePref)
        val mediasRequestReasonReturn = returnOrderItemModel.getMediasRequestReasonReturn()
        val noteRequestReasonReturn = returnOrderItemModel.getNoteRequestReasonReturn()

        requireView().findViewById<LinearLayout>(R.id.viewRequestReasonReturn)
            .setVisible(mediasRequestReasonReturn.isNotEmpty() || requestReasonReturn.isNotEmpty())
        if (mediasRequestReasonReturn.isNotEmpty() || requestReasonReturn.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvMediaRequestReasonReturn)
                .setVisible(mediasRequestReasonReturn.isNotEmpty())
            mediaRequestReasonReturnAdapter.updateAdapter(mediasRequestReasonReturn)
            requireView().findViewById<TextView>(R.id.tvRequestReasonReturn)
                .setVisible(requestReasonReturn.isNotEmpty())
            requireView().findViewById<TextView>(R.id.tvRequestReasonReturn).text =
                requestReasonReturn.toStringValueTypeDashes()
            requireView().findViewById<TextView>(R.id.tvNoteRequestReasonReturn)
                .setVisible(noteRequestReasonReturn.isNullOrEmpty().not())
            requireView().findViewById<TextView>(R.id.tvNoteRequestReasonReturn).text =
                noteRequestReasonReturn
        }
    }

    /**
     * The container is cleared before adding, so it ends up with exactly this one product row.
     */
    private fun displayProducts(orderItem: OrderItem?) {
        val item = OrderItemModel(orderItem)
        val productsLinearLayout = requireView().findViewById<LinearLayout>(R.id.productsLinearLayout)
        productsLinearLayout.removeAllViews()

        val productInflate = requireContext().inflateView(R.layout.item_product_order_manager)

        val productImageView = productInflate.findViewById<ImageView>(R.id.ivProductImage)
        // A null image is passed on as an empty string.
        productImageView.loadImageProduct(item.productImage ?: "")

        val productNameTextView = productInflate.findViewById<TextView>(R.id.tvProductName)
        productNameTextView.text = item.productName

        val productQuantityTextView = productInflate.findViewById<TextView>(R.id.tvProductQuantity)
        val context = productInflate.context
        productQuantityTextView.text = context.getString(R.string.x_d, item.quantity)

        val productPriceTextView = productInflate.findViewById<TextView>(R.id.tvProductPrice)
        productPriceTextView.text = item.productPriceString

        val beforeSalePriceTextView = productInflate.findViewById<TextView>(R.id.tvBeforeSalePrice)
        // For group buy orders the struck-through field shows the current product price and its
        // visibility is not changed here.
        if (item.isGroupBuyOrder) {
            beforeSalePriceTextView.paintFlags =
                beforeSalePriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            beforeSalePriceTextView.text = item.productPriceString
        } else {
            // For other orders the old price shows only when its text is non-empty and differs
            // from the current price.
            beforeSalePriceTextView.setInVisible(
                (item.beforeSaleProductPriceString.isNullOrEmpty()
                    .not() && (item.beforeSaleProductPrice != item.productPrice))
            )
            beforeSalePriceTextView.paintFlags =
                beforeSalePriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            beforeSalePriceTextView.text = item.beforeSaleProductPriceString
        }

        val discountOrderPercent = productInflate.findViewById<TextView>(R.id.tvDiscountOrderPercent)
        // The percent badge appears only for non group buy items with a non-zero discount; for
        // example 15 gives "15%". Its text is set only while it is visible.
        discountOrderPercent.setVisible(item.isGroupBuyOrder.not() && item.discountPercent != 0L)
        if (discountOrderPercent.isVisible) discountOrderPercent.text =
            "${item.discountPercent}%"

        val tvProductName =
            productInflate.findViewById<TextView>(R.id.tvProductVariation)
        // The variation text is resolved in the current app language and shown only when
        // non-empty.
        val productVariation = item.getVariationValue(appLanguagePref.getCurrentAppLanguage())
        tvProductName.setInVisible(productVariation.isNotEmpty())
        if (productVariation.isNotEmpty()) {
            productInflate.findViewById<TextView>(R.id.tvProductVariation).text =
                productInflate.context.getString(
                    R.string.variation_format,
                    productVariation
                )
        }
        // Tapping the product row opens the product detail screen for its productId.
        productInflate.setOnDelayClickListener {
            ProductDetailActivity.startActivity(requireContext(), item.productId)
        }

        productsLinearLayout.addView(productInflate)
    }
}
