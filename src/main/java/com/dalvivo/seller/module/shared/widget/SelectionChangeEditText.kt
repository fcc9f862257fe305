/*
 * An EditText that calls one registered listener whenever its cursor or selection moves. It has
 * only the context-plus-attributes constructor, so it is built from XML layouts.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SelectionChangeEditText : AppCompatEditText {
    private var onSelectionChangeListener:SelectionChangeListener? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    /**
     * Calls the listener after the platform has handled the move; with no listener set, nothing
     * extra happens.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        onSelectionChangeListener?.onChange()
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setSelectionChangeListener(onSelectionChangeListener: SelectionChangeListener){
        this.onSelectionChangeListener = onSelectionChangeListener
    }

    interface SelectionChangeListener {
        fun onChange()
    }
}
