/*
 * Shows a full-screen bottom sheet listing shop vouchers for the given params. On view creation it
 * wires the close button, sets up a vertical list, subscribes to the view model's state, then asks
 * it to load. Loading, Error and Success states fill the adapter and toggle a loading view and an
 * empty-state view. Tapping a voucher or its condition opens a detail dialog for that voucher's
 * id.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFullScreenBottomSheet
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreviewShopVoucherDialog(
    val shopVoucherParams: List<ShopVoucherParam>? = null
) : BaseFullScreenBottomSheet() {
    private val viewModel: PreviewShopVoucherViewModel by viewModels()

    override fun getLayoutRes() = R.layout.dialog_preview_shop_voucher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no params there is nothing to load, so the sheet closes at once and none of the
        // setup below runs.
        if (shopVoucherParams == null) {
            dismiss()
            return
        }
        setEventListener()
        initRecyclerView()
        // The observer is attached before the load request so the Loading state posted by the
        // request is rendered.
        registerViewModelObs()
        viewModel.getPreviewShopVouchers(shopVoucherParams ?: emptyList())
    }

    private fun registerViewModelObs() {
        viewModel.getPreviewShopVouchersObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PreviewShopVoucherViewModel.GetPreviewShopVouchersState.Loading -> {
                    updateUI(true)
                }
                is PreviewShopVoucherViewModel.GetPreviewShopVouchersState.Error -> {
                    updateUI()
                }
                is PreviewShopVoucherViewModel.GetPreviewShopVouchersState.Success -> {
                    // The adapter is filled before updateUI so itemCount already reflects the new
                    // list when the placeholders are chosen.
                    previewShopVouchersAdapter.updateAdapter(state.previewShopVouchers)
                    updateUI()
                }
                else -> {}
            }
        }
    }

    /**
     * Built on first use, in initRecyclerView. Both callbacks open the same detail dialog as a
     * child of this sheet. A voucher with no id is ignored.
     */
    private val previewShopVouchersAdapter: PreviewShopVoucherAdapter by lazy {
        PreviewShopVoucherAdapter(onItemVoucherClickListener = { voucher ->
            voucher?.id?.let {
                VoucherDetailDialog(it).show(childFragmentManager, VoucherDetailDialog::class.simpleName)
            }
        }, onItemConditionClickListener = { voucher ->
            voucher?.id?.let {
                VoucherDetailDialog(it).show(childFragmentManager, VoucherDetailDialog::class.simpleName)
            }
        })
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvPreviewShopVoucher).apply {
            adapter = previewShopVouchersAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivDismiss).setOnDelayClickListener {
            dismiss()
        }
    }

    /**
     * The two placeholders only appear while the list is empty. For example, Loading with 0 items
     * shows the loading view, and Success or Error with 0 items shows the description. Loading
     * while 3 items are already shown hides both.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(
            isLoading && previewShopVouchersAdapter.itemCount == 0
        )

        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(
            !isLoading && previewShopVouchersAdapter.itemCount == 0
        )
    }
}
