/*
 * Shows the user's saved addresses, lets them pick, add, edit or delete one, and returns the
 * chosen address to the hosting activity. Each onResume asks the view model to fetch the list,
 * passing an optional preselected address id from the arguments. Observers feed each result into
 * the lazily built adapter. Adapter callbacks either report a selection to the view model or open
 * other screens. Confirm submits the selection, and on success the activity finishes with
 * RESULT_OK and the address under EXTRA_ADDRESS_RESULT.
 */
package com.dalvivo.ecommerce.module.address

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
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectionAddressFragment : BaseEcommerceFragment() {

  internal val viewModel: SelectionAddressViewModel by viewModels()

  /**
   * Guards the automatic jump to the add-address screen so it happens at most once for this
   * fragment instance.
   */
  private var addAddressSuggested = false

  override fun layoutId() = R.layout.fragment_selection_address

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setStatusBarIconColor(true)
    activity?.setStatusBarColor(R.color.backgroundColorWhite)
    val tvConfirm = requireView().findViewById<TextView>(R.id.tvConfirm)
    tvConfirm.applyGradientColorPink()
    initRecyclerView()
    setEventListener()
    registerViewModelObs()
    // The title is only replaced when the caller supplied one; otherwise the layout's own text
    // stays.
    if (arguments?.getString(EXTRA_TITLE) != null) {
      requireView().findViewById<TextView>(R.id.tvTitle).text =
        arguments?.getString(EXTRA_TITLE) ?: ""
    }
  }

  override fun onResume() {
    super.onResume()
    // Fetching here rather than in onViewCreated reloads the list each time the user comes back
    // from the add or edit screens opened from this fragment.
    viewModel.fetchAddress(arguments?.getString(EXTRA_ADDRESS_ID))
  }

  private fun initRecyclerView() {
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvAddress)
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    // One dp converted to pixels is used as the gap between address rows.
    val spacing = 1f.toPx(requireContext())
    recyclerView.addItemDecoration(
      SpacingItemDecoration(
        spacing,
        true,
        true
      )
    )
    recyclerView.adapter = addressAdapter
  }

  private fun registerViewModelObs() {
    viewModel.getAddressObs.observe(viewLifecycleOwner) { state ->
      when (state) {
        is SelectionAddressViewModel.GetAddressState.Loading -> showLoading()
        is SelectionAddressViewModel.GetAddressState.Failed -> {
          hideLoading()
          showToastDialog(state.message)
        }
        is SelectionAddressViewModel.GetAddressState.Success -> {
          hideLoading()
          addressAdapter.updateAdapter(state.addressModels)
          // Suggest adding an address only once when the list is empty
          if (addAddressSuggested.not() && state.addressModels.isEmpty()) {
            // The flag is set before navigating because returning triggers onResume and a new
            // Success; if the list is still empty, that Success must not reopen the add screen.
            addAddressSuggested = true
            startActivity(DeepLinkInApp.getIntentDeepLink("add_address"))
          }
        }
      }
    }
    viewModel.updateAddressObs.observe(viewLifecycleOwner) { address ->
      addressAdapter.updateAdapter(address)
    }
    viewModel.submitSelectionAddressObs.observe(viewLifecycleOwner) { state ->
      when (state) {
        is SelectionAddressViewModel.SubmitSelectionAddressState.Failed -> {
          // Do nothing
        }
        is SelectionAddressViewModel.SubmitSelectionAddressState.Success -> {
          // The result is set before finish so the caller receives the selected address in its
          // result intent.
          activity?.apply {
            setResult(
              Activity.RESULT_OK,
              Intent().putExtra(EXTRA_ADDRESS_RESULT, state.address)
            )
          }
          activity?.finish()
        }
      }
    }
    viewModel.deleteAddressObs.observe(viewLifecycleOwner) { state ->
      hideLoading()
      when (state) {
        is SelectionAddressViewModel.DeleteAddressState.Failed -> {
          // A failure with a null or empty message is dropped silently, with no dialog.
          if (state.mess.isNullOrEmpty().not()) {
            showToastDialog(state.mess.orEmpty())
          }
        }
        is SelectionAddressViewModel.DeleteAddressState.Successful -> {
          // On success only that row is removed from the adapter, without fetching the list again.
          addressAdapter.removeAddress(state.addressModel)
        }
      }
    }
  }

  private fun setEventListener() {
    requireView().findViewById<ImageView>(R.id.ivBack)
      .setOnDelayClickListener {
        activity?.apply {
          // Going back reports RESULT_CANCELED with an empty intent, so the caller gets no address
          // extra.
          setResult(Activity.RESULT_CANCELED, Intent())
        }
        activity?.finish()
      }
    requireView().findViewById<LinearLayout>(R.id.viewConfirm)
      .setOnDelayClickListener { viewModel.submitSelectionAddress() }
  }

  /**
   * Built on first access in initRecyclerView, so the callbacks, which use viewModel and
   * requireContext, are only created once the view exists.
   */
  private val addressAdapter by lazy {
    SelectionAddressAdapter(
      onAddAddressListener = {
        startActivity(DeepLinkInApp.getIntentDeepLink("add_address"))
      },
      onSelectionAddressListener = { viewModel.selectionAddress(it) },
      onClickItemAddressListener = {
      },
      onEditClicked = {
        onEditClicked(it)
      }
    )
  }

  /**
   * Only the model's address field is passed, under the "extra-address" key; any edits reach this
   * list through the refetch in onResume.
   */
  private fun onEditClicked(address: AddressModel) {
    IntentActivity.getIntent(requireContext(), EditAddressFragment::class.java)
      .putExtra("extra-address", address.address)
      .apply {
        startActivity(this)
      }
  }

  /**
   * Keys shared with callers: the first two are intent or argument keys for the preselected id and
   * the returned address, and the third supplies an optional title.
   */
  companion object {
    const val EXTRA_ADDRESS_ID = "extra-address-id"
    const val EXTRA_ADDRESS_RESULT = "extra-address-result"
    const val EXTRA_TITLE = "extra-title"
  }

}
