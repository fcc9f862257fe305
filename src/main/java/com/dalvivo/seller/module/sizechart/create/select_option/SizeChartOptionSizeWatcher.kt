/*
 * Watches the size-name field. It shows a gray bottom line while the field is blank and no line
 * once it holds text. Typed text is passed untrimmed to onChangeSize, keyed by the option's size
 * option.
 */
package com.dalvivo.seller.module.sizechart.create.select_option

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.dalvivo.seller.R
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo

class SizeChartOptionSizeWatcher(
    private val optionView: View,
    private val dialog: SizeChartSelectOptionDialog,
    private val optionInfo: SizeChartOptionInfo
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        optionView.findViewById<AppCompatEditText>(R.id.etOptionSize)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, when (p0.toString().isBlank()) {
                    true -> ContextCompat.getDrawable(
                        optionView.context,
                        R.drawable.ic_line_gray_silver_1dp
                    )

                    else -> null
                }
            )

        // Focus gating keeps the setText from displayInputSize from counting as a user edit.
        if (optionView.findViewById<AppCompatEditText>(R.id.etOptionSize).isFocused) {
            dialog.viewModel.onChangeSize(optionInfo.optionSize.option, p0.toString())
        }
    }
}
