/*
 * Shows a shop's promotion vouchers in a list, opens a voucher's detail dialog on tap and saves
 * vouchers through the view model. onViewCreated sets up the RecyclerView, registers the observers
 * and then requests the list with a forced update. The view model reports back through three
 * observables that drive the loading and empty views, toasts, adapter updates and a login prompt.
 * The adapter is shared by list loading and save results, and updateUI reads its item count.
 */
package com.dalvivo.ecommerce.module.promotion.shop

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PromotionShopFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    internal val viewModel by viewModels<PromotionShopViewModel>()

    /**
     * Created lazily on first use in initRecyclerView; both callbacks do nothing for a null
     * voucher, and the detail dialog also needs a non-null id.
     */
    private val voucherAdapter by lazy {
        PromotionShopAdapter(
            onItemVoucherClickListener = {
                it?.let { voucher ->
                    voucher.id?.let { id ->
                        VoucherDetailDialog(
                            voucherId = id
                        ).show(childFragmentManager, VoucherDetailDialog::class.simpleName)
                    }
                }
            },
            onSaveVoucherClickListener = { voucher ->
                voucher?.let {
                    // Only starts the save; the outcome arrives through saveVoucherObs as Loading,
                    // Success or Error.
                    viewModel.onSaveVoucher(voucher)
                }
            }
        )
    }

    override fun layoutId() = R.layout.fragment_promotion_shop

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Runs after the observers are attached, so the states this request emits are handled by
        // registerViewModelObs.
        viewModel.getPromotionShop(isForceUpdate = true)
    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }

                else -> Unit
            }
        }
        viewModel.saveVoucherObs.observe(viewLifecycleOwner) {
            when (it) {
                is PromotionShopViewModel.SaveVoucherState.Loading -> {
                    showLoading()
                }

                is PromotionShopViewModel.SaveVoucherState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.save_voucher_success))

                    // Null when the saved voucher has no id; -1 is treated as the adapter finding
                    // no matching item, and both end the handling after the toast.
                    val position = it.voucher.id?.let { id ->
                        voucherAdapter.findPositionAndUpdateSavedVoucher(
                            voucherId = id,
                            isSaved = true
                        )
                    }
                    if (position == null || position == -1) {
                        return@observe
                    }

                    // Update the visible holder directly; otherwise rebind the item
                    val flag = requireView().run {
                        // The result is Unit when a holder exists at that position, including a
                        // holder of another type, which is then neither updated nor rebound; it is
                        // null only when no holder is found.
                        findViewById<RecyclerView>(R.id.rvPromotions).findViewHolderForAdapterPosition(position)?.let { vh ->
                            if (vh is ItemVoucherPromotionShopVH) {
                                vh.updateSaveVoucherState(isSaved = true)
                            } else Unit
                        }
                    }
                    // Rebinds through the adapter only when no holder was found, for example when
                    // the item is off screen.
                    flag ?: voucherAdapter.notifyItemChanged(position)
                }

                is PromotionShopViewModel.SaveVoucherState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }

                else -> Unit
            }
        }
        viewModel.getVoucherShopObs.observe(viewLifecycleOwner) {
            when (it) {
                is PromotionShopViewModel.GetVoucherShopState.Loading -> {
                    updateUI(isShowLoading = true)
                }

                is PromotionShopViewModel.GetVoucherShopState.Success -> {
                    // The adapter is updated before updateUI so the empty and loading checks see
                    // the new item count.
                    voucherAdapter.updateAdapter(it.vouchers, it.isForceUpdate)
                    updateUI()
                }

                is PromotionShopViewModel.GetVoucherShopState.Error -> {
                    updateUI()
                    showToast(it.message)
                }

                else -> Unit
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvPromotions).apply {
            adapter = this@PromotionShopFragment.voucherAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Spacing of 12 converted to pixels, with space before the first and after the last
            // item.
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 12f.toPx(requireContext()),
                    isHasLastDivider = true,
                    isHasFirstDivider = true
                )
            )
        }
    }

    /**
     * The two views only show while the list is empty. Loading with 0 items shows viewLoading, a
     * Success or Error leaving 0 items shows viewDescription, and with items present both stay
     * hidden.
     */
    private fun updateUI(isShowLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isShowLoading && voucherAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(!isShowLoading && voucherAdapter.itemCount == 0)
    }

    private fun setEventListener() {
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets all its data from its view model.
         */
        fun newInstance() = PromotionShopFragment()
    }
}
