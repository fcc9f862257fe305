/*
 * Shows who cancelled an order, when and why, by copying three strings from the fragment's
 * arguments into text views, under a white status bar with a back button that closes the host
 * activity.
 */
package com.dalvivo.seller.module.order.cancel.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment

class CancelOrderDetailFragment : BaseBiDuFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_cancel_order_detail_seller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.let {
            it.setStatusBarColor(
                R.color.backgroundColorWhite
            )
        }
        // The back button finishes the whole activity rather than popping this fragment, so any
        // fragments beneath it go too.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        // When arguments or the key are missing, getString yields null and the view shows empty
        // text rather than failing.
        requireView().findViewById<TextView>(R.id.tvCanceledBy).text =
            arguments?.getString(EXTRA_CANCEL_BY)

        requireView().findViewById<TextView>(R.id.tvCanceledAt).text =
            arguments?.getString(EXTRA_CANCEL_AT)

        requireView().findViewById<TextView>(R.id.tvCanceledReason).text =
            arguments?.getString(EXTRA_CANCEL_REASON)
    }

    companion object {
        /**
         * Callers must put strings under these constants in the arguments bundle for the three
         * fields to appear.
         */
        const val EXTRA_CANCEL_BY = "extra-order-by"
        const val EXTRA_CANCEL_AT = "extra-order-at"
        const val EXTRA_CANCEL_REASON = "extra-order-reason"
    }
}
