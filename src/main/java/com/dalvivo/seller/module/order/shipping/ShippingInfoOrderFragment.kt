/*
 * Shows the shipping details of one order: the fragment reads an order id from its arguments, asks
 * ShippingInfoOrderViewModel to load the order, and redraws the screen from each state the view
 * model emits. A Loading state shows a spinner. A Success state fills a status header, an optional
 * bill-of-lading code row with a copy button, and a vertical timeline built from the view model's
 * ShippingHistoryWrapper list. An Error state shows a toast and then leaves the screen. The back
 * listener and the observer are set up in onViewCreated before the load starts, so the first state
 * emitted already has an observer.
 */
package com.dalvivo.seller.module.order.shipping

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels

import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.getLocalizedShippingMethodName
import com.dalvivo.common.ext.getShippingStatusLocalized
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
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.pojo.model.Order

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ShippingInfoOrderFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    /**
     * EXTRA_ORDER_ID is the argument key the caller must put the order id under; orderId reads the
     * same key.
     */
    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"
    }

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Read once on first access; it is null when the fragment has no arguments or the key is
     * missing.
     */
    private val orderId: String? by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }

    /**
     * Scoped to this fragment, so the view model and its observable state outlive configuration
     * changes of the view.
     */
    private val viewModel: ShippingInfoOrderViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_order_shipping_info_seller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initEventListener()
        registerViewModelObs()

        // Without an order id there is nothing to show, so close the screen
        if (orderId != null) {
            // The null check just above makes the non-null assertion hold, because the lazy value
            // does not change after its first read.
            viewModel.getData(orderId!!)
        } else {
            activity?.finish()
        }
    }

    private fun registerViewModelObs() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // the requireView calls below only run while a view exists.
        viewModel.getOrderDetailObs.observe(viewLifecycleOwner) {

            when (it) {
                is ShippingInfoOrderViewModel.GetOrderDetailState.Loading -> {
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).show()
                }

                is ShippingInfoOrderViewModel.GetOrderDetailState.Success -> {
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()

                    // A missing label becomes an empty string, which displayShippingCode treats as
                    // "no code" and hides the row for.
                    val shippingCode =
                        it.order.orderShipping?.shippingInfo?.label
                            ?: ""
                    val listShippingHistory =
                        viewModel.getShippingHistoryWrapper(
                            it.order.orderShipping?.history ?: emptyList()
                        )
                    // This status color resource is passed on as the tint for the TOP timeline
                    // entry only; the other entries use fixed gray colors.
                    val mainColorInt =
                        OrderModel(it.order).orderStatusColorRes
                    displayOrderStatus(it.order)
                    displayShippingCode(shippingCode)
                    displayTimeLine(listShippingHistory, mainColorInt)
                    // The empty placeholder is visible only when the wrapped history list has no
                    // entries, and is hidden otherwise.
                    requireView().findViewById<LinearLayout>(R.id.viewEmpty).setVisible(
                        listShippingHistory.isEmpty()
                    )
                }

                is ShippingInfoOrderViewModel.GetOrderDetailState.Error -> {
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
                    // Navigation back happens in the toast's callback, so the message is shown
                    // before the screen closes.
                    showToastDialogCallback(it.message) {
                        activity?.onBackPressed()
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * The code row is visible only for a non-empty code. The text is the localized bill-of-lading
     * label followed by the code, and spannableBuilderV2 gets the code with a size of 14f
     * converted by toPx, a gray color and a semibold font.
     */
    private fun displayShippingCode(shippingCode: String) {
        requireView().findViewById<LinearLayout>(R.id.viewCode).setVisible(shippingCode.isNotEmpty())

        if (shippingCode.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvCode).text =
                "%s %s".format(getString(R.string.bill_of_lading_id), shippingCode).run {
                    spannableBuilderV2(
                        shippingCode,
                        14f.toPx(requireContext()).toFloat(),
                        ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                        ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
                    )
                }
        }
        // Each Success replaces this click listener, so the copy button always copies the code
        // from the latest load.
        requireView().findViewById<ImageView>(R.id.ivCopy).setOnDelayClickListener {
            requireContext().copyToClipboard(shippingCode)
            showToast(getString(R.string.copyed_success))
        }
    }

    /**
     * Builds its own OrderModel from the order and takes the header's background, icon and status
     * text from it.
     */
    private fun displayOrderStatus(order: Order) {
        val orderStatusModel = OrderModel(order)
        requireView().findViewById<ConstraintLayout>(R.id.viewOrderStatus).apply {
            background =
                ContextCompat.getDrawable(
                    requireContext(),
                    orderStatusModel.orderStatusColorRes
                )
        }
        requireView().findViewById<ImageView>(R.id.ivOrderStatus).imageDrawable(
            orderStatusModel.orderStatusIconRes
        )
        requireView().findViewById<TextView>(R.id.tvOrderStatusShipping).text =
            orderStatusModel.getOrderStatusDetailScreen(requireContext())

        // The subtitle is the shipping method name, localized for the language stored in the
        // injected preference.
        requireView().findViewById<TextView>(R.id.tvOrderStatusShippingDescription).text =
            orderStatusModel.shippingMethodName.getLocalizedShippingMethodName(
                appLanguage = appLanguagePref.getCurrentAppLanguage()
            )
    }

    /**
     * Uses requireView, so it only works once the view exists, which is why onViewCreated calls
     * it.
     */
    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * The container is cleared first, so a second Success emission redraws the list instead of
     * appending duplicate rows.
     */
    private fun displayTimeLine(histories: List<ShippingHistoryWrapper>, mainColor: Int) {
        requireView().findViewById<LinearLayout>(R.id.timeLineShippingHistoryLinearLayout)
            .removeAllViews()
        // One row is inflated for each entry, in list order. The position decides which connector
        // lines show: TOP hides the upper line, BOTTOM hides the lower line, and NORMAL shows
        // both. For a list marked TOP, NORMAL, BOTTOM, the line therefore runs unbroken from the
        // first circle to the last.
        histories.forEach {
            val viewTimeLineShipping =
                requireContext().inflateView(R.layout.item_time_line_shipping_history_seller).apply {
                    findViewById<TextView>(R.id.tvShippingStatus).text =
                        it.status.getShippingStatusLocalized()
                    findViewById<TextView>(R.id.tvActionTime).text = it.time

                    when (it.position) {
                        // Only the TOP entry is highlighted: its circle gets mainColor and its
                        // texts get the darker gray.
                        ShippingHistoryWrapper.ShippingHistoryPosition.TOP -> {
                            findViewById<ImageView>(R.id.ivViewTimeLineTop).hide()
                            findViewById<ImageView>(R.id.ivViewTimeLineCircle).show()
                            findViewById<ImageView>(R.id.ivViewTimeLineBottom).show()
                            findViewById<ImageView>(R.id.ivViewTimeLineCircle).setTint(mainColor)
                            findViewById<TextView>(R.id.tvShippingStatus).setColorText(R.color.colorGrayCod)
                            findViewById<TextView>(R.id.tvActionTime).setColorText(R.color.colorGrayCod)
                        }

                        ShippingHistoryWrapper.ShippingHistoryPosition.NORMAL -> {
                            findViewById<ImageView>(R.id.ivViewTimeLineTop).show()
                            findViewById<ImageView>(R.id.ivViewTimeLineCircle).show()
                            findViewById<ImageView>(R.id.ivViewTimeLineBottom).show()
                            findViewById<ImageView>(R.id.ivViewTimeLineCircle).setTint(R.color.colorGraySilver)
                            findViewById<TextView>(R.id.tvShippingStatus).setColorText(R.color.colorGrayDusty)
                            findViewById<TextView>(R.id.tvActionTime).setColorText(R.color.colorGrayDusty)
                        }

                        ShippingHistoryWrapper.ShippingHistoryPosition.BOTTOM -> {
                            findViewById<ImageView>(R.id.ivViewTimeLineTop).show()
                            findViewById<ImageView>(R.id.ivViewTimeLineCircle).show()
                            findViewById<ImageView>(R.id.ivViewTimeLineBottom).hide()
                            findViewById<ImageView>(R.id.ivViewTimeLineCircle).setTint(R.color.colorGraySilver)
                            findViewById<TextView>(R.id.tvShippingStatus).setColorText(R.color.colorGrayDusty)
                            findViewById<TextView>(R.id.tvActionTime).setColorText(R.color.colorGrayDusty)
                        }
                    }
                }

            // Rows are added in the same order as the list, so the first wrapper appears at the
            // top of the timeline.
            requireView().findViewById<LinearLayout>(R.id.timeLineShippingHistoryLinearLayout)
                .addView(viewTimeLineShipping)
        }
    }
}
