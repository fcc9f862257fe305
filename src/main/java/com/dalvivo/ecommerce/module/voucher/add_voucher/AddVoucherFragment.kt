/*
 * Hosts the voucher picker: it loads system vouchers, then shop vouchers, shows both in one
 * RecyclerView, and lets the user tick vouchers before returning them to the calling activity. The
 * list vouchersApplied is the working selection. It is seeded from the "voucher_selected"
 * argument, edited by the adapter's select callbacks, used to mark rows as selected when results
 * arrive, and sent back under "vouchers-extra" when Apply is tapped. Each select callback first
 * edits that list, then posts a step that refreshes the row and drops an earlier applied voucher
 * of the same system type or the same shop. The review callbacks open VoucherDetailDialog for the
 * tapped voucher.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.ecommerce.module.voucher.add_voucher.adapter.AddVoucherAdapter
import com.dalvivo.ecommerce.module.voucher.add_voucher.adapter.ShopVoucherVH
import com.dalvivo.ecommerce.module.voucher.add_voucher.adapter.SystemVoucherVH
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.SystemVoucherParam
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_add_voucher.*

@AndroidEntryPoint
class AddVoucherFragment : BaseFragment() {
    private val viewModel: AddVoucherViewModel by viewModels()
    private val shopIds = mutableListOf<String>()
    private val systemVoucherModels = mutableListOf<VoucherModel>()
    private val shopVoucherModels = mutableListOf<ShopVoucherModel>()
    // Working selection returned on Apply; membership checks and removals match entries by id.
    private val vouchersApplied: MutableList<Voucher> = mutableListOf()
    // Built lazily so its callbacks use this fragment's lists. Both review callbacks open the
    // dialog only when the voucher has a non-null id. Both select callbacks add the voucher when
    // it is selected and not yet applied, remove every entry with its id when it is deselected,
    // then restyle Apply. The row refresh and the same-type or same-shop removal are posted to
    // rvVoucher, so they run after the callback returns and see the edited list.
    private val addVoucherAdapter: AddVoucherAdapter by lazy {
        AddVoucherAdapter(
            onItemVoucherReviewListener =
                { model ->
                    model.voucher.id?.let { voucherId ->
                        VoucherDetailDialog(voucherId).show(
                            childFragmentManager, VoucherDetailDialog::class.simpleName,
                        )
                    }
                },
            onItemVoucherSelectedListener = { selected ->
                val vouchersIdApplied = getVoucherAppliedIds(vouchersApplied)
                if (selected.isSelected && selected.voucher.id !in vouchersIdApplied) {
                    // The check is by id, so a voucher already applied under the same id is not
                    // added twice.
                    vouchersApplied.add(selected.voucher)
                }

                if (!selected.isSelected && selected.voucher.id in vouchersIdApplied)
                    vouchersApplied.removeAll { it.id == selected.voucher.id }

                rvVoucher.post { updateSelectSystemVoucher(selected) }
                changeUITextViewApply(vouchersApplied)
            },
            onItemShopVoucherReviewListener = { model ->
                model.voucher.id?.let { voucherId ->
                    VoucherDetailDialog(voucherId).show(
                        childFragmentManager, VoucherDetailDialog::class.simpleName,
                    )
                }
            },
            onItemShopVoucherSelectedListener = { selected ->
                rvVoucher.post { updateSelectShopVoucher(selected) }
                val voucherIdApplied = getVoucherAppliedIds(vouchersApplied)
                if (selected.isSelected && selected.voucher.id !in voucherIdApplied) vouchersApplied.add(
                    selected.voucher,
                )

                if (!selected.isSelected && selected.voucher.id in voucherIdApplied)
                    vouchersApplied.removeAll { it.id == selected.voucher.id }
                changeUITextViewApply(vouchersApplied)
            },
        )
    }
    // Each argument is read once, on first access; a missing key leaves the value null.
    private val systemVoucherParam: SystemVoucherParam? by lazy {
        arguments?.getParcelable("system_voucher_param")
    }
    private val shopVoucherParams: ArrayList<ShopVoucherParam>? by lazy {
        arguments?.getParcelableArrayList("shop_voucher_param")
    }
    private val voucherSelected: ArrayList<Voucher>? by lazy {
        arguments?.getParcelableArrayList("voucher_selected")
    }

    override fun layoutId(): Int = R.layout.fragment_add_voucher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the "product-extra" argument is missing, so callers must pass it, even as an
        // empty list.
        val product = arguments?.getParcelableArrayList<Product>("product-extra")!!
        // Seeds the selection before any voucher list loads, so displaySystemVoucherUI and
        // displayShopVoucherUI can mark these vouchers as selected; with no preselection, Apply
        // keeps its layout styling.
        if (voucherSelected.isNotNullOrEmpty()) {
            vouchersApplied.clear()
            vouchersApplied.addAll(voucherSelected.orEmpty())
            changeUITextViewApply(vouchersApplied)
        }

        if (product.isNotEmpty()) {
            shopIds += product.filter { it.shopId !in shopIds }.mapNotNull { it.shopId }
        }

        // Without a system voucher param nothing is fetched, and since shop vouchers are requested
        // only from the system-voucher success branch, no shop vouchers load either.
        systemVoucherParam?.let { param ->
            viewModel.getSystemVoucher(systemVoucherParam = param)
        }
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
    }

    // Refreshes the cart count each time the screen resumes, for example after returning from the
    // cart screen opened by ivCart.
    override fun onResume() {
        super.onResume()
        viewModel.getBadgeNumberCart()
    }

    private fun registerViewModelObs() {
        viewModel.getSystemVouchersObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AddVoucherViewModel.GetSystemVouchersState.Loading -> flLoading.show()
                is AddVoucherViewModel.GetSystemVouchersState.Success -> {
                    // The cached models are replaced even by an empty result, but the adapter is
                    // refreshed only for a non-empty one, so an empty reply leaves the earlier
                    // rows in the adapter.
                    systemVoucherModels.clear()
                    systemVoucherModels.addAll(state.vouchers)
                    if (state.vouchers.isNotNullOrEmpty()) displaySystemVoucherUI(state.vouchers)
                    flLoading.hide()

                    // Shop vouchers are loaded only after the system vouchers arrived
                    shopVoucherParams?.let { params ->
                        if (params.isNotNullOrEmpty()) viewModel.getShopVoucher(shopVoucherParams = params.toMutableList())
                    }
                }

                is AddVoucherViewModel.GetSystemVouchersState.Failed -> flLoading.hide()
            }
        }

        viewModel.getShopVouchersObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AddVoucherViewModel.GetShopVouchersState.Success -> {
                    // An empty or null shop result changes neither the cached models nor the
                    // adapter; Loading and Failed states are ignored, so this request shows no
                    // loading overlay.
                    if (state.vouchers.isNotNullOrEmpty()) {
                        displayShopVoucherUI(state.vouchers)
                        shopVoucherModels.clear()
                        shopVoucherModels.addAll(state.vouchers)
                    }
                }

                else -> Unit
            }
        }

        // A null count is treated as zero.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { count ->
            displayBadgeCart(count ?: 0)
        }
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener { activity?.onBackPressed() }
        flFindVoucher.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    PromotionFragment::class.java,
                ),
            )
        }
        // Passes a copy of the selection, so later edits to vouchersApplied do not reach the
        // result; with no attached activity, no result is set and nothing finishes.
        tvApply.setOnDelayClickListener {
            activity?.let {
                it.setResult(
                    Activity.RESULT_OK, Intent().apply {
                        putParcelableArrayListExtra("vouchers-extra", ArrayList(vouchersApplied))
                    },
                )
            }
            activity?.finish()
        }

        // Cancel finishes without setting a result here, so no "vouchers-extra" is sent from this
        // path.
        tvCancel.setOnDelayClickListener { activity?.finish() }
        ivCart.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    ManagerCartFragment::class.java,
                ),
            )
        }

        clFindVoucherNow.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    PromotionFragment::class.java,
                ),
            )
        }
    }

    private fun initRecyclerView() {
        rvVoucher.adapter = addVoucherAdapter
        rvVoucher.layoutManager = LinearLayoutManager(requireContext())
    }

    // An empty or null list gives the gray background with dusty-gray text, and any applied
    // voucher gives black with white text. It changes only styling, so Apply still returns the
    // list when tapped.
    private fun changeUITextViewApply(voucherIds: List<Voucher>?) {
        val isEnable = voucherIds.isNullOrEmpty()
        val background = if (isEnable) R.drawable.bg_gray_corner_5 else R.drawable.bg_black_corner_5
        val textColor = if (isEnable) R.color.colorGrayDusty else R.color.colorWhite
        tvApply.setBackgroundResource(background)
        tvApply.setTextColor(ContextCompat.getColor(requireContext(), textColor))
    }

    // A count of zero or less calls setShow(false) and skips setCount.
    private fun displayBadgeCart(count: Int) {
        ivCart.setShow(count > 0)
        if (count > 0) {
            ivCart.setCount(count)
        }
    }

    // Runs from a post after the select callback has already edited vouchersApplied. If either
    // returned position is -1 no row is refreshed; when the holder at pos is on screen as a
    // SystemVoucherVH it is updated in place, otherwise the row is rebound with notifyItemChanged.
    private fun updateSelectSystemVoucher(voucherModelSelected: VoucherModel) {
        val (pos, newPos) = addVoucherAdapter.findAndUpdateSystemVoucher(voucherModelSelected)
        if (pos != -1 && newPos != -1) {
            val holder = rvVoucher.findViewHolderForAdapterPosition(pos)
            if (holder is SystemVoucherVH) holder.updateSelectVoucher(voucherModelSelected)
            else {
                addVoucherAdapter.notifyItemChanged(pos)
            }
        }

        // Drop a previously applied system voucher of the same type
        val vouchersIdApplied = getVoucherAppliedIds(vouchersApplied)
        // Example: applied holds A of type X and the user ticks B of type X. The callback makes it
        // [A, B], then this finds A (applied, same type, different id) and removes it, leaving
        // [B]. Only the first such voucher is removed.
        val oldVoucherSameType =
            systemVoucherModels.firstOrNull { voucherModelSelected.voucherType == it.voucherType && it.voucher.id in vouchersIdApplied && it.voucher.id != voucherModelSelected.voucher.id }

        oldVoucherSameType?.let { oldVoucher -> vouchersApplied.removeAll { it.id == oldVoucher.voucher.id } }
    }

    // Same flow as updateSelectSystemVoucher, but for shop rows and ShopVoucherVH holders.
    private fun updateSelectShopVoucher(shopVoucherModelSelected: ShopVoucherModel) {
        val (pos, newPos) = addVoucherAdapter.findAndUpdateShopVoucher(shopVoucherModelSelected)
        if (pos != -1 && newPos != -1) {
            val holder = rvVoucher.findViewHolderForAdapterPosition(pos)
            if (holder is ShopVoucherVH) holder.updateSelectVoucher(shopVoucherModelSelected)
            else {
                addVoucherAdapter.notifyItemChanged(pos)
            }
        }

        // Drop a previously applied voucher of the same shop
        val vouchersIdApplied = getVoucherAppliedIds(vouchersApplied)
        // Keyed by voucherModelShopId, so ticking a second voucher of one shop removes the first
        // applied one of that shop, as in the type example above.
        val oldVoucherSameShop =
            shopVoucherModels.firstOrNull { shopVoucherModelSelected.voucherModelShopId == it.voucherModelShopId && it.voucher.id in vouchersIdApplied && it.voucher.id != shopVoucherModelSelected.voucher.id }

        oldVoucherSameShop?.let { oldVoucher -> vouchersApplied.removeAll { it.id == oldVoucher.voucher.id } }
    }

    // Sets each row's isSelected from the applied ids before handing the list to the adapter, so
    // preselected vouchers appear ticked. The models are changed in place, and they are the same
    // objects held in systemVoucherModels.
    private fun displaySystemVoucherUI(systemVouchers: List<VoucherModel>) {
        val voucherIdApplied = getVoucherAppliedIds(vouchersApplied)
        systemVouchers.forEach { voucher ->
            voucher.isSelected = voucher.voucher.id in voucherIdApplied
        }

        addVoucherAdapter.updateItemSystemVoucher(systemVouchers)
    }

    // Same marking as for system vouchers; these objects are then also stored in
    // shopVoucherModels.
    private fun displayShopVoucherUI(shopVouchers: List<ShopVoucherModel>) {
        val voucherIdApplied = getVoucherAppliedIds(vouchersApplied)
        shopVouchers.forEach { shopVoucher ->
            shopVoucher.isSelected = shopVoucher.voucher.id in voucherIdApplied
        }

        addVoucherAdapter.updateItemShopVoucher(shopVouchers)
    }

    // Vouchers with a null id are dropped and a null list gives an empty list, so a voucher
    // without an id never counts as applied in the membership checks.
    private fun getVoucherAppliedIds(voucherApplied: List<Voucher>? = null): List<String> {
        return voucherApplied?.mapNotNull { it.id } ?: emptyList()
    }
}
