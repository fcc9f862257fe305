package com.dalvivo.modules.authentication

import androidx.fragment.app.Fragment

/**
 * Shows fragment in the hosting activity's container (e.g. the splash screen's) instead of this
 * screen; with addToBackStack, back returns here. commit is asynchronous.
 */
internal fun Fragment.replaceFragment(
    containerId: Int,
    fragment: Fragment,
    tag: String? = null,
    addToBackStack: Boolean = false
) {
    val transaction = parentFragmentManager.beginTransaction()
    transaction.replace(containerId, fragment, tag)
    if (addToBackStack) {
        transaction.addToBackStack(tag)
    }
    transaction.commit()
}
