/*
 * Overlays a frame on which a single tap in tagging mode drops a dot and shows an editable TagView
 * next to it. Clicking that tag reports the dot's position to Listener as fractions of this view's
 * size. Outside tagging mode, taps call the off-tag-mode callback instead. Assigning products
 * rebuilds all children 100 ms later, with one TagView per product placed from its fractional x
 * and y. The editing tag, the dot and the last tap position are shared between the tap path and
 * the rebuild path.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.modules.feed.create.TagProduct
import com.dalvivo.modules.shared.utils.gone
import com.dalvivo.modules.shared.utils.toPx
import timber.log.Timber

class TaggingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: Listener? = null

    /**
     * The last tap in pixels relative to this view, read when the editing tag is clicked.
     */
    private var circleX = 0f
    private var circleY = 0f

    /**
     * Switching off removes the dot and hides the editing tag. Switching on shows nothing until
     * the next tap.
     */
    var isTaggingMode = false
        set(value) {
            field = value
            Timber.d(">> isTaggingMode $value")

            if (!value) {
                shouldDrawPoint = false
                removeView(dotView)
                tagView.gone()
            }

            invalidate()
        }

    internal val DOT_SIZE by lazy { 16f.toPx(context) }
    /**
     * Width assumed for a tag, used to shift left-opening tags so they end at the point.
     */
    private val viewWidth by lazy { 154f.toPx(context) }

    private val dotView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.bg_circle_gradient)
            layoutParams = LayoutParams(DOT_SIZE, DOT_SIZE)
        }
    }

    /**
     * Example: a tap at (270, 400) on a 540×800 view reports (0.5, 0.5).
     */
    private val tagView = TagView(context).apply {
        layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gone()
        setOnClickListener {
            Timber.d(">> $circleX ${this@TaggingView.width}, $circleY ${this@TaggingView.height}")
            listener?.onPositionClick(this@TaggingView, circleX / this@TaggingView.width, circleY / this@TaggingView.height)
        }
        // Clears the dot and hides this tag but leaves tagging mode on.
        clearTrigger = {
            shouldDrawPoint = false
            this@TaggingView.removeView(dotView)
            it.gone()
        }
    }

    /**
     * Added first so it sits beneath the product tags; initProducts restores this order.
     */
    init {
        addView(tagView)
    }

    private val circleRadius = 30f
    private val circlePaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.FILL
    }

    private var offTagModeListener: (() -> Unit)? = null

    fun setOffTagModeListener(listener: (() -> Unit)?) {
        offTagModeListener = listener
    }

    private val touchHelper = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        // Returning true claims ACTION_DOWN, so the later events of the gesture reach the detector
        // and single taps are recognised.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (isTaggingMode) showTaggingView(e.x, e.y)
            else offTagModeListener?.invoke()
            return super.onSingleTapUp(e)
        }
    })

    private var shouldDrawPoint = false

    /**
     * Null events are not consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let {
            touchHelper.onTouchEvent(it)
        } ?: false
    }

    /**
     * The rebuild runs 100 ms after assignment and reads width and height at that point. The list
     * is held by reference, so closing a tag removes from it.
     */
    var products: ArrayList<TagProduct> = arrayListOf()
        set(value) {
            field = value

            shouldDrawPoint = false

            postDelayed({
                initProducts()
            }, 100)
        }

    /**
     * Rebuilds at once, for callers that changed the list in place.
     */
    fun notifyProductChange() {
        shouldDrawPoint = false
        initProducts()
    }

    private fun initProducts() {
        // Also drops the dot. The editing tag goes back first and hidden, so product tags stack
        // above it.
        removeAllViews()
        addView(tagView)
        tagView.gone()

        products.forEach { product ->
            val tagView = TagView(context)
            val layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // For example, x 0.8 on a 500 px width gives 400, which is above 300, so the tag opens
            // to the left.
            var topMargin = (product.y * height).toInt()
            var rightMargin = (product.x * width).toInt()

            val dot = DOT_SIZE / 2

            // Near the right or bottom edge the tag opens to the left or above the point
            val isRightPos = rightMargin > width * 0.6
            val isBotPos = topMargin > height * 0.7

            val rightAlign = if (isRightPos) -(viewWidth - dot) else -dot
            // The tag is not laid out yet, so it is measured unconstrained to get a height for
            // placing bottom tags.
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            tagView.measure(unspecified, unspecified)
            // With measuredHeight 120 and dot 24, a bottom tag gets -(120 + 50 - 24) = -146 and
            // sits above the point. Otherwise it gets 26 and sits below.
            val botAlign = if (isBotPos) -(tagView.measuredHeight + 50 - dot) else 50 - dot

            val ivPolygon = tagView.findViewById<ImageView>(R.id.ivPolygon)
            tagView.setPolygon(ivPolygon, isRightPos, isBotPos, dot / 2)

            layoutParams.topMargin = topMargin + botAlign
            layoutParams.leftMargin = rightMargin + rightAlign
            tagView.layoutParams = layoutParams
            tagView.setState(true)
            tagView.tvProductName.text = product.productName
            tagView.tvPrice.text = PriceUtils.convertLongToPrice(product.beforeSalePrice)
            product.images?.firstOrNull()?.let {
                tagView.ivProductAvatar.loadImagePlaceHolderGray(it)
            }
            // Finds the product by equality and removes it in place, so the products setter and
            // rebuild don't run, then removes only this view.
            tagView.clearTrigger = {
                val index = products.indexOf(product)
                if (index != -1) products.removeAt(index)
                removeView(it)
            }

            tagView.show()
            addView(tagView)
        }
    }

    private fun showTaggingView(x: Float, y: Float) {
        circleX = x
        circleY = y
        val dot = DOT_SIZE / 2

        // Removed before being added again, since adding a view that already has a parent throws.
        removeView(dotView)
        dotView.run {
            this.x = circleX - dot
            this.y = circleY - dot
        }
        addView(dotView)

        shouldDrawPoint = true

        val layoutParams = tagView.layoutParams as MarginLayoutParams

        var topMargin = y.toInt()
        var rightMargin = x.toInt()

        // Near the right or bottom edge the tag opens to the left or above the point
        val isRightPos = x > width * 0.6
        val isBotPos = y > height * 0.7

        val rightAlign = if (isRightPos) -(viewWidth - dot) else -dot
        // Unlike initProducts, this uses the editing tag's last laid-out height rather than
        // measuring it.
        val botAlign = if (isBotPos) -(tagView.height + 50 - dot) else 50 - dot

        val ivPolygon = tagView.findViewById<ImageView>(R.id.ivPolygon)
        tagView.setPolygon(ivPolygon, isRightPos, isBotPos, dot / 2)

        layoutParams.topMargin = topMargin + botAlign
        layoutParams.leftMargin = rightMargin + rightAlign
        tagView.layoutParams = layoutParams

        YoYo.with(Techniques.FadeIn)
                .duration(300)
                .playOn(this.tagView)

        // Adding a child that is already attached would throw.
        if (this.indexOfChild(tagView) == -1) {
            this.addView(tagView)
        }

        // False shows the empty prompt with the next arrow, not a product card.
        tagView.setState(false)
        // Puts the editing tag above the dot and the product tags.
        tagView.bringToFront()
        tagView.show()
        invalidate()
    }

    interface Listener {
        fun onPositionClick(view: TaggingView, x: Float, y: Float)
    }
}
