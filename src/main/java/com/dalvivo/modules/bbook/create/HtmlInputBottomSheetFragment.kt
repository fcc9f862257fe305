/*
 * Shows a bottom sheet where the user edits a short text, with a live character counter, and
 * submits it only while it fits the limit. onViewCreated first adds a TextWatcher that recolors
 * and rewrites the counter. It then adds a delayed-click submit handler that calls onSubmit and
 * dismisses. Finally it appends defaultText and, after a 120 ms delay, moves the cursor to the
 * end, focuses the editor and opens the keyboard.
 */
package com.dalvivo.modules.bbook.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalvivo.R
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.modules.base.BaseBottomSheet
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

/**
 * maxChar is an inclusive limit: a text of exactly maxChar characters is accepted and shown in the
 * normal color.
 */
class HtmlInputBottomSheetFragment(
    private val defaultText: String = "",
    private val maxChar: Int = 20,
    private val onSubmit: (String) -> Any = {}
) : BaseBottomSheet() {
    override fun layoutId(): Int = R.layout.bottom_sheet_input_html

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editor = requireView().findViewById<EditText>(R.id.editor)
        editor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A null Editable counts as length 0. With maxChar 20, 20 characters shows "20/20" in
            // colorGrayCod, and 21 shows "21/20" in colorRoseViolet.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.toString().orEmpty().length
                val colorRes =
                    if (length <= maxChar) R.color.colorGrayCod else R.color.colorRoseViolet
                requireView().findViewById<TextView>(R.id.tvLimit)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            colorRes
                        )
                    )
                requireView().findViewById<TextView>(R.id.tvLimit)
                    .text = String.format("%d/%d", length, maxChar)
            }
        })
        requireView().findViewById<TextView>(R.id.submit).setOnDelayClickListener {
            // Applies the same inclusive limit as the counter. Over-length text keeps the sheet
            // open and shows a toast instead of calling onSubmit.
            if (requireView().findViewById<EditText>(R.id.editor).text?.toString().orEmpty().length <= maxChar) {
                onSubmit(requireView().findViewById<EditText>(R.id.editor).text?.toString().orEmpty())
                dismiss()
            } else {
                showToast(R.string.msg_limit_length)
            }
        }
        // Appending after the watcher is attached makes the counter reflect defaultText right
        // away.
        requireView().findViewById<EditText>(R.id.editor).append(defaultText)
        (requireView().findViewById<EditText>(R.id.editor)).postDelayed(
            {
                // The selection is set to the current text length, so the cursor lands after the
                // last character, or at 0 when the text is empty.
                requireView().findViewById<EditText>(R.id.editor)
                    ?.setSelection(requireView().findViewById<EditText>(R.id.editor).text.toString().length)
                requireView().findViewById<EditText>(R.id.editor)?.requestFocus()
                requireView().findViewById<EditText>(R.id.editor)?.showKeyboard()
            }, 120
        )
    }
}
