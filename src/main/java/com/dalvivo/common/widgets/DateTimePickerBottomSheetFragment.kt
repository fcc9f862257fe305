/*
 * Shows a bottom sheet with a date-and-time picker that reports the chosen moment as epoch
 * milliseconds. The constructor sets the title, the button text, the starting value, optional
 * bounds and two callbacks. init wires the picker so that each change overwrites one time field.
 * The confirm button passes that field to onDoneCallback, while the close icon calls
 * onCancelCallback, and both then dismiss.
 */
package com.dalvivo.common.widgets

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import com.dalvivo.common.R
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.core.ui.TransparentBottomSheetFragment
import kotlinx.android.synthetic.main.bottom_sheet_date_picker.*
import java.util.Date

class DateTimePickerBottomSheetFragment(
    private val title: String? = null,
    private val action: String? = null,
    private val defaultTime: Long = System.currentTimeMillis(),
    private val minTime: Long? = null,
    private val maxTime: Long? = null,
    private val onDoneCallback: (Long) -> Unit = {},
    private val onCancelCallback: () -> Unit = {}
) : TransparentBottomSheetFragment() {

    // Latest value from the picker. It starts at defaultTime, so confirming without touching the
    // picker returns defaultTime.
    private var time = defaultTime

    override fun setLayoutId(): Int {
        return R.layout.bottom_sheet_date_picker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun init() {
        title?.let { tvTitle.text = it }
        action?.let { tvConfirm.text = it }

        tvConfirm.applyGradientColorPink()

        datePicker.displayHours = true
        datePicker.displayMinutes = true
        datePicker.typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)

        datePicker.apply {
            // Bounds are applied only when given, so a null minTime or maxTime leaves that side
            // open.
            minTime?.let {
                setMinDate(Date(it))
            }
            maxTime?.let {
                setMaxDate(Date(it))
            }
            defaultDate = Date(defaultTime)
            display
        }
        datePicker.addOnDateChangedListener { _, date ->
            time = date.time
        }

        ivClose.setOnClickListener {
            onCancelCallback()
            dismiss()
        }
        tvConfirm.setOnClickListener {
            onDoneCallback(time)
            dismiss()
        }
    }
}
