/*
 * Provides the form for creating a discount. Every edit is written straight into
 * `viewModel.discountTemp`, which lives in an activity-scoped view model and so survives trips to
 * the target, type, display and product screens reached through `navigateTo`. `onResume` reads
 * that same object back into the views each time the fragment returns, and it fills in default
 * start and end times. Pressing save shows a loading indicator and calls `createDiscount`. Two
 * observers then end the flow: a validation message or a failed state hides the loading and shows
 * a toast, while success finishes the activity.
 */
package com.dalvivo.seller.module.discount.create

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.DateTimePickerBottomSheetFragment
import com.dalvivo.common.widgets.NumberEditText
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.shared.widget.RightCurrencyEditText
import com.dalvivo.seller.pojo.model.Discount
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * The class is open, and `viewModel` is protected, so subclasses can reuse this form and reach the
 * shared draft.
 */
@AndroidEntryPoint
open class CreateDiscountFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.fragment_create_discount

    /**
     * `activityViewModels` returns the instance owned by the host activity, so the other screens
     * of the same activity read and write the same `discountTemp`.
     */
    protected val viewModel: CreateDiscountViewModel by activityViewModels()

    /**
     * This is captured once, when the fragment object is constructed, not on each resume. It is
     * the fallback start time that `onResume` stores when `startTime` is still null.
     */
    private val currentDate = DateTimeUtils.getDateTimeFormat(
        Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT"
    )

    /**
     * Computed on every access, so later picks are followed. Each access is a click, which comes
     * after onResume has filled startTime, so it normally parses that stored value.
     */
    private val startTimeSelectedTime get() = run {
        viewModel.discountTemp.startTime?.let {
            DateTimeUtils.getDateFromTimeGMT(it)?.time.getDefault()
        } ?: System.currentTimeMillis()
    }

    /**
     * This is lazy, so it is computed at its first read and then kept for the fragment's lifetime.
     * That first read is usually `onResume` with `endTime` unset. Example: a first read at
     * 1,000,000,000,000 ms yields 1,000,086,400,000 ms.
     */
    private val endTimeSelectedTime by lazy {
        viewModel.discountTemp.endTime?.let {
            DateTimeUtils.getDateFromTimeGMT(it)?.time.getDefault()
        } ?: (System.currentTimeMillis() + 86400000) // one day later
    }

    /**
     * Holds the layout's own colors for the target label so they can be restored after the gray
     * placeholder color has been applied.
     */
    private var targetTextColors: ColorStateList? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // This runs in `onViewCreated`, before `onResume` can turn the label gray, so it captures
        // the colors defined in the layout.
        targetTextColors = requireView().findViewById<TextView>(R.id.tvDiscountTarget).textColors

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.title_create_discount)

        // `setFilters` replaces any filters declared in XML. The code is upper-cased as it is
        // typed and capped at 9 characters.
        requireView().findViewById<EditText>(R.id.etCode).filters =
            arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(9))

        // This is bound to `viewLifecycleOwner`, so it stops when the view is destroyed. Only
        // `Failed` and `Successful` act, and both clear the loading shown by the save click.
        viewModel.createDiscountStateObs.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is CreateDiscountViewModel.CreateDiscountState.Failed -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
                is CreateDiscountViewModel.CreateDiscountState.Successful -> {
                    hideLoading()
                    activity?.finish()
                }
                else -> {}
            }
        })

        // The validation messages also arrive after the save click, so this path must hide the
        // loading too, or the indicator would stay up.
        viewModel.getValidateMessageObs().observe(viewLifecycleOwner, Observer {
            showToastDialog(it)
            hideLoading()
        })

        setEvent()
    }

    private fun setEvent() {
        requireView().findViewById<LinearLayout>(R.id.viewDiscountTarget).setOnDelayClickListener {
            // navigate to discount target screen
            viewModel.navigateTo(CreateDiscountViewModel.NavigateScreen.DiscountTarget)
        }

        requireView().findViewById<LinearLayout>(R.id.viewDiscountValueType)
            .setOnDelayClickListener {
                // navigate to discount type screen
                viewModel.navigateTo(CreateDiscountViewModel.NavigateScreen.DiscountType)
            }



        requireView().findViewById<EditText>(R.id.etTitle).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // This also fires when `onResume` calls `setText` on the field, which rewrites the
            // same name back into the draft.
            override fun afterTextChanged(p0: Editable?) {
                // The counter shows the current length against 40. For example, 12 characters
                // reads "12/40".
                requireView().findViewById<TextView>(R.id.tvCharCount).text = "${p0?.length}/40"
                viewModel.discountTemp.name = p0.toString()
            }
        })

        requireView().findViewById<EditText>(R.id.etCode).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                viewModel.discountTemp.code = p0.toString()
            }
        })

        requireView().findViewById<RightCurrencyEditText>(R.id.etMaxBudget).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // If the parse fails, for example on empty text, maxBudget is reset to null.
                viewModel.discountTemp.maxBudget =
                    kotlin.runCatching { requireView().findViewById<RightCurrencyEditText>(R.id.etMaxBudget).getRawText().toLong() }.getOrNull()
            }
        })

        requireView().findViewById<NumberEditText>(R.id.etDiscountQuantity).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An emptied field clears `saveQuantity` to null rather than leaving the last
                // number in place.
                viewModel.discountTemp.saveQuantity =
                    if (s.isNullOrEmpty()) null else requireView().findViewById<NumberEditText>(R.id.etDiscountQuantity).getValueInteger()
            }
        })

        requireView().findViewById<NumberEditText>(R.id.etDiscountAvailable).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Mirrors the quantity field: empty text stores null, and anything else stores the
                // widget's integer value.
                viewModel.discountTemp.useQuantity =
                    if (s.isNullOrEmpty()) null else requireView().findViewById<NumberEditText>(R.id.etDiscountAvailable).getValueInteger()
            }
        })

        requireView().findViewById<RightCurrencyEditText>(R.id.etMinPrice).addTextChangedListener(object:
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // As with maxBudget, a failed parse here resets minOrderValue to null.
                viewModel.discountTemp.minOrderValue =
                    runCatching { requireView().findViewById<RightCurrencyEditText>(R.id.etMinPrice).getRawText().toLong() }.getOrNull()
            }
        })

        // The picker opens at the stored start time and refuses times before now. Done stores the
        // pick as a GMT timestamp string in the draft and shows it. Cancel changes nothing.
        requireView().findViewById<LinearLayout>(R.id.viewStartTime).setOnDelayClickListener {
            // pick start time
            val bottomSheet =
                DateTimePickerBottomSheetFragment(getString(R.string.start_time),
                    defaultTime = startTimeSelectedTime,
                    minTime = System.currentTimeMillis(),
                    onDoneCallback = {
                        val timeStr = DateTimeUtils.convertTimeStampToDateString(
                            it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT"
                        )
                        viewModel.discountTemp.startTime = timeStr
                        showStartTime(timeStr)
                    }, onCancelCallback = {})
            bottomSheet.show(childFragmentManager, "start")
        }
        // `minTime` is read from the current start time at each click, so the end picker cannot go
        // earlier than the start picked so far. Its default comes from the cached
        // `endTimeSelectedTime`.
        requireView().findViewById<LinearLayout>(R.id.viewEndTime).setOnDelayClickListener {
            // pick end time
            val bottomSheet =
                DateTimePickerBottomSheetFragment(getString(R.string.end_time),
                defaultTime = endTimeSelectedTime,
                minTime = startTimeSelectedTime,
                onDoneCallback = {
                    val timeStr = DateTimeUtils.convertTimeStampToDateString(
                        it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT"
                    )
                    viewModel.discountTemp.endTime = timeStr
                    showEndTime(timeStr)
                }, onCancelCallback = {})
            bottomSheet.show(childFragmentManager, "end")
        }

        requireView().findViewById<LinearLayout>(R.id.viewDisplaySetting)
            .setOnDelayClickListener {
                // navigate to display setting screen
                viewModel.navigateTo(CreateDiscountViewModel.NavigateScreen.DisplaySetting)
            }
        requireView().findViewById<LinearLayout>(R.id.viewApplyForGroup)
            .setOnDelayClickListener {
                viewModel.navigateTo(CreateDiscountViewModel.NavigateScreen.AddProduct)
            }

        requireView().findViewById<TextView>(R.id.tvSave).applyGradientColorPink()
        // The loading shown here is hidden only by the state observer or the validation-message
        // observer.
        requireView().findViewById<LinearLayout>(R.id.viewSave).setOnDelayClickListener {
            showLoading(false)
            viewModel.createDiscount()
        }
    }

    /**
     * This runs on first display and again after each return from the sub-screens, redrawing every
     * field from the draft. Each `setText` below fires that field's watcher, which writes the
     * value back into the draft.
     */
    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // apply discount temp data
            discountTemp.apply {
                // With no target chosen, a gray placeholder is shown. The visibility of the
                // product-group row is left as it is.
                if (target == null) {
                    requireView().findViewById<TextView>(R.id.tvDiscountTarget).text =
                        getString(R.string.select_discount_type)
                    requireView().findViewById<TextView>(R.id.tvDiscountTarget)
                        .setTextColor(getColor(R.color.colorGraySilver, requireContext()))
                } else {
                    requireView().findViewById<TextView>(R.id.tvDiscountTarget).text =
                        if (target == Discount.DiscountTargetEnum.Product.value) getString(R.string.discount_for_product)
                        else getString(R.string.discount_for_shop)
                    // These are the colors saved in `onViewCreated`, and they undo a gray
                    // placeholder color applied on an earlier resume.
                    targetTextColors?.let {
                        requireView().findViewById<TextView>(R.id.tvDiscountTarget).setTextColor(it)
                    }
                    // Product groups are offered only for a product target. Any other non-null
                    // target hides the row.
                    requireView().findViewById<LinearLayout>(R.id.viewApplyForGroup).setVisible(target == Discount.DiscountTargetEnum.Product.value)
                }

                // Null fields leave the view's text untouched, so text typed before navigating
                // away is not cleared.
                name?.let {
                    requireView().findViewById<EditText>(R.id.etTitle).setText(it)
                }

                code?.let {
                    requireView().findViewById<EditText>(R.id.etCode).setText(it)
                }

                // Unset start defaults to currentDate and unset end to one day later.
                if (startTime == null) {
                    // The default is written into the draft, not only shown, so `createDiscount`
                    // has a start time even if the user never opens the picker.
                    viewModel.discountTemp.startTime = currentDate
                    showStartTime(currentDate)
                } else {
                    showStartTime(startTime!!)
                }

                // The default end time is `endTimeSelectedTime` formatted with the same GMT
                // pattern that the picker uses, and it is stored in the same way.
                if (endTime == null) {
                    val defaultEndTime = DateTimeUtils.convertTimeStampToDateString(
                        endTimeSelectedTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT"
                    )
                    viewModel.discountTemp.endTime = defaultEndTime
                    showEndTime(defaultEndTime)
                } else {
                    showEndTime(endTime!!)
                }


                // For a percentage, the value is shown as-is with a "%" suffix; for example, 15
                // gives "15% " followed by the `percentage_price` text. Any other type is
                // formatted as a price through the `static_price` string.
                discountType?.let {
                    requireView().findViewById<TextView>(R.id.etDiscountValueType).text =
                        if (it == Discount.DiscountTypeEnum.Percentage.value) "$discountValue% ${getString(
                            R.string.percentage_price
                        )}"
                        else context?.getString(
                            R.string.static_price,
                            PriceUtils.convertLongToPrice(discountValue.getDefault().toLong())
                        )
                } ?: run {
                    // When no type is set, a placeholder is shown in gray.
                    requireView().findViewById<TextView>(R.id.etDiscountValueType).text = getString(R.string.select_type_of_discount)
                    requireView().findViewById<TextView>(R.id.etDiscountValueType)
                        .setTextColor(getColor(R.color.colorGraySilver, requireContext()))
                }

                // The `None` value shows `none_display`, and every other value shows `all_page`. A
                // null mode is set to `All` in the draft, and the label keeps its current text.
                discountTemp.displayMode?.let {
                    requireView().findViewById<TextView>(R.id.tvDisplaySetting).text =
                        if (it == Discount.DisplayModeEnum.None.value) getString(R.string.none_display) else getString(R.string.all_page)
                } ?: run {
                    viewModel.discountTemp.displayMode = Discount.DisplayModeEnum.All.value
                }

                // The label shows how many products are in the list. An empty list still shows its
                // count, zero; only a null list leaves the label unchanged.
                discountTemp.products?.let {
                    requireView().findViewById<TextView>(R.id.tvApplyForGroup).text =
                        getString(R.string.d_product, it.size)
                }

                // The stored number is written back as plain integer text. The field's watcher
                // then reads it again through `getValueInteger`.
                discountTemp.saveQuantity?.let {
                    requireView().findViewById<NumberEditText>(R.id.etDiscountQuantity).setText(it.toInt().toString())
                }

                discountTemp.useQuantity?.let {
                    requireView().findViewById<NumberEditText>(R.id.etDiscountAvailable).setText(it.toInt().toString())
                }

                // The amount is shown through `PriceUtils.convertLongToPrice`. The watcher then
                // parses `getRawText` back into a Long, and a failed parse stores null.
                discountTemp.minOrderValue?.let {
                    requireView().findViewById<RightCurrencyEditText>(R.id.etMinPrice).setText(PriceUtils.convertLongToPrice(it))
                }

                discountTemp.maxBudget?.let {
                    requireView().findViewById<RightCurrencyEditText>(R.id.etMaxBudget).setText(PriceUtils.convertLongToPrice(it))
                }
            }
        }
    }

    /**
     * Reformats a stored start timestamp string into "dd-MM-yyyy HH:mm" for the label.
     * `requireView` throws if the fragment has no view, so call this only while the view exists.
     */
    fun showStartTime(time: String) {
        val timeStr =
            DateTimeUtils.convertGMTToDateString(time, "dd-MM-yyyy HH:mm")
        requireView().findViewById<TextView>(R.id.tvStartTime).text = timeStr
    }

    /**
     * The same reformatting as `showStartTime`, written to the end-time label.
     */
    fun showEndTime(time: String) {
        val timeStr =
            DateTimeUtils.convertGMTToDateString(time, "dd-MM-yyyy HH:mm")
        requireView().findViewById<TextView>(R.id.tvEndTime).text = timeStr
    }
}
