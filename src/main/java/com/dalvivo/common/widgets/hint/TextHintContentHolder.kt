package com.dalvivo.common.widgets.hint

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.utils.DimenUtils
import com.joanfuentes.hintcaseassets.hintcontentholders.HintContentHolder

/**
 * Text Hint content holder class, to draw a Text hint.
 */
class TextHintContentHolder : HintContentHolder() {

    // Arrow direction
    enum class Direction {
        UP, DOWN, RIGHT, LEFT
    }

    private var hintCase: HintCase? = null
    private var parent: ViewGroup? = null

    /**
     * Set only by calculateDataToPutTheArrow. The fallback position leaves it unchanged.
     */
    private var arrowDirection: Direction? = null

    // Positioning
    private var xTranslationArrow: Float = 0.toFloat()
    private var yTranslationArrow: Float = 0.toFloat()

    // Block info result customizable
    private var xTranslationArrowCustom: Float = 0f
    private var yTranslationArrowCustom: Float = 0f

    // Unique background color
    private var backgroundColor: Int = 0

    // Text fields
    private var contentTitle: CharSequence? = null
    private var contentText: CharSequence? = null
    private var titleStyleId: Int = 0
    private var textStyleId: Int = 0

    // Block parent
    private var marginTop: Int = 0
    private var marginRight: Int = 0
    private var marginBottom: Int = 0
    private var marginLeft: Int = 0

    // Internal block
    private var contentTopPadding: Int = 0
    private var contentRightPadding: Int = 0
    private var contentBottomPadding: Int = 0
    private var contentLeftPadding: Int = 0
    private var contentTopMargin: Int = 0
    private var contentRightMargin: Int = 0
    private var contentBottomMargin: Int = 0
    private var contentLeftMargin: Int = 0
    private var gravity: Int = Gravity.CENTER
    private var contentGravity: Int = Gravity.CENTER
    private var textGravity: Int = Gravity.CENTER

    // Title margins
    private var textTitleTopMargin: Int = 0
    private var textTitleRightMargin: Int = 0
    private var textTitleBottomMargin: Int = 0
    private var textTitleLeftMargin: Int = 0

    // Description margins
    private var textDescriptionTopMargin: Int = 0
    private var textDescriptionRightMargin: Int = 0
    private var textDescriptionBottomMargin: Int = 0
    private var textDescriptionLeftMargin: Int = 0

    // Arrow
    private var arrowView: View? = null
    private var arrowWidth: Int = 0
    private var arrowHeight: Int = 0
    private var arrowResourceId: Int? = null
    private var arrowTopResourceId: Int? = null
    private var arrowBottomResourceId: Int? = null

    // Views
    private var contentLinearLayout: LinearLayout? = null
    private var textLinearLayout: LinearLayout? = null

    // Layout rules
    private var alignArrowRules: ArrayList<Int>? = null
    private var alignBlockRules: ArrayList<Int>? = null

    // Layout translation
    private var xTranslationCustom: Float = 0f
    private var yTranslationCustom: Float = 0f

    // Layout items translation
    private var xTranslationContentCustom: Float = 0f
    private var yTranslationContentCustom: Float = 0f

    override fun getView(context: Context, hintCase: HintCase, parent: ViewGroup): View {
        // Stored for onLayout, which reads hintCase and parent. Before this call both are null and
        // onLayout falls through to zero offsets.
        this.hintCase = hintCase
        this.parent = parent

        // This must run before setArrow and before the parent layout params are built. It fills
        // the alignment rules and arrowDirection that setArrow reads, and the gravity and side
        // margins used just below.
        calculateDataToPutTheArrow(hintCase)
        setArrow(context)

        ///////////////////
		// MAIN CONTAINER
		///////////////////
        val viewParent = RelativeLayout(context)
        val parentLayoutParams = getParentLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                gravity,
                marginLeft,
                marginTop,
                marginRight,
                marginBottom)

        viewParent.layoutParams = parentLayoutParams

        ///////////////////
		// BLOCK DETAILS
		///////////////////
        val contentLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        alignBlockRules?.forEach { contentLayoutParams.addRule(it) }

        contentLayoutParams.topMargin = contentTopMargin
        contentLayoutParams.bottomMargin = contentBottomMargin
        contentLayoutParams.rightMargin = contentRightMargin
        contentLayoutParams.leftMargin = contentLeftMargin

        contentLinearLayout = LinearLayout(context)
        contentLinearLayout?.layoutParams = contentLayoutParams
        contentLinearLayout?.orientation = LinearLayout.VERTICAL
        contentLinearLayout?.gravity = contentGravity
        contentLinearLayout?.setPadding(contentLeftPadding, contentTopPadding, contentRightPadding, contentBottomPadding)

        ///////////////////
		// TEXT DETAILS
		///////////////////
        textLinearLayout = LinearLayout(context)
        textLinearLayout?.orientation = LinearLayout.VERTICAL
        val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        textLinearLayout?.layoutParams = layoutParams
        textLinearLayout?.gravity = textGravity


        // The title view is added only for a non-null title. An empty string still produces an
        // empty TextView that keeps its margins.
        if (contentTitle != null) {
            textLinearLayout?.addView(getTextViewTitle(context))
        }
        // The description view is added only for non-null text. An empty string still produces an
        // empty TextView that keeps its margins.
        if (contentText != null) {
            textLinearLayout?.addView(getTextViewDescription(context))
        }

        ///////////////////
		// FULL LAYOUT
		///////////////////
        contentLinearLayout?.addView(textLinearLayout)
        viewParent.addView(contentLinearLayout)
        // The arrow is added after the content, so it is drawn above the content where they
        // overlap.
        viewParent.addView(arrowView)

        // Translations
        contentLinearLayout?.translationX = xTranslationContentCustom
        contentLinearLayout?.translationY = yTranslationContentCustom
        // The layout translation is applied to the parent ViewGroup passed in by HintCase, not to
        // the view returned here.
        this.parent?.translationX = xTranslationCustom
        this.parent?.translationY = yTranslationCustom

        return viewParent
    }

    override fun onLayout() {
        // Recalculate the arrow translation on every layout pass
        calculateArrowTranslation()
        if (arrowView == null) return
        // The base offset from calculateArrowTranslation is always added to the builder's custom
        // arrow offset. The custom value is never replaced.
        arrowView?.translationX = xTranslationArrow + xTranslationArrowCustom
        arrowView?.translationY = yTranslationArrow + yTranslationArrowCustom
        when (hintCase?.blockInfoPosition) {
            // Block on the left (0) or right (2) of the target: center the content on the arrow
            0, 2 ->
                if (arrowView!!.bottom >= contentLinearLayout!!.bottom) {
                    // Moves the content so its vertical center lines up with the arrow's center.
                    // The heights are halved with integer division. For example, take an arrow at
                    // y=400 with height 50 (center 425) and content at y=100 with height 200
                    // (center 200). That gives translationY = 425 - 200 = 225. This replaces any
                    // custom Y translation set by setContentTranslation.
                    val newYPosition = arrowView!!.y + arrowView!!.height / 2 - contentLinearLayout!!.y - contentLinearLayout!!.height / 2
                    contentLinearLayout!!.translationY = newYPosition
                }
        }
    }

    private fun setArrow(context: Context) {
        // Set arrow
        arrowView = View(context)
        val arrowLayoutParams = RelativeLayout.LayoutParams(arrowWidth, arrowHeight)
        // Set the orientation rules
        alignArrowRules?.forEach { arrowLayoutParams.addRule(it) }
        arrowView?.layoutParams = arrowLayoutParams
        // A single arrow drawable takes priority over the top/bottom pair. The pair is only used
        // when both ids are set. If none are set, the arrow view has no background but still takes
        // arrowWidth x arrowHeight.
        if (arrowResourceId != null) {
            arrowView?.setBackgroundResource(arrowResourceId!!)
        } else if (arrowTopResourceId != null && arrowBottomResourceId != null) {
            when (arrowDirection) {
                // An arrow pointing up (block below the target) uses the bottom drawable. Every
                // other direction, including LEFT, RIGHT and an unset direction, uses the top
                // drawable.
                Direction.UP -> arrowView?.setBackgroundResource(arrowBottomResourceId!!)
                Direction.DOWN -> arrowView?.setBackgroundResource(arrowTopResourceId!!)
                else -> arrowView?.setBackgroundResource(arrowTopResourceId!!)
            }
        }
    }

    /**
     * Calculate the translation of the arrow.
     */
    private fun calculateArrowTranslation() {
        when (hintCase?.blockInfoPosition) {
            // Block above (1) or below (3) the target
            1, 3 -> {
                // The arrow is laid out with CENTER_HORIZONTAL, so this is an offset from the
                // parent's center, not an absolute x. For example, a target centered at x=300 in a
                // 1080px-wide parent gives 300 - 540 = -240. The parent width is halved with
                // integer division.
                xTranslationArrow = hintCase!!.shape.centerX - parent!!.width / 2
                yTranslationArrow = 0f
            }
            // Block on the left (0) or right (2) of the target
            0, 2 -> {
                xTranslationArrow = 0f
                // The arrow is CENTER_VERTICAL, so this is an offset from the parent's vertical
                // center. The status bar height is also subtracted, which puts the target's y on
                // the same origin as the parent. For example, centerY 900, parent height 1800 and
                // status bar 60 give 900 - 900 - 60 = -60.
                yTranslationArrow = hintCase!!.shape.centerY - parent!!.height / 2 - DimenUtils.getStatusBarHeight(hintCase!!.view.context)
            }
            else -> {
                xTranslationArrow = 0f
                yTranslationArrow = 0f
            }
        }
    }

    /**
     * Calculate the data to put the arrow.
     */
    private fun calculateDataToPutTheArrow(hintCase: HintCase) {
        val blockInfoPosition = hintCase.blockInfoPosition

        // Initialized
        alignArrowRules = ArrayList()
        alignBlockRules = ArrayList()

        when (blockInfoPosition) {
            1 -> {
                // Arrow is under
                alignBlockRules?.add(RelativeLayout.ALIGN_PARENT_BOTTOM)
                alignArrowRules?.add(RelativeLayout.CENTER_HORIZONTAL)
                alignArrowRules?.add(RelativeLayout.ALIGN_PARENT_BOTTOM)
                gravity = Gravity.BOTTOM
                contentRightMargin = 0
                contentLeftMargin = 0
                contentTopMargin = 0
                // Reserves space under the content for the arrow, which is aligned to the parent
                // bottom.
                contentBottomMargin = arrowHeight
                arrowDirection = Direction.DOWN
                // This overwrites the builder's bottom margin on the holder itself, so it stays 0
                // if the holder is reused.
                marginBottom = 0
            }
            3 -> {
                // Arrow is top
                alignBlockRules?.add(RelativeLayout.ALIGN_PARENT_TOP)
                alignArrowRules?.add(RelativeLayout.CENTER_HORIZONTAL)
                alignArrowRules?.add(RelativeLayout.ALIGN_PARENT_TOP)
                gravity = Gravity.TOP
                contentRightMargin = 0
                contentLeftMargin = 0
                // Reserves space above the content for the arrow, which is aligned to the parent
                // top.
                contentTopMargin = arrowHeight
                contentBottomMargin = 0
                arrowDirection = Direction.UP
                // This overwrites the builder's top margin on the holder, so it stays 0 if the
                // holder is reused.
                marginTop = 0
            }
            0 -> {
                // Arrow is on the right
                alignBlockRules?.add(RelativeLayout.ALIGN_PARENT_RIGHT)
                alignArrowRules?.add(RelativeLayout.ALIGN_PARENT_RIGHT)
                alignArrowRules?.add(RelativeLayout.CENTER_VERTICAL)
                gravity = Gravity.END
                // The horizontal gap uses arrowHeight, not arrowWidth.
                contentRightMargin = arrowHeight
                contentLeftMargin = 0
                contentTopMargin = 0
                contentBottomMargin = 0
                arrowDirection = Direction.RIGHT
                // This overwrites the builder's right margin on the holder, so it stays 0 if the
                // holder is reused.
                marginRight = 0
            }
            2 -> {
                // Arrow is left
                alignBlockRules?.add(RelativeLayout.ALIGN_PARENT_LEFT)
                alignArrowRules?.add(RelativeLayout.CENTER_VERTICAL)
                alignArrowRules?.add(RelativeLayout.ALIGN_PARENT_LEFT)
                gravity = Gravity.START
                contentRightMargin = 0
                // The horizontal gap uses arrowHeight, not arrowWidth.
                contentLeftMargin = arrowHeight
                contentTopMargin = 0
                contentBottomMargin = 0
                arrowDirection = Direction.LEFT
                // This overwrites the builder's left margin on the holder, so it stays 0 if the
                // holder is reused.
                marginLeft = 0
            }
            else -> {
                // Any other position centers the block and the arrow. arrowDirection is left as it
                // was, so setArrow falls back to the top drawable when the value is null.
                alignBlockRules?.add(RelativeLayout.CENTER_HORIZONTAL)
                alignArrowRules?.add(RelativeLayout.CENTER_IN_PARENT)
                gravity = Gravity.CENTER

                contentTopMargin = 0
                contentRightMargin = 0
                contentLeftMargin = 0
                contentBottomMargin = 0
                yTranslationArrow = 0f
            }
        }
    }

    private fun getTextViewTitle(context: Context): View {
        val result: AppCompatTextView

        // A style id of 0 means no style. Otherwise the style is applied as a theme overlay
        // through ContextThemeWrapper, so it only affects attributes the TextView reads from the
        // theme.
        if (titleStyleId != 0) {
            result = AppCompatTextView(ContextThemeWrapper(context, titleStyleId))
        } else {
            result = AppCompatTextView(context)
        }

        val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        linearLayoutParams.setMargins(textTitleLeftMargin, textTitleTopMargin,
                textTitleRightMargin, textTitleBottomMargin)
        result.layoutParams = linearLayoutParams
        result.text = contentTitle

        return result
    }

    private fun getTextViewDescription(context: Context): View {
        val result: AppCompatTextView
        // A style id of 0 means no style. Otherwise the style is applied as a theme overlay
        // through ContextThemeWrapper.
        if (textStyleId != 0) {
            result = AppCompatTextView(ContextThemeWrapper(context, textStyleId))
        } else {
            result = AppCompatTextView(context)
        }

        val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        linearLayoutParams.setMargins(textDescriptionLeftMargin, textDescriptionTopMargin,
                textDescriptionRightMargin, textDescriptionBottomMargin)
        result.layoutParams = linearLayoutParams
        result.text = contentText

        return result
    }

    /**
     * `TextHintContentHolder` builder
     */
    class Builder(private val context: Context) {
        /**
         * The builder configures this single instance in place.
         */
        private val blockInfo: TextHintContentHolder = TextHintContentHolder()

        init {
            // Both arrow dimensions start at 50 raw pixels, not dp. setArrowSize replaces them
            // with resolved dimension resources.
            blockInfo.arrowWidth = DEFAULT_ARROW_SIZE_IN_PX
            blockInfo.arrowHeight = DEFAULT_ARROW_SIZE_IN_PX
        }

        /**
         * Set the background color. ( Not using for now )
         * @param color color of the background
         * @return the builder
         */
        fun setBackgroundColor(color: Int): Builder {
            blockInfo.backgroundColor = color
            return this
        }

        /**
         * Set the background color. ( Not using for now )
         * @param resId color resource id
         * @return the builder
         */
        fun setBackgroundColorFromResource(resId: Int): Builder {
            blockInfo.backgroundColor = ContextCompat.getColor(context, resId)
            return this
        }

        /**
         * Set the content title.
         * @param title content title.
         * @return the builder
         */
        fun setContentTitle(title: CharSequence?): Builder {
            blockInfo.contentTitle = title
            return this
        }

        /**
         * Set the content title.
         * @param resId content title ID resource.
         * @return the builder
         */
        fun setContentTitle(resId: Int): Builder {
            // The string is resolved at builder time with the builder's context, not when the view
            // is created.
            blockInfo.contentTitle = context.getString(resId)
            return this
        }

        /**
         * Set the style id of the title.
         * @param resId content title style id.
         * @return the builder
         */
        fun setTitleStyle(resId: Int): Builder {
            blockInfo.titleStyleId = resId
            return this
        }

        /**
         * Set the content text.
         * @param text content text.
         * @return the builder
         */
        fun setContentText(text: CharSequence?): Builder {
            blockInfo.contentText = text
            return this
        }

        /**
         * Set the content text.
         * @param resId content text resource id.
         * @return the builder
         */
        fun setContentText(resId: Int): Builder {
            // The string is resolved at builder time with the builder's context, not when the view
            // is created.
            blockInfo.contentText = context.getString(resId)
            return this
        }

        /**
         * Set the style id of the content text.
         * @param resId content text style id.
         * @return the builder
         */
        fun setContentStyle(resId: Int): Builder {
            blockInfo.textStyleId = resId
            return this
        }

        /**
         * Set the content gravity. This is the gravity view, witch contains title and description.
         * @param contentGravity the gravity.
         * @return the builder
         */
        fun setContentGravity(contentGravity: Int): Builder {
            blockInfo.contentGravity = contentGravity
            return this
        }

        /**
         * Set the text gravity.
         * @param textGravity text gravity.
         * @return the builder
         */
        fun setTextGravity(textGravity: Int): Builder {
            blockInfo.textGravity = textGravity
            return this
        }

        /**
         * Set the margins of the parent view.
         * @param margin one margin for all the directions, default = 0.
         * @return the builder
         */
        fun setMargin(margin: Int = 0): Builder {
            blockInfo.apply {
                // The margin on the arrow's side is later forced to 0 when getView runs.
                marginLeft = margin
                marginTop = margin
                marginRight = margin
                marginBottom = margin
            }
            return this
        }

        /**
         * Set the margins of the parent view.
         * @param left the size of the left margin by default is 0.
         * @param top the size of the top margin by default is 0.
         * @param right the size of the right margin by default is 0.
         * @param bottom the size of the bottom margin by default is 0.
         * @return the builder
         */
        fun setMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Builder {
            blockInfo.apply {
                // Values are raw pixels. The margin on the arrow's side is later forced to 0 when
                // getView runs.
                marginLeft = left
                marginTop = top
                marginRight = right
                marginBottom = bottom
            }
            return this
        }


        /**
         * Set the margins of the parent view.
         * @param left resource id of dimension size of the left margin.
         * @param top resource id of dimension size of the top margin.
         * @param right resource id of dimension size of the right margin.
         * @param bottom resource id of dimension size of the bottom margin.
         * @return the builder
         */
        fun setMarginByResourcesId(left: Int, top: Int, right: Int, bottom: Int): Builder {
            blockInfo.apply {
                // Each id is resolved to whole pixels with getDimensionPixelSize. The margin on
                // the arrow's side is later reset to 0 by calculateDataToPutTheArrow.
                marginLeft = context.resources.getDimensionPixelSize(left)
                marginTop = context.resources.getDimensionPixelSize(top)
                marginRight = context.resources.getDimensionPixelSize(right)
                marginBottom = context.resources.getDimensionPixelSize(bottom)
            }
            return this
        }

        /**
         * Set the margins of the parent view.
         * @param margin resource id of one dimension size of the margin for all directions.
         * @return the builder
         */
        fun setMarginByResourcesId(margin: Int): Builder {
            blockInfo.apply {
                // The same resource is resolved once for each side.
                marginLeft = context.resources.getDimensionPixelSize(margin)
                marginTop = context.resources.getDimensionPixelSize(margin)
                marginRight = context.resources.getDimensionPixelSize(margin)
                marginBottom = context.resources.getDimensionPixelSize(margin)
            }
            return this
        }

        /**
         * Set the padding of the internal content linear layout.
         * @param left padding left of the block.
         * @param top padding top of the block.
         * @param right padding right of the block.
         * @param bottom padding bottom of the block.
         * @return the builder
         */
        fun setPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Builder {
            blockInfo.apply {
                contentLeftPadding = left
                contentTopPadding = top
                contentRightPadding = right
                contentBottomPadding = bottom
            }
            return this
        }

        /**
         * Set the padding of the internal content linear layout.
         * @param left resource id of dimension padding left of the block.
         * @param top resource id of dimension padding top of the block.
         * @param right resource id of dimension padding right of the block.
         * @param bottom resource id of dimension padding bottom of the block.
         * @return the builder
         */
        fun setPaddingByResourcesId(left: Int, top: Int, right: Int, bottom: Int): Builder {
            blockInfo.apply {
                contentLeftPadding = context.resources.getDimensionPixelSize(left)
                contentTopPadding = context.resources.getDimensionPixelSize(top)
                contentRightPadding = context.resources.getDimensionPixelSize(right)
                contentBottomPadding = context.resources.getDimensionPixelSize(bottom)
            }
            return this
        }

        /**
         * Set the title margins.
         * @param left of the layout.
         * @param top of the layout.
         * @param right of the layout.
         * @param bottom of the layout.
         * @return the builder
         */
        fun setTitleMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Builder {
            blockInfo.apply {
                textTitleLeftMargin = left
                textTitleTopMargin = top
                textTitleRightMargin = right
                textTitleBottomMargin = bottom
            }
            return this
        }

        /**
         * Set the title margins.
         * @param left resource id of dimension of the layout.
         * @param top resource id of dimension of the layout.
         * @param right resource id of dimension of the layout.
         * @param bottom resource id of dimension of the layout.
         * @return the builder
         */
        fun setTitleMarginResourcesId(left: Int, top: Int, right: Int, bottom: Int): Builder {
            blockInfo.apply {
                textTitleLeftMargin = context.resources.getDimensionPixelSize(left)
                textTitleTopMargin = context.resources.getDimensionPixelSize(top)
                textTitleRightMargin = context.resources.getDimensionPixelSize(right)
                textTitleBottomMargin = context.resources.getDimensionPixelSize(bottom)
            }
            return this
        }

        /**
         * Set the description margins.
         * @param left of the layout.
         * @param top of the layout.
         * @param right of the layout.
         * @param bottom of the layout.
         * @return the builder
         */
        fun setDescriptionMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Builder {
            blockInfo.apply {
                textDescriptionLeftMargin = left
                textDescriptionTopMargin = top
                textDescriptionRightMargin = right
                textDescriptionBottomMargin = bottom
            }
            return this
        }

        /**
         * Set the description margins.
         * @param left resource id of dimension of the layout.
         * @param top resource id of dimension of the layout.
         * @param right resource id of dimension of the layout.
         * @param bottom resource id of dimension of the layout.
         * @return the builder
         */
        fun setDescriptionMarginResourcesId(left: Int, top: Int, right: Int, bottom: Int): Builder {
            blockInfo.apply {
                textDescriptionLeftMargin = context.resources.getDimensionPixelSize(left)
                textDescriptionTopMargin = context.resources.getDimensionPixelSize(top)
                textDescriptionRightMargin = context.resources.getDimensionPixelSize(right)
                textDescriptionBottomMargin = context.resources.getDimensionPixelSize(bottom)
            }
            return this
        }

        /**
         * Set the arrow size.
         * @param widthResId resource id of dimension of the arrow width.
         * @param heightResId resource id of dimension of the arrow height.
         * @return the builder
         */
        fun setArrowSize(widthResId: Int, heightResId: Int): Builder {
            blockInfo.apply {
                // Both arguments are dimension resource ids, not pixel values. They are resolved
                // here to whole pixels.
                arrowWidth = context.resources.getDimensionPixelSize(widthResId)
                arrowHeight = context.resources.getDimensionPixelSize(heightResId)
            }
            return this
        }

        /**
         * Set the arrow resource id. If it is set, the resources of setArrowCustomResourceId are ignored.
         * @param arrowResourceId drawable.
         * @return the builder
         */
        fun setArrowResourceId(arrowResourceId: Int): Builder {
            blockInfo.arrowResourceId = arrowResourceId
            return this
        }

        /**
         * Set the arrow resource ids. It is used for specify one arrow for direction top and bottom.
         * @param arrowTopResourceId the drawable of the top arrow.
         * @param arrowBottomResourceId the drawable of the bottom arrow
         * @return the builder
         */
        fun setArrowCustomResourceId(arrowTopResourceId: Int, arrowBottomResourceId: Int): Builder {
            blockInfo.apply {
                this.arrowTopResourceId = arrowTopResourceId
                this.arrowBottomResourceId = arrowBottomResourceId
            }
            return this
        }

        /**
         * Set the layout translation.
         * @param translationX the horizontal position
         * @param translationY the vertical position
         * @return the builder
         */
        fun setLayoutTranslation(translationX: Int = 0, translationY: Int = 0): Builder {
            blockInfo.apply {
                // Pixel offsets applied to the parent ViewGroup in getView.
                xTranslationCustom = translationX.toFloat()
                yTranslationCustom = translationY.toFloat()
            }
            return this
        }

        /**
         * Set the arrow translation.
         * @param translationX the horizontal position
         * @param translationY the vertical position
         * @return the builder
         */
        fun setArrowTranslation(translationX: Int = 0, translationY: Int = 0): Builder {
            blockInfo.apply {
                // Added to the computed arrow offset on every layout pass.
                xTranslationArrowCustom = translationX.toFloat()
                yTranslationArrowCustom = translationY.toFloat()
            }
            return this
        }

        /**
         * Set the content translation.
         * @param translationX the horizontal position
         * @param translationY the vertical position
         * @return the builder
         */
        fun setContentTranslation(translationX: Int = 0, translationY: Int = 0): Builder {
            blockInfo.apply {
                // The Y value is discarded in onLayout when the block is left or right of the
                // target and gets re-centered on the arrow.
                xTranslationContentCustom = translationX.toFloat()
                yTranslationContentCustom = translationY.toFloat()
            }
            return this
        }

        /**
         * Build the `TextHintContentHolder` instance.
         * @return the content holder
         */
        fun build(): TextHintContentHolder {
            // This returns the same instance every time. Setters called after build() still change
            // a holder that has already been built.
            return blockInfo
        }

    }

    companion object {
        const val NO_IMAGE = -1
        private const val DEFAULT_ARROW_SIZE_IN_PX = 50
    }
}
