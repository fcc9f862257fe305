/*
 * Lets the user choose a fixed-amount or a percentage discount, reading and writing the choice on
 * discountTemp of the activity-scoped CreateDiscountViewModel. onViewCreated wires the handlers
 * through setEvent, then restores any saved type into the radio buttons and text fields. For a
 * percentage, two toggle buttons decide whether a maximum discount amount is entered.
 * isPercentageSelect records that choice, and setSelectedDiscountPercentage or setSelectedLimit
 * restyles both buttons to match. Tapping done checks the fields, stores them and goes back.
 */
package com.dalvivo.seller.module.discount.create.type

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.clearDrawables
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.discount.create.CreateDiscountViewModel
import com.dalvivo.seller.pojo.model.Discount

import kotlinx.android.synthetic.main.fragment_discount_type.*

class DiscountTypeFragment : BaseBiDuFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_discount_type
    }

    // Scoped to the host activity, so values saved here stay available after this fragment is
    // popped.
    private val viewModel by activityViewModels<CreateDiscountViewModel>()

    // True means the maximum-amount field is in use and must be filled before saving. False makes
    // saving clear maxDiscountValue.
    private var isPercentageSelect = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        // Tapping a label checks its radio button, which fires the radioGroup listener registered
        // in setEvent.
        tvPrice.setOnDelayClickListener {
            rbPrice.isChecked = true
        }

        tvPercentage.setOnDelayClickListener {
            rbPercentage.isChecked = true
        }

        // This runs before the restore below, so checking a radio button there already triggers
        // the listener that shows the matching input.
        setEvent()

        // Nothing is restored when no type was saved. Any type other than Amount is treated as a
        // percentage.
        viewModel.discountTemp.discountType?.let {
            if (it == Discount.DiscountTypeEnum.Amount.value) {
                rbPrice.isChecked = true
                // The stored amount is turned back into display text by PriceUtils.
                val price = PriceUtils.convertLongToPrice(viewModel.discountTemp.discountValue.getDefault().toLong())
                etPrice.setText(price)
            } else {
                rbPercentage.isChecked = true
                etPercentage.setText(viewModel.discountTemp.discountValue.toString())

                // A saved maximum means the limited option was chosen. Without one, the unlimited
                // option is selected and its field is hidden.
                viewModel.discountTemp.maxDiscountValue?.let { maxDiscountValue ->
                    setSelectedDiscountPercentage()
                    etPercentageDiscount.show()
                    isPercentageSelect = true
                    val price = PriceUtils.convertLongToPrice(maxDiscountValue)
                    etPercentageDiscount.setText(price)
                } ?: run {
                    setSelectedLimit()
                    etPercentageDiscount.hide()
                    isPercentageSelect = false
                }
            }
        }
    }

    private fun setEvent() {
        tvSave.applyGradientColorPink()
        viewDone.setOnDelayClickListener {
            if (rbPrice.isChecked) {
                val price = etPrice.getRawText()
                // An empty amount shows a toast and returns before discountTemp is changed.
                if (price.isEmpty()) {
                    showToastDialog(getString(R.string.please_input_price))
                    return@setOnDelayClickListener
                } else {
                    viewModel.discountTemp.discountType = Discount.DiscountTypeEnum.Amount.value
                    viewModel.discountTemp.discountValue = price.toInt()
                }
            } else {
                // All percentage checks run before any write, so a failed check leaves
                // discountTemp untouched.
                if (etPercentage.text.isEmpty()) {
                    showToastDialog(getString(R.string.please_input_price))
                    return@setOnDelayClickListener
                }

                // The maximum amount is required only while the limited option is active.
                if (isPercentageSelect && etPercentageDiscount.getRawText().isEmpty()) {
                    showToastDialog(getString(R.string.please_input_price))
                    return@setOnDelayClickListener
                }

                // Non-numeric or out-of-range text is rejected instead of throwing.
                val percentage = runCatching {
                    etPercentage.text.toString().toInt()
                }.getOrNull()
                if (percentage == null) {
                    showToastDialog(getString(R.string.please_input_price))
                    return@setOnDelayClickListener
                }
                viewModel.discountTemp.discountValue = percentage

                // Text that is empty or not a number stores null instead of throwing.
                viewModel.discountTemp.maxDiscountValue = runCatching {
                    etPercentageDiscount.getRawText().toLong()
                }.getOrNull()

                viewModel.discountTemp.discountType = Discount.DiscountTypeEnum.Percentage.value

                // The unlimited option overrides the value parsed above, so leftover text in the
                // hidden field is not saved.
                if (!isPercentageSelect) {
                    viewModel.discountTemp.maxDiscountValue = null
                }
            }

            // Reached only after every check has passed and the values are stored.
            activity?.onBackPressed()
        }

        btSelectDiscountPercentage.setOnDelayClickListener {
            setSelectedDiscountPercentage()
            etPercentageDiscount.show()
            isPercentageSelect = true
        }

        btUnLimit.setOnDelayClickListener {
            setSelectedLimit()
            etPercentageDiscount.hide()
            isPercentageSelect = false
        }

        // Only the rbPrice id shows the amount field. Any other checked id shows the percentage
        // container.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == rbPrice.id) {
                etPrice.show()
                clPercentage.hide()
            } else {
                etPrice.hide()
                clPercentage.show()
            }
        }
    }

    // Styles the limited button as selected (filled background, white text, check icon) and the
    // unlimited button as unselected. setSelectedLimit does the reverse. Callers set field
    // visibility and isPercentageSelect themselves.
    private fun setSelectedDiscountPercentage() {
        btSelectDiscountPercentage.setBackgroundResource(R.drawable.bg_button_black_none_corner)
        btSelectDiscountPercentage.setTextColor(R.color.colorWhite.getColor(requireContext()))
        btSelectDiscountPercentage.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_white),
            null,
            null,
            null
        )

        btUnLimit.setBackgroundResource(R.drawable.bg_border_black_none_corners)
        btUnLimit.setTextColor(R.color.colorBlack.getColor(requireContext()))
        btUnLimit.clearDrawables()
    }

    private fun setSelectedLimit() {
        btUnLimit.setBackgroundResource(R.drawable.bg_button_black_none_corner)
        btUnLimit.setTextColor(R.color.colorWhite.getColor(requireContext()))
        btUnLimit.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_white),
            null,
            null,
            null
        )

        btSelectDiscountPercentage.setBackgroundResource(R.drawable.bg_border_black_none_corners)
        btSelectDiscountPercentage.setTextColor(R.color.colorBlack.getColor(requireContext()))
        btSelectDiscountPercentage.clearDrawables()
    }
}
