/*
 * Shows the user's saved addresses in a list and reloads them from the view model each time the
 * screen resumes. onViewCreated styles the status bar, attaches the lazily built adapter to the
 * RecyclerView, hooks up the back button and then starts observing the load state. The adapter's
 * two callbacks open either the edit screen or the add screen through IntentActivity. Coming back
 * from either screen runs onResume again, which fetches the list anew.
 */
package com.dalvivo.modules.settings.address

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.ecommerce.module.address.AddAddressFragment
import com.dalvivo.ecommerce.module.address.EditAddressFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.modules.settings.address.SavedAddressViewModel.GetAddressState
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import com.dalvivo.modules.base.BaseCommunityFragment

@AndroidEntryPoint
class SavedAddressFragment : BaseCommunityFragment() {

    private val viewModel: SavedAddressViewModel by viewModels()

    /**
     * The first callback gets the tapped address model and passes its address under
     * "extra-address" to the edit screen. The second opens the add screen with no extras.
     */
    private val addressAdapter: SavedAddressAdapter by lazy {
        SavedAddressAdapter({ addressModel ->
            val intent = IntentActivity.getIntent(requireContext(), EditAddressFragment::class.java)
            intent.putExtra("extra-address", addressModel.address)
            startActivity(intent)
        }, {
            val intent = IntentActivity.getIntent(requireContext(), AddAddressFragment::class.java)
            startActivity(intent)
        })
    }

    override fun layoutId() = R.layout.fragment_saved_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
    }

    /**
     * Loading here rather than once in onViewCreated means changes made on the add or edit screens
     * show up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getAddress()
    }

    private fun registerViewModelObs() {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so a
        // re-created view does not stack duplicate observers.
        viewModel.getAddressObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetAddressState.Loading -> showLoading()
                is GetAddressState.Success -> {
                    hideLoading()
                    // The adapter receives the full new list on each success, not a diff against
                    // the old one.
                    addressAdapter.updateAdapter(it.address)
                }
                is GetAddressState.Failed -> hideLoading()
            }
        }
    }

    private fun initRecyclerView() {
        // requireView is valid here because this runs from onViewCreated, after the view exists.
        requireView().findViewById<RecyclerView>(R.id.rvAddress).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = addressAdapter
        }
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
    }
}
