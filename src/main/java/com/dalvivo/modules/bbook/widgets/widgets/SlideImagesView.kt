/*
 * LinearLayout that, on each setItems call, drops its children and adds one ImageView per item,
 * sized as a fraction of the display's pixel size and given the item's background colour when one
 * is set.
 */
package com.dalvivo.modules.bbook.widgets.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalvivo.modules.bbook.widgets.models.items.Item

class SlideImagesView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var screenWidth = 0
    private var screenHeight = 0

    init {
        screenWidth = context.resources.displayMetrics.widthPixels
        screenHeight = context.resources.displayMetrics.heightPixels
        // With clipping off, children that extend past this layout's bounds are still drawn.
        clipChildren = false
        clipToPadding = false
    }

    fun setItems(items: List<Item>) {
        // Clearing first makes repeated calls replace the images rather than append to them.
        removeAllViews()
        for (item in items) {
            val imageView = ImageView(context)
            item.decoration?.backgroundColor?.let {
                // Color.parseColor throws IllegalArgumentException on an unrecognised string,
                // which ends the loop with the remaining items not added.
                imageView.setBackgroundColor(Color.parseColor(it))
            }
            // Example: on a 1080-pixel-wide display a width of 0.5 gives 540 pixels; toInt drops
            // any fraction.
            val w = (screenWidth * item.size.width).toInt()
            val h = (screenHeight * item.size.height).toInt()
            addView(imageView, ViewGroup.LayoutParams(w, h))
        }
    }
}
