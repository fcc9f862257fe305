/*
 * Shows the user's saved addresses in a list and opens add or edit screens from it. The list
 * reloads from the view model every time the fragment resumes, so changes made on those screens
 * appear when the user returns. The view model publishes load, update, selection and delete states
 * through observables. This fragment turns those states into loading indicators, toast dialogs and
 * adapter changes. A successful selection hands the chosen address back to the host activity as an
 * OK result and closes it, while the back button closes it with a cancelled result.
 */
package com.dalvivo.ecommerce.module.address.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.address.AddAddressFragment
import com.dalvivo.ecommerce.module.address.EditAddressFragment
import com.dalvivo.ecommerce.module.address.SelectionAddressViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddressManagerFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes.
     */
    private val viewModel: SelectionAddressViewModel by viewModels()


    companion object {
        // Argument key read in onResume; a missing argument passes null as idSelected to
        // fetchAddress.
        const val EXTRA_ADDRESS_ID = "extra-address-id"
        // Key under which a selected address is returned to the calling activity.
        const val EXTRA_ADDRESS_RESULT = "extra-address-result"
    }

    /**
     * Built on first use in initRecyclerView; the edit callback passes the tapped item's address
     * under the "extra-address" key.
     */
    private val addressManagerAdapter: AddressManagerAdapter by lazy {
        AddressManagerAdapter(
            onAddAddressListener = {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        AddAddressFragment::class.java
                    )
                )
            },
            onClickItemAddressListener = {
                val intent =
                    IntentActivity.getIntent(requireContext(), EditAddressFragment::class.java)
                intent.putExtra("extra-address", it.address)
                startActivity(intent)
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_my_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()
    }

    /**
     * Fetching here rather than in onViewCreated reloads the list after returning from the add or
     * edit screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchAddress(
            idSelected = arguments?.getString(EXTRA_ADDRESS_ID)
        )
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvAddress).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The 1 is a dp value converted to pixels for the current display.
            addItemDecoration(SpacingItemDecoration(1f.toPx(requireContext()), true, true))
            adapter = addressManagerAdapter
        }
    }

    private fun registerViewModelObs() {
        // Loading shows the indicator and both Failed and Success hide it, so a load that never
        // reaches either leaves the indicator showing.
        viewModel.getAddressObs.observe(viewLifecycleOwner) {
            when (it) {
                is SelectionAddressViewModel.GetAddressState.Loading -> {
                    showLoading()
                }
                is SelectionAddressViewModel.GetAddressState.Failed -> {
                    showToastDialog(it.message)
                    hideLoading()
                }
                is SelectionAddressViewModel.GetAddressState.Success -> {
                    addressManagerAdapter.updateAdapter(it.addressModels)
                    hideLoading()
                }
            }
        }

        // Replaces the adapter contents with a ready list, leaving the loading indicator
        // untouched.
        viewModel.updateAddressObs.observe(viewLifecycleOwner) {
            addressManagerAdapter.updateAdapter(it)
        }

        viewModel.submitSelectionAddressObs.observe(viewLifecycleOwner) {
            // A Failed selection does nothing, so the screen stays open.
            when (it) {
                is SelectionAddressViewModel.SubmitSelectionAddressState.Failed -> {
                }
                is SelectionAddressViewModel.SubmitSelectionAddressState.Success -> {
                    // The result is set before finish so the caller receives the address; with no
                    // activity attached, nothing is returned.
                    activity?.let {activity ->
                        val intent = Intent()
                        intent.putExtra(EXTRA_ADDRESS_RESULT, it.address)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }

                    activity?.finish()
                }
            }
        }

        viewModel.deleteAddressObs.observe(viewLifecycleOwner) {
            // Runs for both outcomes; a failure with a null or empty message is dropped without a
            // dialog.
            hideLoading()
            when (it) {
                is SelectionAddressViewModel.DeleteAddressState.Failed -> {
                    if (!it.mess.isNullOrEmpty()) {
                        showToastDialog(it.mess)
                    }
                }
                is SelectionAddressViewModel.DeleteAddressState.Successful -> {
                    addressManagerAdapter.removeAddress(it.addressModel)
                }
            }
        }

    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // RESULT_CANCELED with an empty intent tells the caller that no address was chosen.
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
            activity?.finish()
        }
    }
}
