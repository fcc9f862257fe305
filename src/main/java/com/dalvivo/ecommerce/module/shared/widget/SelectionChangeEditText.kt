/*
 * An EditText that tells a single registered listener whenever its selection or cursor position
 * changes, after the base class has handled the change.
 */
package com.dalvivo.ecommerce.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SelectionChangeEditText(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr){

    private var onSelectionChangeListener: SelectionChangeListener? = null

    protected override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Until a listener is set, selection changes only run the base handling.
        if (onSelectionChangeListener != null) onSelectionChangeListener!!.onChange()
    }

    /**
     * This replaces any earlier listener, since only one is kept.
     */
    fun setSelectionChangeListener(onSelectionChangeListener: SelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener
    }

    interface SelectionChangeListener {
        fun onChange()
    }

}
