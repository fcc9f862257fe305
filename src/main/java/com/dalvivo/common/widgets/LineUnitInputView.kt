/*
 * Shows a titled input with a unit label that can hide its stored text. The text lives in the
 * value field; displayValue copies it into the visible field, or blanks it when display is off,
 * and runs on setValue, setHiddenChar and when either field loses focus. In chest-cup mode a
 * second EditText replaces the normal input area. Watchers registered through the two listener
 * setters copy typing back into value only while their field has focus, so the programmatic writes
 * from displayValue never overwrite value or reach the callbacks.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.common.R
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.requestInputKeyboard
import com.dalvivo.common.ext.setVisible

class LineUnitInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isShow = false
    private var isChestCup = false
    /**
     * Holds the entered text independently of what the fields show, so it survives blanking.
     */
    private var value = ""

    private val tvTitle: TextView
    private val etInput: EditText
    private val tvChestCup: EditText
    private val viewBottom: View
    private val tvUnit: TextView
    private val viewInput: View

    init {
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.widget_line_input_unit, this)
        tvTitle = findViewById(R.id.tvTileInput)
        etInput = findViewById(R.id.etInputValue)
        tvUnit = findViewById(R.id.tvInputUnit)
        tvChestCup = findViewById(R.id.tvInputChestCup)
        viewBottom = findViewById(R.id.viewBottomInput)
        viewInput = findViewById(R.id.viewInput)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LineInputUnitView,
            0,
            0
        ).apply {
            try {
                val title = getString(R.styleable.LineInputUnitView_titleInput)
                val inputType =
                    getInt(R.styleable.LineInputUnitView_android_inputType, InputType.TYPE_CLASS_TEXT)
                val maxLength =
                    getInt(R.styleable.LineInputUnitView_android_maxLength, Int.MAX_VALUE)
                // Chooses which field is shown for the whole life of the view; the other one is
                // hidden.
                isChestCup = getBoolean(R.styleable.LineInputUnitView_chestCup, false)
                val unit = getString(R.styleable.LineInputUnitView_unit)
                tvTitle.text = title ?: ""
                tvUnit.text = unit ?: ""
                etInput.inputType = inputType
                etInput.filters = arrayOf(
                    InputFilter.LengthFilter(maxLength)
                )
                tvChestCup.visibility = if (isChestCup) View.VISIBLE else View.GONE
                viewInput.visibility = if (isChestCup) View.GONE else View.VISIBLE
                // Tapping anywhere on the input area brings up the keyboard for etInput.
                viewInput.setOnClickListener {
                    requestInputKeyboard(etInput)
                }
                // On focus loss the field is rewritten from value, so with display off the typed
                // text disappears from view but stays in value.
                etInput.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        displayValue()
                    }
                }
                tvChestCup.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        displayValue()
                    }
                }
            } finally {
                recycle()
            }
        }
    }

    fun setValue(value: String) {
        this.value = value
        displayValue()
    }

    /**
     * Each call adds a further watcher; earlier ones stay attached.
     */
    fun setOnChestCupChangeListener(action: (String)->Unit) {
        tvChestCup.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Gray underline while empty, black once text is present, updated on every change,
                // including programmatic ones.
                setUnderLine(tvChestCup, s == null || s.isBlank())
                if (tvChestCup.isFocused) {
                    value = s?.trim().toString()
                    action.invoke(value)
                }
            }
        })
    }

    fun setOnValueChangeListener(action: (String?)->Unit) {
        etInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The unit label only appears while the field contains non-blank text.
                setVisible(tvUnit, s.toString().isNotBlank())
                setUnderLine(viewBottom, s.toString().isBlank())
                if (etInput.isFocused) {
                    value = s?.trim().toString()
                    action.invoke(value)
                }
            }

        })
    }

    /**
     * Writes into whichever field chestCup selected; with isShow false it writes an empty string,
     * which also triggers the watchers' underline updates.
     */
    private fun displayValue() {
        if (isChestCup) {
            tvChestCup.setText(if (isShow) value else "")
        } else {
            etInput.setText(if (isShow) value else "")
        }
    }

    fun removeFocus() {
        etInput.clearFocus()
        hideKeyboard(etInput)
    }

    /**
     * true displays the stored value, false blanks the field; the value itself is unchanged.
     */
    fun setHiddenChar(isShow: Boolean) {
        this.isShow = isShow
        displayValue()
    }

    /**
     * Returns the stored text, which can differ from what is on screen while display is off.
     */
    fun getValue(): String {
        return value
    }

    /**
     * For plain views the underline is the background drawable.
     */
    private fun setUnderLine(view: View, isEmpty: Boolean) {
        view.background = ContextCompat.getDrawable(
            view.context, if (isEmpty) {
                R.drawable.ic_line_gray_silver_1dp
            } else {
                R.drawable.ic_line_black_1dp_70dp
            }
        )
    }

    /**
     * For text fields the underline is the bottom compound drawable, leaving the field's
     * background alone.
     */
    private fun setUnderLine(view: TextView, isEmpty: Boolean) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(
            view.context, if (isEmpty) {
                R.drawable.ic_line_gray_silver_1dp
            } else {
                R.drawable.ic_line_black_1dp_70dp
            }
        ))
    }

}
