/*
 * Callback that finishes the fragment's host activity, if one is attached.
 */
package com.dalvivo.ecommerce.module.checkout

internal class FinishActivityAction(private val fragment: CheckOutFragment) : () -> Unit {

    override fun invoke() {
        (fragment.activity)?.finish()
    }
}
