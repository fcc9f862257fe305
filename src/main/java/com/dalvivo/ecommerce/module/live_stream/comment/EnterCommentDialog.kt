/*
 * Bottom sheet where a viewer types a comment, reporting the submitted text, the sheet being shown
 * and its dismissal through the constructor's callbacks. The text is sent with the send icon or
 * with the Enter or Search key. Both paths trim it, ignore blank input, then call onTextSubmit,
 * clear the field and dismiss. On each resume the field takes focus and opens the keyboard after a
 * short delay.
 */
package com.dalvivo.ecommerce.module.live_stream.comment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseBottomSheet

class EnterCommentDialog(
        private val onTextSubmit: (String) -> Unit = {},
        private val onShow: () -> Unit = {},
        private val onDismiss: () -> Unit = {}):
    BaseBottomSheet() {

    override fun getLayoutRes(): Int = R.layout.dialog_live_stream_enter_comment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        // Re-created by the system (rotation, process restore): its callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ENTER and SEARCH count only on key-down, so a key press submits once.
        requireView().findViewById<EditText>(R.id.etComment).setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                val content = requireView().findViewById<EditText>(R.id.etComment).text.toString().trim()
                if (content.isNotEmpty()) {
                    onTextSubmit(content)
                    requireView().findViewById<EditText>(R.id.etComment).text.clear()
                    dismiss()
                    return@setOnKeyListener true
                }
                // Blank input still consumes the key, so the press goes no further and the sheet
                // stays open.
                return@setOnKeyListener true
            }
            false
        }
        requireView().findViewById<EditText>(R.id.etComment).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // Checks the untrimmed text, so spaces alone show the icon at full opacity,
                // although a tap then sends nothing.
                requireView().findViewById<ImageView>(R.id.ivSendComment).alpha = if (s.isNullOrEmpty()) 0.75F else 1.0F
            }
        })
        requireView().findViewById<ImageView>(R.id.ivSendComment).setOnClickListener {
            val content = requireView().findViewById<EditText>(R.id.etComment).text.toString().trim()
            if (content.isNotEmpty()) {
                onTextSubmit(content)
                requireView().findViewById<EditText>(R.id.etComment).text.clear()
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resolves to the onDismiss callback passed to the constructor, because the member
        // function needs a DialogInterface argument.
        onDismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Runs only when the sheet is shown through this overload, right after super.show returns,
        // before the sheet is necessarily on screen.
        onShow()
    }

    override fun onResume() {
        super.onResume()
        // The delayed task looks the view up again with safe calls, so if the sheet's view is gone
        // after 100 ms it does nothing.
        requireView().findViewById<EditText>(R.id.etComment).postDelayed({
            view?.findViewById<EditText>(R.id.etComment)?.requestFocus()
            view?.findViewById<EditText>(R.id.etComment)?.showKeyboard()
        }, 100L)
    }

}
