/*
 * Shows the pickup addresses valid for one order, lets the user pick one, and returns it to the
 * hosting activity. The order and current address ids come from the fragment arguments and are
 * sent to the view model on every resume. Its load state drives a loading indicator, an error
 * toast or the adapter contents. Tapping a row goes to `viewModel.selectionAddress`, whose
 * `updatePickupAddressObs` pushes the updated list back into the same adapter. Confirm returns the
 * selected address with `RESULT_OK`, and back returns `RESULT_CANCELED`.
 */
package com.dalvivo.seller.module.order.pickup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PickUpAddressFragment: com.dalvivo.seller.module.base.BaseBiDuFragment() {

    /**
     * The first two keys are read from the fragment arguments; `EXTRA_ADDRESS_RESULT` is the extra
     * that carries the chosen address string back in the result intent.
     */
    companion object {
        const val EXTRA_ADDRESS_ID: String = "extra-address-id"
        const val EXTRA_ORDER_ID: String = "extra-order-id"
        const val EXTRA_ADDRESS_RESULT: String = "extra-address-result"
    }

    internal val viewModel: PickUpAddressViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_pickup_address

    /**
     * Built lazily on first use in `initRecyclerView`, so one instance serves both observers for
     * the fragment's lifetime.
     */
    private val addressPickupAdapter by lazy {
        SelectionAddressPickupAdapter(
            onAddAddressListener = {
                startActivity(DeepLinkInApp.getIntentDeepLink("add_address"))
            },
            onSelectionAddressListener = {
                viewModel.selectionAddress(it)
            },
            onClickItemAddressListener = {

            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(isBlack = true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        view.findViewById<TextView>(R.id.tvConfirm).applyGradientColorPink()
        view.findViewById<TextView>(R.id.tvEdit).applyGradientColorPink()

        initRecyclerView()
        setEventListener()
        registerViewModelObs()
    }

    /**
     * Loading here rather than in `onViewCreated` refetches the list whenever the fragment returns
     * to the foreground, such as after the add-address or address-manager screens opened from it
     * close. A missing id is sent as an empty string, and with no arguments at all nothing is
     * loaded.
     */
    override fun onResume() {
        super.onResume()
        arguments?.let { argument ->
            viewModel.getListAddressPickupValidByOrder(
                argument.getString(EXTRA_ORDER_ID) ?: "",
                argument.getString(EXTRA_ADDRESS_ID) ?: ""
            )
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvAddress).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Puts 1dp of spacing, converted to pixels, between rows and also before the first and
            // after the last row.
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 1f.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )
            adapter = addressPickupAdapter
        }
    }

    private fun registerViewModelObs() {
        viewModel.getListAddressPickupValidByOrderObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PickUpAddressViewModel.GetListAddressPickupValidByOrderState.Loading -> showLoading()
                is PickUpAddressViewModel.GetListAddressPickupValidByOrderState.Error -> {
                    showToastDialog(state.message)
                    hideLoading()
                }
                is PickUpAddressViewModel.GetListAddressPickupValidByOrderState.Success -> {
                    // A null list becomes empty, so a success without addresses clears the list.
                    addressPickupAdapter.updateAdapter(state.address.orEmpty())
                    hideLoading()
                }
            }
        }

        // Selection changes replace the whole adapter list without going through the loading
        // state.
        viewModel.updatePickupAddressObs.observe(viewLifecycleOwner) {
            addressPickupAdapter.updateAdapter(it)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.tvEdit).setOnDelayClickListener {
            startActivity(DeepLinkInApp.getIntentDeepLink("address_manager"))
        }

        requireView().findViewById<LinearLayout>(R.id.viewConfirm).setOnDelayClickListener {
            val addressOfOrder = viewModel.getPickupAddressSelected()
            // When nothing is selected, the screen stays open and only a toast prompts the user.
            if (addressOfOrder != null) {
                activity?.apply {
                    // Built inside `activity.apply`, so `setResult` sets the activity's result
                    // before `finish` below.
                    Intent().apply {
                        this.putExtra(EXTRA_ADDRESS_RESULT, addressOfOrder.address)
                        setResult(Activity.RESULT_OK, this)
                    }
                }
                activity?.finish()
            } else {
                showToast(getString(R.string.please_select_pickup_address))
            }
        }
    }
}
