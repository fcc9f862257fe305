/*
 * Bottom sheet that offers to edit or delete a size chart through the two constructor lambdas.
 * Edit runs its action and closes the sheet at once. Delete receives a dismiss callback, so the
 * caller decides when the sheet closes, for example after a confirmation.
 */
package com.dalvivo.seller.module.sizechart.manager

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBottomSheet

class BottomSheetSelectEditSizeChart(
    private val onEditSizeChart: () -> Unit = {},
    private val onDeleteSizeChart: (onDismiss: (() -> Unit)?) -> Unit = {}
) : BaseBottomSheet() {

    // region Life Cycle Methods
    override fun getLayoutRes(): Int {
        return R.layout.bottom_sheet_select_edit_size_chart
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The actions are not kept across recreation, so a recreated sheet closes itself.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        setEventListener()
    }
    // endregion

    // region Init Views
    private fun setEventListener() {
        requireView().findViewById<AppCompatTextView>(R.id.tvEditSizeChart).setOnDelayClickListener {
            onEditSizeChart()
            dismiss()
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvDeleteSizeChart)
            .setOnDelayClickListener {
                // The sheet stays open until the handler invokes the passed callback.
                onDeleteSizeChart { dismiss() }
            }
    }
    // endregion
}
