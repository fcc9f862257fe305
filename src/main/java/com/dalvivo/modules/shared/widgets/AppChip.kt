/*
 * Frame layout that inflates widget_chip into itself and exposes its title text and icon for
 * callers to fill.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.R

class AppChip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val title: TextView
    val icon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_chip, this)
        // The title id is looked up in com.bidu.R, while the layout and the icon id come from
        // com.dalvivo.R.
        title = findViewById(com.bidu.R.id.title)
        icon = findViewById(R.id.icon)
    }
}
