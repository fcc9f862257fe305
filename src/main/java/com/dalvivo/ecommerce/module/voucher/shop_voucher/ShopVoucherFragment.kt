/*
 * Lists a shop's vouchers during checkout, where the user can filter by a typed code, open a
 * voucher's conditions and pick vouchers. newInstance packs shop params, preselected voucher ids
 * and an optional order room id into the arguments. onViewCreated passes those to the fragment's
 * own view model and requests a load. Load states come back through getShopVoucherObs, which
 * refills the adapter. After each refill or click, the adapter's current selection is pushed to an
 * activity-scoped view model shared with the checkout flow.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.checkout.voucher.SelectionVoucherCheckoutViewModel
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.module.voucher.shop_voucher.ShopVoucherViewModel.GetVoucherState
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_shop_voucher_to_check_out.*
import java.util.ArrayList

@AndroidEntryPoint
class ShopVoucherFragment : com.dalvivo.core.ui.BaseFragment() {

    private val viewModel by viewModels<ShopVoucherViewModel>()
    /**
     * Scoped to the activity, so a selection set here can be read by other screens of the same
     * activity.
     */
    private val activityViewModel by activityViewModels<SelectionVoucherCheckoutViewModel>()

    private val shopVoucherAdapter by lazy {
        ShopVoucherAdapter(
            ::onItemVoucherClickListener,
            ::onItemConditionClickListener,
        )
    }

    /**
     * Read lazily from the arguments. It is null when the fragment was built without
     * EXTRA_VOUCHER_CONDITION, and in that case no load is ever started.
     */
    private val shopVoucherParams by lazy {
        arguments?.getParcelableArrayList<ShopVoucherParam>(EXTRA_VOUCHER_CONDITION)
    }
    /**
     * Ids already chosen before this screen opened. They are handed to the adapter on every
     * successful load, with an empty list when absent.
     */
    private val voucherIdSelected by lazy {
        arguments?.getStringArrayList(EXTRA_VOUCHER_ID_SELECTED)
    }
    private val orderRoomId by lazy {
        arguments?.getString(EXTRA_ORDER_ROOM_ID)
    }

    override fun layoutId(): Int = R.layout.fragment_shop_voucher_to_check_out

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // The order room and params are set before the load is requested. Without params,
        // updateUI() runs with isLoading false and shows the empty view if the adapter holds no
        // items.
        shopVoucherParams?.also {
            viewModel.setOrderRoom(orderRoomId)
            viewModel.setShopVoucherParams(it)
            viewModel.getShopVoucher()
        } ?: updateUI()
    }

    private fun setEventListener() {
        etVoucherCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Changes only the clear icon and the apply button's colour and border. No request is
            // sent while typing.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmptySpace()) {
                    ivClearKeyword.show()
                    tvApplyVoucherCode.setColorText(R.color.colorRoseViolet)
                    tvApplyVoucherCode.setBackgroundResource(R.drawable.bg_border_pink_0dp)
                } else {
                    ivClearKeyword.hide()
                    tvApplyVoucherCode.setColorText(R.color.colorSilver)
                    tvApplyVoucherCode.setBackgroundResource(R.drawable.bg_border_gray_silver_0dp)
                }
            }

        })
        // Clearing the field reloads the list by calling getShopVoucher with no code.
        ivClearKeyword.setOnDelayClickListener {
            etVoucherCode.text.clear()
            viewModel.getShopVoucher()
        }
        // A blank field sends no request, but the keyboard is hidden either way. The code is
        // trimmed before it is sent.
        tvApplyVoucherCode.setOnDelayClickListener {
            if (etVoucherCode.text.toString().isNotEmptySpace()) {
                viewModel.getShopVoucher(etVoucherCode.text.toString().trim())
            }
            etVoucherCode.hideKeyboard()
        }
    }

    private fun initRecyclerView() {
        rvVoucher?.apply {
            adapter = shopVoucherAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun registerViewModelObs() {
        with(viewModel) {
            getShopVoucherObs.observe(viewLifecycleOwner) {
                when (it) {
                    is GetVoucherState.Loading -> updateUI(true)
                    is GetVoucherState.Success -> {
                        // The preselected ids are passed again on every success, including loads
                        // filtered by a code.
                        shopVoucherAdapter.updateAdapter(
                            it.shopVouchers,
                            voucherIdSelected ?: emptyList()
                        )
                        // Publishing right after the refill keeps the shared selection matched to
                        // what the adapter now holds.
                        activityViewModel.setShopVoucherSelected(shopVoucherAdapter.getShopVoucherSelected())
                        updateUI()
                    }
                    is GetVoucherState.Failed -> {
                        updateUI()
                        showToast(it.message)
                    }
                }
            }
        }
    }

    /**
     * Both overlays depend on an empty list. Loading with 0 items shows the loading view, and not
     * loading with 0 items shows the empty view. Any items hide both, so a reload with items on
     * screen leaves the list visible.
     */
    fun updateUI(isLoading: Boolean = false) {
        viewLoading.setVisible(isLoading && shopVoucherAdapter.itemCount == 0)
        viewVoucherEmpty.setVisible(!isLoading && shopVoucherAdapter.itemCount == 0)
    }

    /**
     * Vouchers without an id are ignored. A null availability falls back through getDefault before
     * the detail dialog opens.
     */
    private fun onItemConditionClickListener(item: Voucher?) {
        item ?: return
        val id = item.id ?: return
        VoucherDetailDialog(id, item.available.getDefault()).show(
            childFragmentManager,
            VoucherDetailDialog::class.simpleName
        )
    }

    private fun onItemVoucherClickListener(item: Voucher?) {
        item ?: return
        // The click goes to the adapter first. The shared view model then receives the adapter's
        // whole current selection, not just this item.
        shopVoucherAdapter.onSelectedVoucher(item)
        activityViewModel.setShopVoucherSelected(shopVoucherAdapter.getShopVoucherSelected())
    }

    companion object {

        const val EXTRA_VOUCHER_CONDITION = "extra_voucher_condition"
        const val EXTRA_ORDER_ROOM_ID = "extra_order_room_id"
        const val EXTRA_VOUCHER_ID_SELECTED = "extra_voucher_id_selected"

        /**
         * The lists are copied into ArrayList because Bundle stores that type. When
         * voucherIdSelected is null its key is left out, so the fragment reads null and uses an
         * empty list.
         */
        fun newInstance(
            shopVoucherParams: List<ShopVoucherParam>,
            voucherIdSelected: List<String>?,
            orderRoomId: String? = null
        ): ShopVoucherFragment {
            val fragment = ShopVoucherFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_ORDER_ROOM_ID, orderRoomId)
            bundle.putParcelableArrayList(EXTRA_VOUCHER_CONDITION, ArrayList(shopVoucherParams))
            voucherIdSelected?.let {
                bundle.putStringArrayList(EXTRA_VOUCHER_ID_SELECTED, ArrayList(it))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
