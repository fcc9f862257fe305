package com.dalvivo.common.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.dalvivo.common.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.applyGradientColorPink

/**
 * Asks the user to turn notifications on. The enable button runs onEnable, the later button (and
 * a back press or outside tap) runs onLater; either way the dialog closes.
 */
class RemindPushNotificationDialog(
    context: Context,
    private val onEnable: () -> Unit,
    private val onLater: () -> Unit
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_remind_push_notification)
        setOnCancelListener { onLater() }

        findViewById<TextView>(R.id.tvEnable).run {
            applyGradientColorPink()
            setOnDelayClickListener {
                onEnable()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvLater).setOnDelayClickListener {
            onLater()
            dismiss()
        }
    }
}
