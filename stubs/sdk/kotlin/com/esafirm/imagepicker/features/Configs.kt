// Stand-in for esafirm android-image-picker (not served): picker settings: mode, return mode, limit, where camera shots are saved.
package com.esafirm.imagepicker.features

enum class ImagePickerMode { SINGLE, MULTIPLE }

enum class ReturnMode { NONE, ALL, CAMERA_ONLY, GALLERY_ONLY }

data class ImagePickerSavePath(val path: String, val isRelative: Boolean = true)

abstract class BaseConfig {
    abstract var savePath: ImagePickerSavePath
    abstract var returnMode: ReturnMode
}

class ImagePickerConfig : BaseConfig() {
    var mode: ImagePickerMode = ImagePickerMode.MULTIPLE
    override var returnMode: ReturnMode = ReturnMode.NONE
    override var savePath: ImagePickerSavePath = ImagePickerSavePath("Camera")
    var isSaveImage: Boolean = true
    var isShowCamera: Boolean = true
    var limit: Int = Int.MAX_VALUE
}

fun ImagePickerConfig(builder: ImagePickerConfig.() -> Unit): ImagePickerConfig =
    ImagePickerConfig().apply(builder)
