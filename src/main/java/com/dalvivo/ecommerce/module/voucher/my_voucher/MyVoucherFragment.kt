/*
 * Shows the user's vouchers in a single list. When the view is created, the fragment styles the
 * status bar, sets up the list and back button, starts observing the view model and then asks it
 * to load. Loading, success and error states drive the screen. On success the grouped result is
 * split into four category lists for the adapter, while an error shows a dialog that closes the
 * host activity. Tapping a voucher that has an id opens its detail dialog in the child fragment
 * manager.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.pojo.model.Voucher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_my_voucher.*

@AndroidEntryPoint
class MyVoucherFragment : BaseFragment() {

    private val viewModel by viewModels<MyVoucherViewModel>()

    // Built lazily, so one adapter serves both the list and the empty-state checks in updateUI;
    // taps on vouchers whose id is null do nothing.
    private val voucherAdapter by lazy {
        MyVoucherAdapter {
            it.id?.let { voucherId ->
                VoucherDetailDialog(voucherId).show(
                    childFragmentManager,
                    VoucherDetailDialog::class.simpleName
                )
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_my_voucher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The adapter is attached here, before the observer can call updateUI, which reads its
        // item count.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        viewModel.getMyVoucher()
    }

    private fun registerViewModelObs() {
        viewModel.getMyVoucherObs.observe(viewLifecycleOwner) { state ->
            if (state is MyVoucherViewModel.GetMyVoucherState.Loading) {
                updateUI(true)
            } else if (state is MyVoucherViewModel.GetMyVoucherState.Success) {
                val myVoucher = state.myVouchers
                // find keeps only the first group of each type, and a missing group becomes an
                // empty list. For example, a result holding just a DISCOUNT group yields three
                // empty lists plus the discount items.
                val freeShipVouchers =
                    myVoucher.find { it.typeClassify == Voucher.TypeClassify.FREE_SHIPPING }?.items.orEmpty()
                val discountVouchers =
                    myVoucher.find { it.typeClassify == Voucher.TypeClassify.DISCOUNT }?.items.orEmpty()
                val cashBackVouchers =
                    myVoucher.find { it.typeClassify == Voucher.TypeClassify.CASH_BACK }?.items.orEmpty()
                val shopVouchers =
                    myVoucher.find { it.typeClassify == Voucher.TypeClassify.SHOP }?.items.orEmpty()

                voucherAdapter.updateAdapter(
                    freeShipVouchers,
                    discountVouchers,
                    cashBackVouchers,
                    shopVouchers
                )

                updateUI()
            } else if (state is MyVoucherViewModel.GetMyVoucherState.Error) {
                // Closing the activity from the dialog callback means a failed load never leaves
                // an empty list on screen.
                showToastDialogCallback(state.message) {
                    activity?.finish()
                }
            }
        }
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener { activity?.onBackPressed() }
    }

    private fun initRecyclerView() {
        with(rvMyVouchers) {
            adapter = voucherAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    0f.toPx(requireContext()),
                    true,
                    true
                )
            )

            // Paging is off and the listener does nothing, since the whole voucher set arrives in
            // one request.
            setLoadMoreEnabled(false)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {}
            })
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Both indicators appear only while the adapter is empty, so items already shown stay
        // visible during a reload. A finished load with zero items shows the description instead
        // of the loader.
        viewLoading.setVisible(isLoading && voucherAdapter.itemCount == 0)
        viewDescription.setVisible(!isLoading && voucherAdapter.itemCount == 0)
    }
}
