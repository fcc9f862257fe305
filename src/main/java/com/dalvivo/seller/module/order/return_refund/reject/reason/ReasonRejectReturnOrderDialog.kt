/*
 * Dialog where the seller picks reasons for rejecting a return or refund. On view creation it
 * wires the list, observer and buttons, then seeds the view model with the reasons given to its
 * constructor. Row taps toggle selection in the view model, whose updates refresh the adapter.
 * Confirm passes the view model's whole list to onSubmitReasonReturn and closes, while the close
 * icon closes without calling it.
 */
package com.dalvivo.seller.module.order.return_refund.reject.reason

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseDialogFragment
import com.dalvivo.seller.module.order.return_refund.reject.ReasonReturnModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReasonRejectReturnOrderDialog(
    private val reasonRejectReturnModels: List<ReasonReturnModel> = arrayListOf(),
    private val onSubmitReasonReturn: (List<ReasonReturnModel>) -> Unit = {}
) : BaseDialogFragment(){


    @Inject
    lateinit var appLanguagePref: LanguagePref

    override fun getLayoutRes(): Int = R.layout.dialog_reason_reject_return_order_seller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its reasons and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    // Scoped to this dialog, so the selection state lives only as long as the fragment.
    internal val viewModel by viewModels<ReasonRejectOrderViewModel>()

    // Lazy because appLanguagePref is injected only after construction; it is first read in
    // onViewCreated.
    private val reasonRejectReturnOrderAdapter by lazy { ReasonRejectReturnOrderAdapter(appLanguagePref) {
        this.viewModel.onSelectionReasonReturn(it)
    } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvConfirm).applyGradientColorPink()
        setEventListener()
        initRecyclerView()
        registerViewModelObs()
        // Runs on every view creation and resets the list to the constructor's reasons, keeping
        // whatever isSelection values those objects carry.
        viewModel.setReasonReject(reasonRejectReturnModels)
    }

    // Observed with viewLifecycleOwner so updates stop reaching the adapter once the view is
    // destroyed.
    private fun registerViewModelObs() = viewModel.updateReasonRejectObs.observe(viewLifecycleOwner, Observer {
        reasonRejectReturnOrderAdapter.updateAdapter(it)
    })

    private fun initRecyclerView() = with(requireView().findViewById<RecyclerView>(R.id.rvReturnReason)) {
        layoutManager = LinearLayoutManager(requireContext())
        addItemDecoration(
            SpacingItemDecoration(
            1f.toPx(requireContext()),
            isHasFirstDivider = true,
            isHasLastDivider = true
        )
        )
        adapter = reasonRejectReturnOrderAdapter
    }

    private fun setEventListener() {
        requireView().findViewById<ConstraintLayout>(R.id.viewConfirm).setOnDelayClickListener {
            // The callback runs before dismiss, with the list that also holds the unselected
            // reasons.
            onSubmitReasonReturn(viewModel.reasonRejectReturn)
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.ivDismiss).setOnDelayClickListener {
            dismiss()
        }
    }
}
