/*
 * Keeps the bra-size field's bottom line in step with its text and reports typed values to the
 * dialog's view model. The dialog attaches one instance per bra-size row and then seeds the field
 * with setText, which also runs this watcher.
 */
package com.dalvivo.seller.module.sizechart.create.select_option

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.dalvivo.seller.R
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionMeasurement

class SizeChartBraSizeWatcher(
    private val optionView: View,
    private val dialog: SizeChartSelectOptionDialog,
    private val measurement: SizeChartOptionMeasurement
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        optionView.findViewById<AppCompatEditText>(R.id.tvOptionBraSize)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, when (p0.isNullOrBlank()) {
                    true -> ContextCompat.getDrawable(
                        optionView.context,
                        R.drawable.ic_line_gray_silver_1dp
                    )

                    else -> ContextCompat.getDrawable(
                        optionView.context,
                        R.drawable.ic_line_black_1dp_70dp
                    )
                }
            )

        // The focus check stops setText calls made while the field is unfocused from reaching
        // onChangeChestCup; only text typed into the field is sent.
        if (optionView.findViewById<AppCompatEditText>(R.id.tvOptionBraSize).isFocused) {
            dialog.viewModel.onChangeChestCup(measurement.option, p0.toString())
        }
    }
}
