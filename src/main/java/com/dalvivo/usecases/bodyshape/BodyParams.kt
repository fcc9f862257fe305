/*
 * Holds one set of body measurements passed to body-shape calculation; the last three fields may
 * be omitted.
 */
package com.dalvivo.usecases.bodyshape

data class BodyParams(
    val height: Float,
    val weight: Float,
    val bustSize: Float,
    val waistSize: Float,
    val highHipSize: Float,
    val hipSize: Float,
    val shoulderSize: Float,
    val buttocksSize: Float,
    val chestCupSize: String? = null,
    val shirtLength: Float? = null,
    val pantsLength: Float? = null
)
