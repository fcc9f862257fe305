/*
 * Builds an error panel by inflating a layout into itself and looking up an image, a description
 * text and an action text. During construction it fills them from XML attributes read through the
 * theme, with fallback colors. After that, callers can change the action's text, color and click
 * handler through the setters, which all act on the action view found during init.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalvivo.common.R
import com.dalvivo.common.ext.setColorText

class ErrorWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val ivThumb: ImageView
    val tvDescription: TextView
    val tvAction: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_panel_error, this, true)
        ivThumb = findViewById(R.id.ivThumb)
        tvDescription = findViewById(R.id.tvDescription)
        tvAction = findViewById(R.id.tvAction)
        // The zero default style attribute and resource mean values come from the XML attributes
        // and the theme only.
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ErrorWidget, 0, 0)
        try {
            // -1 marks a missing thumbnail, in which case the image is left as the layout defines
            // it.
            val thumb = typeArray.getResourceId(R.styleable.ErrorWidget_thumbnail, -1)
            val description = typeArray.getString(R.styleable.ErrorWidget_description)
            // Both colors fall back to colorBlack80 when their attribute is not set.
            val descriptionColor = typeArray.getColor(R.styleable.ErrorWidget_descriptionColor, ContextCompat.getColor(context, R.color.colorBlack80))
            val action = typeArray.getString(R.styleable.ErrorWidget_action)
            val actionColor = typeArray.getColor(R.styleable.ErrorWidget_actionColor, ContextCompat.getColor(context, R.color.colorBlack80))
            if (thumb != -1) ivThumb.setImageResource(thumb)
            tvDescription?.text = description ?: ""
            tvDescription?.setTextColor(descriptionColor)
            tvAction?.text = action ?: ""
            tvAction?.setTextColor(actionColor)
        } finally {
            // recycle sits in finally so the typed array is released even if a lookup throws; it
            // must not be read after this point.
            typeArray.recycle()
        }
    }

    fun setActionText(action: String) {
        tvAction.text = action
    }

    fun setActionColor(colorRes: Int) {
        tvAction.setColorText(colorRes)
    }

    /**
     * The lambda's return value is ignored; each click just invokes it.
     */
    fun setActionClickListener(method: () -> Any) {
        tvAction.setOnClickListener { method() }
    }
}
