/*
 * Bottom sheet that offers two choices, creating a new size chart or using an image. Each tap is
 * forwarded to the listener and then closes the sheet. The listener is passed only through the
 * constructor. A sheet built without one, as one made through the default constructor would be,
 * closes as soon as its view is created.
 */
package com.dalvivo.seller.module.sizechart.manager

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBottomSheet

class BottomSheetSelectCreateSizeChart(private val selectCreateSizeChartListener: SelectCreateSizeChartListener? = null) :
    BaseBottomSheet() {

    // region Life Cycle Methods
    override fun getLayoutRes(): Int {
        return R.layout.bottom_sheet_select_create_size_chart
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (selectCreateSizeChartListener == null) {
            dismiss()
            return
        }

        setEventListener()
    }
    // endregion

    // region Init Views
    private fun setEventListener() {
        requireView().findViewById<AppCompatTextView>(R.id.tvCreateTemplate)
            .setOnDelayClickListener {
                // The listener is called before dismiss, so it runs while the sheet is still
                // attached.
                selectCreateSizeChartListener?.onCreateNewSizeChart()
                dismiss()
            }

        requireView().findViewById<AppCompatTextView>(R.id.tvSelectImage).setOnDelayClickListener {
            selectCreateSizeChartListener?.onSelectImageSizeChart()
            dismiss()
        }
    }

    interface SelectCreateSizeChartListener {
        fun onCreateNewSizeChart()
        fun onSelectImageSizeChart()
    }
    // endregion
}
