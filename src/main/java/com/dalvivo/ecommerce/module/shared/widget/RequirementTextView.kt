/*
 * A TextView that shows a label with an optional required-field asterisk. The label and flag come
 * from the RequirementTextViewStyle attributes at construction, and setText(String) and
 * setRequirement change them later. Every change rebuilds the displayed text. When the flag is
 * set, an asterisk is appended and drawn in the view's text size and colorRoseViolet; otherwise
 * the plain value is shown.
 */
package com.dalvivo.ecommerce.module.shared.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dalvivo.ecommerce.R

class RequirementTextView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds the label without the asterisk; it is null until set and an empty string when the
     * attribute is missing.
     */
    private var value: String? = null

    /**
     * At construction it defaults to true when the attribute is not specified.
     */
    private var isRequirement = false

    init {
        val theme = context.theme
        theme?.let {
            val typeArr = theme.obtainStyledAttributes(
                attrs,
                R.styleable.RequirementTextViewStyle,
                0,
                0
            )

            typeArr?.let {
                value = it.getString(R.styleable.RequirementTextViewStyle_itemRequirementValue) ?: ""

                isRequirement = it.getBoolean(R.styleable.RequirementTextViewStyle_itemIsRequirement, true)
                it.recycle()

            }
        }

        // Runs only after both attributes are read, because builderText depends on them.
        builderText()
    }

    fun setRequirement(requirement: Boolean){
        isRequirement = requirement
        builderText()
    }

    /**
     * This takes a String, so it is chosen over the framework's CharSequence setText for String
     * arguments. Only this path updates value and the asterisk.
     */
    fun setText(value: String){
        this.value = value
        builderText()
    }

    private fun builderText() {
        val context = getContext()
        if(isRequirement){
            val theme = context.theme
            theme?.let {
                val typeArr = theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.RequirementTextViewStyle,
                    0,
                    0
                )

                if(typeArr != null) {
                    typeArr.recycle()

                    val sb = "${value}*"
                    val ss = SpannableStringBuilder(sb)
                    // This is the marker's position, e.g. 4 for "Name*", and the span covers just
                    // that one character.
                    val sub = ss.indexOf("*")
                    if(sub != -1) {
                        // The span sets size and color at draw time, so the asterisk follows the
                        // view's current textSize.
                        ss.setSpan(object : StyleSpan(Typeface.NORMAL) {
                            override fun updateDrawState(ds: TextPaint?) {
                                ds?.textSize = textSize
                                ds?.color = ContextCompat.getColor(getContext(), R.color.colorRoseViolet)
                                super.updateDrawState(ds)
                            }
                        }, sub, sub+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // This calls the framework's CharSequence setText rather than the String
                    // overload above, so it does not re-enter builderText.
                    setText(ss)
                }
            }
        }else{
            // The cast selects the CharSequence overload for the same reason.
            setText(value as CharSequence?)
        }
    }
}
