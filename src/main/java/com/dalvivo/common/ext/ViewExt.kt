package com.dalvivo.common.ext

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children

fun View.show() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.hide() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.inVisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

/**
 * VISIBLE when true, GONE when false.
 */
fun View.setVisible(isVisible: Boolean) {
    if (isVisible) show() else hide()
}

@JvmName("setVisibleView")
fun setVisible(view: View, isVisible: Boolean) = view.setVisible(isVisible)

/**
 * VISIBLE when true, INVISIBLE when false, so the view keeps its place in the layout.
 */
fun View.setInVisible(isVisible: Boolean) {
    if (isVisible) show() else inVisible()
}

@JvmName("setInVisibleView")
fun setInVisible(view: View, isVisible: Boolean) = view.setInVisible(isVisible)

/**
 * Runs the action on a click, then ignores further clicks for 600 ms so a double tap runs it once.
 */
fun View.setOnDelayClickListener(block: () -> Unit) {
    setOnClickListener {
        isEnabled = false
        block()
        postDelayed({ isEnabled = true }, CLICK_DELAY_MILLIS)
    }
}

/**
 * Runs the action once, on the view's next turn of the main loop; called from inside a click, so it
 * does not replace the view's click listener.
 */
fun View.onDelayClick(block: () -> Unit) {
    post { block() }
}

private const val CLICK_DELAY_MILLIS = 600L

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Needs the view attached to a window, since that window's token is used.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * Focuses the field, puts the cursor at its end and opens the keyboard for it.
 */
fun requestInputKeyboard(editText: EditText) {
    editText.requestFocus()
    editText.setSelection(editText.text?.length ?: 0)
    editText.showKeyboard()
}

/**
 * The same padding on all four sides.
 */
fun View.setPaddings(all: Int) {
    setPadding(all, all, all, all)
}

/**
 * Top and bottom get vertical, left and right get horizontal; note the vertical-first order.
 */
fun View.setPaddings(vertical: Int, horizontal: Int) {
    setPadding(horizontal, vertical, horizontal, vertical)
}

fun View.setHeight(height: Int) {
    layoutParams?.let {
        it.height = height
        layoutParams = it
    }
}

fun View.setWidth(width: Int) {
    layoutParams?.let {
        it.width = width
        layoutParams = it
    }
}

/**
 * Sets the bottom margin in dp, e.g. for a view inside a ConstraintLayout.
 */
fun View.setConstraintMargins(marginBottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = marginBottom.toPx(context)
        layoutParams = it
    }
}

fun View.setColorBackground(@ColorRes color: Int) {
    setBackgroundColor(ContextCompat.getColor(context, color))
}

fun View.setDrawableBackground(@DrawableRes drawable: Int) {
    background = ContextCompat.getDrawable(context, drawable)
}

fun View.setBackgroundTintColor(@ColorRes color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, color)))
}

/**
 * Enables or disables the view; a disabled view is drawn half transparent so the state shows.
 */
fun View.isEnableView(isEnable: Boolean) {
    isEnabled = isEnable
    alpha = if (isEnable) 1f else DISABLED_ALPHA
}

fun View.enabledView(isEnable: Boolean) = isEnableView(isEnable)

private const val DISABLED_ALPHA = 0.5f

/**
 * Runs action on each direct child.
 */
fun ViewGroup.forEachChildView(action: (View) -> Unit) {
    children.forEach(action)
}

/**
 * Enables or disables every view below this one, at any depth.
 */
fun ViewGroup.enabledForEachChildView(enable: Boolean) {
    children.forEach { child ->
        child.isEnabled = enable
        if (child is ViewGroup) {
            child.enabledForEachChildView(enable)
        }
    }
}

/**
 * Inflates this layout without a parent.
 */
fun @receiver:LayoutRes Int.getView(context: Context): View =
    LayoutInflater.from(context).inflate(this, null)
