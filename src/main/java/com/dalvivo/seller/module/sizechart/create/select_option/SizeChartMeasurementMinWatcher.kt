/*
 * Handles edits to the minimum measurement field of one option row, in the same way as the maximum
 * watcher. The centimetre label and underline follow whether the text is blank, and only edits
 * made while the field is focused reach onChangeMeasurementMin.
 */
package com.dalvivo.seller.module.sizechart.create.select_option

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionMeasurement

class SizeChartMeasurementMinWatcher(
    private val optionView: View,
    private val dialog: SizeChartSelectOptionDialog,
    private val measurement: SizeChartOptionMeasurement
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        optionView.findViewById<TextView>(R.id.tvCentimeterMin)
            .setVisible(!p0.toString().isBlank())
        dialog.setUnderLine(optionView.findViewById(R.id.viewBottomLineMin), p0.toString().isBlank())

        // Unfocused changes, such as the dialog's initial fill or a reset, update only the label
        // and underline.
        if (optionView.findViewById<EditText>(R.id.etOptionMeasurementMin).isFocused) {
            dialog.viewModel.onChangeMeasurementMin(
                measurement.option,
                optionView.findViewById<EditText>(R.id.etOptionMeasurementMin)
                    .text.trim().toString().toIntOrNull().getDefault()
            )
        }
    }
}
