/*
 * Shows a bottom sheet for choosing a start day and an end day with one shared picker, then
 * reports the range as epoch milliseconds. Two flags decide which day field the picker writes
 * into. Tapping a field flips the flags, and changeUITvDay restyles both fields to match. Each
 * picker change is stripped of its time of day and stored as the active day. Save checks the
 * range, stretches a one-day range to the end of that day, converts both dates and calls
 * onDoneCallback or onOverDay before dismissing.
 */
package com.dalvivo.common.widgets

import android.os.Build
import android.os.Bundle
import com.dalvivo.common.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.toStringFormat
import com.dalvivo.core.ui.TransparentBottomSheetFragment
import kotlinx.android.synthetic.main.bottom_sheet_double_date_picker.*
import java.util.Calendar
import java.util.Date

class DoubleDatePickerBottomSheetFragment(
    private val title: String? = null,
    private val startDate: Long = System.currentTimeMillis(),
    private val endDate: Long = System.currentTimeMillis(),
    private val onDoneCallback: (Long, Long) -> Unit = { _, _ -> },
    private val onOverDay: () -> Unit = {},
    private val onCancelCallback: () -> Unit = {},
) : TransparentBottomSheetFragment() {

    // Exactly one of these flags is true at a time. The two field click handlers set them as a
    // pair, and the start field is active first.
    private var isStartDay = true
    private var isEndDay = false
    private var startDay: Date = millisecondToDate(startDate)
    private var endDay: Date = millisecondToDate(endDate)


    override fun setLayoutId(): Int {
        return R.layout.bottom_sheet_double_date_picker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun init() {
        changeUITvDay()
        // The picker opens on the current time, not on startDate, even though the text fields show
        // the range passed to the constructor.
        datePicker.defaultDate = Calendar.getInstance().time
        tvStartDay.text = DateTimeUtils.getDateTimeFormat(startDay, "dd/MM/yyyy")
        tvEndDay.text = DateTimeUtils.getDateTimeFormat(endDay, "dd/MM/yyyy")
        ivClose.setOnDelayClickListener {
            onCancelCallback()
            dismiss()
        }
        tvTitle.text = title
        datePicker.addOnDateChangedListener { _, date ->
            date.seconds = 0
            date.minutes = 0
            date.hours = 0
            datePicker.defaultDate = date
            if (isStartDay) {
                tvStartDay.text = DateTimeUtils.getDateTimeFormat(date, "dd/MM/yyyy")
                startDay = date
            }
            if (isEndDay) {
                tvEndDay.text = DateTimeUtils.getDateTimeFormat(date, "dd/MM/yyyy")
                endDay = date
            }
        }

        tvStartDay.setOnDelayClickListener {
            isStartDay = true
            isEndDay = false
            changeUITvDay()
        }
        tvEndDay.setOnDelayClickListener {
            isStartDay = false
            isEndDay = true
            changeUITvDay()
        }
        llSave.setOnDelayClickListener {
            val overTime = 86400000L //86400000: 24h
            // When this check holds, onOverDay runs instead of onDoneCallback. Either branch ends
            // in dismiss.
            if ((endDay.time - startDay.time) / 60 > overTime) {
                onOverDay()
            } else {
                // Equal days mean a one-day range, so the end is pushed to 23:59:59. For example,
                // start and end both at 00:00:00 on the 5th become 00:00:00 to 23:59:59 on the
                // 5th.
                if(startDay == endDay){
                    endDay.hours = 23
                    endDay.minutes = 59
                    endDay.seconds = 59
                }

                val startDate = DateTimeUtils.getDateFromTimeUTC(startDay.toStringFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                val endDate = DateTimeUtils.getDateFromTimeUTC(endDay.toStringFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                // onDoneCallback fires only if both strings parse back to non-null dates.
                // Otherwise the sheet just closes.
                if(startDate != null && endDate != null){
                    onDoneCallback(startDate.time, endDate.time)
                }
            }
            dismiss()
        }
    }

    private fun changeUITvDay() {
        tvStartDay.setBackgroundResource(
            if (isStartDay) R.drawable.bg_selected_day else R.drawable.bg_un_selected_date
        )
        // Context.getColor(int) exists only from API 23, so on older devices only the background
        // changes and the text color stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            tvStartDay.setTextColor(
                requireContext().getColor(
                    if (isStartDay) R.color.colorGrayCod else R.color.colorGrayDusty
                )
            )

        tvEndDay.setBackgroundResource(
            if (isEndDay) R.drawable.bg_selected_day else R.drawable.bg_un_selected_date
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            tvEndDay.setTextColor(
                requireContext().getColor(
                    if (isEndDay) R.color.colorGrayCod else R.color.colorGrayDusty
                )
            )
    }

}
