/*
 * Pairs an arbitrary value with the name shown for it in selection views.
 */
package com.dalvivo.common.widgets

data class SelectionOptionData(val value: Any, val name: String)
