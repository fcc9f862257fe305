/*
 * Shows a day/hour/minute/second countdown plus status labels, driven by an Android CountDownTimer
 * that ticks every second. startCountDown records an absolute end time on the elapsedRealtime
 * clock. When the view is detached the timer is cancelled, and on reattach it is restarted with
 * whatever time remains. The two flags set by setIsGroupBuy and setIsInComing are read inside the
 * tick and finish callbacks, so a change takes effect at the next callback.
 */
package com.dalvivo.ecommerce.module.shared.widget

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.ecommerce.R

class TimeCountDownView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null
    /**
     * End time in elapsedRealtime milliseconds, a clock that wall-clock changes do not affect; the
     * remaining time is derived from it on resume.
     */
    private var countDownEndAt = 0L
    /**
     * Set only when a detach cancelled an existing timer; it tells onAttachedToWindow to resume.
     */
    private var pausedByDetach = false
    private var isGroupBuyDetail = false
    private var isInComing = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_time_count_down, this, true)
    }

    /**
     * Covers the value, title, colon and detail labels; tvStatus keeps its own color.
     */
    fun setTextColor(color: Int) {
        findViewById<TextView>(R.id.tvDay).setTextColor(color)
        findViewById<TextView>(R.id.tvHour).setTextColor(color)
        findViewById<TextView>(R.id.tvMin).setTextColor(color)
        findViewById<TextView>(R.id.tvSecond).setTextColor(color)

        findViewById<TextView>(R.id.tvStatusDetail).setTextColor(color)

        findViewById<TextView>(R.id.tvTitleDay).setTextColor(color)
        findViewById<TextView>(R.id.tvTitleHour).setTextColor(color)
        findViewById<TextView>(R.id.tvTitleMin).setTextColor(color)
        findViewById<TextView>(R.id.tvTitleSec).setTextColor(color)

        findViewById<TextView>(R.id.tvColon1).setTextColor(color)
        findViewById<TextView>(R.id.tvColon2).setTextColor(color)
        findViewById<TextView>(R.id.tvColon3).setTextColor(color)
    }

    /**
     * Only the four value labels are resized; titles and colons keep their size.
     */
    fun setTextSize(textSize: Float) {
        findViewById<TextView>(R.id.tvDay).textSize = textSize
        findViewById<TextView>(R.id.tvHour).textSize = textSize
        findViewById<TextView>(R.id.tvMin).textSize = textSize
        findViewById<TextView>(R.id.tvSecond).textSize = textSize
    }

    /**
     * Cancels any running timer first so two timers never write to the same labels. Example:
     * starting 90000 ms at elapsedRealtime 1000000 stores an end time of 1090000.
     */
    fun startCountDown(millisTimeCountDown: Long) {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        countDownEndAt = SystemClock.elapsedRealtime() + millisTimeCountDown
        pausedByDetach = false
        // Ticks once per second
        countDownTimer = object : CountDownTimer(millisTimeCountDown, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimeCountDown(millisUntilFinished)
                // In group-buy detail mode the detail label shows "start in" or "finish after"
                // wording, chosen by isInComing; otherwise the digit row is shown and both status
                // labels are hidden.
                if (isGroupBuyDetail) {
                    findViewById<TextView>(R.id.tvStatusDetail).show()
                    findViewById<TextView>(R.id.tvStatus).hide()
                    if (isInComing) {
                        findViewById<TextView>(R.id.tvStatusDetail).text = context.getString(R.string.event_start_in)
                    } else {
                        findViewById<TextView>(R.id.tvStatusDetail).text = context.getString(R.string.event_finish_after)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.clTimeCountDown).show()
                    findViewById<TextView>(R.id.tvStatus).hide()
                    findViewById<TextView>(R.id.tvStatusDetail).hide()
                }
            }

            override fun onFinish() {
                // Forces the digits to read zero. Outside detail mode the digit row is then hidden
                // in favor of tvStatus; in detail mode the zeroed digits stay visible next to the
                // finished text.
                updateTimeCountDown(0L)
                if (!isGroupBuyDetail) {
                    findViewById<LinearLayout>(R.id.clTimeCountDown).hide()
                    findViewById<TextView>(R.id.tvStatus).show()
                    findViewById<TextView>(R.id.tvStatusDetail).hide()
                } else {
                    findViewById<TextView>(R.id.tvStatusDetail).show()
                    findViewById<TextView>(R.id.tvStatusDetail).text = context.getString(R.string.event_finished)
                    findViewById<LinearLayout>(R.id.clTimeCountDown).show()
                }
            }
        }.also {
            it.start()
        }
    }

    fun setIsGroupBuy(isGroupBuyDetail: Boolean) {
        this.isGroupBuyDetail = isGroupBuyDetail
    }

    fun setIsInComing(isInComing: Boolean) {
        this.isInComing = isInComing
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Example: with an end time of 1090000, reattaching at 1050000 restarts with 40000 ms;
        // reattaching at 1100000 gives -10000, which is clamped to 0.
        if (pausedByDetach) {
            pausedByDetach = false
            startCountDown((countDownEndAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer is not cleared when it finishes, so detaching after the finish still marks the
        // view as paused; reattaching then restarts it with 0 ms.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
            pausedByDetach = true
        }
    }

    /**
     * Every label is derived from the same remaining millisecond value through the DateTimeUtils
     * formatters.
     */
    private fun updateTimeCountDown(millisTimeCountDown: Long) {
        findViewById<TextView>(R.id.tvDay).text = DateTimeUtils.millisToDayFormat(millisTimeCountDown)
        findViewById<TextView>(R.id.tvHour).text = DateTimeUtils.millisToHourFormat(millisTimeCountDown)
        findViewById<TextView>(R.id.tvMin).text = DateTimeUtils.millisToMinuteFormat(millisTimeCountDown)
        findViewById<TextView>(R.id.tvSecond).text = DateTimeUtils.millisToSecondFormat(millisTimeCountDown)
        invalidate()
    }
}
