/*
 * Shows a non-cancelable prompt to update the app, with an optional title. When forceUpdate is
 * true, the Later button and the centre view are hidden, and tapping Update runs callback but
 * leaves the dialog open, so its own buttons cannot close it. When forceUpdate is false, both
 * buttons show, Update runs callback and then dismisses, and Later only dismisses.
 */
package com.dalvivo.common.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.dalvivo.common.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible

class WarningUpdateDialog(
    context: Context,
    private val title: String? = null,
    private val content: String,
    private val forceUpdate: Boolean = true,
    private val callback: () -> Unit,
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        setContentView(R.layout.dialog_warning_update_version)
        setCancelable(false)
        // Later and the centre view are shown only for optional updates.
        findViewById<TextView>(R.id.tvLater).apply {
            setVisible(!forceUpdate)
        }
        findViewById<View>(R.id.viewCenter).apply {
            setVisible(!forceUpdate)
        }
        // A null or empty title hides the title view rather than leaving a blank line, and the
        // layout's own text is then left unchanged.
        findViewById<TextView>(R.id.tvTitle).apply {
            setVisible(!title.isNullOrEmpty())
            if (!title.isNullOrEmpty()) {
                text = title
            }
        }

        findViewById<TextView>(R.id.tvContent).text = content

        findViewById<TextView>(R.id.tvUpdate).setOnDelayClickListener {
            callback()
            // Under forceUpdate the dialog stays open, so each further tap on Update runs callback
            // again.
            if (!forceUpdate) {
                dismiss()
            }
        }

        findViewById<TextView>(R.id.tvLater).setOnDelayClickListener {
            dismiss()
        }
    }
}
