/*
 * Runs a bottom sheet where a seller fills in one size-chart option: a size name plus up to six
 * measurements, each either a bra size or a minimum and maximum in centimetres. onViewCreated
 * wires the buttons and observers, then hands the view model either an existing option or a
 * category. Each onDisplayOption emission drives displayOptionMeasurements, which fills fixed row
 * views and attaches a watcher to each field. The watchers feed typed values back to the view
 * model, whose onValidateObs enables Apply, and Apply passes onSubmit's result to
 * onSubmitListener.
 */
package com.dalvivo.seller.module.sizechart.create.select_option

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.requestInputKeyboard
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.sizechart.model.SizeChartCategoryModel
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionMeasurement
import com.dalvivo.seller.pojo.model.size_chart.SizeChartAttribute
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SizeChartSelectOptionDialog(
    private val appLanguage: AppLanguage? = null,
    private val category: SizeChartCategoryModel? = null,
    private val optionInfo: SizeChartOptionInfo? = null,
    private val onSubmitListener: ((SizeChartOptionInfo) -> Unit)? = null
) : com.dalvivo.modules.base.BaseBottomSheet() {
    /**
     * Internal so the watcher classes can report edits through it; viewModels scopes it to this
     * dialog.
     */
    internal val viewModel: SizeChartSelectOptionViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.bottom_sheet_size_chart_select_option
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet closes only when all three inputs are null, which is what a no-argument
        // construction gives.
        if (appLanguage == null && category == null && optionInfo == null) {
            dismiss()
            return
        }
        // The transparent window lets the layout's own background show. The sheet sits at the
        // bottom, and the soft keyboard neither resizes nor pans the window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        setUpEventListener()
        registerViewModelObs()

        // An existing option goes straight to the view model for editing; otherwise the view model
        // builds one from the category. In both cases the rows are drawn only when onDisplayOption
        // emits.
        if (optionInfo != null) {
            viewModel.selectedOption = optionInfo
        } else {
            viewModel.setCategoryOptions(category!!)
        }
    }

    private fun setUpEventListener() {
        requireView().findViewById<AppCompatTextView>(R.id.tvApply).setOnDelayClickListener {
            // A null from onSubmit leaves the sheet open and skips the listener; otherwise the
            // listener receives the option before the sheet closes.
            val selectedOption = viewModel.onSubmit() ?: return@setOnDelayClickListener
            onSubmitListener?.invoke(selectedOption)
            dismiss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvReset).setOnDelayClickListener {
            viewModel.onReset()
            // The view model is reset first, then the fields are cleared. Those setText calls run
            // the watchers, which restore the empty-state lines and hide the centimetre labels.
            onResetSelected()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnDelayClickListener {
            dismiss()
        }
        // A tap on the root outside the content closes the sheet.
        view?.setOnDelayClickListener {
            dismiss()
        }
        // Swallows clicks on the content so they don't reach the root's dismiss handler
        requireView().findViewById<ConstraintLayout>(R.id.contentView).setOnDelayClickListener { }
    }

    private fun registerViewModelObs() {
        viewModel.onValidateObs.observe(viewLifecycleOwner) { validated ->
            requireView().findViewById<AppCompatTextView>(R.id.tvApply).isEnabled = validated
        }
        // Null emissions are ignored; each non-null option is redrawn into the rows.
        viewModel.onDisplayOption.observe(viewLifecycleOwner) { it ?: return@observe;displayOptionMeasurements(it) }
    }

    private fun onResetSelected() {
        // Each row holds only some of these fields, so findViewById can return null and the safe
        // calls skip the missing ones.
        requireView().findViewById<LinearLayout>(R.id.optionsValueLinearLayout).children.forEach {
            it.findViewById<EditText>(R.id.etOptionSize)?.setText("")
            it.findViewById<EditText>(R.id.etOptionMeasurementMax)?.setText("")
            it.findViewById<EditText>(R.id.etOptionMeasurementMin)?.setText("")
            it.findViewById<TextView>(R.id.tvOptionBraSize)?.setText("")
        }
    }

    /**
     * The watcher is added before the initial setText, so the starting text already sets the
     * underline. The watcher reports to the view model only if the field has focus.
     */
    private fun displayInputSize(sizeChartOptionInfo: SizeChartOptionInfo) {
        val viewInputOptionSize = requireView().findViewById<View>(R.id.viewOptionSize)

        viewInputOptionSize.show()
        viewInputOptionSize.findViewById<AppCompatTextView>(R.id.tvOptionValueName)
            .setText(getString(R.string.title_size_en))
        viewInputOptionSize.findViewById<AppCompatEditText>(R.id.etOptionSize).show()

        viewInputOptionSize.findViewById<AppCompatEditText>(R.id.etOptionSize)
            .addTextChangedListener(
                SizeChartOptionSizeWatcher(viewInputOptionSize, this, sizeChartOptionInfo)
            )

        viewInputOptionSize.findViewById<AppCompatEditText>(R.id.etOptionSize).setText(
            sizeChartOptionInfo.optionSize.sizeName
        )
    }

    private fun displayInputOptionValue(
        optionView: View,
        sizeChartOptionMeasurement: SizeChartOptionMeasurement
    ) {
        optionView.show()
        // The label is the option name in the app language, or empty when the option has no name.
        optionView.findViewById<AppCompatTextView>(R.id.tvOptionValueName).setText(
            sizeChartOptionMeasurement.option.name?.getNameByLocalized(appLanguage!!) ?: ""
        )

        // BRA_SIZE rows use one free-text field; every other type shows a numeric minimum and
        // maximum pair.
        when (sizeChartOptionMeasurement.option.type) {
            SizeChartAttribute.Type.BRA_SIZE -> {
                optionView.findViewById<AppCompatEditText>(R.id.tvOptionBraSize).show()
                optionView.findViewById<AppCompatEditText>(R.id.tvOptionBraSize)
                    .addTextChangedListener(
                        SizeChartBraSizeWatcher(
                            optionView,
                            this,
                            sizeChartOptionMeasurement
                        )
                    )

                // A missing or empty bra size returns early, so the field is never set and its
                // watcher does not run for it.
                val text = sizeChartOptionMeasurement.braSize?.takeIf { it.isNotEmpty() } ?: return
                optionView.findViewById<AppCompatEditText>(R.id.tvOptionBraSize).setText(text)
            }

            else -> {
                optionView.findViewById<AppCompatTextView>(R.id.viewFromTo).show()

                optionView.findViewById<ConstraintLayout>(R.id.viewMeasurementMax).show()
                optionView.findViewById<ConstraintLayout>(R.id.viewMeasurementMin).show()

                optionView.findViewById<EditText>(R.id.etOptionMeasurementMin).show()
                optionView.findViewById<EditText>(R.id.etOptionMeasurementMax).show()

                // Tapping the centimetre label passes its field to requestInputKeyboard.
                optionView.findViewById<TextView>(R.id.tvCentimeterMin).setOnClickListener {
                    requestInputKeyboard(optionView.findViewById<EditText>(R.id.etOptionMeasurementMin))
                }
                // The digits-only keyboard limits input, but the watcher still gets empty text,
                // where toIntOrNull gives null.
                optionView.findViewById<EditText>(R.id.etOptionMeasurementMin)
                    .apply { inputType = InputType.TYPE_CLASS_NUMBER }
                    .addTextChangedListener(
                        SizeChartMeasurementMinWatcher(
                            optionView, this, sizeChartOptionMeasurement
                        )
                    )
                // On focus the cursor moves to the end of the existing value, ready for appending
                // or deleting.
                optionView.findViewById<EditText>(R.id.etOptionMeasurementMin)
                    .setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) optionView.findViewById<EditText>(R.id.etOptionMeasurementMin)
                            .apply { setSelection(text.length) }
                    }
                // A null minimum shows as empty; measurementMin 70 shows as "70". The watcher
                // added above sets the label and underline for it.
                optionView.findViewById<EditText>(R.id.etOptionMeasurementMin)
                    .setText(sizeChartOptionMeasurement.measurementMin?.toString() ?: "")

                optionView.findViewById<TextView>(R.id.tvCentimeterMax).setOnClickListener {
                    requestInputKeyboard(optionView.findViewById<EditText>(R.id.etOptionMeasurementMax))
                }
                optionView.findViewById<EditText>(R.id.etOptionMeasurementMax)
                    .apply { inputType = InputType.TYPE_CLASS_NUMBER }
                    .addTextChangedListener(
                        SizeChartMeasurementMaxWatcher(
                            optionView, this, sizeChartOptionMeasurement
                        )
                    )
                optionView.findViewById<EditText>(R.id.etOptionMeasurementMax)
                    .setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) optionView.findViewById<EditText>(R.id.etOptionMeasurementMax)
                            .apply { setSelection(text.length) }
                    }
                // Filled the same way as the minimum. Both fields are seeded after their watchers
                // are attached.
                optionView.findViewById<EditText>(R.id.etOptionMeasurementMax)
                    .setText(sizeChartOptionMeasurement.measurementMax?.toString() ?: "")
            }
        }
    }

    private fun displayOptionMeasurements(sizeChartOptionInfo: SizeChartOptionInfo) {
        displayInputSize(sizeChartOptionInfo)

        // Counts the rows shown, starting at 1, not positions in the list.
        var inputOptionIndex = 1

        // Size-attribute entries are skipped and do not advance the counter; the size name has its
        // own row from displayInputSize.
        sizeChartOptionInfo.optionMeasurements.forEach { sizeChartOptionMeasurement ->
            if (sizeChartOptionMeasurement.option.isSizeAttribute) return@forEach

            // Only slots 1 to 6 exist, so a seventh or later non-size measurement matches no
            // branch and is not shown. For [size, chest, waist], chest goes to slot 1 and waist to
            // slot 2.
            when (inputOptionIndex) {
                1 -> {
                    displayInputOptionValue(
                        requireView().findViewById(R.id.viewInputOption1),
                        sizeChartOptionMeasurement
                    )
                }

                2 -> {
                    displayInputOptionValue(
                        requireView().findViewById(R.id.viewInputOption2),
                        sizeChartOptionMeasurement
                    )
                }

                3 -> {
                    displayInputOptionValue(
                        requireView().findViewById(R.id.viewInputOption3),
                        sizeChartOptionMeasurement
                    )
                }

                4 -> {
                    displayInputOptionValue(
                        requireView().findViewById(R.id.viewInputOption4),
                        sizeChartOptionMeasurement
                    )
                }

                5 -> {
                    displayInputOptionValue(
                        requireView().findViewById(R.id.viewInputOption5),
                        sizeChartOptionMeasurement
                    )
                }

                6 -> {
                    displayInputOptionValue(
                        requireView().findViewById(R.id.viewInputOption6),
                        sizeChartOptionMeasurement
                    )
                }
            }

            inputOptionIndex++
        }
    }

    /**
     * Called by the min and max watchers: a gray line for an empty field, a black line otherwise.
     */
    internal fun setUnderLine(target: View, isEmpty: Boolean) {
        target.background = ContextCompat.getDrawable(
            target.context, if (isEmpty)
                R.drawable.ic_line_gray_silver_1dp else R.drawable.ic_line_black_1dp_70dp
        )
    }
}
