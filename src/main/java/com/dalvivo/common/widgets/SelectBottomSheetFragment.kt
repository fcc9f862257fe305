/*
 * Shows a bottom sheet with a title, up to six optional text rows and a close icon, all taken from
 * the constructor arguments. init fills the inflated layout: a row appears only when its text is
 * non-null, and a click on it runs the matching callback and then dismisses the sheet. The
 * arguments live only in this instance, so onCreate closes any copy re-created from saved state.
 * hideTitle can only be called once the view exists.
 */
package com.dalvivo.common.widgets

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import com.dalvivo.common.R
import com.dalvivo.common.ext.setVisible
import com.dalvivo.core.ui.TransparentBottomSheetFragment
import com.dalvivo.common.ext.hide

/**
 * All arguments default to an empty title or null, so an instance built with no arguments shows an
 * empty title, no option rows and only the close icon.
 */
open class SelectBottomSheetFragment(
    private val title: String = "",
    private val textOption1: String? = null,
    @ColorRes
    private val colorOption1: Int? = null,
    private val textOption2: String? = null,
    @ColorRes
    private val colorOption2: Int? = null,
    private val textOption3: String? = null,
    @ColorRes
    private val colorOption3: Int? = null,
    private val textOption4: String? = null,
    @ColorRes
    private val colorOption4: Int? = null,
    private val textOption5: String? = null,
    @ColorRes
    private val colorOption5: Int? = null,
    private val textOption6: String? = null,
    @ColorRes
    private val colorOption6: Int? = null,
    private val onOption1Callback: (() -> Unit)? = null,
    private val onOption2Callback: (() -> Unit)? = null,
    private val onOption3Callback: (() -> Unit)? = null,
    private val onOption4Callback: (() -> Unit)? = null,
    private val onOption5Callback: (() -> Unit)? = null,
    private val onOption6Callback: (() -> Unit)? = null,
    private val onCancelCallback: (() -> Unit)? = null
) : TransparentBottomSheetFragment() {

    /**
     * init looks up tvTitle, tvOption1 to tvOption6, viewOption2 to viewOption6 and ivClose in
     * this layout; a missing id makes findViewById return null and the following property access
     * throws.
     */
    override fun setLayoutId() = R.layout.bottom_sheet_select

    /**
     * Only a null bundle, meaning first creation, keeps the sheet open; any non-null bundle
     * dismisses it, even an empty one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its texts and callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Uses requireView(), which throws IllegalStateException while the fragment has no view, so
     * this must run after the layout is inflated. Each row follows the same steps: visibility from
     * text != null, then text and click listener only when shown. An empty string is non-null, so
     * it still gives a blank, clickable row.
     */
    override fun init() {
        requireView().findViewById<TextView>(R.id.tvTitle).text = title

        // Option 1
        requireView().findViewById<TextView>(R.id.tvOption1).setVisible(textOption1 != null)
        // Row 1 toggles only its text view; rows 2 to 6 also toggle a matching viewOptionN with
        // the same condition.
        if (textOption1 != null) {
            requireView().findViewById<TextView>(R.id.tvOption1).text = textOption1
            requireView().findViewById<TextView>(R.id.tvOption1).setOnClickListener {
                // The callback runs first, then dismiss; with a null callback the click only
                // closes the sheet.
                onOption1Callback?.invoke()
                dismiss()
            }
        }

        // Option 2
        requireView().findViewById<TextView>(R.id.tvOption2).setVisible(textOption2 != null)
        // Shares the text's condition, so this view and tvOption2 are hidden together when
        // textOption2 is null.
        requireView().findViewById<View>(R.id.viewOption2).setVisible(textOption2 != null)
        if (textOption2 != null) {
            requireView().findViewById<TextView>(R.id.tvOption2).text = textOption2
            requireView().findViewById<TextView>(R.id.tvOption2).setOnClickListener {
                onOption2Callback?.invoke()
                dismiss()
            }
        }

        // Option 3
        requireView().findViewById<TextView>(R.id.tvOption3).setVisible(textOption3 != null)
        requireView().findViewById<View>(R.id.viewOption3).setVisible(textOption3 != null)
        if (textOption3 != null) {
            requireView().findViewById<TextView>(R.id.tvOption3).text = textOption3
            requireView().findViewById<TextView>(R.id.tvOption3).setOnClickListener {
                onOption3Callback?.invoke()
                dismiss()
            }
        }

        // Option 4
        requireView().findViewById<TextView>(R.id.tvOption4).setVisible(textOption4 != null)
        requireView().findViewById<View>(R.id.viewOption4).setVisible(textOption4 != null)
        if (textOption4 != null) {
            requireView().findViewById<TextView>(R.id.tvOption4).text = textOption4
            requireView().findViewById<TextView>(R.id.tvOption4).setOnClickListener {
                onOption4Callback?.invoke()
                dismiss()
            }
        }

        // Option 5
        requireView().findViewById<TextView>(R.id.tvOption5).setVisible(textOption5 != null)
        requireView().findViewById<View>(R.id.viewOption5).setVisible(textOption5 != null)
        if (textOption5 != null) {
            requireView().findViewById<TextView>(R.id.tvOption5).text = textOption5
            requireView().findViewById<TextView>(R.id.tvOption5).setOnClickListener {
                onOption5Callback?.invoke()
                dismiss()
            }
        }

        // Option 6
        requireView().findViewById<TextView>(R.id.tvOption6).setVisible(textOption6 != null)
        requireView().findViewById<View>(R.id.viewOption6).setVisible(textOption6 != null)
        if (textOption6 != null) {
            requireView().findViewById<TextView>(R.id.tvOption6).text = textOption6
            requireView().findViewById<TextView>(R.id.tvOption6).setOnClickListener {
                onOption6Callback?.invoke()
                dismiss()
            }
        }

        // The close icon gets a listener even when no option row is shown, and it calls
        // onCancelCallback, not an option callback, before dismissing.
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCancelCallback?.invoke()
            dismiss()
        }
    }
}

/**
 * Returns the same fragment for chaining, but requireView() throws if this is called before the
 * fragment's view exists, for example right after construction.
 */
fun SelectBottomSheetFragment.hideTitle(): SelectBottomSheetFragment {
    requireView().findViewById<TextView>(R.id.tvTitle).hide()
    return this
}
