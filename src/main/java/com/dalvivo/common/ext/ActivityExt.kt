package com.dalvivo.common.ext

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// The status bar icon flag (isBlack, isDark): true asks for dark icons, for a light status bar;
// false for light icons.

private fun Activity.applyStatusBarIcons(isDarkIcon: Boolean) {
    window?.let {
        WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = isDarkIcon
    }
}

fun Activity.setStatusBarIconColor(isBlack: Boolean) {
    applyStatusBarIcons(isBlack)
}

/**
 * Does nothing while the fragment is not attached to an activity.
 */
fun Fragment.setStatusBarIconColor(isBlack: Boolean) {
    activity?.applyStatusBarIcons(isBlack)
}

@JvmName("setStatusBarIconColorOf")
fun setStatusBarIconColor(fragment: Fragment, isDark: Boolean) {
    fragment.activity?.applyStatusBarIcons(isDark)
}

@JvmName("setStatusBarIconColorOf")
fun setStatusBarIconColor(activity: Activity, isDark: Boolean) {
    activity.applyStatusBarIcons(isDark)
}

fun Activity.setStatusBarColor(@ColorRes colorId: Int) {
    window?.statusBarColor = ContextCompat.getColor(this, colorId)
}

@JvmName("setStatusBarColorOf")
fun setStatusBarColor(activity: Activity?, @ColorRes id: Int) {
    activity?.setStatusBarColor(id)
}

fun Activity.setNavigationBarColor(@ColorRes colorId: Int) {
    window?.navigationBarColor = ContextCompat.getColor(this, colorId)
}

@JvmName("setNavigationBarColorOf")
fun setNavigationBarColor(activity: Activity?, @ColorRes id: Int) {
    activity?.setNavigationBarColor(id)
}

/**
 * Replaces what the container shows with a new instance of the fragment class, given args as its
 * arguments. With animation the new screen slides in. Nothing goes on the back stack, so back
 * leaves the activity.
 */
fun FragmentActivity.smoothReplaceFragment(
    container: Int,
    targetFragmentClass: Class<out Fragment>,
    args: Bundle? = null,
    animation: Boolean = false
) {
    val transaction = supportFragmentManager.beginTransaction()
    if (animation) {
        transaction.setCustomAnimations(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        // A screen that slides in over the form goes back to it (its only caller, the discount
        // form, returns there with onBackPressed).
        transaction.addToBackStack(null)
    }
    transaction.setReorderingAllowed(true)
    transaction.replace(container, targetFragmentClass, args)
    transaction.commit()
}

/**
 * Height of the theme's action bar in pixels, 0 when the theme defines none.
 */
fun Activity.getActionBarSize(): Int {
    val typedValue = TypedValue()
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
        TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
    } else {
        0
    }
}

/**
 * The activity's content view (android.R.id.content), which holds its layout; the window's decor
 * view before a layout is set.
 */
fun getRootView(activity: Activity): View =
    activity.findViewById<View>(android.R.id.content) ?: activity.window.decorView

/**
 * Reads a Parcelable with the typed call where the platform has it (API 33 and up).
 */
fun <T : Parcelable> Bundle.getParcelableExtra(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
}
