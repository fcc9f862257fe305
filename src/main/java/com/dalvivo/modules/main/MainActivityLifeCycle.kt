/*
 * A pair of callbacks that implementers receive when they are shown or hidden.
 */
package com.dalvivo.modules.main

interface MainActivityLifeCycle {
    fun onShow()
    fun onHide()
}
