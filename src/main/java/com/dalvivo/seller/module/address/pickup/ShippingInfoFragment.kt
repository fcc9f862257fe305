/*
 * Shows the shipping code of one order, identified by the extra-order-id argument, and lets the
 * user copy it. onViewCreated asks ShippingInfoViewModel for the order detail and maps its
 * Loading, Success and Error states onto the loading indicator. On Success, the shipping label
 * goes to displayShippingCode, which shows or hides the code row and styles the code inside the
 * bill-of-lading text.
 */
package com.dalvivo.seller.module.address.pickup

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShippingInfoFragment : BaseBiDuFragment() {
    private val viewModel: ShippingInfoViewModel by viewModels()
    private val orderId: String by lazy {
        // A missing argument becomes an empty string.
        arguments?.getString("extra-order-id").orEmpty()
    }

    override fun layoutId(): Int = R.layout.fragment_shipping_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty id asks the host activity to finish.
        if (orderId.isEmpty()) activity?.finish()
        viewModel.getOrderDetail(orderId)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.tvConfirm).applyGradientColorPink()
        // Confirm finishes the activity directly, while the back icon goes through the activity's
        // back handling.
        requireView().findViewById<LinearLayout>(R.id.viewConfirm).setOnDelayClickListener {
            activity?.finish()
        }

        viewModel.getOrderDetailObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShippingInfoViewModel.GetOrderDetailState.Loading -> {
                    showLoading()
                }
                is ShippingInfoViewModel.GetOrderDetailState.Success -> {
                    hideLoading()
                    // Because of toString, a null shipping, shippingInfo or label anywhere along
                    // this chain yields the text "null".
                    displayShippingCode(it.order.orderShipping?.shippingInfo?.label.toString())
                }
                is ShippingInfoViewModel.GetOrderDetailState.Error -> {
                    // On Error, only the loader is hidden; the code row keeps its current
                    // visibility and text.
                    hideLoading()
                }
            }
        }
    }

    private fun displayShippingCode(shippingCode: String) {
        // A missing label arrives here as the text "null"
        requireView().findViewById<LinearLayout>(R.id.viewCode).setVisible(shippingCode != "null")

        if (shippingCode.isNotEmpty()) {
            // The code is shown after the bill-of-lading label, and spannableBuilderV2 is given
            // the code together with a size of 14 converted by toPx, a gray color and a semi-bold
            // font.
            requireView().findViewById<TextView>(R.id.tvCode).text = String.format(
                "%s %s",
                getString(R.string.bill_of_lading_id),
                shippingCode
            ).spannableBuilderV2(
                shippingCode,
                14f.toPx(requireContext()).toFloat(),
                ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
            )
        }

        // The copy listener is set again on each call, so it copies the code passed in the latest
        // call.
        requireView().findViewById<ImageView>(R.id.ivCopy).setOnDelayClickListener {
            requireContext().copyToClipboard(shippingCode)
            showToast(getString(R.string.copyed_success))
        }
    }
}
