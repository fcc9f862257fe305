/*
 * Shows a full-screen bottom sheet that lists the vouchers it was given through
 * VoucherProductAdapter and relays taps to a VoucherProductListener. The adapter is created
 * lazily, and its two callbacks forward to the listener's item and save methods. onViewCreated
 * sets up the list and the close button, then loads the vouchers. If no listener was supplied, it
 * dismisses at once instead.
 */
package com.dalvivo.ecommerce.module.product.detailv2.voucher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFullScreenBottomSheet
import com.dalvivo.ecommerce.pojo.model.Voucher

class VoucherProductDialog(
    private val vouchers: List<Voucher> = mutableListOf(),
    private val voucherProductListener: VoucherProductListener? = null
) : BaseFullScreenBottomSheet() {

    /**
     * Both methods receive the voucher whose row, or whose save button, was tapped.
     */
    interface VoucherProductListener {
        fun onItemVoucherClickListener(voucher: Voucher)
        fun onSaveVoucherClickListener(voucher: Voucher)
    }

    /**
     * The adapter is built on its first access in initRecyclerView. The safe calls turn taps into
     * no-ops if the listener is null.
     */
    private val voucherProductAdapter by lazy {
        VoucherProductAdapter(
            onItemClickListener = { voucherProductListener?.onItemVoucherClickListener(it) },
            onSaveClickListener = { voucherProductListener?.onSaveVoucherClickListener(it) }
        )
    }

    override fun getLayoutRes(): Int = R.layout.dialog_voucher_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the default null listener is used, no one would receive the taps, so the sheet
        // closes before building the list.
        if (voucherProductListener == null) {
            dismiss()
            return
        }

        initRecyclerView()

        initEventListener()

        // Loading the vouchers comes last, after the adapter is attached. The adapter places the
        // title row ahead of them.
        voucherProductAdapter.updateAdapter(vouchers)
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener { dismiss() }
    }

    private fun initRecyclerView() = with(requireView().findViewById<RecyclerView>(R.id.rvVoucherProduct)) {
        adapter = voucherProductAdapter
        layoutManager = LinearLayoutManager(requireContext())
    }
}
