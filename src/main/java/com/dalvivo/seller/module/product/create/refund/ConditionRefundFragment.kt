/*
 * Shows the return-condition picker and sends the chosen reasons back to the calling activity as
 * an activity result. The adapter, click listeners and LiveData observers are set up first, and
 * only then is getRefundConditions asked for data, using the list passed under
 * EXTRA_REASON_SELECTED. Row taps go to the view model. The view model's two streams both refill
 * the adapter: one with load states, one with updated lists. Back, or closing the load-error
 * dialog, finishes with RESULT_CANCELED. Save finishes with RESULT_OK and the view model's submit
 * list.
 */
package com.dalvivo.seller.module.product.create.refund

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
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.create.refund.ConditionRefundViewModel.GetReasonReturnState

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ConditionRefundFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    val viewModel: ConditionRefundViewModel by viewModels()

    /**
     * Lazy creation delays reading the injected appLanguagePref until initRecyclerView first uses
     * the adapter.
     */
    private val conditionAdapter by lazy {
        ConditionRefundAdapter(
            appLanguagePref,
            onItemClickListener = {
                viewModel.onSelectionItemReason(it)
            })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_product_setting_refund
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        initEventListener()
        initViewModelObs()

        requireView().findViewById<TextView>(R.id.tvSave).applyGradientColorPink()

        // With no arguments or no list under the key, an empty list is passed, so nothing starts
        // out preselected.
        viewModel.getRefundConditions(
            arguments?.getParcelableArrayList(
                EXTRA_REASON_SELECTED
            ) ?: listOf()
        )
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).apply {
            setOnDelayClickListener {
                activity?.setResult(Activity.RESULT_CANCELED, Intent())
                activity?.finish()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.viewSave).apply {
            setOnDelayClickListener {
                // The submit list is whatever the view model builds from the current selections at
                // the moment Save is tapped.
                val reasonReturnSubmit = viewModel.getReasonReturnSubmit()

                activity?.apply {
                    val intent = Intent().apply {
                        // The list is copied into an ArrayList, so the extra is an ArrayList
                        // whatever list type getReasonReturnSubmit returns. Callers read it under
                        // EXTRA_REASON_SELECTED_RESULT.
                        putExtra(
                            EXTRA_REASON_SELECTED_RESULT, ArrayList(reasonReturnSubmit)
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvConditionRefund).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    0f.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )

            adapter = conditionAdapter
        }

    }

    private fun initViewModelObs() {
        viewModel.apply {
            getReasonReturnObs.observe(viewLifecycleOwner) {
                // Loading shows the spinner, and both end states hide it again before they act.
                when (it) {
                    is GetReasonReturnState.Loading -> {
                        showLoading()
                    }
                    is GetReasonReturnState.Error -> {
                        hideLoading()
                        // The screen closes only when the dialog callback runs, which returns
                        // RESULT_CANCELED to the caller.
                        showToastDialogCallback(it.message) {
                            activity?.setResult(Activity.RESULT_CANCELED, Intent())
                            activity?.finish()
                        }
                    }
                    is GetReasonReturnState.Success -> {
                        hideLoading()

                        conditionAdapter.updateAdapter(it.reasons)
                    }
                }
            }

            // This second stream sets the list again without the loading states, for example after
            // a selection changes in the view model.
            updateReasonReturnObs.observe(viewLifecycleOwner) {
                conditionAdapter.updateAdapter(it)
            }
        }
    }

    /**
     * The keys for the input extra and the result extra. The calling code must use these same
     * strings to pass the preselected list and to read the result back.
     */
    companion object {
        const val EXTRA_REASON_SELECTED = "extra-reason-selected"
        const val EXTRA_REASON_SELECTED_RESULT = "extra-reason-selected-result"
    }

}
