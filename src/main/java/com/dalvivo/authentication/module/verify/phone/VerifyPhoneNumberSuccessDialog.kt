/*
 * Shows a borderless success popup that closes itself. A three-second timer is started in
 * onCreate; when it ends, it runs the callback and then dismisses the dialog. Any dismissal
 * cancels the timer.
 */
package com.dalvivo.authentication.module.verify.phone

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Window
import com.dalvivo.authentication.R

class VerifyPhoneNumberSuccessDialog(context: Context, private val onCallback: () -> Unit) :
    Dialog(context, R.style.DialogStyle) {

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_verify_phone_number_success)

        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // timer or an explicit dismiss call.
        setCancelable(false)

        // The timer ticks once a second, but only onFinish does anything. With 3000 ms in total,
        // the callback runs three seconds after the dialog is created.
        countDownTimer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                onCallback()
                dismiss()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancelling here stops onCallback from firing after an early dismissal.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
    }

}
