/*
 * Shows a success message with an optional title, a content text and one submit label, on a
 * transparent window with no title bar. Tapping submit runs onSubmitCallback and then closes the
 * dialog. The timed close and a back-key cancel close it without running the callback.
 */
package com.dalvivo.common.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.widget.TextView

import com.dalvivo.common.R
import com.dalvivo.common.ext.setVisible

class SuccessDialog(
        context: Context,
        private val title: String? = null,
        private val content: String,
        private val submitText: String,
        private val isAutoDismiss: Boolean = false,
        private val onSubmitCallback: () -> Unit
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_success)
        setCancelable(true)
        // When the title is null or empty, the title view is hidden and its text is left unset.
        findViewById<TextView>(R.id.tvTitle).setVisible(!title.isNullOrEmpty())
        if (!title.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvTitle).text = title
        }
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tvSubmit).text = submitText
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            onSubmitCallback.invoke()
            this.dismiss()
        }

        if (isAutoDismiss){
            // Handler() binds to the looper of the thread running onCreate. When auto-dismiss is
            // on, the dialog closes 6000 ms after it is created.
            Handler().postDelayed({
                this.dismiss()
            }, 6000)
        }
    }
}
