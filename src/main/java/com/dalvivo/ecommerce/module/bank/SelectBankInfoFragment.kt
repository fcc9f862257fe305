/*
 * Lists banks and returns the one the user taps to the hosting activity as its result. On view
 * creation it colours the status bar, wires the RecyclerView and back button, and starts observing
 * the view model before asking it to load. The Loading, Successful and Failed states switch the
 * loading and empty labels and fill the adapter. A tap on a row sets RESULT_OK with the bank under
 * EXTRA_BANK_RESULT and finishes the activity.
 */
package com.dalvivo.ecommerce.module.bank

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
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectBankInfoFragment : BaseFragment() {

    companion object {
        /**
         * The key under which the chosen Bank is put in the result intent, so the caller reads it
         * back under this same name.
         */
        const val EXTRA_BANK_RESULT = "extra_bank_result"
    }

    private val viewModel by viewModels<SelectBankInfoViewModel>()
    private val banksAdapter: BanksAdapter by lazy {
        BanksAdapter { item ->
            activity?.apply {
                // If the fragment is no longer attached, activity is null, so no result is set and
                // nothing is finished.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_BANK_RESULT, item))
            }
            activity?.finish()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_select_bank_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(isBlack = true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // setup recycler view
        initRecyclerView()

        // handle event
        setEventListener()

        // register view model observers
        registerViewModelObs()

        // get list banks
        viewModel.getListBanks()
    }

    private fun registerViewModelObs() {
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so updateUI's view!!
        // is only reached while the view exists.
        viewModel.getBanksObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                SelectBankInfoViewModel.GetBankState.Loading -> {
                    updateUI(isLoadingBanks = true)
                }
                is SelectBankInfoViewModel.GetBankState.Successful -> {
                    // update adapter
                    banksAdapter.updateAdapter(state.banks)
                    updateUI()
                }
                is SelectBankInfoViewModel.GetBankState.Failed -> {
                    // After the toast, the empty label is shown if no banks were loaded earlier.
                    showToastDialog(message = state.message)
                    updateUI()
                }
            }
        }
    }

    /**
     * The loading label shows only while loading with an empty list, and the empty label only when
     * idle with an empty list. For example, reloading with 5 banks shown hides both labels and
     * keeps the old rows, while a successful empty result shows tvEmpty.
     */
    private fun updateUI(isLoadingBanks: Boolean = false) = with(view!!) {
        // show loading
        findViewById<TextView>(R.id.tvLoading).setVisible(isVisible = isLoadingBanks && banksAdapter.itemCount == 0)

        // show empty data
        findViewById<TextView>(R.id.tvEmpty).setVisible(isVisible = !isLoadingBanks && banksAdapter.itemCount == 0)
    }

    private fun setEventListener() {
        with(view!!) {
            // handle back event
            findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
                activity?.finish()
            }
        }
    }

    /**
     * view!! holds because this is called from onViewCreated, after the view exists.
     */
    private fun initRecyclerView() = with(view!!) {
        findViewById<RecyclerView>(R.id.rvBank).apply {
            adapter = banksAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }
}
