/*
 * Shows a countdown in day, hour, minute and second fields, then switches to a status label when
 * it ends. startCountDown builds a CountDownTimer with a one-second interval. Each tick writes the
 * remaining time through updateTimeCountDown. The isGroupBuyDetail and isInComing flags choose
 * which labels show. The end time is stored against SystemClock.elapsedRealtime, so the timer can
 * be stopped on window detach and resumed on attach with only the time that is left.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.modules.shared.utils.DateTimeUtils
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.show

/**
 * Inflates view_time_count_down into itself, so every findViewById below searches that layout.
 */
class TimeCountDownView @JvmOverloads constructor(
  context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  private var countDownTimer: CountDownTimer? = null
  /**
   * Absolute deadline on the elapsedRealtime clock, which is monotonic, so wall-clock changes
   * don't shift it.
   */
  private var countDownEndAt = 0L
  /**
   * Set only when a detach cancelled a running timer; it tells onAttachedToWindow to resume.
   */
  private var pausedByDetach = false
  private var isGroupBuyDetail = false
  private var isInComing = false

  init {
    LayoutInflater.from(context)
      .inflate(
        R.layout.view_time_count_down, this, true
      )
  }

  /**
   * Applies the colour to the digits, titles, colons and tvStatusDetail, but not to tvStatus.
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
   * Resizes only the four digit fields; titles and colons keep their layout size.
   */
  fun setTextSize(textSize: Float) {
    findViewById<TextView>(R.id.tvDay).textSize = textSize
    findViewById<TextView>(R.id.tvHour).textSize = textSize
    findViewById<TextView>(R.id.tvMin).textSize = textSize
    findViewById<TextView>(R.id.tvSecond).textSize = textSize
  }

  fun startCountDown(millisTimeCountDown: Long) {
    // Cancels any earlier timer so two timers never write to the same fields.
    if (countDownTimer != null) {
      countDownTimer?.cancel()
    }
    countDownEndAt = SystemClock.elapsedRealtime() + millisTimeCountDown
    pausedByDetach = false

    countDownTimer = object : CountDownTimer(millisTimeCountDown, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        updateTimeCountDown(millisTimeCountDown = millisUntilFinished)
        // The flags are read on every tick, so setIsGroupBuy or setIsInComing set after start
        // takes effect on the next tick.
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
        updateTimeCountDown(0)
        // Outside group-buy detail the digits are replaced by tvStatus; in detail mode they stay
        // visible at zero under the finished text.
        if (isGroupBuyDetail == false) {
          findViewById<LinearLayout>(R.id.clTimeCountDown).hide()
          findViewById<TextView>(R.id.tvStatus).show()
          findViewById<TextView>(R.id.tvStatusDetail).hide()
        } else {
          findViewById<TextView>(R.id.tvStatusDetail).show()
          findViewById<TextView>(R.id.tvStatusDetail).text = context.getString(R.string.event_finished)
          findViewById<LinearLayout>(R.id.clTimeCountDown).show()
        }
      }
    }.start()
  }

  fun setIsGroupBuy(isGroupBuyDetail: Boolean) {
    this.isGroupBuyDetail = isGroupBuyDetail
  }

  fun setIsInComing(isInComing: Boolean) {
    this.isInComing = isInComing
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (pausedByDetach) {
      pausedByDetach = false
      // Example: a 90000 ms countdown started at 1000 has its deadline at 91000; reattaching at
      // 31000 restarts it with 60000. Past the deadline it restarts with 0, so onFinish runs and
      // shows the end state.
      startCountDown((countDownEndAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L))
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The timer is not nulled after onFinish, so a finished timer is also restarted with 0 on
    // reattach.
    if (countDownTimer != null) {
      countDownTimer?.cancel()
      countDownTimer = null
      pausedByDetach = true
    }
  }

  private fun updateTimeCountDown(millisTimeCountDown: Long) {
    findViewById<TextView>(R.id.tvDay).text = DateTimeUtils.millisToDayFormat(millisTimeCountDown)
    findViewById<TextView>(R.id.tvHour).text = DateTimeUtils.millisToHourFormat(millisTimeCountDown)
    findViewById<TextView>(R.id.tvMin).text = DateTimeUtils.millisToMinuteFormat(millisTimeCountDown)
    findViewById<TextView>(R.id.tvSecond).text = DateTimeUtils.millisToSecondFormat(millisTimeCountDown)
    invalidate()
  }
}
