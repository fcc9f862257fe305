/*
 * Same checkbox-and-label row as ViewCheckboxSelection, plus an optional icon. In init, the
 * cbcIcon attribute decides the icon: the ImageView is hidden when the attribute is absent and
 * shows the drawable otherwise. The label and starting checked state come from cbcName and
 * cbcChecked. setOnChangeListener reports a press on the checkbox through its own listener, and
 * reports a click on the row by toggling the box and sending the new state.
 */
package com.dalvivo.ecommerce.module.shop.create.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R

/**
 * Widget tick chọn
 */
class ViewCheckboxSelectionCircle @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var tvNameSelection: TextView? = null
    private var ivIconSelection: ImageView? = null
    private var cbSelection: CheckBox? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_checkbox_selection_circle, this)
        tvNameSelection = findViewById(R.id.tvNameSelection)
        ivIconSelection = findViewById(R.id.ivIconSelection)
        cbSelection = findViewById(R.id.cbSelection)
        context?.let { ctx ->
            val typedAttr = ctx.obtainStyledAttributes(attrs, R.styleable.ViewCheckboxSelectionCircle, 0, 0)
            typedAttr?.let {
                try {
                    setChecked(it.getBoolean(R.styleable.ViewCheckboxSelectionCircle_cbcChecked, false))
                    setName(it.getString(R.styleable.ViewCheckboxSelectionCircle_cbcName) ?: "")
                    val drawable = it.getDrawable(R.styleable.ViewCheckboxSelectionCircle_cbcIcon)
                    // setImage only swaps the picture, so an icon hidden here stays hidden after a
                    // later setImage call.
                    ivIconSelection?.setVisible(drawable != null)
                    drawable?.let { ivIconSelection?.setImageDrawable(drawable) }
                    // Runs after the starting state is applied and installs handlers with no
                    // callback until a caller supplies one.
                    setOnChangeListener()
                } finally {
                    it.recycle()
                }
            }
        }
    }

    fun getName(): String = tvNameSelection?.text.toString()

    fun setName(name: String) {
        tvNameSelection?.text = name
    }

    fun setImage(imageRes: Int) {
        ivIconSelection?.setImageResource(imageRes)
    }

    fun getChecked(): Boolean = cbSelection?.isChecked ?: false

    fun setChecked(check: Boolean) {
        cbSelection?.isChecked = check
    }


    /**
     * A box set from code is not pressed, so the checkbox listener ignores the row click's toggle.
     * onChange therefore fires once per row click, and once per direct press on the box.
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
