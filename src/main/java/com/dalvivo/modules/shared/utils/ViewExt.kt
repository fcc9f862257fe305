/*
 * View and TextView extensions for showing, hiding and animating views, locating them on screen,
 * throttling clicks, toggling the soft keyboard and masking text. The animated variants call
 * show() and gone() to change visibility.
 */
package com.dalvivo.modules.shared.utils

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dalvivo.common.utils.AppUtils

/**
 * Resource id 0 clears the background instead of loading a drawable.
 */
fun View.removeBackgroundResource() {
    setBackgroundResource(0)
}

fun TextView.setColorText(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

/**
 * Sets GONE unconditionally, unlike gone(), which checks the current state first.
 */
fun View.hide(){
    visibility = View.GONE
}

/**
 * When the animation starts, the view is reset to scale 0 and made visible. It then bounces up to
 * full size over 250 ms.
 */
fun View.animateShowExpand(){
    this.animate().scaleY(1f).scaleX(1f).setDuration(250).setInterpolator(BounceInterpolator()).setListener(object: Animator.AnimatorListener{
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
            scaleX = 0f
            scaleY = 0f
            show()
        }

    }).start()
}

/**
 * Starts from full scale and shrinks to 0 over 250 ms. The view is set to GONE only in
 * onAnimationEnd, so a cancelled animation leaves it visible.
 */
fun View.animateHide(){
    this.animate().scaleY(0f).scaleX(0f).setDuration(250).setInterpolator(BounceInterpolator()).setListener(object: Animator.AnimatorListener{
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            this@animateHide.gone()
        }

        override fun onAnimationStart(animation: Animator) {
            scaleX = 1f
            scaleY = 1f
        }

    }).start()
}

fun View.show(){
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
fun View.gone(){
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}
fun View.inVisible(){
    if (visibility != View.INVISIBLE || visibility != View.GONE) {
        visibility = View.INVISIBLE
    }
}

fun View.setVisible(visible : Boolean){
    if(visible) show() else hide()
}

/**
 * The y value is reduced by the status bar height, so a view at raw y 300 under a 75 px status bar
 * gives Point(x, 225).
 */
fun View.getLocationOnScreen(context : Context): Point {
    val arr = IntArray(2)
    this.getLocationOnScreen(arr)
    return Point(arr[0], arr[1] - AppUtils.getStatusBarHeight(context))
}

/**
 * Each click disables the view, runs method synchronously, and re-enables it 600 ms later. Any tap
 * in that window is ignored.
 */
fun View.setOnDelayClickListener(method: () -> Unit) {
    setOnClickListener {
        // prevent double click
        this.isEnabled = false
        method()
        this.postDelayed({
            this.isEnabled = true
        }, 600)
    }
}

fun View.showKeyboard(){
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // showSoftInput leaves the keyboard shown if it is already shown.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Hides whichever soft keyboard is attached to this view's window, using flag 0.
 */
fun View.hideKeyboard(){
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken,0)
}

/**
 * Shows the text as plain characters.
 */
fun TextView.showChars() {
    transformationMethod = HideReturnsTransformationMethod.getInstance()
}

/**
 * Masks the text as password dots.
 */
fun TextView.hideChars() {
    transformationMethod = PasswordTransformationMethod.getInstance()
}

fun TextView.displayChars(isShow : Boolean){
    if(isShow) showChars() else hideChars()
}
