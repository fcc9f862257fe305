/*
 * Badge shape for the Badger library that draws a circle with a ring around it. The shape first
 * fills an enlarged oval with the theme's colorPrimary. It then draws the badge oval on top in
 * red.
 */
package com.dalvivo.ecommerce.module.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import berlin.volders.badger.BadgeShape
import com.dalvivo.common.R

class CircleBadgeShape(context: Context, scale: Float, gravity: Int) : BadgeShape(scale, 1f, gravity) {

    private val region = RectF()
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
        // The color is resolved once; if the theme has no colorPrimary it is transparent and no
        // ring shows.
        paint.color = getBorderColor(context)
    }

    override fun onDraw(canvas: Canvas, r: Rect, p: Paint) {
        // The ring is 10% of the badge size per axis, e.g. a 20x20 rect grows by 2 on each side to
        // 24x24.
        val borderWidth = r.width() * 0.1f
        val borderHeight = r.height() * 0.1f

        region.set(r)
        region.left -= borderWidth
        region.top -= borderHeight
        region.right += borderWidth
        region.bottom += borderHeight

        // The caller's paint is recolored red, whatever color it carried before.
        p.color = Color.RED
        canvas.drawOval(region, paint)

        // This resets to the unexpanded rect so the red oval sits inside the ring.
        region.set(r)
        canvas.drawOval(region, p)
    }

    companion object {

        private fun getBorderColor(context: Context): Int {
            val theme = context.theme
            val colorValue = TypedValue()
            return if (theme.resolveAttribute(R.attr.colorPrimary, colorValue, true)) colorValue.data else Color.TRANSPARENT
        }
    }
}
