/*
 * Bottom sheet that lets the buyer pick how to return an order, starting from an optional earlier
 * choice and handing the confirmed choice back through onSubmitPlanReturn. On view creation it
 * wires the buttons, attaches the adapter and starts observing the view model, then asks the view
 * model to mark the earlier choice. Row taps go to the view model, which posts the list again, and
 * the observer feeds that list back into the adapter. Confirm reads the current choice from the
 * view model, calls back and closes; the close icon closes without calling back.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner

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
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MannerReturnOrderDialog(
    private val mannerReturnSelected: MannerReturn? = null,
    private val onSubmitPlanReturn: (MannerReturn) -> Unit = {}
) : com.dalvivo.ecommerce.module.base.BaseBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its selection and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    // Scoped to this dialog instance by viewModels(), so the option list and its selection belong
    // to this sheet alone.
    private val viewModel: MannerReturnOrderViewModel by viewModels()

    // Created lazily on first access in initRecyclerView; each tap is routed to the view model
    // instead of changing the model directly.
    private val mannerReturnOrderAdapter by lazy {
        MannerReturnOrderAdapter {
            viewModel.onSelectionPlanReturn(it)
        }
    }

    override fun getLayoutRes() = R.layout.dialog_plan_return_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvConfirm).applyGradientColorPink()

        setEventListener()
        initRecyclerView()
        registerViewModelObs()

        // Resets every option to match mannerReturnSelected each time the view is created; with
        // null nothing is marked, and confirming would then return the first option.
        viewModel.getMannerReturn(mannerReturnSelected)
    }

    private fun registerViewModelObs() {
        // Bound to viewLifecycleOwner so updates stop reaching the adapter once the sheet's view
        // is destroyed.
        viewModel.getMannerReturnObs.observe(viewLifecycleOwner) {
            mannerReturnOrderAdapter.updateAdapter(it)
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvReturnPlan).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    1f.toPx(
                        requireContext()
                    ), true, true
                )
            )
            adapter = mannerReturnOrderAdapter
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ConstraintLayout>(R.id.viewConfirm).setOnDelayClickListener {
            // If no row was tapped and no earlier choice matched, this submits the first option in
            // the list.
            onSubmitPlanReturn.invoke(viewModel.getMannerReturnSelected().mannerReturn)
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.ivDismiss).setOnDelayClickListener {
            dismiss()
        }
    }
}
