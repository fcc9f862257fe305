/*
 * Edit text that reports every cursor or selection change to one listener after the base class
 * handles it.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SelectionChangeEditText(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {

    interface SelectionChangeListener {

        fun onChange()
    }

    private var onSelectionChangeListener: SelectionChangeListener? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        onSelectionChangeListener?.onChange()
    }

    /**
     * Replaces any earlier listener; the callback carries no positions, so a listener needing them
     * must read them from the view.
     */
    fun setSelectionChangeListener(onSelectionChangeListener: SelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener
    }
}
