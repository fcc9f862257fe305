/*
 * Renders one selectable option as a text view whose background and text color switch between a
 * checked and an unchecked pair. The constructor inflates the layout, reads styled attributes into
 * fields and applies them through setUpUI, and the setters later change both the field and the
 * text view. A SelectionOptionData attached by setValue supplies the shown text and the value, and
 * its name is the key the recheck methods compare against other options.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.dalvivo.common.R
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.setPaddings

class SelectionOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * Null until setValue is called, so getValue returns null and the name checks compare against
     * null before then.
     */
    private var option: SelectionOptionData? = null

    private var viewBackground: LinearLayout? = null
    private var checkedBackground: Int = R.drawable.bg_corner_black_20dp
    private var uncheckBackground: Int = R.drawable.bg_border_gray_dusty_20dp

    @ColorInt
    private var checkedTextColor: Int = ContextCompat.getColor(context, R.color.colorWhite)

    @ColorInt
    private var uncheckTextColor: Int = ContextCompat.getColor(context, R.color.colorGrayDusty)
    private var textValue: String = ""
    /**
     * Only a fallback until init runs: there a layout without android:maxLines gets 10, not
     * Integer.MAX_VALUE.
     */
    private var maxLines: Int = Integer.MAX_VALUE
    private var isSelectedOption: Boolean = false
    private var paddingVertical: Int = 0
    private var paddingHorizontal: Int = 0

    private var tvValue: AppCompatTextView? = null

    /**
     * The layout is inflated into this view before findViewById, and tvValue must be found before
     * setUpUI, or its null-safe calls silently do nothing. setUpUI sits inside try so that recycle
     * still runs if it throws.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_selection_option, this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.SelectionOptionView, 0, 0)
        try {
            checkedBackground =
                a.getResourceId(R.styleable.SelectionOptionView_checkedBackground, checkedBackground)
            uncheckBackground =
                a.getResourceId(R.styleable.SelectionOptionView_uncheckBackground, uncheckBackground)
            checkedTextColor = a.getColor(R.styleable.SelectionOptionView_checkedTextColor, checkedTextColor)
            uncheckTextColor = a.getColor(R.styleable.SelectionOptionView_uncheckTextColor, uncheckTextColor)
            isSelectedOption = a.getBoolean(R.styleable.SelectionOptionView_isSelected, false)

            // A missing text attribute gives "" rather than null.
            textValue = a.getString(R.styleable.SelectionOptionView_android_text).orEmpty()
            maxLines = a.getInt(R.styleable.SelectionOptionView_android_maxLines, 10)

            paddingVertical =
                a.getDimensionPixelSize(R.styleable.SelectionOptionView_textPaddingVertical, 0)
            paddingHorizontal =
                a.getDimensionPixelSize(R.styleable.SelectionOptionView_textPaddingHorizontal, 0)

            tvValue = findViewById(R.id.tvValue)

            setUpUI()
        } finally {
            a.recycle()
        }
    }

    private fun setUpUI() {
        setText(textValue)
        tvValue?.maxLines = maxLines
        // The order of arguments is vertical then horizontal, matching setPaddingText below, which
        // takes them the other way round.
        tvValue?.setPaddings(paddingVertical, paddingHorizontal)

        // Runs last so that the chosen background and text color overwrite any set earlier.
        setSelection(isSelectedOption)
    }

    fun setText(value: String) {
        tvValue?.text = value
    }

    /**
     * Reads what is displayed, which can differ from option.name after a later setText call.
     */
    fun getText(): String {
        return tvValue?.text?.toString().orEmpty()
    }

    fun getValue() = option?.value

    fun setValue(option: SelectionOptionData) {
        this.option = option
        setText(option.name)
    }

    fun setPaddingText(paddingHorizontal: Int, paddingVertical: Int) {
        this.paddingVertical = paddingVertical
        this.paddingHorizontal = paddingHorizontal
        tvValue?.setPaddings(paddingVertical, paddingHorizontal)
    }

    fun setMaxLine(maxLines: Int) {
        this.maxLines = maxLines
        tvValue?.maxLines = maxLines
    }

    /**
     * Replaces any existing layout params, so earlier margins are lost; width becomes MATCH_PARENT
     * and height WRAP_CONTENT.
     */
    fun setWeight(weight: Float) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, weight)
    }

    /**
     * Selects this view when the names compare equal through equalValue and unselects it
     * otherwise.
     */
    fun recheckSelection(option: SelectionOptionData) {
        val isChecked = option.name.equalValue(this.option?.name)
        setSelection(isChecked)
    }

    /**
     * Can only clear the selection, never set it: a matching name leaves the current state
     * unchanged.
     */
    fun reUncheckSelection(option: SelectionOptionData) {
        if (option.name.equalValue(this.option?.name)) {
            return
        } else {
            setSelection(false)
        }
    }

    fun isSelectedOption() = isSelectedOption

    /**
     * Checked if any option's name matches; return@loop leaves run at the first match, and an
     * empty list leaves this view unchecked.
     */
    fun recheckSelection(options: List<SelectionOptionData>) {
        var isChecked = false
        run loop@{
            options.forEach {
                if (it.name.equalValue(option?.name)) {
                    isChecked = true
                    return@loop
                }
            }
        }
        setSelection(isChecked)
    }

    /**
     * Stores the flag first, so the background, read from the argument, and the text color, read
     * from the field, always use the same value.
     */
    fun setSelection(selection: Boolean) {
        isSelectedOption = selection
        tvValue?.setBackgroundResource(if (selection) checkedBackground else uncheckBackground)
        tvValue?.setTextColor(if (isSelectedOption) checkedTextColor else uncheckTextColor)
    }

    /**
     * Toggles the state, for example a selected view becomes unselected with the unchecked
     * background and text color.
     */
    fun onSelect() {
        setSelection(!isSelectedOption)
    }
}
