/*
 * Lets a seller edit the price and quantity of each product variation, then hands the edited
 * variations and option types back to the calling activity as its result. The arguments supply the
 * variations, the option types and a price-update allowance. The view model gets the two lists and
 * emits states that this fragment draws as grouped rows, shows as validation toasts, or turns into
 * the activity result. Every edit in a row goes straight to the view model, and Next asks it to
 * submit. When the submit state marks a price update, the user must confirm before the activity
 * finishes.
 */
package com.dalvivo.seller.module.product.create.stock_price

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.dpToPx
import com.dalvivo.common.ext.formatIntegerToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.create.stock_price.StockAndPriceViewModel.State
import com.dalvivo.seller.module.shared.utils.applyColorGraySilver
import com.dalvivo.seller.pojo.model.OptionType
import com.dalvivo.seller.pojo.model.UpdatePriceExtra
import com.dalvivo.seller.pojo.model.Variation
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_stock_and_price.view.*
import kotlinx.android.synthetic.main.item_stock_price_product_type.view.*
import kotlinx.android.synthetic.main.item_stock_price_value.view.*

@AndroidEntryPoint
class StockAndPriceFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    // Keys for the fragment arguments and for the result Intent; a caller reads the outcome with
    // the two *_RESULT keys.
    companion object {
        const val EXTRA_VARIATION = "extra-variation"
        const val EXTRA_OPTIONS_TYPE = "extra-options-type"
        const val EXTRA_UPDATE_PRICE = "extra-update-price"
        const val EXTRA_VARIATIONS_RESULT = "extra-variation-result"
        const val EXTRA_OPTIONS_TYPE_RESULT = "extra-option-type-result"
    }

    // Read lazily on first use and null when the argument is absent. Checks written as
    // `isEnableUpdate == false` are false for null, so a missing extra leaves batch edit and price
    // fields unlocked.
    private val updatePriceRemaining by lazy { arguments?.getParcelable<UpdatePriceExtra>(EXTRA_UPDATE_PRICE) }
    private val viewModel: StockAndPriceViewModel by viewModels()
    override fun layoutId(): Int = R.layout.fragment_stock_and_price

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initView()
        setEventListener()
        registerViewModelObs()
        // A missing argument becomes an empty list, so the view model is never handed null.
        viewModel.variations = arguments?.getParcelableArrayList(EXTRA_VARIATION) ?: arrayListOf()
        viewModel.optionsType = arguments?.getParcelableArrayList(EXTRA_OPTIONS_TYPE) ?: arrayListOf()
    }

    private fun initView() {
        requireView().tvNext.applyGradientColorPink()
        // Enabled when the extra is absent or when it allows updates.
        requireView().tvBatchEdit.isEnabled = updatePriceRemaining?.isEnableUpdate ?: true
        if (updatePriceRemaining?.isEnableUpdate == true) {
            requireView().tvBatchEdit.applyGradientColorPink()
        } else {
            requireView().tvBatchEdit.applyColorGraySilver()
        }
    }

    private fun setEventListener() {
        requireView().ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }
        requireView().tvBatchEdit.setOnDelayClickListener {
            // Returns early only when updates are explicitly disabled; a null extra still opens
            // the dialog.
            if (updatePriceRemaining?.isEnableUpdate == false) return@setOnDelayClickListener
            // The dialog is prefilled with the view model's current batch values. A complete entry
            // applies price and stock through the view model, and incomplete input shows a toast
            // instead.
            BatchEditPriceAndStockDialog(
                requireContext(),
                viewModel.getPriceBatchValue(),
                viewModel.getStockBatchValue(),
                onResultData = { price, stock ->
                    viewModel.updateBatchEditVariation(price, stock)
                },
                onEmptyData = {
                    showToastDialog(getString(R.string.please_enter_full_information))
                }
            ).show()
        }
        requireView().viewNext.setOnDelayClickListener {
            viewModel.submitVariation()
        }
    }

    private fun registerViewModelObs() {
        // Bound to viewLifecycleOwner, so states stop arriving once the fragment's view is
        // destroyed.
        viewModel.stateObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.DisplayVariations -> updateViewVariations(state.variations)
                is State.SubmitVariation -> {
                    // A price change needs explicit confirmation; cancel does nothing and leaves
                    // the screen open with the edits kept.
                    if (state.isUpdatePrice) {
                        ConfirmDialog(
                            requireContext(),
                            null,
                            positiveText = getString(R.string.ok),
                            negativeText = getString(R.string.cancel),
                            message = getString(R.string.confirm_update_price_product),
                            action = { finishAndResult(state.variations, state.optionsType) },
                            cancel = { }
                        ).show()
                    } else {
                        finishAndResult(state.variations, state.optionsType)
                    }

                }
                is State.ValidateFailed -> showToastDialog(state.message)
            }
        }
    }

    // The lists are copied into ArrayList because putParcelableArrayListExtra needs that type. If
    // the fragment is already detached, activity is null and neither the result nor finish
    // happens.
    private fun finishAndResult(variations: List<Variation>, optionsType: List<OptionType>) {
        activity?.setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putParcelableArrayListExtra(EXTRA_VARIATIONS_RESULT, ArrayList(variations))
                putParcelableArrayListExtra(EXTRA_OPTIONS_TYPE_RESULT, ArrayList(optionsType))
            }
        )
        activity?.finish()
    }

    // Rebuilds the whole list on every DisplayVariations state, so old rows and their listeners
    // are discarded. Each model becomes a group with an optional header, value rows split by thin
    // lines, and then a 10dp separator, which the last group gets too.
    private fun updateViewVariations(variationOptionModels: List<VariationOptionModel>) {
        requireView().variationOptionLinearLayout.removeAllViews()

        for (variationOptionModel in variationOptionModels) {

            requireView().variationOptionLinearLayout.addView(
                requireContext().inflateView(R.layout.item_stock_price_product_type).apply {
                    // The header is hidden when the option type name is null or empty.
                    tvOptionName.setVisible(!variationOptionModel.nameOptionType.isNullOrEmpty())
                    tvOptionName.text = variationOptionModel.nameOptionType
                    optionValueLinearLayout.removeAllViews()
                    variationOptionModel.variations?.forEachIndexed { index, variation ->
                        // Price stays editable unless updates are locked and the variation is not a custom one
                        val isEnableDisplayPriceRaw =
                            !(updatePriceRemaining?.isEnableUpdate == false && !variation.isCustomId)
                        // A variation is locked only when updates are disabled and it is not a
                        // custom variation; locked rows keep their quantity editable.
                        optionValueLinearLayout.addView(
                            requireContext().inflateView(R.layout.item_stock_price_value)
                                .apply {
                                    // Labels the row with the last option value, so a variation
                                    // with values Red then XL reads "XL". Null optionValues give
                                    // an empty label.
                                    val name = "${variation.optionValues?.last()?.name ?: ""}"
                                    tvNameOptionValue.text = name
                                    etPrice.apply {
                                        // Locked price fields get a shaded background and
                                        // TYPE_NULL input, so the keyboard cannot type into them.
                                        background = ContextCompat.getDrawable(
                                            requireContext(),
                                            if (isEnableDisplayPriceRaw) R.drawable.bg_border_gray_none_corners
                                            else R.drawable.bg_color_gray_seashell
                                        )
                                        inputType = if (isEnableDisplayPriceRaw) {
                                            InputType.TYPE_CLASS_NUMBER
                                        } else {
                                            InputType.TYPE_NULL
                                        }
                                    }
                                    // Prefilling happens before the text watchers below are
                                    // attached, so the initial values are not sent back to the
                                    // view model as edits.
                                    variation.beforeSalePrice?.apply {
                                        etPrice.setText(PriceUtils.convertLongToPrice(getDefault()))
                                    }
                                    variation.quantity?.apply {
                                        etQuantity.setText(getDefault().formatIntegerToString())
                                    }
                                    // A locked field can still take focus and clicks, and those
                                    // show the seller why the price cannot change.
                                    etPrice.setOnFocusChangeListener { _, hasFocus ->
                                        if (!isEnableDisplayPriceRaw) {
                                            if (hasFocus) {
                                                onShowPopupWarningUpdatePrice()
                                            }
                                        }
                                    }
                                    etPrice.setOnDelayClickListener {
                                        if (!isEnableDisplayPriceRaw) {
                                            onShowPopupWarningUpdatePrice()
                                        }
                                    }
                                    // Empty text sends null. Otherwise the field's raw digits are
                                    // parsed to Long, and a parse failure is caught by runCatching
                                    // and also sends null.
                                    etPrice.doAfterTextChanged {
                                        viewModel.updatePriceVariation(
                                            variation,
                                            it.takeIf { !it.isNullOrEmpty() }?.runCatching { etPrice.getRawText().toLong() }?.getOrNull()
                                        )
                                    }
                                    // Same rule as price: an empty field or a failed read of the
                                    // integer value sends null quantity.
                                    etQuantity.doAfterTextChanged {
                                        viewModel.updateQuantityVariation(
                                            variation,
                                            it.takeIf { !it.isNullOrEmpty() }?.runCatching { etQuantity.getValueInteger() }?.getOrNull()
                                        )
                                    }

                                }
                        )

                        // Adds separators only between rows; with three variations, lines follow
                        // indices 0 and 1 but not 2.
                        if (index != variationOptionModel.variations?.lastIndex) {
                            optionValueLinearLayout.addView(
                                requireContext().inflateView(R.layout.view_horizontal_line_small)
                                    .apply {
                                        // A 1dp line inset by 16dp on both sides, spanning the
                                        // parent's width.
                                        val height = 1f.dpToPx(requireContext())
                                        val params = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            height
                                        )
                                        16f.dpToPx(requireContext()).let {
                                            params.setMargins(it, 0, it, 0)
                                        }
                                        layoutParams = params
                                    }
                            )
                        }
                    }
                }
            )

            // A 10dp gap-style separator closes every group.
            requireView().variationOptionLinearLayout.addView(
                requireContext().inflateView(R.layout.view_horizontal_line_large).apply {
                    val height = 10f.dpToPx(requireContext())
                    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    layoutParams = params
                }
            )
        }
    }

    // The exhausted change count is checked first and wins over the time lock. When neither
    // condition holds, tapping a locked field shows nothing.
    private fun onShowPopupWarningUpdatePrice() {
        if ((updatePriceRemaining?.remainingCount.getDefault()) <= 0) {
            showToastDialog(getString(R.string.you_have_changed_the_product_price_more_than_the_specified_number_of_times))
        } else if (updatePriceRemaining?.isUpdateTimeEnable == false) {
            showToastDialog(getString(R.string.you_can_not_change_the_product_price_because_it_was_last_changed_less_than_14_days_ago))
        }
    }

}
