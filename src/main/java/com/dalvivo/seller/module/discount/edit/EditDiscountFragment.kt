/*
 * Reuses the discount creation screen for editing. A Discount passed in the arguments goes into
 * the view model, the title changes to the edit text, and Save sends an update that either closes
 * the activity or shows the error.
 */
package com.dalvivo.seller.module.discount.edit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.discount.create.CreateDiscountFragment
import com.dalvivo.seller.module.discount.create.CreateDiscountViewModel
import com.dalvivo.seller.pojo.model.Discount

class EditDiscountFragment : CreateDiscountFragment() {

    companion object {
        const val DISCOUNT = "discount"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, or one of another type, gives null, so discountTemp keeps its
        // current value.
        val discount = arguments?.get(DISCOUNT) as? Discount
        if (discount != null)
            viewModel.discountTemp = discount

        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = getString(R.string.title_edit_discount)

        // Delivery stops once this fragment's view is destroyed. States other than Successful and
        // Failed are ignored.
        viewModel.updateDiscountStateObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateDiscountViewModel.UpdateDiscountState.Successful -> {
                    hideLoading()
                    activity?.finish()
                }
                is CreateDiscountViewModel.UpdateDiscountState.Failed -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
                else -> {}
            }
        }

        val tvSave = requireView().findViewById<TextView>(R.id.tvSave)
        tvSave.setOnDelayClickListener {
            // The loading indicator shown here is hidden only by the Successful or Failed branch
            // above.
            showLoading(false)
            viewModel.updateDiscount()
        }

    }
}
