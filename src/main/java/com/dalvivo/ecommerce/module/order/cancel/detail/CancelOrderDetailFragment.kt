/*
 * Shows a read-only summary of a cancelled order, with a white status bar and dark icons. Who
 * cancelled it, when and why are read as plain strings from the fragment's arguments under the
 * companion keys and put into three text views. The back arrow closes the hosting activity.
 */
package com.dalvivo.ecommerce.module.order.cancel.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment

class CancelOrderDetailFragment : BaseEcommerceFragment() {
    override fun layoutId(): Int = R.layout.fragment_cancel_order_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Finishes the whole activity rather than popping the fragment. If the fragment is already
        // detached, activity is null and the tap does nothing.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        // If arguments or the key are missing, the text is set to null and the view shows empty.
        requireView().findViewById<TextView>(R.id.tvCanceledBy).text =
            arguments?.getString(EXTRA_CANCEL_BY)
        requireView().findViewById<TextView>(R.id.tvCanceledAt).text =
            arguments?.getString(EXTRA_CANCEL_AT)
        requireView().findViewById<TextView>(R.id.tvCanceledReason).text =
            arguments?.getString(EXTRA_CANCEL_REASON)
    }

    companion object {
        /**
         * Callers must put these same keys into the arguments Bundle, with values already
         * formatted for display.
         */
        const val EXTRA_CANCEL_BY = "extra-order-by"
        const val EXTRA_CANCEL_AT = "extra-order-at"
        const val EXTRA_CANCEL_REASON = "extra-order-reason"
    }
}
