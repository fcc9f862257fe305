/*
 * Compound row that inflates a label and a checkbox into this LinearLayout. The init block sets
 * the starting checked state and label from the cbChecked and cbName XML attributes. It then
 * installs handlers with no callback. Callers replace them through setOnChangeListener, which
 * reports changes made by pressing the checkbox or by clicking anywhere on the row.
 */
package com.dalvivo.ecommerce.module.shop.create.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R

/**
 * Widget tick chọn
 */
class ViewCheckboxSelection @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var tvNameSelection: TextView? = null
    private var cbSelection: CheckBox? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_checkbox_selection, this)
        tvNameSelection = findViewById(R.id.tvNameCheckBoxSelection)
        cbSelection = findViewById(R.id.cbSelection)
        context?.let { ctx ->
            val typedAttr = ctx.obtainStyledAttributes(attrs, R.styleable.ViewCheckboxSelection, 0, 0)
            typedAttr?.let {
                try {
                    setChecked(it.getBoolean(R.styleable.ViewCheckboxSelection_cbChecked, false))
                    setName(it.getString(R.styleable.ViewCheckboxSelection_cbName) ?: "")
                    setOnChangeListener()
                } finally {
                    // The TypedArray is recycled in finally, so it is released even if reading an
                    // attribute throws.
                    it.recycle()
                }
            }
        }
    }

    fun getName(): String = tvNameSelection?.text.toString()

    fun setName(name: String) {
        tvNameSelection?.text = name
    }

    fun getChecked(): Boolean = cbSelection?.isChecked ?: false

    fun setChecked(check: Boolean) {
        cbSelection?.isChecked = check
    }

    /**
     * The isPressed check lets only a direct touch on the checkbox report through the checkbox's
     * own listener. Calls to setChecked from code, including the row click below, leave the box
     * unpressed. So a row click toggles the box and invokes onChange exactly once, with the new
     * state.
     */
    fun setOnChangeListener(onChange: ((isChecked: Boolean) -> Unit)? = null) {
        cbSelection?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                onChange?.invoke(isChecked)
            }
        }
        this.setOnDelayClickListener {
            cbSelection?.isChecked = !getChecked()
            onChange?.invoke(getChecked())
        }
    }

    interface CheckedChangeListener {
        fun onChange(isChecked: Boolean)
    }
}
