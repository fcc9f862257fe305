package com.torvefen.valuepicker.model

/**
 * The axis the picker scrolls along.
 */
enum class Orientation {
    VERTICAL,
    HORIZONTAL
}
