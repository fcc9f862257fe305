/*
 * Turns the inherited add-address form into an editor for an Address passed in the fragment
 * arguments. On creation, storeAddress copies that address into viewModel.addAddressRequest, and
 * setAddressData fills the form fields from it. Save sends editAddress with the address id, and
 * Remove asks for confirmation before calling deleteAddress. The view model's LiveData results
 * hide the loading indicator and then either show an error dialog or close the activity. Back from
 * the arrow, the root view or any of the three text fields goes through onConfirmBack, which
 * compares the original address with the request before leaving.
 */
package com.dalvivo.ecommerce.module.address

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.AddAddressRequest
import com.dalvivo.ecommerce.pojo.model.Address
import timber.log.Timber

/**
 * Adds edit and delete behaviour on top of AddAddressFragment and reuses its layout, view model
 * and loading and toast helpers.
 */
class EditAddressFragment : AddAddressFragment() {

    /**
     * Set while the discard dialog is open and cleared in both of its callbacks, so repeated back
     * events cannot open a second dialog on top of the first.
     */
    private var confirmDialogShowing = false

    companion object {
        /**
         * Argument key that the lazy address property reads the Address from.
         */
        const val EXTRA_ADDRESS = "extra-address"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The remove section is only shown in this edit screen, and the confirm button and title
        // are relabelled to match.
        requireView().findViewById<LinearLayout>(R.id.viewRemove).setVisible(true)
        requireView().findViewById<TextView>(R.id.tvRemove).applyGradientColorPink()
        requireView().findViewById<TextView>(R.id.tvConfirm).text = getString(R.string.save)
        requireView().findViewById<TextView>(R.id.tvAddressTitle).text = getString(R.string.edit_address)

        // The request is seeded with the stored values before any back listener is installed, so
        // onConfirmBack compares the address against a request that starts from the same data.
        storeAddress()
        setAddressData()

        // The root view is focused first so the back key reaches its listener even before any
        // field has been touched.
        onListenerSystemBackEvent()

        // This refills the fields from the passed address, not from the request, so any text shown
        // in the fields is replaced by the stored values.
        viewModel.getAddressDefaultObs.observe(viewLifecycleOwner) {
            setAddressData()
        }

        viewModel.editAddressObs.observe(viewLifecycleOwner) {
            hideLoading()
            when (it) {
                is AddAddressViewModel.EditAddressState.Successful -> {
                    showToast(getString(R.string.edit_address_successful))
                    // The listener is removed so no second save can be sent during the 600 ms the
                    // toast stays up before the activity closes.
                    requireView().findViewById<TextView>(R.id.tvConfirm).isEnabled = false
                    requireView().findViewById<LinearLayout>(R.id.viewConfirm).setOnClickListener(null)
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity?.finish()
                    }, 600)
                }
                is AddAddressViewModel.EditAddressState.Failed -> showToastDialog(it.message)
                else -> Unit
            }
        }

        viewModel.deleteAddressObs.observe(viewLifecycleOwner) {
            hideLoading()
            when (it) {
                is AddAddressViewModel.DeleteAddressState.Failed -> showToastDialog(it.message)
                is AddAddressViewModel.DeleteAddressState.Successful -> activity?.finish()
                else -> Unit
            }
        }

        requireView().findViewById<LinearLayout>(R.id.viewConfirm).setOnDelayClickListener {
            showLoading(false)
            // Only the id is handed over here, and nothing is sent when the passed address or its
            // id is null.
            address?.id?.let { viewModel.editAddress(it) }
        }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            onConfirmBack()
        }
        requireView().findViewById<LinearLayout>(R.id.viewRemove).setOnDelayClickListener {
            // The positional arguments follow ConfirmDialog's constructor order, and the named
            // action deletes using the whole Address object.
            ConfirmDialog(requireContext(),
                null,
                null,
                getString(R.string.are_you_sure_you_want_to_delete_address),
                false,
                getString(R.string.delete),
                getString(R.string.cancel),
                action = {
                    showLoading(false)
                    address?.let { address -> viewModel.deleteAddress(address) }
                },
                cancel = {}).show()
        }

        // Once a field loses focus and no other view has taken it, the root view takes focus again
        // so the back key keeps reaching its listener.
        requireView().findViewById<EditText>(R.id.etName)
            .setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) v.post { if (view?.findFocus() == null) onListenerSystemBackEvent() }
            }
        // Back is consumed so the activity stays open while the discard dialog asks; other keys
        // are left unconsumed, so other handlers still receive them.
        requireView().findViewById<EditText>(R.id.etName).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) onConfirmBack()
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
        requireView().findViewById<EditText>(R.id.etPhone)
            .setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) v.post { if (view?.findFocus() == null) onListenerSystemBackEvent() }
            }
        requireView().findViewById<EditText>(R.id.etPhone).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) onConfirmBack()
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
        requireView().findViewById<EditText>(R.id.etStreet)
            .setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) v.post { if (view?.findFocus() == null) onListenerSystemBackEvent() }
            }
        requireView().findViewById<EditText>(R.id.etStreet).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) onConfirmBack()
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    // Makes the root view focusable so it receives the system back key.
    @Suppress("DEPRECATION")
    private fun onListenerSystemBackEvent() {
        view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        // setOnKeyListener replaces any earlier root listener, so each focus-loss call
        // re-registers this handler instead of adding another one.
        this.view?.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onConfirmBack()
                return@OnKeyListener true
            }
            false
        })
    }

    private fun onConfirmBack() {
        // If nothing changed, the screen closes without asking; otherwise the user has to confirm
        // discarding the edits.
        if (viewModel.compareEditAddress(address, viewModel.addAddressRequest)) {
            activity?.finish()
        } else {
            // For example, a back key down opens the dialog and sets the flag; the matching key up
            // then finds the flag true and does nothing.
            if (!confirmDialogShowing) {
                confirmDialogShowing = true
                ConfirmDialog(requireContext(),
                    null,
                    null,
                    getString(R.string.edit_doesnt_save_mes),
                    null,
                    getString(R.string.ok),
                    getString(R.string.no),
                    action = {
                        confirmDialogShowing = false
                        activity?.finish()
                    },
                    cancel = {
                        confirmDialogShowing = false
                        Timber.d("confirmDialogShowing=$confirmDialogShowing")
                    }).show()
            }
        }
    }

    /**
     * Copies each field of the passed address into the shared request. With no address, the plain
     * fields become null.
     */
    private fun storeAddress() {
        viewModel.addAddressRequest.name = address?.name
        viewModel.addAddressRequest.phone = address?.phone
        address?.state?.let { state ->
            state.id?.let {
                viewModel.addAddressRequest.state =
                    AddAddressRequest.AddressLocation(id = it,
                        name = address?.state?.name)
            }
        }
        address?.district?.let { district ->
            district.id?.let {
                viewModel.addAddressRequest.district =
                    AddAddressRequest.AddressLocation(id = it,
                        name = address?.district?.name)
            }
        }
        address?.ward?.let { ward ->
            ward.id?.let {
                viewModel.addAddressRequest.ward =
                    AddAddressRequest.AddressLocation(id = it,
                        name = address?.ward?.name)
            }
        }
        viewModel.addAddressRequest.street = address?.street
        viewModel.addAddressRequest.isDefault = address?.isDefault
        viewModel.addAddressRequest.returnAddressDefault = address?.isReturnAddressDefault
        viewModel.addAddressRequest.pickAddressDefault = address?.isPickAddressDefault
        viewModel.addAddressRequest.expectedDelivery = address?.expectedDelivery
        viewModel.addAddressRequest.addressType = address?.addressType
    }

    /**
     * Does nothing when no address was passed in the arguments.
     */
    private fun setAddressData() {
        address?.let {
            requireView().findViewById<EditText>(R.id.etName).setText(it.name)
            requireView().findViewById<EditText>(R.id.etPhone).setText(it.phone)
            requireView().findViewById<TextView>(R.id.tvState).text = it.state?.name
            requireView().findViewById<TextView>(R.id.tvDistrict).text = it.district?.name
            requireView().findViewById<TextView>(R.id.tvWards).text = it.ward?.name
            requireView().findViewById<EditText>(R.id.etStreet).setText(it.street)
            // The three switches reflect the nullable default flags through getDefault.
            requireView().findViewById<Switch>(R.id.swDefault).isChecked = it.isDefault.getDefault()
            requireView().findViewById<Switch>(R.id.swSetAsDeliveryAddress).isChecked =
                it.isPickAddressDefault.getDefault()
            requireView().findViewById<Switch>(R.id.swSetAsDefaultReturnAddress).isChecked =
                it.isReturnAddressDefault.getDefault()
            // Expected delivery and address type are drawn by the inherited helpers instead of
            // being set here directly.
            updateUIExpectedDelivery(expectedDelivery = it.expectedDelivery)
            updateUIAddressType(addressType = it.addressType)
        }
    }

    /**
     * Read from the arguments on first access and then reused, so every later use sees the same
     * Address; it is null when the argument is absent.
     */
    internal val address by lazy { arguments?.getParcelable<Address>(EXTRA_ADDRESS) }
}
