/*
 * Shows system vouchers in three groups (free shipping, discount and cash back), lets the user
 * filter them by a typed code, and lets them pick vouchers. The arguments set by newInstance carry
 * a condition for SystemVoucherViewModel and the ids already chosen. onViewCreated attaches the
 * list, wires the listeners and observer, then starts the first load. On each Success state the
 * vouchers are split by type, marked selected, pushed into the adapter, and the adapter's
 * selection is copied to SelectionVoucherCheckoutViewModel. updateUI toggles the loading and empty
 * views from the adapter's item count.
 */
package com.dalvivo.ecommerce.module.voucher.system_voucher

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.checkout.voucher.SelectionVoucherCheckoutViewModel
import com.dalvivo.ecommerce.module.voucher.SystemVoucherModel
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.pojo.model.SystemVoucherCondition
import com.dalvivo.ecommerce.pojo.model.Voucher
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SystemVoucherFragment : BaseFragment() {


    private val viewModel: SystemVoucherViewModel by viewModels()
    /**
     * Scoped to the host activity rather than this fragment, so the selection written here after
     * each load and each click stays reachable when this fragment is gone.
     */
    private val activityViewModel by activityViewModels<SelectionVoucherCheckoutViewModel>()

    /**
     * The first callback handles a tap on a voucher and the second a tap on its condition.
     */
    private val systemVoucherAdapter: SystemVoucherAdapter by lazy {
        SystemVoucherAdapter(
            { onItemVoucherClickListener(it) },
            { onItemConditionClickListener(it) }
        )
    }

    /**
     * If the key is absent, for example when newInstance got null ids, this is an empty list and
     * no voucher starts selected.
     */
    private val voucherIdSelected: List<String> by lazy {
        arguments?.getStringArrayList(EXTRA_VOUCHER_ID_SELECTED) ?: emptyList()
    }

    /**
     * Null when the argument is absent, in which case onViewCreated fetches nothing.
     */
    private val voucherCondition: SystemVoucherCondition? by lazy {
        arguments?.getParcelable(EXTRA_VOUCHER_CONDITION)
    }

    override fun layoutId(): Int = R.layout.fragment_system_voucher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The adapter and observer are in place before any load is requested, so the first state
        // has somewhere to go.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // The condition is stored before the unfiltered load is requested. Without a condition
        // nothing is fetched, and updateUI() with isLoading false shows the empty view because the
        // adapter has no items.
        voucherCondition?.let {
            viewModel.setVoucherCondition(it)
            viewModel.getSystemVoucher()
        } ?: updateUI()
    }

    private fun setEventListener() {


        requireView().findViewById<EditText>(R.id.etVoucherCode)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any text passing isNotEmptySpace shows the clear icon, switches the apply
                    // button to its active colors and searches with the trimmed text. Otherwise
                    // only the styling resets and the list is not reloaded.
                    if (s.toString().isNotEmptySpace()) {
                        requireView().findViewById<ImageView>(R.id.ivClearKeyword).show()
                        requireView().findViewById<TextView>(R.id.tvApplyVoucherCode)
                            .setColorText(R.color.colorRoseViolet)
                        requireView().findViewById<TextView>(R.id.tvApplyVoucherCode)
                            .setBackgroundResource(R.drawable.bg_border_pink_0dp)

                        // This runs on every edit, so typing "AB" requests a search for "A" and
                        // then one for "AB".
                        viewModel.getSystemVoucher(s.toString().trim())
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivClearKeyword).hide()
                        requireView().findViewById<TextView>(R.id.tvApplyVoucherCode)
                            .setColorText(R.color.colorSilver)
                        requireView().findViewById<TextView>(R.id.tvApplyVoucherCode)
                            .setBackgroundResource(R.drawable.bg_border_gray_silver_0dp)
                    }
                }
            })

        // Clearing the text triggers afterTextChanged with empty text, which only resets the
        // styling. The explicit getSystemVoucher() call below is what reloads the unfiltered list.
        requireView().findViewById<ImageView>(R.id.ivClearKeyword).setOnDelayClickListener {

            requireView().findViewById<EditText>(R.id.etVoucherCode).text.clear()
            viewModel.getSystemVoucher()
        }

        // Repeats the trimmed search the watcher has already triggered. The keyboard is hidden
        // even when the field is blank.
        requireView().findViewById<TextView>(R.id.tvApplyVoucherCode).setOnDelayClickListener {

            if (requireView().findViewById<EditText>(R.id.etVoucherCode).text.toString()
                    .isNotEmptySpace()
            ) {
                viewModel.getSystemVoucher(
                    requireView().findViewById<EditText>(R.id.etVoucherCode).text.toString().trim()
                )
            }

            requireView().findViewById<EditText>(R.id.etVoucherCode).hideKeyboard()
        }

    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvVoucher)?.apply {
            adapter = systemVoucherAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun registerViewModelObs() {
        viewModel.getSystemVoucherObs.observe(viewLifecycleOwner) {
            when (it) {
                is SystemVoucherViewModel.GetSystemVoucherState.Success -> {
                    // Only the first group of each type is used. Groups with any other
                    // typeClassify are ignored, and a type with no group gives an empty list.
                    val freeVoucher =
                        it.systemVouchers.firstOrNull { voucher -> voucher.typeClassify == Voucher.TypeClassify.FREE_SHIPPING }?.items
                            ?: emptyList()
                    val discountVoucher =
                        it.systemVouchers.firstOrNull { voucher -> voucher.typeClassify == Voucher.TypeClassify.DISCOUNT }?.items
                            ?: emptyList()
                    val cashBackVoucher =
                        it.systemVouchers.firstOrNull { voucher -> voucher.typeClassify == Voucher.TypeClassify.CASH_BACK }?.items
                            ?: emptyList()

                    // An available voucher starts selected if its id was passed in as already chosen
                    val mapFreeVoucher =
                        freeVoucher.map { voucher ->
                            SystemVoucherModel(
                                voucher,
                                voucher.available.getDefault() && voucherIdSelected.contains(voucher.id ?: "")
                            )
                        }
                    val mapDiscountVoucher =
                        discountVoucher.map { voucher ->
                            SystemVoucherModel(
                                voucher,
                                voucher.available.getDefault() && voucherIdSelected.contains(voucher.id ?: "")
                            )
                        }
                    val mapCashBackVoucher =
                        cashBackVoucher.map { voucher ->
                            SystemVoucherModel(
                                voucher,
                                voucher.available.getDefault() && voucherIdSelected.contains(voucher.id ?: "")
                            )
                        }

                    // The adapter takes the three lists in the order free shipping, discount, cash
                    // back.
                    systemVoucherAdapter.updateAdapter(
                        mapFreeVoucher,
                        mapDiscountVoucher,
                        mapCashBackVoucher
                    )


                    // The activity's selection is replaced after every successful load, filtered
                    // searches included, so it always reflects what the adapter now holds.
                    activityViewModel.setSystemVoucherSelected(systemVoucherAdapter.getSelectedVouchers())
                    updateUI()
                }
                is SystemVoucherViewModel.GetSystemVoucherState.Loading -> {
                    // The spinner appears only while the adapter is empty. A reload over an
                    // existing list keeps the old items visible and shows no spinner.
                    updateUI(true)
                }
                is SystemVoucherViewModel.GetSystemVoucherState.Failed -> {
                    updateUI()
                    // On failure the adapter keeps whatever it last held, so the empty view
                    // appears only if nothing was loaded before.
                    showToast(it.message)
                }
            }
        }
    }

    /**
     * Loading with no items shows the spinner. Not loading with no items shows the empty view. Any
     * items hide both.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ProgressBar>(R.id.viewLoading)
            .setVisible(isLoading && systemVoucherAdapter.itemCount == 0)
        requireView().findViewById<LinearLayout>(R.id.viewVoucherEmpty)
            .setVisible(isLoading.not() && systemVoucherAdapter.itemCount == 0)
    }

    private fun onItemConditionClickListener(voucher: Voucher) {
        // A voucher without an id opens nothing. Otherwise the detail dialog gets the id and the
        // voucher's availability.
        voucher.id?.let {
            VoucherDetailDialog(
                it,
                voucher.available.getDefault()
            ).show(childFragmentManager, VoucherDetailDialog::class.simpleName)
        }


    }

    private fun onItemVoucherClickListener(voucher: Voucher) {
        // The adapter decides how a tap changes the selection. The whole resulting selection is
        // then re-sent to the activity's view model after every tap.
        systemVoucherAdapter.onSelectedItemVoucher(voucher)
        activityViewModel.setSystemVoucherSelected(systemVoucherAdapter.getSelectedVouchers())
    }

    companion object {

        const val EXTRA_VOUCHER_CONDITION = "extra_voucher_condition"
        const val EXTRA_VOUCHER_ID_SELECTED = "extra_voucher_id_selected"

        /**
         * The ids are copied into an ArrayList because the Bundle stores a string ArrayList. When
         * the ids are null the key is left out and voucherIdSelected falls back to an empty list.
         */
        fun newInstance(systemVoucherCondition: SystemVoucherCondition, voucherIdSelected: List<String>?) : SystemVoucherFragment {

            return SystemVoucherFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_VOUCHER_CONDITION, systemVoucherCondition)
                    voucherIdSelected?.let { putStringArrayList(EXTRA_VOUCHER_ID_SELECTED, ArrayList(it)) }
                }
            }

        }
    }

}
