/*
 * Shows an order's pickup address, lets the user choose another one in a separate picker screen,
 * and confirms that the order is being prepared. onViewCreated wires the click listeners and
 * LiveData observers, hides the address block, reads the order id from the arguments, and asks the
 * view model for the default address. Each view model state maps to showing or hiding the loading
 * UI, a toast or dialog, or an address redraw. The picker's reply comes back through
 * onActivityResult and is stored in viewModel.pickupAddress. The order id and the chosen address
 * live in the view model, so the listeners and callbacks all read the same values.
 */
package com.dalvivo.seller.module.order.preparing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.address.pickup.ShippingInfoFragment
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.pickup.PickUpAddressFragment
import com.dalvivo.seller.pojo.model.Address
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PreparingOrderFragment : BaseBiDuFragment() {
    /**
     * Scoped to this fragment; it keeps orderId and pickupAddress for every listener and observer
     * callback.
     */
    private val viewModel by viewModels<PreparingOrderViewModel>()

    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"
        // Matched in onActivityResult so that only replies from the pickup-address picker are
        // handled.
        const val REQUEST_CODE_ADDRESS_PICKUP_RESULT = 6767
        const val EXTRA_PREPARE_STATUS_RESULT = "extra-prepare-result"
    }

    override fun layoutId(): Int {
        return R.layout.fragment_preparing_order
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        requireView().findViewById<TextView>(R.id.tvConfirm).applyGradientColorPink()
        setEventListener()
        registerViewModelObs()
        // Called with no address, so the address block stays hidden until a default address loads
        // or one is picked.
        updateUI()
        // A missing argument leaves orderId null, and that null is then forwarded to the picker
        // and the shipping screen.
        viewModel.orderId = arguments?.getString(EXTRA_ORDER_ID)

        viewModel.getAddressPickupDefault()

    }

    private fun registerViewModelObs() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.getAddressPickupDefaultObs.observe(viewLifecycleOwner) {
            when (it) {
                is PreparingOrderViewModel.GetAddressPickupDefaultState.Loading -> {
                    showLoading()
                }

                is PreparingOrderViewModel.GetAddressPickupDefaultState.Error -> {
                    hideLoading()
                    // A failed default-address load ends the screen: once the dialog is dismissed,
                    // the activity returns RESULT_CANCELED.
                    showToastDialogCallback(it.message) {
                        activity?.setResult(Activity.RESULT_CANCELED, Intent())
                        activity?.finish()
                    }
                }

                is PreparingOrderViewModel.GetAddressPickupDefaultState.Success -> {
                    hideLoading()
                    updateUI(it.address)
                }
            }
        }

        viewModel.prepareOderObs.observe(viewLifecycleOwner) {
            when (it) {
                is PreparingOrderViewModel.PrepareOderState.Loading -> {
                    showLoading()
                }

                is PreparingOrderViewModel.PrepareOderState.Error -> {
                    hideLoading()
                    // Unlike a load failure, a failed confirmation keeps the screen open, so the
                    // user can tap confirm again.
                    showToast(it.message)
                }

                is PreparingOrderViewModel.PrepareOderState.Success -> {
                    hideLoading()
                    // The caller sees success only as RESULT_OK with EXTRA_PREPARE_STATUS_RESULT
                    // set to true, and the shipping screen opens and the activity finishes only
                    // after the dialog callback runs.
                    showToastDialogCallback(getString(R.string.preparing_order_success)) {
                        activity?.let { activity ->
                            val intent = Intent()
                            intent.putExtra(EXTRA_PREPARE_STATUS_RESULT, true)
                            activity.setResult(Activity.RESULT_OK, intent)
                        }
                        // The shipping screen receives the same order id under the same
                        // EXTRA_ORDER_ID key.
                        startActivity(
                            IntentActivity.getIntent(requireContext(), ShippingInfoFragment::class.java)
                                .putExtra(EXTRA_ORDER_ID, viewModel.orderId)
                        )
                        activity?.finish()
                    }
                }

                is PreparingOrderViewModel.PrepareOderState.PickupAddressError -> {
                    // Only a toast is shown; the user can then open the selection row to pick an
                    // address.
                    showToast(getString(R.string.please_select_pickup_address))
                }

            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<LinearLayout>(R.id.viewSelectionPickupAddress)
            .setOnDelayClickListener {
                val intentActivity =
                    IntentActivity.getIntent(requireContext(), PickUpAddressFragment::class.java, Bundle().apply {
                        putString(EXTRA_ORDER_ID, viewModel.orderId)
                        putString("extra-address-id", viewModel.pickupAddress?.id)
                    })
                // The picker's reply arrives in onActivityResult under
                // REQUEST_CODE_ADDRESS_PICKUP_RESULT.
                startActivityForResult(intentActivity, REQUEST_CODE_ADDRESS_PICKUP_RESULT)
            }
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnDelayClickListener {
            // The outcome comes back asynchronously through prepareOderObs as Loading, then
            // Success, Error or PickupAddressError.
            viewModel.confirmPrepareOrder()
        }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Leaving by the back icon returns RESULT_CANCELED with no data intent.
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
    }

    private fun updateUI(address: Address? = null) {
        // A null address only hides the block; the old name and address text stay in the views.
        requireView().findViewById<LinearLayout>(R.id.viewAddressDefault).setVisible(address != null)
        address?.let {
            requireView().findViewById<TextView>(R.id.tvNameAndPhoneAddress).text = it.nameAndPhoneToString
            requireView().findViewById<TextView>(R.id.tvMainAddress).text = it.addressToString
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // A cancelled picker, or any other request code, leaves the current address as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS_PICKUP_RESULT) {
            // If the reply has no "extra-address-result" parcel, it is ignored.
            data?.getParcelableExtra<Address>("extra-address-result")?.let {
                // Stored first, so the next picker launch sends this address's id as
                // "extra-address-id".
                viewModel.pickupAddress = it
                updateUI(it)
            }
        }
    }
}
