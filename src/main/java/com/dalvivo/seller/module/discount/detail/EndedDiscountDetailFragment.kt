/*
 * Shows a discount that has ended. It reuses the parent's read-only filled screen and greys out
 * its values. The parent's onViewCreated must run first, because it fills and disables the views
 * that this class then recolors. Twelve value views get the colorGraySilver text color. The title
 * character counter keeps its own color.
 */
package com.dalvivo.seller.module.discount.detail

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.widgets.NumberEditText
import com.dalvivo.seller.R
import com.dalvivo.seller.module.shared.widget.RightCurrencyEditText

class EndedDiscountDetailFragment : DiscountDetailFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context nothing is recolored. The parent has still filled and disabled the
        // views.
        context?.let { context ->
            val textColor = getColor(R.color.colorGraySilver, context)
            // The color is resolved once above and reused for every view. The list matches the
            // parent's filled fields, except tvCharCount.
            requireView().findViewById<TextView>(R.id.tvDiscountTarget)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<EditText>(R.id.etTitle)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<EditText>(R.id.etCode)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<TextView>(R.id.tvStartTime)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<TextView>(R.id.tvEndTime)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<NumberEditText>(R.id.etDiscountQuantity)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<NumberEditText>(R.id.etDiscountAvailable)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<TextView>(R.id.etDiscountValueType)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<RightCurrencyEditText>(R.id.etMinPrice)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<TextView>(R.id.tvDisplaySetting)
                .run {
                    setTextColor(textColor)
                }
            requireView().findViewById<TextView>(R.id.tvApplyForGroup)
                .run {
                    setTextColor(textColor)
                }
            // etMaxBudget is the last of the twelve recolored views. Any new field added to the
            // parent must also be added here to be greyed out.
            requireView().findViewById<RightCurrencyEditText>(R.id.etMaxBudget)
                .run {
                    setTextColor(textColor)
                }
        }
    }
}
