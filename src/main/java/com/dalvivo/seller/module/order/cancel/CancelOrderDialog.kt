/*
 * Shows a bottom sheet listing cancellation reasons, lets the seller pick one and passes the
 * chosen reason's text to the constructor callback. On view creation it styles the submit button,
 * wires clicks, attaches the list adapter and then asks the view model to publish its reasons.
 * Each row tap goes to the view model, which marks the selection and republishes the list so the
 * adapter redraws it. Submit reads the selected reason from the view model, invokes the callback
 * and then closes the sheet.
 */
package com.dalvivo.seller.module.order.cancel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CancelOrderDialog(
    private val onSubmitReasonCancel: (String) -> Unit = {},
) : com.dalvivo.seller.module.base.BaseBottomSheet() {
    override fun getLayoutRes() = R.layout.dialog_cancel_order_seller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its callback is gone.
        if (savedInstanceState != null) dismiss()
    }

    // viewModels() scopes the view model to this dialog, so the list and its selection live only
    // as long as this fragment.
    internal val viewModel: CancelOrderViewModel by viewModels()

    private val cancelOrderAdapter: CancelOrderAdapter by lazy {
        CancelOrderAdapter(onItemClickListener = {
            viewModel.onSelectionReasonCancel(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvSubmit).applyGradientColorPink()
        setEventListener()
        initRecyclerView()
        registerViewModelObs()
    }

    private fun registerViewModelObs() {
        viewModel.getReasonCancelObs.observe(viewLifecycleOwner) {
            // The list arrives with its selection flags already set by the view model, so the
            // adapter only redraws from it.
            cancelOrderAdapter.updateAdapter(it)
        }
        // Called after the observer is attached, this posts the first value, so rows appear
        // shortly after layout.
        viewModel.getReasonCancel()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvCancelReason).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Spacing of 1 converted to pixels for the current screen density.
            addItemDecoration(SpacingItemDecoration(1f.toPx(requireContext()), true, true))
            adapter = cancelOrderAdapter
        }
    }

    private fun setEventListener() {
        requireView().findViewById<TextView>(R.id.tvSubmit).setOnDelayClickListener {
            // If no reason is flagged, the view model falls back to the first one, so the callback
            // always gets a reason string.
            viewModel.getReasonCancelSelected().reasonCancel.run {
                onSubmitReasonCancel.invoke(reason)
            }
            // Dismissal comes after the callback, so the callback runs while the dialog is still
            // attached.
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.ivDismiss).setOnDelayClickListener { dismiss() }

    }

}
