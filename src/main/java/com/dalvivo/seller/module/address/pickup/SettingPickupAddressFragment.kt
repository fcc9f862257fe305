/*
 * Shows the seller's addresses in a list, lets the user mark one as the pickup address, and hands
 * the confirmed address back to the hosting activity. On each resume the view model reloads the
 * addresses. Its three observables drive the loading indicator, errors, the list contents and the
 * final result. The adapter reports the user's selection to the view model. Confirming asks the
 * view model to save, and a successful save sets RESULT_OK with the address and finishes the
 * activity.
 */
package com.dalvivo.seller.module.address.pickup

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
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingPickupAddressFragment : BaseBiDuFragment() {
    companion object {
        /**
         * Argument key whose string is passed to getAndRefreshAddress on every resume; if the
         * argument is missing, null is passed.
         */
        const val EXTRA_ADDRESS_ID = "extra-address-id"

        /**
         * Result extra key that carries the saved address back to the caller together with
         * RESULT_OK.
         */
        const val EXTRA_ADDRESS_RESULT = "extra-address-result"
    }

    override fun layoutId(): Int = R.layout.fragment_setting_pickup_address

    internal val viewModel: SettingPickupAddressViewModel by viewModels()

    /**
     * Built lazily, so the adapter and its callbacks, which reach viewModel and startActivity, are
     * created on first use in initRecyclerView.
     */
    private val addressAdapter by lazy {
        SelectionAddressAdapter(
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
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        requireView().findViewById<TextView>(R.id.tvConfirm).applyGradientColorPink()
        requireView().findViewById<TextView>(R.id.tvEdit).applyGradientColorPink()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not once at view creation, lets the list show changes made in
        // the add and edit screens opened by deep link once the user returns.
        viewModel.getAndRefreshAddress(arguments?.getString(EXTRA_ADDRESS_ID))
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvAddress).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The spacing is one unit converted to pixels for the current context, so it scales
            // with screen density.
            addItemDecoration(SpacingItemDecoration(1f.toPx(requireContext()), true, true))
            adapter = addressAdapter
        }
    }

    private fun registerViewModelObs() {
        // Bound to viewLifecycleOwner, so no callback touches the views after they are destroyed.
        viewModel.getAddressObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SettingPickupAddressViewModel.GetAddressState.Loading -> showLoading()
                is SettingPickupAddressViewModel.GetAddressState.Failed -> {
                    showToastDialog(state.message)
                    hideLoading()
                }
                is SettingPickupAddressViewModel.GetAddressState.Success -> {
                    addressAdapter.updateAdapter(state.addressModels)
                    hideLoading()
                }
            }
        }
        // Redraws the list with whatever list the view model posts.
        viewModel.updateAddressObs.observe(viewLifecycleOwner) {
            addressAdapter.updateAdapter(it)
        }
        viewModel.updatePickupAddressObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SettingPickupAddressViewModel.UpdatePickupAddressState.Loading -> showLoading()
                is SettingPickupAddressViewModel.UpdatePickupAddressState.Error -> {
                    hideLoading()
                    showToast(state.message)
                }
                is SettingPickupAddressViewModel.UpdatePickupAddressState.Success -> {
                    hideLoading()
                    // The result is set before finish so that the caller receives it.
                    activity?.run {
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra(EXTRA_ADDRESS_RESULT, state.address)
                        })
                    }
                    activity?.finish()
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.run {
                // Back returns RESULT_CANCELED with an empty Intent, so the caller gets no
                // address.
                setResult(Activity.RESULT_CANCELED, Intent())
            }
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.tvEdit).setOnDelayClickListener {
            startActivity(DeepLinkInApp.getIntentDeepLink("address_manager"))
        }

        requireView().findViewById<LinearLayout>(R.id.viewConfirm).setOnDelayClickListener {
            // Takes no argument, so the address to save comes from the view model's own state,
            // such as the choice passed in through selectionAddress.
            viewModel.updatePickupAddress()
        }
    }
}
