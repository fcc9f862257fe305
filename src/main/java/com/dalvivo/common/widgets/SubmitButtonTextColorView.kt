/*
 * A card-shaped submit button built from an inflated CardView background and a TextView title,
 * which switches colors or a background drawable between an enabled and a disabled look. The
 * constructor reads XML attributes into private fields that start as color-resource defaults, then
 * setUpUI applies them to the child views once both have been found. After that, writing
 * enableButton or text updates the views directly, and every enabled change goes through updateUI.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.dalvivo.common.R
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.utils.dpToPx

class SubmitButtonTextColorView : LinearLayout {
    /**
     * Reading returns the card's enabled flag, not this layout's own flag. Writing keeps both
     * flags in step and recolors the views, so toggle the button through this property rather than
     * through isEnabled alone.
     */
    var enableButton: Boolean
        get() = viewBackground?.isEnabled.getDefault()
        set(value) {
            isEnabled = value
            viewBackground?.isEnabled = value
            updateUI(value)
        }
    private var enableBackgroundColor = ContextCompat.getColor(context, R.color.colorGrayCod)
    private var disableBackgroundColor = ContextCompat.getColor(context, R.color.colorGrayLight)
    private var enableTextColor = ContextCompat.getColor(context, R.color.colorWhite)
    private var disableTextColor = ContextCompat.getColor(context, R.color.colorSilver)
    private var titleText = ""
    /**
     * This is a pixel value. It is the fallback for android:textSize, which is also read in
     * pixels, and it is applied with COMPLEX_UNIT_PX.
     */
    private var textSize =  14f.dpToPx(context!!)
    private var radius = 56
    private var maxLine = 10
    private var enableBackgroundDrawable: Drawable?= null
    private var paddingVertical = 0
    private var paddingHorizontal = 0
    private var cardElevation = 0

    private var viewBackground: CardView?= null
    /**
     * Holds the card's background right after inflation, so the disabled state can undo a drawable
     * that was set while enabled.
     */
    private var defaultCardBackground: Drawable?= null
    private var tvTitle: TextView?= null
    /**
     * The setter keeps titleText in step with the TextView, while the getter reads the TextView
     * itself.
     */
    var text: String
        get() {
            return tvTitle?.text.toString()
        }
        set(value) {
            titleText = value
            tvTitle?.text = value
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        // Inflation must come first, because cvBackground and title are looked up in the try block
        // below and setUpUI needs both.
        LayoutInflater.from(context).inflate(R.layout.view_submit_button_text_color, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubmitButtonTextColorView, 0, 0)
        try {
            enableBackgroundColor = typedArray.getColor(R.styleable.SubmitButtonTextColorView_enableBackgroundColor, enableBackgroundColor)
            enableBackgroundDrawable = typedArray.getDrawable(R.styleable.SubmitButtonTextColorView_enableBackgroundDrawable)
            disableBackgroundColor = typedArray.getColor(R.styleable.SubmitButtonTextColorView_disableBackgroundColor, disableBackgroundColor)
            enableTextColor = typedArray.getColor(R.styleable.SubmitButtonTextColorView_enableTextColor, enableTextColor)
            disableTextColor = typedArray.getColor(R.styleable.SubmitButtonTextColorView_disableTextColor, disableTextColor)
            titleText = typedArray.getString(R.styleable.SubmitButtonTextColorView_android_text) ?: ""
            textSize = typedArray.getDimensionPixelSize(R.styleable.SubmitButtonTextColorView_android_textSize, textSize)
            paddingVertical = typedArray.getDimensionPixelSize(R.styleable.SubmitButtonTextColorView_buttonPaddingVertical, 0)
            paddingHorizontal = typedArray.getDimensionPixelSize(R.styleable.SubmitButtonTextColorView_buttonPaddingHorizontal, 0)
            // Without an android:enabled attribute, the button starts disabled.
            isEnabled = typedArray.getBoolean(R.styleable.SubmitButtonTextColorView_android_enabled, false)
            radius = typedArray.getDimensionPixelSize(R.styleable.SubmitButtonTextColorView_android_radius, 0)
            maxLine = typedArray.getInt(R.styleable.SubmitButtonTextColorView_android_maxLines, 10)
            cardElevation = typedArray.getDimensionPixelSize(R.styleable.SubmitButtonTextColorView_android_elevation, 0)
            viewBackground = findViewById(R.id.cvBackground)
            // Captured before any drawable is applied, so this is the card's own background.
            defaultCardBackground = viewBackground?.background
            tvTitle = findViewById(R.id.title)
        } finally {
            // Recycled in finally, so the TypedArray is released even if a lookup throws.
            typedArray.recycle()
        }
        setUpUI()
    }

    private fun setUpUI() {
        // Assigning through enableButton runs updateUI, so the first colors are applied here. This
        // call must come after the findViewById calls.
        enableButton = isEnabled
        text = titleText
        viewBackground?.radius = radius.toFloat()
        viewBackground?.elevation = cardElevation.toFloat()
        // textSize is already in pixels (for example 42 for an attribute of 42px), so the pixel
        // unit stops it from being scaled a second time.
        tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        tvTitle?.setPaddings(paddingVertical, paddingHorizontal)
        tvTitle?.setMaxLines(maxLine)
        tvTitle?.ellipsize = TextUtils.TruncateAt.END
    }

    private fun updateUI(isEnable: Boolean){
        if (isEnable){
            // a background drawable takes precedence over the plain enabled color
            enableBackgroundDrawable?.let {
                viewBackground?.background = it
            } ?: run {
                viewBackground?.setCardBackgroundColor(enableBackgroundColor)
            }
        } else {
            // Puts back the background captured at construction, undoing an enabled drawable,
            // before the disabled color is set.
            defaultCardBackground?.let { viewBackground?.background = it }
            viewBackground?.setCardBackgroundColor(disableBackgroundColor)
        }
        tvTitle?.setTextColor(if (isEnable) enableTextColor else disableTextColor)
    }
}
