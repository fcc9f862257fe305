package com.dalvivo.common.widgets

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.utils.DateTimeUtils

/**
 * A list row's group-buy countdown: the label shows the time left each second
 * (getDurationTimeFormat24H) and is hidden when it runs out. The timer stops while the row's
 * view is detached from the window, so a closed screen's rows do not keep ticking, and goes on
 * for the time left when the row attaches again.
 */
class RowCountDown(row: View, private val label: () -> TextView) {
    private var timer: CountDownTimer? = null
    private var endTime: Long? = null

    init {
        row.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (timer == null) endTime?.let { startTimer(it - System.currentTimeMillis()) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                timer?.cancel()
                timer = null
            }
        })
    }

    /** Counts down for duration ms; after a detach and attach it counts toward endTime. */
    fun start(endTime: Long, duration: Long) {
        this.endTime = endTime
        startTimer(duration)
    }

    /** Stops for good, as when the row is bound to another product. */
    fun cancel() {
        timer?.cancel()
        timer = null
        endTime = null
    }

    private fun startTimer(duration: Long) {
        timer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                label().text = DateTimeUtils.getDurationTimeFormat24H(millisUntilFinished)
            }

            override fun onFinish() {
                label().hide()
            }
        }.start()
    }
}
