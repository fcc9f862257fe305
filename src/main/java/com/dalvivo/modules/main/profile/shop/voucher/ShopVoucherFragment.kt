/*
 * Shows one shop's vouchers in a vertical list with back and cart buttons, and drives it from
 * view-model state streams. onViewCreated reads the shop id argument, asks the view model for that
 * shop's vouchers, then wires clicks, observers and the list. Load states toggle the loading
 * indicator, and success hands the vouchers to the adapter. A save tap goes from the adapter
 * callback to the view model, and the save result marks that row as saved. The cart count is
 * fetched on every resume and shown as a badge, and authentication events open login.
 */
package com.dalvivo.modules.main.profile.shop.voucher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.promotion.system.ItemVoucherPromotionSystemVH
import com.dalvivo.ecommerce.module.promotion.system.SystemPromotionAdapter
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.modules.main.profile.shop.voucher.ShopVoucherViewModel.GetShopExploreVouchersState
import com.dalvivo.modules.main.profile.shop.voucher.ShopVoucherViewModel.SaveVoucherState
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShopVoucherFragment : BaseEcommerceFragment() {
    private val viewModel: ShopVoucherViewModel by viewModels()
    @Inject
    lateinit var userPref: UserPref
    /**
     * Read once on first access; if the arguments or the key are missing this stays null and no
     * voucher load is requested.
     */
    private val shopId by lazy {
        arguments?.getString("shop_id")
    }
    private val promotionShopAdapter by lazy {
        SystemPromotionAdapter(
            onItemVoucherClickListener = {
                it?.id?.apply {
                    // Taps on a null item or an item with a null id do nothing; otherwise a detail
                    // dialog opens for that voucher id.
                    VoucherDetailDialog(this).show(
                        childFragmentManager,
                        VoucherDetailDialog::class.simpleName
                    )
                }
            },
            onSaveVoucherClickListener = {
                it?.let { viewModel.onSaveVoucher(it) }
            }
        )
    }
    override fun layoutId(): Int = R.layout.fragment_shop_voucher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a shop id the list stays empty and no loading indicator is shown.
        shopId?.let {
            viewModel.getShopExploreVouchers(it)
        }
        setEventListener()
        registerViewModelObs()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the badge is refetched whenever the screen
        // returns to the foreground, such as after leaving the cart screen.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvShopVoucher).apply {
            adapter = promotionShopAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The 4-unit spacing is converted to pixels for the current screen density, with no
            // gap before the first item and one after the last.
            addItemDecoration(
                SpacingItemDecoration(
                    4f.toPx(requireContext()),
                    isHasFirstDivider = false,
                    isHasLastDivider = true
                )
            )
        }
    }

    private fun registerViewModelObs() {
        viewModel.getShopExploreVouchersObs.observe(viewLifecycleOwner) {
            if (it is GetShopExploreVouchersState.Loading) {
                showLoading()
            } else if (it is GetShopExploreVouchersState.Success) {
                promotionShopAdapter.submitList(it.vouchers)
                hideLoading()
            } else if (it is GetShopExploreVouchersState.Failed) {
                // A failed load only hides the indicator and leaves the list empty.
                hideLoading()
            }
        }

        viewModel.saveVoucherObs.observe(viewLifecycleOwner) {
            if (it is SaveVoucherState.Loading) {
                showLoading()
            } else if (it is SaveVoucherState.Success) {
                hideLoading()
                showToast(getString(R.string.save_voucher_success))
                // The adapter marks the voucher with this id as saved and returns its position,
                // and -1 means the voucher is not in the list, so nothing more happens. If the row
                // at, say, position 3 is on screen as an ItemVoucherPromotionSystemVH, only its
                // save state is updated. If the lookup returns null, for example because the row
                // is scrolled off, notifyItemChanged(3) rebinds it later.
                it.voucher.id?.let { id ->
                    promotionShopAdapter.findPositionAndUpdateSavedVoucher(id, isSaved = true)
                }?.takeIf { position -> position != -1 }?.let { position ->
                    val rvShopVoucher = requireView().findViewById<IRecyclerView>(R.id.rvShopVoucher)
                    (rvShopVoucher.findViewHolderForAdapterPosition(position) as? ItemVoucherPromotionSystemVH)?.updateSaveVoucherState(
                        true
                    ) ?: promotionShopAdapter.notifyItemChanged(position)
                }
            } else if (it is SaveVoucherState.Error) {
                hideLoading()
                showToast(it.message)
            }
        }
        viewModel.getCartNumberObs.observe(viewLifecycleOwner){
            displayBadgeCart(it)
        }
        // Any emission opens login, whatever value it carries.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            openLogin()
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // The cart screen opens only when this check returns true.
            if (viewModel.onCheckAuthenticationRequirements()) {
                startActivity(
                    IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java)
                )
            }
        }
    }

    private fun displayBadgeCart(count: Int) {
        // Zero or a negative count hides the badge, and the number is only set when it is
        // positive.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).isShow = count>0
        if(count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }
}
