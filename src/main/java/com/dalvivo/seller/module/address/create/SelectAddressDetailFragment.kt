/*
 * Shows one level of an address hierarchy (states, districts or wards) as a list and returns the
 * tapped entry to the host activity. The state and district arguments decide which level is
 * loaded. Both are copied into the view model's addAddressRequest before the load starts. The
 * observed result hides the loading label, then either fills the adapter or shows a toast. Tapping
 * a row sets RESULT_OK with the location under ADDRESS_RESULT and finishes the activity.
 */
package com.dalvivo.seller.module.address.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.pojo.model.Location
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectAddressDetailFragment : BaseFragment() {

    /**
     * Keys shared with whoever builds this fragment's arguments and reads its result; the strings
     * must match on both sides.
     */
    companion object {
        internal const val STATE = "state"
        internal const val DISTRICT = "district"

        internal const val ADDRESS_RESULT = "address_id_result"
    }

    override fun layoutId(): Int = R.layout.fragment_select_address_detail_seller

    private val viewModel: AddAddressViewModel by viewModels()

    /**
     * Null when there are no arguments or the key is absent; a non-null value moves the list one
     * level deeper.
     */
    private val argState by lazy {
        arguments?.getParcelable<AddAddressRequest.AddressLocation>(STATE)
    }
    private val argDistrict by lazy {
        arguments?.getParcelable<AddAddressRequest.AddressLocation>(DISTRICT)
    }
    private val addressDataAdapter by lazy {
        AddressDataAdapter(::onAddressClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        initRV()
        // Set before any of the load calls below, so the request already holds the chosen parents
        // when loading begins.
        viewModel.addAddressRequest.apply {
            state = argState
            district = argDistrict
        }

        // Registered before the load is triggered; every emission, success or failure, hides the
        // loading label.
        viewModel.getAddressObs.observe(viewLifecycleOwner) {
            changeLoadingStage(false)
            when (it) {
                is AddAddressViewModel.GetAddressState.Successful -> addressDataAdapter.updateAdapter(it.addresses)
                is AddAddressViewModel.GetAddressState.Failed -> showToastDialog(it.message)
            }
        }

        // The label stays visible until the first result arrives through the observer above.
        changeLoadingStage(true)
        // Load the next level down: wards for a district, districts for a state, otherwise states
        if (argDistrict != null) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.wards)
            viewModel.getWards()
        } else if (argState != null) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.district)
            viewModel.getDistrict()
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.city)
            viewModel.getState()
        }
    }

    private fun changeLoadingStage(isShow: Boolean) {
        requireView().findViewById<TextView>(R.id.tvLoading).setVisible(isShow)
    }

    private fun initRV() {
        requireView().findViewById<RecyclerView>(R.id.rvAddress).apply {
            adapter = addressDataAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Both calls go through activity?, so a detached fragment sets no result and finishes nothing.
     */
    internal fun onAddressClicked(address: Location) {
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().also { it.putExtra(ADDRESS_RESULT, address) })
        }
        activity?.finish()
    }

}
