/*
 * Each radio button gets the shared childListener when its view is added, found by walking nested
 * groups. When a button turns checked, the listener walks the tree again, unchecks every other
 * button, and then reports the checked id. The isUpdating flag keeps the callbacks fired by that
 * unchecking from acting.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that keeps the radio buttons inside it (at any depth) mutually exclusive,
 * like a RadioGroup: checking one unchecks the others, and the listener hears the id of the
 * newly checked button.
 */
class ConstraintRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: ConstraintRadioGroup, checkedId: Int)
    }

    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * True while childListener is unchecking the other buttons, so the callbacks those changes
     * fire return at once instead of re-entering the loop.
     */
    private var isUpdating = false

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isUpdating || !isChecked) return@OnCheckedChangeListener
        isUpdating = true
        radioButtons(this).filter { it !== button }.forEach { it.isChecked = false }
        isUpdating = false
        onCheckedChangeListener?.onCheckedChanged(this, button.id)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        // Replaces any checked-change listener each button already had.
        if (view != null) radioButtons(view).forEach { it.setOnCheckedChangeListener(childListener) }
    }

    /**
     * Depth-first in child order: a RadioButton yields itself, a group yields its descendants'
     * buttons, any other view yields none.
     */
    private fun radioButtons(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radioButtons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
