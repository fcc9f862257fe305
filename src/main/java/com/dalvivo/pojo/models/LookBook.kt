/*
 * Describes a look book layout read by Gson, with the id taken from "_id": a background colour and
 * size ratios, plus a positioned and rotated image, text and frame, all Serializable.
 */
package com.dalvivo.pojo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LookBook(
    @SerializedName("_id")
    val id: String,
    val image: LookBookImage,
    val text: LookBookText,
    val frame: LookBookFrame,
    val backgroundColor: String,
    val widthRatio: Double,
    val heightRatio: Double
) : Serializable {

    /**
     * Being an inner class, each instance holds a reference to its enclosing LookBook.
     */
    inner class LookBookImage(
        val xRatio: Double,
        val yRatio: Double,
        val widthRatio: Double,
        val heightRatio: Double,
        val imageUrl: String,
        val rotationAngel: Float
    ) : Serializable

    /**
     * Unlike the image and frame, text carries plain width and height instead of ratios, and its
     * rotation may be null.
     */
    inner class LookBookText(
        val xRatio: Double,
        val yRatio: Double,
        val rotationAngel: Float?,
        val textColor: String,
        val content: String,
        val width: Double,
        val height: Double
    ) : Serializable

    inner class LookBookFrame(
        val xRatio: Double,
        val yRatio: Double,
        val widthRatio: Double,
        val heightRatio: Double,
        val rotationAngel: Float
    ) : Serializable
}
