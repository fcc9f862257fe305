/*
 * Reads a text size and four compound drawable resource ids from the MatchSizeTextView styleable,
 * then reapplies them once at construction. The size is read as raw pixels and converted back to
 * SP through the display's scaledDensity before setTextSizeSP is called. Each drawable id still at
 * -1 is passed on as null, so setDrawableCompat only receives the sides the layout declared.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalvivo.common.R
import com.dalvivo.common.ext.dpToPx
import com.dalvivo.common.ext.setDrawableCompat
import com.dalvivo.common.ext.setTextSizeSP

class MatchSizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Pixel size used when the layout gives no android:textSize; it starts as 10 run through
     * dpToPx.
     */
    private var textSizePX = 10F.dpToPx(context).toFloat()
    /**
     * -1 marks a side with no drawable. getResourceId returns the field's current value when the
     * attribute is absent, so the marker survives.
     */
    private var drawableStart = -1
    private var drawableEnd = -1
    private var drawableTop = -1
    private var drawableBottom = -1

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.MatchSizeTextView,
            defStyleAttr,
            0
        )
        try {
            textSizePX = array.getDimension(
                R.styleable.MatchSizeTextView_android_textSize,
                textSizePX
            )
            drawableTop =
                array.getResourceId(R.styleable.MatchSizeTextView_drawableTopCompat, drawableTop)
            drawableBottom = array.getResourceId(
                R.styleable.MatchSizeTextView_drawableBottomCompat,
                drawableBottom
            )
            drawableStart = array.getResourceId(
                R.styleable.MatchSizeTextView_drawableStartCompat,
                drawableStart
            )
            drawableEnd =
                array.getResourceId(R.styleable.MatchSizeTextView_drawableEndCompat, drawableEnd)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            array.recycle()
        }
        matchTextSize()
    }

    /**
     * Applies the pixel text size as SP and sets the compound drawables.
     */
    private fun matchTextSize() {
        // set textSize
        if (context.resources.displayMetrics.scaledDensity > 0f) {
            // Dividing by scaledDensity undoes the pixel conversion, so 42px at scaledDensity 3
            // gives 14. The guard above skips the size entirely when the density is zero, which
            // avoids a division by zero.
            val textSizeSP = textSizePX / context.resources.displayMetrics.scaledDensity
            setTextSizeSP(textSizeSP)
        }

        // set Drawable
        val drawableTopNullable = if (drawableTop != -1) drawableTop else null
        val drawableBottomNullable = if (drawableBottom != -1) drawableBottom else null
        val drawableStartNullable = if (drawableStart != -1) drawableStart else null
        val drawableEndNullable = if (drawableEnd != -1) drawableEnd else null
        setDrawableCompat(
            drawableStartCompat = drawableStartNullable,
            drawableTopCompat = drawableTopNullable,
            drawableEndCompat = drawableEndNullable,
            drawableBottomCompat = drawableBottomNullable
        )
    }
}
