/*
 * Shows the vouchers held in the user's account as a vertical list, with a cart badge and
 * shortcuts to the promotion and cart screens. When the view is created, it asks the view model
 * for all vouchers, wires the click listeners, attaches the adapter and then observes separate
 * streams for system vouchers, shop vouchers, the cart count and the empty state. System and shop
 * vouchers reach the adapter through different update methods, so each list refreshes on its own.
 * The cart count is fetched again on every resume, so coming back from another screen refreshes
 * the badge.
 */
package com.dalvivo.modules.main.profile.voucher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.modules.main.profile.voucher.adapter.VoucherInAccountAdapter
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class VoucherInAccountFragment : BaseCommunityFragment() {
    override fun layoutId() = R.layout.fragment_voucher_in_account

    private val viewModel by viewModels<VoucherInAccountViewModel>()

    /**
     * The adapter is built lazily on first use, in initRecyclerView or an observer. Its first and
     * third callbacks open the voucher detail dialog, while the second and fourth do nothing.
     */
    private val voucherInAccountAdapter: VoucherInAccountAdapter by lazy {
        VoucherInAccountAdapter({
            // A voucher with a null id opens no dialog, because the safe call skips run.
            it.voucher.id?.run {
                VoucherDetailDialog(this).show(
                    childFragmentManager,
                    VoucherDetailDialog::class.simpleName
                )
            }
        }, {

        },
            {
                it.voucher.id?.run {
                    VoucherDetailDialog(this).show(
                        childFragmentManager,
                        VoucherDetailDialog::class.simpleName
                    )
                }
            },
            {

            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is requested before the observers are registered. The
        // observe(viewLifecycleOwner) streams hand their latest value to a new observer, so a
        // result that arrives early is still shown.
        viewModel.getVoucherAllBudget()
        initEventListener()
        initRecyclerView()
        registerViewModelObs()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first show and again after every return to this screen.
        viewModel.getBadgeNumberCart()
    }

    private fun registerViewModelObs() {
        // Only the system voucher stream drives the loading indicator. On failure it just hides
        // the indicator and leaves the adapter's current items as they are.
        viewModel.getSystemVouchersObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is VoucherInAccountViewModel.GetSystemVouchersState.Loading -> {
                    showLoading()
                }
                is VoucherInAccountViewModel.GetSystemVouchersState.Success -> {
                    voucherInAccountAdapter.updateItemSystemVoucher(state.vouchers)
                    hideLoading()
                }
                is VoucherInAccountViewModel.GetSystemVouchersState.Failed -> hideLoading()
            }
        }
        // Shop voucher states other than Success are ignored, so a failed shop request leaves the
        // earlier shop items in place.
        viewModel.getShopVouchersObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is VoucherInAccountViewModel.GetShopVouchersState.Success -> {
                    voucherInAccountAdapter.updateItemShopVoucher(state.vouchers)
                }
                else -> {}
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }

        // True shows the empty-voucher panel and false hides it, independent of the adapter's
        // contents.
        viewModel.isShowEmptyVoucher.observe(viewLifecycleOwner) {
            requireView().findViewById<ConstraintLayout>(R.id.clVoucherEmpty)
                .setVisible(it)
            Timber.e(">>>>> $it")
        }
    }



    /**
     * requireView throws without a view, so this must only run from onViewCreated or later.
     */
    private fun initRecyclerView() = with(requireView()) {
        findViewById<RecyclerView>(R.id.rvVoucher).run {
            adapter = voucherInAccountAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    private fun initEventListener() = with(requireView()) {
        findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // This header entry and the clFindVoucherNow button below both open the same promotion
        // screen.
        findViewById<ConstraintLayout>(R.id.flFindVoucher).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(), PromotionFragment::class.java
                )
            )
        }
        findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(), ManagerCartFragment::class.java
                )
            )
        }
        findViewById<ConstraintLayout>(R.id.clFindVoucherNow).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(), PromotionFragment::class.java
                )
            )
        }
    }

    /**
     * For example, a count of 3 shows the badge with 3, while 0 or less hides it and leaves the
     * stored count unchanged.
     */
    private fun displayBadgeCart(count: Int) {
        requireView().findViewById<BadgeImageView>(R.id.ivCart)
            .run {
                setShow(count > 0)
                if (count > 0) {
                    setCount(count)
                }
            }
    }

}
