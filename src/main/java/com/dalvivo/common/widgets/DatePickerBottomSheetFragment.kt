package com.dalvivo.common.widgets

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import com.dalvivo.common.R
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.core.ui.TransparentBottomSheetFragment
import kotlinx.android.synthetic.main.bottom_sheet_date_picker.*
import java.util.Date

/**
 * Picks one moment, starting at selectedUnix (epoch milliseconds). isIncludeDate shows the
 * year, month and day wheels, isIncludeTime the hour and minute wheels. Confirming passes the
 * picked time to doneAction; closing calls dismissAction.
 */
class DatePickerBottomSheetFragment(
    private val title: String? = null,
    private val confirmText: String? = null,
    private val selectedUnix: Long = System.currentTimeMillis(),
    private val isIncludeDate: Boolean = true,
    private val isIncludeTime: Boolean = false,
    private val doneAction: (Long) -> Unit = {},
    private val dismissAction: () -> Unit = {}
) : TransparentBottomSheetFragment() {

    private var time = selectedUnix

    override fun setLayoutId(): Int = R.layout.bottom_sheet_date_picker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun init() {
        title?.let { tvTitle.text = it }
        confirmText?.let { tvConfirm.text = it }
        tvConfirm.applyGradientColorPink()

        datePicker.displayYears = isIncludeDate
        datePicker.displayMonths = isIncludeDate
        datePicker.displayDaysOfMonth = isIncludeDate
        datePicker.displayDays = false
        datePicker.displayHours = isIncludeTime
        datePicker.displayMinutes = isIncludeTime
        datePicker.typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
        datePicker.defaultDate = Date(selectedUnix)
        datePicker.addOnDateChangedListener { _, date ->
            time = date.time
        }

        ivClose.setOnClickListener {
            dismissAction()
            dismiss()
        }
        tvConfirm.setOnClickListener {
            doneAction(time)
            dismiss()
        }
    }
}
