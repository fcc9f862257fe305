/*
 * Stops the fragment's background manager when invoked, and takes no arguments.
 */
package com.dalvivo.ecommerce.module.home

internal class HomeCommerceStopBackgroundAction(private val fragment: HomeCommerceFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.backgroundManager.stop()
    }
}
