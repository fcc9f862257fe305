/*
 * Collects a new seller address and submits it through AddAddressViewModel. The name, phone and
 * street fields write trimmed text straight into viewModel.addAddressRequest. The state, district
 * and ward rows open SelectAddressDetailFragment inside IntentActivity, and each pick returns
 * through onActivityResult, matched by request code. Three switches set the default flags.
 * onViewCreated wires the listeners, then the observers, then asks for the current defaults, whose
 * reply pre-checks the switches. Confirm shows loading and calls saveAddress, and the state
 * observer either closes the screen or shows the error message.
 */
package com.dalvivo.seller.module.address.create

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.pojo.model.AddressDefault
import com.dalvivo.seller.pojo.model.Location
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class AddAddressFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.fragment_add_address_seller

    protected val viewModel by viewModels<AddAddressViewModel>()

    /**
     * These request codes are the only thing onActivityResult uses to tell which picker answered,
     * so they must stay distinct.
     */
    private val SELECT_STATE_RC = 1111
    private val SELECT_DISTRICT_RC = 1112
    private val SELECT_WARDS_RC = 1113

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        view.findViewById<TextView>(R.id.tvConfirm).applyGradientColorPink()
        setEventListener()
        registerViewModelObs()

        // The reply arrives through getAddressDefaultObs, which is registered on the line above.
        viewModel.getDefaultAddress()
    }

    private fun registerViewModelObs() {
        viewModel.addAddressObs.observe(getViewLifecycleOwner()) { state ->
            hideLoading()
            when (state) {
                is AddAddressViewModel.AddAddressState.Successful -> {
                    showToast(getString(R.string.add_address_successful))
                    // The confirm text is disabled and the area's listener removed (the click delay
                    // would enable it again) while the success toast shows; the screen closes 600 ms later.
                    requireView().findViewById<TextView>(R.id.tvConfirm).isEnabled = false
                    requireView().findViewById<LinearLayout>(R.id.viewConfirm).setOnClickListener(null)

                    Handler(Looper.getMainLooper()).postDelayed({
                        // The safe call skips finishing if the fragment has already left its
                        // activity during the delay.
                        activity?.finish()
                    }, 600)
                }
                is AddAddressViewModel.AddAddressState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }

        viewModel.getAddressDefaultObs.observe(getViewLifecycleOwner()) {
            // The checked-change listeners were attached earlier in setEventListener. Setting
            // isChecked here therefore also writes the flag into addAddressRequest, but only when
            // the value actually changes. For example, with no existing default address, swDefault
            // goes from unchecked to checked and _default becomes true.
            requireView().findViewById<Switch>(R.id.swDefault).isChecked = it.addressDefault == null // Không có địa chỉ mặc định thì set cho địa chỉ này là mặc định
            requireView().findViewById<Switch>(R.id.swSetAsDeliveryAddress).isChecked = it.pickAddressDefault == null // Không có địa chỉ mặc định thì set cho địa chỉ này là mặc định
            requireView().findViewById<Switch>(R.id.swSetAsDefaultReturnAddress).isChecked = it.returnAddressDefault == null // Không có địa chỉ mặc định thì set cho địa chỉ này là mặc định
        }
    }



    private fun setEventListener() {
        requireView().findViewById<TextView>(R.id.tvConfirm).applyGradientColorPink()

        requireView().findViewById<EditText>(R.id.etName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The request always holds the trimmed text while the field keeps what was typed,
                // so "  Lan " is sent as "Lan".
                viewModel.addAddressRequest.name = s.toString().trim()
            }

        })

        requireView().findViewById<EditText>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.addAddressRequest.phone = s.toString().trim()
            }

        })

        requireView().findViewById<EditText>(R.id.etStreet).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.addAddressRequest.street = s.toString().trim()
            }

        })

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        requireView().findViewById<LinearLayout>(R.id.viewState).setOnDelayClickListener {
            // The state picker gets no extras. The district and ward pickers below receive their
            // parent levels under the keys "state" and "district".
            startActivityForResult(IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java), SELECT_STATE_RC)
        }

        requireView().findViewById<LinearLayout>(R.id.viewDistrict).setOnDelayClickListener {
            // The district picker only opens once a state Location is stored. Otherwise the user
            // is asked to pick a state first.
            viewModel.addAddressRequest.state?.let {
                val intent = IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java)
                intent.putExtra("state", it)
                startActivityForResult(intent, SELECT_DISTRICT_RC)
            } ?: run {
                showToastDialog(getString(R.string.please_select_state))
            }
        }

        requireView().findViewById<LinearLayout>(R.id.viewWards).setOnDelayClickListener {
            when {
                // State is checked before district, so with neither chosen the user sees the state
                // message.
                viewModel.addAddressRequest.state == null -> {
                    showToastDialog(getString(R.string.please_select_state))
                }
                viewModel.addAddressRequest.district == null -> {
                    showToastDialog(getString(R.string.please_select_district))
                }
                else -> {
                    val intent = IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java)
                    intent.putExtra("state", viewModel.addAddressRequest.state)
                    intent.putExtra("district", viewModel.addAddressRequest.district)
                    startActivityForResult(intent, SELECT_WARDS_RC)
                }
            }
        }

        // Each switch writes its flag on every toggle, so the request always mirrors the visible
        // switch state.
        requireView().findViewById<Switch>(R.id.swDefault).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.addAddressRequest._default = isChecked
        }

        requireView().findViewById<Switch>(R.id.swSetAsDeliveryAddress).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.addAddressRequest._pick_address_default = isChecked
        }

        requireView().findViewById<Switch>(R.id.swSetAsDefaultReturnAddress).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.addAddressRequest._return_address_default = isChecked
        }

        requireView().findViewById<LinearLayout>(R.id.viewConfirm).setOnDelayClickListener {
            // The loading indicator stays up until addAddressObs emits a Successful or Failed
            // state.
            showLoading(false)
            viewModel.saveAddress()
        }

    }

    /**
     * Only the request code and a non-null Intent are checked. Any returned data is applied,
     * whatever resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        if (data != null) {
            // Every picker returns its choice under the same "address_id_result" key, as a
            // Location whose name is shown in the matching field. If the extra is missing, both
            // values are null and the field is emptied.
            val putValue = data.getParcelableExtra<Location>("address_id_result")
            val putName = data.getParcelableExtra<Location>("address_id_result")?.name
            if(requestCode == SELECT_STATE_RC) {
                viewModel.addAddressRequest.state = putValue
                requireView().findViewById<EditText>(R.id.etState)?.setText(putName)

                // Khi đổi state phải bỏ hết district, wards bên dưới
                clearDistrict()
                clearWards()

            } else if(requestCode == SELECT_DISTRICT_RC) {
                // Picking a district keeps the state but drops any earlier ward.
                viewModel.addAddressRequest.district = putValue
                requireView().findViewById<EditText>(R.id.etDistrict)?.setText(putName)

                // Khi đổi district phải bỏ hết wards bên dưới
                clearWards()
            } else if(requestCode == SELECT_WARDS_RC) {
                viewModel.addAddressRequest.ward = putValue
                requireView().findViewById<EditText>(R.id.etWards)?.setText(putName)
            }
        }
    }

    /**
     * Clearing empties both the visible text and the request's district, keeping the screen and
     * the request in agreement. No text watcher is attached to this field, so clearing it changes
     * nothing else.
     */
    private fun clearDistrict() {
        requireView().findViewById<EditText>(R.id.etDistrict)?.let { etDistrict ->
            etDistrict.text?.clear()
        }
        viewModel.addAddressRequest.clearDistrict()
    }

    /**
     * Called after both a state pick and a district pick, because a ward depends on both parent
     * levels.
     */
    private fun clearWards() {
        requireView().findViewById<EditText>(R.id.etWards)?.let { etWards ->
            etWards.text?.clear()
        }
        viewModel.addAddressRequest.clearWards()
    }
}
