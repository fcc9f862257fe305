/*
 * Shows a message dialog with an optional title, a body text, one submit button and a close icon.
 * Submitting runs onSubmitCallback and then dismisses.
 */
package com.dalvivo.common.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.dalvivo.common.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import kotlinx.android.synthetic.main.dialog_description.*

class DescriptionDialog (
    context: Context,
    private val title: String? = null,
    private val content: String,
    private val submitText: String,
    private val onSubmitCallback: () -> Unit
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.dialog_description)
        // Back presses and outside taps don't close it, so only the submit button and the close
        // icon can.
        setCancelable(false)

        // A null or empty title hides the title view instead of showing blank text.
        tvTitle.setVisible(!title.isNullOrEmpty())
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        }
        tvContent.text = content
        tvSubmit.text = submitText

        tvSubmit.setOnDelayClickListener {
            onSubmitCallback()
            this.dismiss()
        }
        // Closing dismisses without calling onSubmitCallback.
        ivClose.setOnDelayClickListener {
            dismiss()
        }
    }

}
