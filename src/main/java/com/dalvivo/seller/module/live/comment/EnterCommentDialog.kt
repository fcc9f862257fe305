/*
 * Bottom sheet with a single comment field that passes the trimmed text to onTextSubmit, then
 * clears the field and closes. Text can be sent in two ways: the Enter or Search key, or the send
 * icon. Both apply the same rule: blank or whitespace-only text sends nothing and keeps the sheet
 * open. The send icon starts disabled and is enabled whenever the field holds any characters. The
 * keyboard is raised shortly after the sheet resumes.
 */
package com.dalvivo.seller.module.live.comment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.dalvivo.common.ext.isEnableView
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBottomSheet

/**
 * The callback defaults to a no-op, so the sheet can be shown without a handler.
 */
class EnterCommentDialog(private val onTextSubmit: ((String) -> Unit) = {}) : BaseBottomSheet() {

    override fun getLayoutRes() = R.layout.dialog_live_stream_enter_comment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.BottomSheetDialogStyle)
        // Re-created by the system (rotation, process restore): its callback is gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only ACTION_DOWN is acted on, so one key press does not submit twice on the up event.
        // Returning true consumes Enter or Search even when nothing is sent, so no newline is
        // inserted. Other keys return false and reach the EditText.
        requireView().findViewById<EditText>(R.id.etComment).setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                val editText = requireView().findViewById<EditText>(R.id.etComment)
                if (editText.text.toString().trim().isNotEmpty()) {
                    onTextSubmit(editText.text.toString().trim())
                    editText.text.clear()
                    dismiss()
                }
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // Disabled until the first text change. Note that afterTextChanged tests for non-empty
        // text, not trimmed text, so spaces alone enable the icon even though a click then sends
        // nothing.
        requireView().findViewById<ImageView>(R.id.ivSendComment).isEnableView(false)

        requireView().findViewById<EditText>(R.id.etComment) .addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<ImageView>(R.id.ivSendComment).isEnableView(!s.isNullOrEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Same submit rule as the key listener: trim, ignore if blank, otherwise send, clear and
        // dismiss.
        requireView().findViewById<ImageView>(R.id.ivSendComment).setOnClickListener {
            val editText = requireView().findViewById<EditText>(R.id.etComment)
            if (editText.text.toString().trim().isNotEmpty()) {
                onTextSubmit(editText.text.toString().trim())
                editText.text.clear()
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Focus and keyboard are requested 100 ms after onResume, not during it, and only while
        // the view still exists.
        requireView().findViewById<EditText>(R.id.etComment).postDelayed({
            view?.findViewById<EditText>(R.id.etComment)?.requestFocus()
            view?.findViewById<EditText>(R.id.etComment)?.showKeyboard()
        }, 100)
    }

}
