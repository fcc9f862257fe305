/*
 * Holds editable look book settings in mutable fields with defaults: a white background, black
 * text, and every placement ratio at zero. Each remove method resets one part's placement to zero
 * and leaves the other parts untouched.
 */
package com.dalvivo.pojo.models

/**
 * widthRatio and heightRatio are read-only after construction and default to 1.0 and 0.9.
 */
class LookBookConfig(
    var lookBookId: String? = null,
    var imagePath: String = "",
    var backgroundColor: String = "FFFFFF",
    var textColor: String = "000000",
    var text: String = "",
    var radius: Float = 0f,
    var xRatioFrame: Double = 0.0,
    var yRatioFrame: Double = 0.0,
    var widthRatioFrame: Double = 0.0,
    var heightRatioFrame: Double = 0.0,
    var xRatioImage: Double = 0.0,
    var yRatioImage: Double = 0.0,
    var widthRatioImage: Double = 0.0,
    var heightRatioImage: Double = 0.0,
    var xRatioText: Double = 0.0,
    var yRatioText: Double = 0.0,
    var widthText: Double = 0.0,
    var heightText: Double = 0.0,
    val widthRatio: Double = 1.0,
    val heightRatio: Double = 0.9,
    var rotationAngelImage: Float = 0f,
    var rotationAngelFrame: Float = 0f,
) {
    /**
     * Clears the path and placement but keeps rotationAngelImage.
     */
    fun removeImage() {
        imagePath = ""
        xRatioImage = 0.0
        yRatioImage = 0.0
        widthRatioImage = 0.0
        heightRatioImage = 0.0
    }

    /**
     * Resets only the placement, so rotationAngelFrame keeps its value.
     */
    fun removeFrame() {
        xRatioFrame = 0.0
        yRatioFrame = 0.0
        widthRatioFrame = 0.0
        heightRatioFrame = 0.0
    }

    /**
     * Sets text to a single space rather than an empty string, and keeps textColor.
     */
    fun removeText() {
        text = " "
        radius = 0f
        xRatioText = 0.0
        yRatioText = 0.0
        widthText = 0.0
        heightText = 0.0
    }
}
