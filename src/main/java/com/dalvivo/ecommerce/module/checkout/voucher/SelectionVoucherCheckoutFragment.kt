/*
 * Shows a full-screen bottom sheet where the user picks system and shop vouchers for checkout on
 * two pager tabs, then hands the picks back through SelectionVoucherListener. The picks live in
 * SelectionVoucherCheckoutViewModel, which is scoped to the host activity, and onViewCreated
 * clears them with reset before the user starts choosing. Submit reads both lists from the view
 * model and passes them to onSubmitCallback. The close icon calls onDismissCallback instead. Both
 * paths then dismiss the sheet.
 */
package com.dalvivo.ecommerce.module.checkout.voucher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFullScreenBottomSheet
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.ecommerce.pojo.model.SystemVoucherCondition
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectionVoucherCheckoutFragment(private val systemVoucherCondition: SystemVoucherCondition? = null,
                                       private val systemVoucherIdSelected: List<String>? = null,
                                       private val shopVoucherParams: List<ShopVoucherParam>? = null,
                                       private val shopVoucherIdSelected: List<String>? = null,
                                       private val selectionShopVoucher: Boolean = false,
                                       private val selectionVoucherListener: SelectionVoucherListener? = null) : BaseFullScreenBottomSheet() {

    interface SelectionVoucherListener {
        fun onDismissCallback()
        fun onSubmitCallback(systemVouchers: List<Voucher>, shopVouchers: List<Voucher>)
    }

    /**
     * Scoped to the host activity rather than this sheet, so the same instance and its selections
     * outlive each opening and are shared with anything else in that activity that obtains it.
     */
    private val viewModel: SelectionVoucherCheckoutViewModel by activityViewModels()
    /**
     * Built lazily on first use in initTabLayout. The adapter takes non-null values, so a null
     * condition becomes a default SystemVoucherCondition() and null shop params become an empty
     * list, while the preselected id lists pass through as they are.
     */
    private val voucherCheckoutPageAdapter: SelectionVoucherCheckoutPageAdapter by lazy {
        SelectionVoucherCheckoutPageAdapter(this, systemVoucherCondition
                ?: SystemVoucherCondition(), systemVoucherIdSelected, shopVoucherParams
                ?: listOf(), shopVoucherIdSelected)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_selection_voucher_checkout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment recreated by the framework through its no-arg constructor has every
        // constructor value at its default, so both are null and the sheet closes itself instead
        // of showing empty tabs.
        if (systemVoucherCondition != null || selectionVoucherListener != null) {
            initTabLayout()
            setEventListener()
            registerViewModelObs()
            // Clears picks left in the activity-scoped view model from an earlier opening of the
            // sheet.
            viewModel.reset()
            // Position 1 is the shop tab in TabType order; false jumps straight there without
            // animation, and this works only because the adapter was set in initTabLayout above.
            if(selectionShopVoucher) requireView().findViewById<ViewPager2>(R.id.vpSelectionVoucherCheckout).setCurrentItem(1, false)
        } else {
            dismiss()
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivDismiss).setOnDelayClickListener {
            selectionVoucherListener?.onDismissCallback()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvViewMore).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), PromotionFragment::class.java))
        }

        requireView().findViewById<ConstraintLayout>(R.id.viewSubmit).setOnDelayClickListener {
            // Submits whatever the view model holds at tap time, which may be empty lists if
            // nothing was picked since reset.
            selectionVoucherListener?.onSubmitCallback(viewModel.getSystemVouchers(), viewModel.getShopVouchers())
            dismiss()
        }
    }

    private fun initTabLayout() {
        requireView().findViewById<ViewPager2>(R.id.vpSelectionVoucherCheckout).adapter = voucherCheckoutPageAdapter
        // With two tabs, this keeps both pages created, so switching tabs does not destroy the
        // other page's fragment.
        requireView().findViewById<ViewPager2>(R.id.vpSelectionVoucherCheckout).offscreenPageLimit = 2
        // ViewPager2 hosts its pages in an internal RecyclerView at child index 0, and this cast
        // depends on that layout.
        val recyclerViewChild = requireView().findViewById<ViewPager2>(R.id.vpSelectionVoucherCheckout).getChildAt(0) as RecyclerView
        recyclerViewChild.overScrollMode = View.OVER_SCROLL_NEVER // no overscroll effect on the pager's inner list
        // Tab titles are looked up by position in TabType. attach has to run after the adapter is
        // set so the tabs match its item count.
        TabLayoutMediator(requireView().findViewById(R.id.tlSelectionVoucherCheckout), requireView().findViewById<ViewPager2>(R.id.vpSelectionVoucherCheckout)) { tab, position ->
            tab.text = getString(SelectionVoucherCheckoutPageAdapter.TabType.getTabByPosition(position).tabNameRes)
        }.attach()
    }

    private fun registerViewModelObs() {

    }
}
