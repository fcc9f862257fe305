/*
 * Shows a non-cancelable success dialog with no title and a transparent background. Three seconds
 * after creation it runs the caller's callback and then closes itself. Its dismiss also cancels
 * the timer, so a dialog dismissed earlier never fires the callback.
 */
package com.dalvivo.authentication.module.verify

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Window
import com.dalvivo.authentication.R

class VerifySuccessDialog(
    context: Context,
    private val onCallback: () -> Unit
) : Dialog(context, R.style.DialogStyle) {

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.dialog_verify_success)
        setCancelable(false)

        // Total run is 3000 ms with 1000 ms ticks; the ticks do nothing and only onFinish acts.
        countDownTimer = object : CountDownTimer(3_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                onCallback.invoke()
                // The callback runs before dismiss, while the dialog is still showing.
                dismiss()
            }
        }.start()
    }

    override fun dismiss() {
        super.dismiss()
        // The timer is only created in onCreate, so it is null if the dialog is dismissed before
        // it has been created.
        countDownTimer?.cancel()
    }
}
