/*
 * Lets the seller choose whether the discount being created is shown to everyone or to no one. It
 * reads the current mode from `discountTemp` in the shared view model to preset the radio buttons.
 * Save writes the choice back and leaves the screen. Back leaves the screen without changing
 * `discountTemp`.
 */
package com.dalvivo.seller.module.discount.create.display_setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.discount.create.CreateDiscountViewModel
import com.dalvivo.seller.pojo.model.Discount

import kotlinx.android.synthetic.main.fragment_discount_display_setting.*

class DiscountDisplaySettingFragment : BaseBiDuFragment() {

    // Scoped to the activity, so this screen edits the same `discountTemp` as the other
    // discount-creation screens.
    private val viewModel by activityViewModels<CreateDiscountViewModel>()

    override fun layoutId() = R.layout.fragment_discount_display_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvSave.applyGradientColorPink()
        viewSave.setOnDelayClickListener {
            // Only `rbAll` gives All. Any other state, including no button checked, is saved as
            // None.
            viewModel.discountTemp.displayMode = when {
                rbAll.isChecked -> Discount.DisplayModeEnum.All.value
                else -> Discount.DisplayModeEnum.None.value
            }
            activity?.onBackPressed()
        }

        ivBack.setOnDelayClickListener { activity?.onBackPressed() }

        // A null mode leaves the radio buttons as the layout set them. None checks `rbNone`, and
        // any other mode checks `rbAll`.
        viewModel.discountTemp.displayModeEnum?.run {
            when (this) {
                Discount.DisplayModeEnum.None -> {
                    rbNone.isChecked = true
                }

                else -> {
                    rbAll.isChecked = true
                }
            }
        }
    }
}
