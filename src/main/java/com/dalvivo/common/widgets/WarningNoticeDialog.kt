/*
 * Shows a modal notice with the given text and no title bar. Because the dialog is not cancelable,
 * back presses and outside taps do nothing, so only the close icon ends it. Closing runs
 * onCloseCallback first and then dismisses.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.common.R

class WarningNoticeDialog(
    context: Context,
    private val content: String,
    private val onCloseCallback: (() -> Unit)? = null
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature must run before setContentView or Android throws. The transparent
        // window background leaves only the layout's own drawing visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        setContentView(R.layout.dialog_warning_notice)
        setCancelable(false)

        findViewById<TextView>(R.id.tvContentNotice).text = content

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseCallback?.invoke()
            dismiss()
        }
    }
}
