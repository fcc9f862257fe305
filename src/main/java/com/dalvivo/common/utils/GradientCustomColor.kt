/*
 * Holds the start and end color strings of a gradient.
 */
package com.dalvivo.common.utils

data class GradientCustomColor(val startColor: String, val endColor: String)
