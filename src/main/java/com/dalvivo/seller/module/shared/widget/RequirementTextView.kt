/*
 * A label that, when marked required, appends an asterisk drawn in colorRoseViolet at the view's
 * own text size. The value and the flag come from XML attributes at construction, with the flag
 * defaulting to true. setValue can replace both later. Both paths end in builderText, which
 * rebuilds the displayed text.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dalvivo.seller.R

class RequirementTextView @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {
    private var value: String = ""
    private var isRequirement = false

    init{
        context.theme?.let{ t ->
            t.obtainStyledAttributes(attrs, R.styleable.RequirementTextViewStyle, 0, 0)?.let{ ty ->
                value = ty.getString(R.styleable.RequirementTextViewStyle_itemRequirementValue) ?: ""
                // A missing attribute counts as required, so the asterisk shows by default.
                isRequirement = ty.getBoolean(R.styleable.RequirementTextViewStyle_itemIsRequirement, true)
                ty.recycle()
            }
        }
        builderText()
    }

    fun setValue(value: String, requirement: Boolean) {
        this.value = value
        this.isRequirement = requirement
        builderText()
    }

    private fun builderText() {
        if(isRequirement){
            context.theme?.obtainStyledAttributes(attrs, R.styleable.RequirementTextViewStyle, 0, 0)?.let {
                val title = "${value}*"
                setText(SpannableStringBuilder(title).let { str ->
                    str.indexOf("*").let {
                        if (it != -1)
                            // The span covers only the single asterisk character and is exclusive
                            // at both ends, so text typed next to it does not take its style.
                            str.setSpan(object : StyleSpan(Typeface.NORMAL) {
                                // Size and color are applied at draw time, using the view's
                                // textSize when drawn.
                                override fun updateDrawState(ds: TextPaint?) {
                                    ds?.textSize = textSize
                                    ds?.color = ContextCompat.getColor(context, R.color.colorRoseViolet)
                                    super.updateDrawState(ds)
                                }
                            }, it, it + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    str
                })
                it.recycle()
            }
        }else{
            // Not required: plain text with no asterisk.
            setText(value)
        }
    }
}
