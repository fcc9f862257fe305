/*
 * Shows one level of an address (city, district or ward) as a list and returns the tapped item to
 * the hosting activity as its result. The STATE and DISTRICT arguments choose the level and are
 * copied into the view model's request before the load starts. Load progress, results and failures
 * arrive through `getAddressObs` and feed the adapter and the loading and empty labels. Tapping an
 * item sets `RESULT_OK` with that item under `ADDRESS_RESULT` and finishes the activity.
 */
package com.dalvivo.ecommerce.module.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.AddAddressRequest
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_select_address_detail.*

@AndroidEntryPoint
class SelectAddressDetailFragment : com.dalvivo.core.ui.BaseFragment() {

    override fun layoutId() = R.layout.fragment_select_address_detail

    private val viewModel by viewModels<AddAddressViewModel>()

    // Null when the argument is absent; a state with no district makes the screen list districts.
    private val argState by lazy {
        arguments?.getParcelable<AddAddressRequest.AddressLocation?>(STATE)
    }

    private val argDistrict by lazy {
        arguments?.getParcelable<AddAddressRequest.AddressLocation?>(DISTRICT)
    }

    private val addressAdapter by lazy {
        // The clicked item is stored in the result intent; the result is set only while the
        // fragment is attached, but the finish call runs on every tap.
        AddressAdapter {
            activity?.let { activity ->
                val intent = Intent().apply {
                    putExtra(ADDRESS_RESULT, it as Parcelable)
                }
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Load the next address level: wards for a district, districts for a state, otherwise cities
        when {
            argDistrict != null -> {
                tvTitle.text = getString(R.string.select_wards)
                viewModel.getWards()
            }
            argState != null -> {
                tvTitle.text = getString(R.string.select_district)
                viewModel.getDistrict()
            }
            else -> {
                tvTitle.text = getString(R.string.select_city)
                viewModel.getState()
            }
        }
    }

    private fun registerViewModelObs() {
        // This runs before the `when` block in `onViewCreated` issues a load, so the request
        // already holds both arguments when the call starts.
        with(viewModel.addAddressRequest) {
            state = argState
            district = argDistrict
        }
        viewModel.getAddressObs.observe(viewLifecycleOwner) {
            when(it) {
                is AddAddressViewModel.GetAddressState.Loading -> updateUI(true)
                is AddAddressViewModel.GetAddressState.Successful -> {
                    // Null entries are dropped before the list reaches the adapter.
                    addressAdapter.updateAdapter(it.addresses.filterNotNull())
                    updateUI()
                }
                is AddAddressViewModel.GetAddressState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
            }
        }
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.finish()
        }
    }

    private fun initRecyclerView() {
        rvAddress.run {
            adapter = addressAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun updateUI(isLoading : Boolean = false) {
        // With 0 items, Loading shows only the loading label and a later Successful or Failed
        // shows only the empty label; once items exist, both labels stay hidden, even during a
        // reload.
        tvLoading.setVisible(isLoading && addressAdapter.itemCount == 0)
        tvEmpty.setVisible(!isLoading && addressAdapter.itemCount == 0)
    }

    companion object {
        /**
         * Callers read the picked item back from the result intent under this key.
         */
        const val ADDRESS_RESULT = "address_id_result"
        const val DISTRICT = "district"
        const val STATE = "state"
    }
}
