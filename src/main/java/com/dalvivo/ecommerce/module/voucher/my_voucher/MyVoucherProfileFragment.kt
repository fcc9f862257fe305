/*
 * Shows the signed-in user's vouchers in a list and opens a voucher's details when it is tapped.
 * When the view is created, the fragment attaches the adapter, wires the "collect more" link and
 * subscribes to the view model's state before it starts the load. Each state then drives both the
 * adapter contents and the loading and empty views. An error shows a dialog, and the hosting
 * activity is closed when that dialog's callback runs.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.pojo.model.SystemVoucher
import com.dalvivo.ecommerce.pojo.model.Voucher
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyVoucherProfileFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment(){

    private val viewModel : MyVoucherViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_my_voucher_profile
    }

    /**
     * The adapter is created lazily, on first use in initRecyclerView, and is then reused for
     * every later state update.
     */
    private val myVoucherAdapter by lazy {
        MyVoucherAdapter(::onItemVoucherClickListener)
    }


    /**
     * The adapter must be attached and the observer registered before getMyVoucher runs, so that
     * the Loading and Success states find a list to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        viewModel.getMyVoucher()
    }

    private fun setEventListener() {
        requireView().findViewById<TextView>(R.id.tvCollectMore).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    PromotionFragment::class.java
                )
            )
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvMyVouchers).apply {
            adapter = myVoucherAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun registerViewModelObs() {

        viewModel.getMyVoucherObs.observe(viewLifecycleOwner){
            when(it){
                is MyVoucherViewModel.GetMyVoucherState.Success -> {
                    // Each group comes from the first SystemVoucher whose typeClassify matches. If
                    // a category is absent or its items are null, that group becomes an empty
                    // list, and any later duplicates of a category are ignored.
                    val shippingData = it.myVouchers.find { item:SystemVoucher ->
                        item.typeClassify == Voucher.TypeClassify.FREE_SHIPPING }?.items?: listOf()
                    val discountData = it.myVouchers.find { item:SystemVoucher ->
                        item.typeClassify == Voucher.TypeClassify.DISCOUNT }?.items?: listOf()
                    val pointCashbackData = it.myVouchers.find { item:SystemVoucher ->
                        item.typeClassify == Voucher.TypeClassify.CASH_BACK }?.items?: listOf()
                    val shopData = it.myVouchers.find { item:SystemVoucher ->
                        item.typeClassify == Voucher.TypeClassify.SHOP }?.items?: listOf()
                    myVoucherAdapter.updateAdapter(
                        shippingData,
                        discountData,
                        pointCashbackData,
                        shopData)
                    // This runs after updateAdapter so that updateUI reads the new itemCount.
                    updateUI()
                }
                is MyVoucherViewModel.GetMyVoucherState.Error -> {
                    updateUI()
                    // The activity is finished only from the dialog callback, after the message
                    // has been shown.
                    showToastDialogCallback(it.message){
                        activity?.finish()
                    }
                }
                is MyVoucherViewModel.GetMyVoucherState.Loading -> {
                    updateUI(true)
                }
            }
        }
    }

    private fun updateUI(isLoading : Boolean = false){
        // The spinner and the empty description appear only while the list is empty. Loading with
        // 0 items shows the spinner, Success or Error with 0 items shows the description, and a
        // reload with 5 items shows neither.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible( isLoading && myVoucherAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && myVoucherAdapter.itemCount == 0)
    }

    private fun onItemVoucherClickListener(itemVoucher: Voucher){
        // Taps on vouchers with a null id do nothing.
        itemVoucher.id?.let { voucherId ->
            val voucherDetailDialog = VoucherDetailDialog(
                voucherId = voucherId)
            voucherDetailDialog.show(childFragmentManager, VoucherDetailDialog::class.java.simpleName)
        }
    }
}
