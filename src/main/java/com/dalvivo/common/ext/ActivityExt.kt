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

// Callers across the app give the status bar icon flag under different names (isDarkColor,
// isColorful, isBlack, lightIcon, isLight, isLightBackground, isDarkIcon, isDark). They all mean
// the same: true asks for dark icons, for a light status bar; false for light icons. Each name
// defaults to the one before it, so the last one holds whichever was given.

private fun Activity.applyStatusBarIcons(isDarkIcon: Boolean) {
    window?.let {
        WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = isDarkIcon
    }
}

fun Activity.setStatusBarIconColor(
    isDarkColor: Boolean = false,
    isColorful: Boolean = isDarkColor,
    isBlack: Boolean = isColorful,
    lightIcon: Boolean = isBlack,
    isLight: Boolean = lightIcon,
    isLightBackground: Boolean = isLight,
    isDarkIcon: Boolean = isLightBackground
) {
    applyStatusBarIcons(isDarkIcon)
}

/**
 * Does nothing while the fragment is not attached to an activity.
 */
fun Fragment.setStatusBarIconColor(
    isDarkColor: Boolean = false,
    isColorful: Boolean = isDarkColor,
    isBlack: Boolean = isColorful,
    lightIcon: Boolean = isBlack,
    isLight: Boolean = lightIcon,
    isLightBackground: Boolean = isLight,
    isDarkIcon: Boolean = isLightBackground
) {
    activity?.applyStatusBarIcons(isDarkIcon)
}

fun setStatusBarIconColor(fragment: Fragment, isDark: Boolean = false, isDarkIcon: Boolean = isDark) {
    fragment.activity?.applyStatusBarIcons(isDarkIcon)
}

fun setStatusBarIconColor(activity: Activity, isDark: Boolean = false, isDarkIcon: Boolean = isDark) {
    activity.applyStatusBarIcons(isDarkIcon)
}

/**
 * colorId and color are two names callers use for the same colour resource.
 */
fun Activity.setStatusBarColor(@ColorRes colorId: Int = android.R.color.transparent, @ColorRes color: Int = colorId) {
    window?.statusBarColor = ContextCompat.getColor(this, color)
}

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
 *
 * Callers name the arguments in several ways: the container as containerId or container, the
 * class as targetFragmentClass, type, fragmentClass, targetFragment or fragment, the arguments as
 * args or data. Each alias defaults to the name before it.
 */
fun FragmentActivity.smoothReplaceFragment(
    containerId: Int = View.NO_ID,
    targetFragmentClass: Class<out Fragment>? = null,
    args: Bundle? = null,
    animation: Boolean = false,
    container: Int = containerId,
    type: Class<out Fragment>? = targetFragmentClass,
    fragmentClass: Class<out Fragment>? = type,
    targetFragment: Class<out Fragment>? = fragmentClass,
    fragment: Class<out Fragment>? = targetFragment,
    data: Bundle? = args
) {
    val transaction = supportFragmentManager.beginTransaction()
    if (animation) {
        transaction.setCustomAnimations(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
    }
    transaction.setReorderingAllowed(true)
    transaction.replace(container, requireNotNull(fragment) { "no fragment class given" }, data)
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
