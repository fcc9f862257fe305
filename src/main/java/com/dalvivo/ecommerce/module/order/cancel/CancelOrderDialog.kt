/*
 * Bottom-sheet dialog that lists order-cancellation reasons from CancelOrderViewModel, lets the
 * user pick one, and passes the chosen reason text to the onSubmitReasonCancel callback given at
 * construction. A tap on a row goes to the view model, which updates the selection and re-posts
 * the list that this dialog observes and hands to the adapter. Submitting with nothing selected
 * shows a toast and keeps the dialog open.
 */
package com.dalvivo.ecommerce.module.order.cancel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFullScreenBottomSheet
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink

import dagger.hilt.android.AndroidEntryPoint

/**
 * The callback receives the selected reason's text just before the dialog dismisses itself, and it
 * defaults to a no-op.
 */
@AndroidEntryPoint
class CancelOrderDialog(
    private val onSubmitReasonCancel: (reason: String) -> Unit = {}
) : BaseFullScreenBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its callback is gone.
        if (savedInstanceState != null) dismiss()
    }

    // Scoped to this fragment, so the reason list and the current selection last as long as this
    // dialog instance.
    internal val viewModel: CancelOrderViewModel by viewModels()

    // Created lazily on first use in initRecyclerView; each row tap forwards its model to the view
    // model, which owns the selection state.
    private val cancelOrderAdapter by lazy {
        CancelOrderAdapter { reasonCancelModel ->
            viewModel.onSelectionReasonCancel(reasonCancelModel)
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_cancel_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvSubmit = requireView().findViewById<TextView>(R.id.tvSubmit)
        tvSubmit.applyGradientColorPink()

        setEventListener()
        initRecyclerView()
        // Runs after the adapter is attached, so the posted reason list reaches a RecyclerView
        // that is already set up.
        registerViewModelObs()
    }

    private fun registerViewModelObs() {
        viewModel.getReasonCancelObs.observe(viewLifecycleOwner) {
            // Each emission is the view model's full reason list with the current isSelection
            // flags.
            cancelOrderAdapter.updateAdapter(it)
        }
        viewModel.getReasonCancel()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvCancelReason).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 1f.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )
            adapter = cancelOrderAdapter
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ConstraintLayout>(R.id.viewSubmit).setOnDelayClickListener {
            // Null means no reason has isSelection set, as on first open before any row is tapped.
            viewModel.getReasonCancelSelected()?.let { reasonCancelSelected ->
                onSubmitReasonCancel.invoke(reasonCancelSelected.reasonCancel.reason)
                // Dismissal happens only after the callback has received the reason text.
                dismiss()
            } ?: run {
                showToast(this.getString(R.string.please_select_reason_cancel_order))
            }
        }

        requireView().findViewById<ImageView>(R.id.ivDismiss).setOnDelayClickListener {
            dismiss()
        }
    }
}
