/*
 * Shows a single text-input dialog whose texts, input type, hint and length limit come from the
 * constructor and are applied in onCreate. Submitting passes the entered text to onSubmitCallback
 * and dismisses. An empty field triggers onEmptyCallback and leaves the dialog open. Cancel calls
 * onCancelCallback before dismissing. Shortly after creation the field is focused, its cursor
 * moved to the end and the keyboard requested.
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
import android.widget.TextView

import com.dalvivo.common.R
import com.dalvivo.common.ext.showKeyboard

class InputDialog(
        context: Context,
        private val title: String,
        private val description: String? = null,
        private val content: String? = null,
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
        // The window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background means only the inflated layout is drawn, not the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_input)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvDescription = findViewById<TextView>(R.id.tvDescription)
        val etInput = findViewById<EditText>(R.id.etInput)
        val tvSubmit = findViewById<TextView>(R.id.tvSubmit)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)

        tvTitle.text = title
        // A null description leaves the view without text.
        tvDescription.text = description
        tvSubmit.text = submitText
        tvCancel.text = cancelText
        content?.let {
            etInput.setText(it)
        }
        typeInput?.let { etInput.inputType = it }
        hint?.let { etInput.hint = it }
        // This replaces any filters set in the layout with a single length filter.
        maxLength?.let { etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it)) }

        tvCancel.setOnClickListener {
            onCancelCallback()
            this.dismiss()
        }

        tvSubmit.setOnClickListener {
            // On empty input the dialog stays open so the user can type again; onEmptyCallback is
            // the only reaction.
            if (etInput.text.isNullOrEmpty()) {
                onEmptyCallback.invoke()
            } else {
                onSubmitCallback(etInput.text.toString())
                this.dismiss()
            }
        }

        //show keyboard
        etInput.postDelayed({
            // This runs 100 ms after onCreate. The cursor is placed after any prefilled content
            // before the keyboard is requested.
            etInput?.requestFocus()
            etInput?.setSelection(etInput.text.length)
            etInput?.showKeyboard()
        }, 100)
    }
}
