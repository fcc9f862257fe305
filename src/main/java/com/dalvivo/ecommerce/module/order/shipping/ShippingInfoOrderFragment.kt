/*
 * Shows shipping tracking for one order: it takes the order id from the fragment arguments, asks
 * ShippingInfoOrderViewModel to load the order, and renders each state the view model emits. A
 * Success state fills three parts of the screen: the status header, a copyable shipping code row
 * and a vertical timeline. The timeline has one inflated row per ShippingHistoryWrapper, and each
 * row is styled by its position. The loading view appears while loading and is hidden again on
 * Success or Error; an Error shows a message and then navigates back. onViewCreated sets up the
 * back button and the observer before it calls getData.
 */
package com.dalvivo.ecommerce.module.order.shipping

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.getLocalizedShippingMethodName
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setTint
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.pojo.model.Order
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShippingInfoOrderFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    companion object {
        /**
         * The caller must put the order id in the arguments under this key; if it is absent, the
         * fragment finishes its activity instead of loading.
         */
        const val EXTRA_ORDER_ID = "extra-order-id"
    }

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Read once, on first access in onViewCreated, and cached; it is null when the arguments or
     * the key are missing.
     */
    private val orderId: String? by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }

    private val viewModel by viewModels<ShippingInfoOrderViewModel>()

    override fun layoutId(): Int {
        return R.layout.fragment_order_shipping_info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initEventListener()
        registerViewModelObs()
        // With no id nothing is requested, and the host activity is closed.
        orderId?.let {
            viewModel.getData(it)
        } ?: run {
            activity?.finish()
        }
    }

    private fun registerViewModelObs() {
        // Observed with viewLifecycleOwner, so emissions stop reaching this code once the view is
        // destroyed, and requireView() is only called while a view exists.
        viewModel.getOrderDetailObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShippingInfoOrderViewModel.GetOrderDetailState.Loading -> {
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).show()
                }

                is ShippingInfoOrderViewModel.GetOrderDetailState.Success -> {
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
                    // Empty when the shipping info or its label is missing; displayShippingCode
                    // then hides the code row.
                    val shippingCode = it.order.orderShipping?.shippingInfo?.label ?: ""
                    // A missing history becomes an empty list, which leaves the timeline blank and
                    // shows viewEmpty further down.
                    val shippingHistories = viewModel.getShippingHistoryWrapper(it.order.orderShipping?.history ?: listOf())
                    // The same resource later tints the dot of the TOP row, so the newest entry
                    // matches the header's status color.
                    val orderStatusColorRes = OrderModel(it.order).orderStatusColorRes
                    displayOrderStatus(it.order)
                    displayShippingCode(shippingCode)
                    displayTimeLine(shippingHistories, orderStatusColorRes)
                    requireView().findViewById<LinearLayout>(R.id.viewEmpty).setVisible(shippingHistories.isEmpty())
                }

                is ShippingInfoOrderViewModel.GetOrderDetailState.Error -> {
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
                    // Navigation back happens only from the dialog callback, not right after the
                    // error arrives.
                    showToastDialogCallback(it.message) {
                        activity?.onBackPressed()
                    }
                }
            }
        }
    }

    private fun displayShippingCode(shippingCode: String) {
        requireView().findViewById<LinearLayout>(R.id.viewCode).setVisible(shippingCode.isNotEmpty())
        if (shippingCode.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvCode).text = shippingCode
        }
        // The listener is bound on every Success whatever the row's visibility, and it copies the
        // shippingCode captured by this call.
        requireView().findViewById<ImageView>(R.id.ivCopy).setOnDelayClickListener {
            requireContext().copyToClipboard(shippingCode)
            showToast(getString(R.string.copyed_success))
        }
    }

    private fun displayOrderStatus(order: Order) {
        val orderModel = OrderModel(order)
        val orderStatusBackgroundColor = orderModel.orderStatusColorRes
        val orderStatusIconResId = orderModel.orderStatusIconRes
        // The status color resource is loaded as a drawable and used as the header background.
        requireView().findViewById<ConstraintLayout>(R.id.viewOrderStatus).background = ContextCompat.getDrawable(requireContext(), orderStatusBackgroundColor)
        requireView().findViewById<ImageView>(R.id.ivOrderStatus).imageDrawable(orderStatusIconResId)
        requireView().findViewById<TextView>(R.id.tvOrderStatusShipping).text = orderModel.getOrderStatusWrapper(requireContext()).title
        // The subtitle is the order's shipping method name, localized for the app language
        // currently stored in LanguagePref.
        requireView().findViewById<TextView>(R.id.tvOrderStatusShippingDescription).text = orderModel.shippingMethodName.getLocalizedShippingMethodName(appLanguagePref.getCurrentAppLanguage())
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    private fun displayTimeLine(listTimeLine: List<ShippingHistoryWrapper>, orderStatusBackgroundColor: Int) {
        // Clearing first means a repeated Success emission replaces the rows instead of appending
        // duplicates below the old ones.
        requireView().findViewById<LinearLayout>(R.id.timeLineShippingHistoryLinearLayout).removeAllViews()
        listTimeLine.forEach { shippingInfo ->
            val timeLineShippingInfo = requireView().findViewById<LinearLayout>(R.id.timeLineShippingHistoryLinearLayout)
            val child = requireContext().inflateView(R.layout.item_time_line_shipping_history)
            child.findViewById<TextView>(R.id.tvShippingStatus).text = shippingInfo.status
            child.findViewById<TextView>(R.id.tvActionTime).text = shippingInfo.time
            // The position decides which connector segments show: TOP hides the segment above the
            // dot, BOTTOM hides the one below, and NORMAL shows both. For rows TOP, NORMAL, BOTTOM
            // the line therefore starts at the first dot and ends at the last. Only TOP gets the
            // status tint and colorGrayCod text; the other rows share the silver dot and
            // colorGrayDusty text.
            when (shippingInfo.position) {
                ShippingHistoryWrapper.ShippingHistoryPosition.TOP -> {
                    child.findViewById<ImageView>(R.id.ivViewTimeLineTop).hide()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineCircle).show()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineBottom).show()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineCircle).setTint(orderStatusBackgroundColor)
                    child.findViewById<TextView>(R.id.tvShippingStatus).setColorText(R.color.colorGrayCod)
                    child.findViewById<TextView>(R.id.tvActionTime).setColorText(R.color.colorGrayCod)
                }

                ShippingHistoryWrapper.ShippingHistoryPosition.BOTTOM -> {
                    child.findViewById<ImageView>(R.id.ivViewTimeLineTop).show()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineCircle).show()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineBottom).hide()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineCircle).setTint(R.color.colorGraySilver)
                    child.findViewById<TextView>(R.id.tvShippingStatus).setColorText(R.color.colorGrayDusty)
                    child.findViewById<TextView>(R.id.tvActionTime).setColorText(R.color.colorGrayDusty)
                }

                ShippingHistoryWrapper.ShippingHistoryPosition.NORMAL -> {
                    child.findViewById<ImageView>(R.id.ivViewTimeLineTop).show()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineCircle).show()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineBottom).show()
                    child.findViewById<ImageView>(R.id.ivViewTimeLineCircle).setTint(R.color.colorGraySilver)
                    child.findViewById<TextView>(R.id.tvShippingStatus).setColorText(R.color.colorGrayDusty)
                    child.findViewById<TextView>(R.id.tvActionTime).setColorText(R.color.colorGrayDusty)
                }
            }
            // Rows are appended in list order, so the first wrapper in the list is drawn at the
            // top of the timeline.
            timeLineShippingInfo.addView(child)
        }
    }

}
