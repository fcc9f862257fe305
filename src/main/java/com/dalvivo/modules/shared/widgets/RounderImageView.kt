/*
 * Image view that rounds its corners by drawing, after the image, a path covering everything
 * outside a rounded rectangle with a CLEAR paint. The path is rebuilt when the size or corner
 * radius changes, and onDraw uses the last one built.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dalvivo.R

class RounderImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mMaskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private lateinit var mMaskPath: Path

    private var mCornerRadius = 10f

    init {
        mMaskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // A software layer gives the view its own bitmap, so the CLEAR pass erases its pixels to
        // transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RounderImageView,
                0, 0
        ).apply {
            try {
                // index 0: corner radius
                mCornerRadius = getDimension(0, mCornerRadius)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Uses the current width and height, so the new radius shows on the next draw.
     */
    fun setCornerRadius(value: Float) {
        mCornerRadius = value
        generateMaskPath(width.toFloat(), height.toFloat())
        invalidate()
    }

    fun generateMaskPath(w: Float, h: Float) {
        mMaskPath = Path()
        val rectF = RectF(0F, 0F, w, h)
        mMaskPath.addRoundRect(rectF, mCornerRadius, mCornerRadius, Path.Direction.CW)
        // Inverse winding fills the outside of the rectangle: at 200 by 100 with radius 10, only
        // the four corner slivers are cleared.
        mMaskPath.fillType = Path.FillType.INVERSE_WINDING
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            generateMaskPath(w.toFloat(), h.toFloat())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(mMaskPath, mMaskPaint)
    }
}
