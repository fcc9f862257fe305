/*
 * Bottom sheet that lets the user pick return reasons and hands the result back. Once the view
 * exists, the reasons given to the constructor go into the view model, which publishes the list
 * for the adapter to draw. Each row tap goes back to the view model to flip that reason, and the
 * view model republishes the list. Confirm passes the view model's list, flags included, to
 * onSubmitReasonReturn and closes; the close icon closes without calling it.
 */
package com.dalvivo.ecommerce.module.order.return_refund.reason

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.order.return_refund.ReasonReturnModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.dialog_reason_return_order.view.*
import javax.inject.Inject

@AndroidEntryPoint
class ReasonReturnOrderDialog(
    private val reasonReturnModel: List<ReasonReturnModel> = mutableListOf(),
    private val onSubmitReasonReturn: (List<ReasonReturnModel>) -> Unit = {},
) : com.dalvivo.ecommerce.module.base.BaseBottomSheet() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    private val viewModel by viewModels<ReasonReturnOrderViewModel>()

    // Lazy so that appLanguagePref is read only after Hilt has injected it; building the adapter
    // at construction would hit an uninitialised lateinit.
    private val reasonReturnOrderAdapter by lazy {
        ReasonReturnOrderAdapter(appLanguagePref) { viewModel.onSelectionReasonReturn(it) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_reason_return_order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its reasons and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().tvConfirm.applyGradientColorPink()
        setEventListener()
        initRecyclerView()
        // The observer and adapter are in place before seeding, so the first posted list is drawn.
        registerViewModelObs()
        viewModel.setReasonReturn(reasonReturnModel)
    }

    private fun registerViewModelObs() {
        viewModel.updateReasonReturnObs.observe(viewLifecycleOwner) {
            reasonReturnOrderAdapter.updateAdapter(it)
        }
    }

    private fun initRecyclerView() {
        requireView().rvReturnReason.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(1f.toPx(requireContext()), true, true))
            adapter = reasonReturnOrderAdapter
        }
    }

    private fun setEventListener() {
        requireView().viewConfirm.setOnDelayClickListener {
            // Sends the full list, selected and unselected alike; the receiver tells them apart by
            // isSelection.
            onSubmitReasonReturn(viewModel.getReasonReturn())
            dismiss()
        }
        requireView().ivDismiss.setOnDelayClickListener {
            dismiss()
        }
    }
}
