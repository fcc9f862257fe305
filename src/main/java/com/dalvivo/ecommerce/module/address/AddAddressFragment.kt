/*
 * Collects a new address in a form and submits it through AddAddressViewModel, keeping every entry
 * in the view model's shared addAddressRequest. Text fields copy their text into the request on
 * each edit, and the state, district and ward are picked on SelectAddressDetailFragment screens
 * whose results come back through activity-result launchers. Choosing a higher level clears the
 * levels below it. Address type and expected delivery are set as pairs, HOME with ANY_TIME and
 * COMPANY with WORK_TIME. Confirm shows loading and calls saveAddress, and the addAddressObs
 * observer hides it and either shows an error or closes the screen after 600 ms.
 */
package com.dalvivo.ecommerce.module.address

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.selections.SelectionDialog
import com.dalvivo.common.widgets.selections.SelectionValue
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.Location

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_add_address.*

@AndroidEntryPoint
open class AddAddressFragment : BaseFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_add_address
    }

    // Scoped to this fragment by viewModels(). Its addAddressRequest is the one mutable request
    // that all listeners here write to and saveAddress submits. It is protected because the class
    // is open.
    protected val viewModel: AddAddressViewModel by viewModels()

    // The launchers are property initializers because registerForActivityResult has to run before
    // the fragment is created. All three read a Location parcel under the "address_id_result"
    // extra.
    private val selectStateResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If the result has no data or no such extra, the state becomes null and the label
                // shows an empty string.
                val state = result.data?.getParcelableExtra<Location>("address_id_result")
                viewModel.addAddressRequest.state = state
                tvState?.text = state?.name ?: ""
                // A new state makes any district and ward chosen earlier invalid, so both are
                // cleared in the view and in the request.
                clearDistrict()
                clearWards()
            }
        }
    private val selectDistrictResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val district = result.data?.getParcelableExtra<Location>("address_id_result")
                viewModel.addAddressRequest.district = district
                tvDistrict?.text = district?.name ?: ""
                // A new district only invalidates the ward. The chosen state is kept.
                clearWards()
            }
        }
    private val selectWardsResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val wards = result.data?.getParcelableExtra<Location>("address_id_result")
                viewModel.addAddressRequest.ward = wards
                // Ward is the lowest level, so nothing below it needs clearing.
                tvWards?.text = wards?.name ?: ""
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Listeners are registered before the observers, so the switch listeners already exist
        // when the default-address observer pre-checks the switches.
        setEventListener()
        registerViewModelObs()
        // The answer arrives on getAddressDefaultObs, which sets the three switches.
        viewModel.getDefaultAddress()
        viewRemove.setVisible(false)
        // Runs last, so a new form starts as HOME with ANY_TIME delivery in both the request and
        // the UI.
        setDefaultAddressType()
    }

    private fun setDefaultAddressType() {
        viewModel.addAddressRequest.addressType = Address.AddressType.HOME.value
        viewModel.addAddressRequest.expectedDelivery =
            Address.ExpectedDeliveryType.ANY_TIME.value
        updateUIAddressType(viewModel.addAddressRequest.addressType)
        updateUIExpectedDelivery(viewModel.addAddressRequest.expectedDelivery)
    }

    private fun registerViewModelObs() {
        // hideLoading runs for every state, matching the showLoading call in the confirm click.
        viewModel.addAddressObs.observe(viewLifecycleOwner) { state ->
            hideLoading()
            when (state) {
                is AddAddressViewModel.AddAddressState.Successful -> {
                    val message = getString(R.string.add_address_successful)
                    showToast(message)
                    // Both the text and the click target are shut off, so a second tap during the
                    // delay cannot submit the same address again.
                    tvConfirm.isEnabled = false
                    // Removed rather than disabled: the click delay would enable it again.
                    viewConfirm.setOnClickListener(null)
                    // The finish is deferred on the main looper. If the fragment has detached by
                    // then, activity is null and nothing happens.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity?.finish()
                    }, 600)
                }
                is AddAddressViewModel.AddAddressState.Failed -> showToastDialog(state.message)
            }
        }
        // Pre-check each switch when no default of that kind exists yet
        viewModel.getAddressDefaultObs.observe(viewLifecycleOwner) {
            // Each switch is checked when no default of that kind exists. Example: a null
            // addressDefault checks swDefault. If that changes its state, the change listener sets
            // addAddressRequest.isDefault to true.
            swDefault.isChecked = it.addressDefault == null
            swSetAsDeliveryAddress.isChecked = it.pickAddressDefault == null
            swSetAsDefaultReturnAddress.isChecked = it.returnAddressDefault == null
        }
    }

    // Wires each control to addAddressRequest. No control here validates the request before
    // saveAddress.
    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.finish()
        }
        tvConfirm.applyGradientColorPink()
        // Loading is shown here and hidden only in the addAddressObs observer.
        viewConfirm.setOnDelayClickListener {
            showLoading(false)
            viewModel.saveAddress()
        }
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The whole field text is copied on every edit, so the request holds the latest
                // text without a separate read at submit time.
                viewModel.addAddressRequest.name = s.toString()
            }
        })
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.addAddressRequest.phone = s.toString()
            }
        })
        etStreet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.addAddressRequest.street = s.toString()
            }
        })
        // The state picker starts without extras. The district picker adds "state", and the ward
        // picker adds "state" and "district".
        tvState.setOnDelayClickListener { selectStateResult.launch(IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java)) }

        tvDistrict.setOnDelayClickListener {
            // A district can only be picked inside a chosen state, so the picker stays closed
            // until one exists.
            if (viewModel.addAddressRequest.state == null) {
                val message = getString(R.string.please_select_state)
                showToastDialog(message)
            } else {
                val intent =
                    IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java)
                intent.putExtra("state", viewModel.addAddressRequest.state)
                selectDistrictResult.launch(intent)
            }
        }

        // Wards need both parents, and the state is checked first, so a missing state is reported
        // before a missing district.
        tvWards.setOnDelayClickListener {
            if (viewModel.addAddressRequest.state == null) {
                val message = getString(R.string.please_select_state)
                showToastDialog(message)
            } else if (viewModel.addAddressRequest.district == null) {
                val message = getString(R.string.please_select_district)
                showToastDialog(message)
            } else {
                val intent = IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java)
                intent.putExtra("state", viewModel.addAddressRequest.state)
                intent.putExtra("district", viewModel.addAddressRequest.district)
                selectWardsResult.launch(intent)
            }
        }

        viewExpectedDelivery.setOnDelayClickListener {
            // The order matters: index 0 means any time and index 1 means office hours, both for
            // the preselection and for the result callback.
            val data = mutableListOf(
                SelectionValue(value = getString(R.string.all_days_of_the_week), description = getString(R.string.any_delivery_time)),
                SelectionValue(value = getString(R.string.delivery_of_office_hours), description = getString(R.string.delivery_time_from_2_6))
            )
            // A null expectedDelivery falls back to ANY_TIME, which preselects index 0. Any type
            // other than ANY_TIME preselects index 1.
            val type =
                viewModel.addAddressRequest.expectedDelivery ?: Address.ExpectedDeliveryType.ANY_TIME.value
            val expectedDelivery = Address.ExpectedDeliveryType.getExpectedDeliveryType(type)
            val selectedIndex = if (expectedDelivery == Address.ExpectedDeliveryType.ANY_TIME) 0 else 1
            // The chosen index sets both fields. Example: picking index 1 sets WORK_TIME and also
            // changes the address type to COMPANY.
            val selectionDialog = SelectionDialog(getString(R.string.desired_delivery_time), getString(R.string.ok),
                values = data, currentPosition = selectedIndex,
                onResultPosition = { indexSelect ->
                    viewModel.addAddressRequest.expectedDelivery = if (indexSelect == 0) Address.ExpectedDeliveryType.ANY_TIME.value else Address.ExpectedDeliveryType.WORK_TIME.value
                    viewModel.addAddressRequest.addressType = if (indexSelect == 0) Address.AddressType.HOME.value else Address.AddressType.COMPANY.value
                    updateUIAddressType(viewModel.addAddressRequest.addressType)
                    updateUIExpectedDelivery(viewModel.addAddressRequest.expectedDelivery)
                })
            selectionDialog.show(childFragmentManager, SelectionDialog::class.java.simpleName)
        }

        // Tapping Home or Company sets the matching delivery value too, so the pair stays the same
        // as the one set by the dialog.
        tvAddressTypeHome.setOnDelayClickListener {
            viewModel.addAddressRequest.addressType = Address.AddressType.HOME.value
            viewModel.addAddressRequest.expectedDelivery =
                Address.ExpectedDeliveryType.ANY_TIME.value
            updateUIAddressType(viewModel.addAddressRequest.addressType)
            updateUIExpectedDelivery(viewModel.addAddressRequest.expectedDelivery)
        }
        tvAddressTypeCompany.setOnDelayClickListener {
            viewModel.addAddressRequest.addressType = Address.AddressType.COMPANY.value
            viewModel.addAddressRequest.expectedDelivery =
                Address.ExpectedDeliveryType.WORK_TIME.value
            updateUIAddressType(viewModel.addAddressRequest.addressType)
            updateUIExpectedDelivery(viewModel.addAddressRequest.expectedDelivery)
        }
        // The switches write straight to the request. They also fire when the default-address
        // observer changes their checked state in code.
        swDefault.setOnCheckedChangeListener { _, isChecked ->
            viewModel.addAddressRequest.isDefault = isChecked
        }
        swSetAsDeliveryAddress.setOnCheckedChangeListener { _, isChecked ->
            viewModel.addAddressRequest.pickAddressDefault = isChecked
        }
        swSetAsDefaultReturnAddress.setOnCheckedChangeListener { _, isChecked ->
            viewModel.addAddressRequest.returnAddressDefault = isChecked
        }
    }

    // Highlights Company only when getAddressType returns COMPANY. Any other result, including one
    // for a null value, highlights Home. Each branch restyles both views, because the previous
    // styling is not reset anywhere else.
    fun updateUIAddressType(addressType: String?) {
        val type = Address.AddressType.getAddressType(addressType)
        if (type == Address.AddressType.COMPANY) {
            tvAddressTypeHome.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGraySeashell
                )
            )
            tvAddressTypeHome.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGrayCod
                )
            )
            tvAddressTypeCompany.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_border_pink_bold
            )
            tvAddressTypeCompany.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRoseViolet
                )
            )
        } else {
            tvAddressTypeHome.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_border_pink_bold)
            tvAddressTypeHome.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRoseViolet
                )
            )
            tvAddressTypeCompany.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGraySeashell
                )
            )
            tvAddressTypeCompany.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGrayCod
                )
            )
        }
    }

    // Only ANY_TIME shows the all-days label. Every other result shows the office-hours label,
    // matching the dialog's index-1 option.
    fun updateUIExpectedDelivery(expectedDelivery: String?) {
        tvExpectedDelivery.text =
            if (Address.ExpectedDeliveryType.getExpectedDeliveryType(expectedDelivery) == Address.ExpectedDeliveryType.ANY_TIME) getString(R.string.all_days_of_the_week) else getString(R.string.delivery_of_office_hours)
    }

    // Clears the label and the request together, so the screen does not show a district that
    // saveAddress would not send.
    private fun clearDistrict() {
        tvDistrict?.text = ""
        viewModel.addAddressRequest.clearDistrict()
    }

    // Used after a state or district change, so the request is not left holding a ward from the
    // earlier parent.
    private fun clearWards() {
        tvWards?.text = ""
        viewModel.addAddressRequest.clearWards()
    }

}
