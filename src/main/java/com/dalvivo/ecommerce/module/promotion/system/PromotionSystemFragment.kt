/*
 * Shows a vertical list of promotion vouchers and system banners, with actions to open a voucher,
 * save a voucher or open a banner. On view creation it attaches the adapter to the RecyclerView,
 * subscribes to four view-model streams and then starts the voucher and banner requests. Voucher
 * results merge normal vouchers ahead of the flattened banner-group vouchers into one list, while
 * banner results reach the adapter separately. Saving a voucher goes through the view model, and a
 * successful save refreshes only the affected row.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailFragment
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.pojo.model.Voucher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PromotionSystemFragment : BaseEcommerceFragment() {

    /**
     * Read only when the lazy adapter is first built in initRecyclerView, which runs after
     * injection has happened.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref
    override fun layoutId(): Int {
        return R.layout.fragment_promotion_system
    }

    private val viewModel: PromotionSystemViewModel by viewModels()

    /**
     * Built on first access, so the app language is captured once at that moment and is not
     * re-read afterwards.
     */
    private val promotionSystemAdapter: PromotionSystemAdapter by lazy {
        PromotionSystemAdapter(
            appLanguage = appLanguagePref.getCurrentAppLanguage(),
            onItemVoucherClickListener = {
                it?.let {
                    // A voucher with a null id opens nothing, because the detail dialog needs an
                    // id.
                    it.id?.let { voucherId ->
                        VoucherDetailDialog(voucherId)
                            .show(
                                childFragmentManager,
                                VoucherDetailDialog::class.simpleName
                            )
                    }
                }
            },
            onSaveVoucherClickListener = {
                it?.let {
                    // Null vouchers are ignored, and the outcome arrives later through
                    // saveVoucherObs.
                    viewModel.onSaveVoucher(it)
                }
            },
            onItemClickListener = {
                startActivity(
                    IntentActivity.getIntent(requireContext(), BannerDetailFragment::class.java)
                        .putExtra("banner-id", it?.id)
                )
            }
        )
    }

    /**
     * Observers are attached before the two requests fire, so the requests' states reach the
     * handlers below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        viewModel.getPromotionSystem(true)
        viewModel.getBannerCategories()
    }

    private fun registerViewModelObs() {
        // Only RequestLogin is acted on, and any other state passes through the when with no
        // effect.
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
            }
        }

        viewModel.saveVoucherObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                PromotionSystemViewModel.SaveVoucherState.Loading -> {
                    // The same loading indicator is shown by the save and banner streams, and
                    // whichever one finishes hides it.
                    showLoading()
                }

                is PromotionSystemViewModel.SaveVoucherState.Success -> {
                    hideLoading()
                    onUpdateSavedVoucher(state.voucher)
                    showToast(getString(R.string.save_voucher_success))
                }

                is PromotionSystemViewModel.SaveVoucherState.Error -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        }

        viewModel.getPromotionSystemObs.observe(viewLifecycleOwner) { state ->

            when (state) {
                // Nothing happens here and updateUI is not called, so the loading view is never
                // shown for vouchers.
                PromotionSystemViewModel.GetPromotionSystemState.Loading -> {
                }

                is PromotionSystemViewModel.GetPromotionSystemState.Success -> {
                    // For example, voucherNormal [A, B] with banner groups [[C], [D, E]] gives [A,
                    // B, C, D, E]. A null group list or a null vouchers field contributes nothing.
                    val list = arrayListOf<Voucher>()
                    val voucherHaveBanner =
                        state.promotionSystem.voucherHaveBanner?.flatMap { listVoucher ->
                            listVoucher.vouchers ?: emptyList()
                        } ?: emptyList()
                    list.addAll(state.promotionSystem.voucherNormal ?: emptyList())
                    list.addAll(voucherHaveBanner)
                    promotionSystemAdapter.updatePromotionSystemVoucher(list)
                    // Called with isLoading false, so the empty view appears only if the adapter
                    // holds no items after the update.
                    updateUI()
                }

                is PromotionSystemViewModel.GetPromotionSystemState.Error -> {
                    // updateUI is not called, so the empty and loading views keep their previous
                    // visibility.
                    showToast(state.message)
                }
            }
        }

        viewModel.getBannerCategoriesObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                PromotionSystemViewModel.GetHomePageState.Loading -> {
                    showLoading()
                }

                is PromotionSystemViewModel.GetHomePageState.Success -> {
                    hideLoading()
                    // A null or empty banner list leaves the adapter's current banners unchanged.
                    if (state.homePage.systemBanner.isNotNullOrEmpty()) {
                        state.homePage.systemBanner?.let {
                            promotionSystemAdapter.updatePromotionSystemBanner(it)
                        }
                    }
                }

                is PromotionSystemViewModel.GetHomePageState.Failed -> {
                    hideLoading()
                }
            }
        }
    }

    private fun setEventListener() {
    }


    private fun initRecyclerView() {
        val rvPromotionSystem = requireView().findViewById<RecyclerView>(R.id.rvPromotions)
        rvPromotionSystem.adapter = promotionSystemAdapter
        rvPromotionSystem.layoutManager = LinearLayoutManager(requireContext())
        rvPromotionSystem.addItemDecoration(
            SpacingItemDecoration(
                4f.toPx(requireContext()),
                false,
                true
            )
        )
    }

    /**
     * The two conditions exclude each other, so the loading view and the empty view are never
     * visible together. Both stay hidden once the adapter has any item.
     */
    private fun updateUI(isLoading: Boolean = false) {
        val viewLoading = requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
        viewLoading.setVisible(isLoading && promotionSystemAdapter.itemCount == 0)

        val viewEmpty = requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
        viewEmpty.setVisible(!isLoading && promotionSystemAdapter.itemCount == 0)
    }

    private fun onUpdateSavedVoucher(voucher: Voucher) {
        // The pair holds the adapter row position and the voucher's index within that row, and -1
        // marks a voucher that was not found.
        val indexItem = promotionSystemAdapter.findAndUpdateSavedVoucher(voucher)
        val indexItemEcommerce = indexItem.first
        val indexItemVoucher = indexItem.second
        if (indexItemEcommerce != -1 && indexItemVoucher != -1) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvPromotions)
            // If the row is visible and is a voucher holder, it is updated in place without a
            // rebind. Other holder types are left as they are.
            val holder = recyclerView.findViewHolderForAdapterPosition(indexItemEcommerce)
            // Item not on screen: let the adapter rebind it later
            if (holder == null) {
                promotionSystemAdapter.notifyItemChanged(indexItemEcommerce)
            } else {
                when (holder) {
                    is ItemPromotionSystemVoucherVH -> {
                        holder.updateSavedVoucher(voucher.id.orEmpty())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun newInstance(): PromotionSystemFragment {
            return PromotionSystemFragment()
        }
    }
}
