/*
 * Shows an existing discount read-only by reusing the create-discount layout. The Discount comes
 * from the fragment arguments and is loaded lazily the first time onViewCreated reads it. It fills
 * each field from that object, then disables the inputs, hides the save button and clears
 * drawables on the picker rows. The two helpers run after the fill in onViewCreated, so their
 * effects hold even when no discount was passed. The class is open so a subclass can restyle the
 * same views after this setup.
 */
package com.dalvivo.seller.module.discount.detail

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.clearDrawables
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.widgets.NumberEditText
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.shared.widget.RightCurrencyEditText
import com.dalvivo.seller.pojo.model.Discount

open class DiscountDetailFragment : BaseBiDuFragment() {

    /**
     * Null when there are no arguments or nothing is stored under DISCOUNT. The lazy delegate
     * reads the arguments once, and every later access reuses that value.
     */
    private val discount by lazy {
        arguments?.getParcelable<Discount>(DISCOUNT)
    }

    companion object {
        /**
         * Argument key the caller must use when putting the Discount Parcelable into the
         * fragment's Bundle.
         */
        const val DISCOUNT = "discount"
    }

    override fun layoutId(): Int {
        // Same layout as the create screen, so every view id looked up below must exist in that
        // layout.
        return R.layout.fragment_create_discount
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.let {
            setStatusBarColor(it, R.color.backgroundColorWhite)
        }
        // The back icon finishes the hosting activity instead of popping a back stack.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        // With a null discount this whole block is skipped and the fields keep their layout
        // defaults. The disabling and drawable clearing below still run.
        discount?.let { discount ->
            val discountForText = triadOperator(
                discount.target == Discount.DiscountTargetEnum.Product.value,
                getString(R.string.product_lowercase),
                getString(R.string.shop_lowercase)
            )
            // Only the All display mode gets all_page; every other value falls back to
            // none_display.
            val displayModeText = triadOperator(
                discount.displayMode == Discount.DisplayModeEnum.All.value,
                getString(R.string.all_page),
                getString(R.string.none_display)
            )
            val discountForTextFull = context?.getString(R.string.discount_for, discountForText)
            // The type check uses discountTypeEnum, but the target text above compares the raw
            // target value. The product-list check below uses discountTargetEnum.
            val isPercentType = discount.discountTypeEnum == Discount.DiscountTypeEnum.Percentage
            // Both the percent text and the fixed-price text are built before triadOperator gets
            // them. For example, a discountValue of 10 gives "10% " followed by the
            // percentage_price string.
            val discountValueFormat =
                "${discount.discountValue}% " + getString(R.string.percentage_price)
            val discountValue = triadOperator(
                isPercentType,
                discountValueFormat,
                context?.getString(
                    R.string.static_price,
                    PriceUtils.convertLongToPrice(discount.discountValue.getDefault().toLong())
                )
            )
            // Null times become a default value through getDefault before formatting, with a
            // day-month-year pattern.
            val startTimeText = DateTimeUtils.convertUTCToDateString(
                discount.startTime.getDefault(),
                "dd-MM-yyyy HH:mm"
            )
            val endTimeText = DateTimeUtils.convertUTCToDateString(
                discount.endTime.getDefault(),
                "dd-MM-yyyy HH:mm"
            )
            requireView().findViewById<TextView>(R.id.tvCharCount).run {
                // The counter mirrors the create screen's 40-character title limit. For example,
                // the name "Summer" shows "6/40".
                text = "${discount.name?.length}/40"
            }
            requireView().findViewById<TextView>(R.id.tvDiscountTarget).text = discountForTextFull
            requireView().findViewById<EditText>(R.id.etTitle).setText(discount.name)
            requireView().findViewById<EditText>(R.id.etCode).setText(discount.code)
            requireView().findViewById<TextView>(R.id.tvStartTime).text = startTimeText
            requireView().findViewById<TextView>(R.id.tvEndTime).text = endTimeText
            requireView().findViewById<NumberEditText>(R.id.etDiscountQuantity).setText(discount.saveQuantity.toString())
            requireView().findViewById<NumberEditText>(R.id.etDiscountAvailable).setText(discount.useQuantity.toString())
            requireView().findViewById<TextView>(R.id.etDiscountValueType).text = discountValue
            requireView().findViewById<RightCurrencyEditText>(R.id.etMinPrice).setText(
                PriceUtils.convertLongToPrice(discount.minOrderValue.getDefault())
            )
            requireView().findViewById<TextView>(R.id.tvDisplaySetting).text = displayModeText
            requireView().findViewById<RightCurrencyEditText>(R.id.etMaxBudget).setText(
                PriceUtils.convertLongToPrice(discount.maxBudget.getDefault())
            )
            // Show product list
            if (!discount.products.isNullOrEmpty() && discount.discountTargetEnum == Discount.DiscountTargetEnum.Product) {
                // The group row appears only when the target enum is Product and the list is
                // non-empty. For example, 3 products give product_count formatted with 3.
                // Otherwise the row is hidden.
                requireView().findViewById<LinearLayout>(R.id.viewApplyForGroup).show()
                requireView().findViewById<TextView>(R.id.tvApplyForGroup).text =
                    context?.getString(R.string.product_count, discount.products?.size)
            } else {
                requireView().findViewById<LinearLayout>(R.id.viewApplyForGroup).hide()
            }
        }
        // These run after the fill and outside the let, so they apply whether or not a discount
        // was passed.
        disableView()
        clearDrawableOfView()
    }

    /**
     * Calls clearDrawables on the six text views the create screen uses as selectors, since they
     * cannot be changed here.
     */
    private fun clearDrawableOfView() {
        requireView().findViewById<TextView>(R.id.tvStartTime).clearDrawables()
        requireView().findViewById<TextView>(R.id.tvEndTime).clearDrawables()
        requireView().findViewById<TextView>(R.id.tvDisplaySetting).clearDrawables()
        requireView().findViewById<TextView>(R.id.tvApplyForGroup).clearDrawables()
        requireView().findViewById<TextView>(R.id.tvDiscountTarget).clearDrawables()
        requireView().findViewById<TextView>(R.id.etDiscountValueType).clearDrawables()
    }

    /**
     * Disables the six input fields and hides tvSave, leaving nothing on this screen that can edit
     * or submit the discount.
     */
    private fun disableView() {
        requireView().findViewById<EditText>(R.id.etTitle).isEnabled = false
        requireView().findViewById<NumberEditText>(R.id.etDiscountQuantity).isEnabled = false
        requireView().findViewById<NumberEditText>(R.id.etDiscountAvailable).isEnabled = false
        requireView().findViewById<RightCurrencyEditText>(R.id.etMinPrice).isEnabled = false
        requireView().findViewById<EditText>(R.id.etCode).isEnabled = false
        requireView().findViewById<RightCurrencyEditText>(R.id.etMaxBudget).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvSave).hide()
    }
}
