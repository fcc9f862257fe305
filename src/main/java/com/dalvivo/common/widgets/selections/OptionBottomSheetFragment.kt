/*
 * Shows a bottom sheet with up to three tappable text rows. Tapping a row runs that row's
 * callback, if one was given, and then dismisses the sheet. The first two rows always show their
 * text, which is empty by default. The third row and its divider appear only when a third text is
 * given. Each optional color is a color resource id that is resolved against the context and used
 * as the row's text color; a null color keeps the layout's color. All wiring happens in init,
 * against the inflated view.
 */
package com.dalvivo.common.widgets.selections

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dalvivo.common.R
import com.dalvivo.common.ext.setVisible
import com.dalvivo.core.ui.TransparentBottomSheetFragment

class OptionBottomSheetFragment(
    private val textOption1: String = "",
    private val colorOption1: Int?=null,
    private val textOption2: String = "",
    private val colorOption2: Int?=null,
    private val textOption3: String?= null,
    private val colorOption3: Int?=null,
    private val onOption1Callback : (() -> Unit)? = null,
    private val onOption2Callback : (() -> Unit)? = null,
    private val onOption3Callback : (() -> Unit)? = null
) : TransparentBottomSheetFragment() {

    override fun setLayoutId(): Int = R.layout.bottom_sheet_option

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its texts and callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun init() {
        requireView().findViewById<AppCompatTextView>(R.id.tvOption1).text = textOption1

        requireView().findViewById<AppCompatTextView>(R.id.tvOption1).setOnClickListener {
            onOption1Callback?.invoke()
            dismiss()
        }

        colorOption1?.let {
            requireView().findViewById<AppCompatTextView>(R.id.tvOption1)
                .setTextColor(ContextCompat.getColor(requireContext(),it))
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvOption2).text = textOption2

        requireView().findViewById<AppCompatTextView>(R.id.tvOption2).setOnClickListener {
            onOption2Callback?.invoke()
            dismiss()
        }

        colorOption2?.let {
            requireView().findViewById<AppCompatTextView>(R.id.tvOption2)
                .setTextColor(ContextCompat.getColor(requireContext(),it))
        }

        // A null third text hides both the row and its divider. An empty string still shows them,
        // with no text.
        requireView().findViewById<AppCompatTextView>(R.id.tvOption3).setVisible(textOption3 != null)
        requireView().findViewById<View>(R.id.divider3).setVisible(textOption3 != null)

        // The click listener is attached only when a third text exists, so onOption3Callback
        // cannot fire from a hidden row.
        textOption3?.let { text ->
            requireView().findViewById<AppCompatTextView>(R.id.tvOption3).text = text

            requireView().findViewById<AppCompatTextView>(R.id.tvOption3).setOnClickListener {
                onOption3Callback?.invoke()
                dismiss()
            }
        }

        // The color is applied even when the third row is hidden, which has no visible effect.
        colorOption3?.let {
            requireView().findViewById<AppCompatTextView>(R.id.tvOption3)
                .setTextColor(ContextCompat.getColor(requireContext(),it))
        }
    }
}
