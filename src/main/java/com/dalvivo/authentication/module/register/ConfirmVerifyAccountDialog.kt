/*
 * Shows a modal, untitled dialog with a transparent window background that asks the user to
 * confirm or skip account verification. The two callbacks passed in run from the delayed-click
 * listeners on the confirm and skip text views, each followed by dismiss, so the caller decides
 * what each choice does.
 */
package com.dalvivo.authentication.module.register

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.dalvivo.authentication.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.applyGradientColorPink

class ConfirmVerifyAccountDialog(
    context: Context,
    val onConfirm: () -> Unit,
    val onSkip: () -> Unit,
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_confirm_verify_account)
        // Back presses and outside taps cannot close it, so only the two text views end the
        // dialog.
        setCancelable(false)
        findViewById<TextView>(R.id.tvSkipVerify).paintFlags =
            findViewById<TextView>(R.id.tvSkipVerify).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.tvSkipVerify).applyGradientColorPink()
        findViewById<TextView>(R.id.tvConfirmVerify).setOnDelayClickListener {
            onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.tvSkipVerify).setOnDelayClickListener {
            onSkip()
            dismiss()
        }
    }
}
