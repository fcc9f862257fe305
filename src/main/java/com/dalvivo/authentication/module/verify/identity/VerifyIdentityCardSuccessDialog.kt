/*
 * Shows a non-cancelable identity card success dialog with a transparent background. It invokes
 * the caller's callback three seconds after creation. onFinish only runs the callback, so closing
 * the dialog is left to the callback or the caller.
 */
package com.dalvivo.authentication.module.verify.identity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Window
import com.dalvivo.authentication.R

class VerifyIdentityCardSuccessDialog(
    context: Context,
    private val onCallback: () -> Unit
) : Dialog(context, R.style.DialogStyle) {

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.dialog_verify_identity_card_success)
        setCancelable(false)

        // Total run is 3000 ms with 1000 ms ticks; the ticks are ignored and only onFinish acts.
        countDownTimer = object : CountDownTimer(3_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                onCallback.invoke()
            }
        }.start()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling after an early dismiss stops the callback from firing later; the timer is
        // null if onCreate never ran.
        countDownTimer?.cancel()
    }
}
