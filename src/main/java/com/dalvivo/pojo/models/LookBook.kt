package com.dalvivo.pojo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson builds this from JSON, mapping the "_id" key to id. Each nested part holds a reference to
 * this object, so serializing a part also writes its LookBook.
 */
class LookBook(
    @SerializedName("_id")
    private val id: String,
    private val image: LookBookImage,
    private val text: LookBookText,
    private val frame: LookBookFrame,
    private val backgroundColor: String,
    private val widthRatio: Double,
    private val heightRatio: Double
) : Serializable {

    fun getId(): String {
        return id
    }

    fun getImage(): LookBookImage {
        return image
    }

    fun getText(): LookBookText {
        return text
    }

    fun getFrame(): LookBookFrame {
        return frame
    }

    fun getBackgroundColor(): String {
        return backgroundColor
    }

    fun getWidthRatio(): Double {
        return widthRatio
    }

    fun getHeightRatio(): Double {
        return heightRatio
    }

    inner class LookBookImage(
        val xRatio: Double,
        val yRatio: Double,
        val widthRatio: Double,
        val heightRatio: Double,
        val imageUrl: String,
        val rotationAngel: Float
    ) : Serializable

    /**
     * Unlike image and frame, rotation here may be null, and size is plain width and height rather
     * than ratios.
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
