/*
 * Shows a text-input dialog with an optional caption above the field, configured from constructor
 * values in onCreate. Views are looked up by id each time they are used rather than kept in
 * variables. Cancel and the close icon both call onCancelCallback and dismiss. Submit calls
 * onEmptyCallback when the field is empty, or onSubmitCallback with its text otherwise, and
 * dismisses in both cases. After 100 ms the field is focused, its cursor moved to the end and the
 * keyboard requested.
 */
package com.dalvivo.common.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.dalvivo.common.R
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.showKeyboard

class InputValueDialog(
        context: Context,
        private val title: String,
        private val content: String? = null,
        private val titleContent : String? = null,
        private val hint: String? = null,
        private val typeInput: Int? = null,
        private val maxLength: Int? = null,
        private val submitText: String,
        private val cancelText: String,
        private val onSubmitCallback: (String) -> Unit,
        private val onCancelCallback: () -> Unit,
        private val onEmptyCallback: () -> Unit
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_input_value)

        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvSubmit).text = submitText
        findViewById<TextView>(R.id.tvCancel).text = cancelText
        content?.let {
            findViewById<EditText>(R.id.etInput).setText(it)
        }
        // A null titleContent passes the caption view to hide. An empty string instead keeps the
        // caption and sets empty text.
        if(titleContent == null){
            findViewById<AppCompatTextView>(R.id.tvTitleEdit).hide()
        }else{
            findViewById<AppCompatTextView>(R.id.tvTitleEdit).text = titleContent
        }

        typeInput?.let { findViewById<EditText>(R.id.etInput).inputType = it }
        hint?.let { findViewById<EditText>(R.id.etInput).hint = it }
        // This overwrites any input filters defined in the layout with one length filter.
        maxLength?.let { findViewById<EditText>(R.id.etInput).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it)) }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelCallback()
            this.dismiss()
        }
        // The close icon behaves exactly like the cancel button.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCancelCallback()
            this.dismiss()
        }

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // An empty submission still closes the dialog, right after onEmptyCallback runs.
            if (findViewById<EditText>(R.id.etInput).text.isNullOrEmpty()) {
                onEmptyCallback.invoke()
                this.dismiss()
            } else {
                onSubmitCallback(findViewById<EditText>(R.id.etInput).text.toString())
                this.dismiss()
            }
        }

        //show keyboard
        findViewById<EditText>(R.id.etInput).postDelayed({
            // apply runs only if the view is found. It focuses the field and puts the cursor after
            // any prefilled text before asking for the keyboard.
            findViewById<EditText>(R.id.etInput)?.apply {
                requestFocus()
                setSelection(text.length)
                showKeyboard()
            }
        }, 100)
    }
}
