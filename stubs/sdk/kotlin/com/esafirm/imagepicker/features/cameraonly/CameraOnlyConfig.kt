// Stand-in for esafirm android-image-picker (not served): settings for taking one photo with the camera.
package com.esafirm.imagepicker.features.cameraonly

import com.esafirm.imagepicker.features.BaseConfig
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.ReturnMode

class CameraOnlyConfig(
    override var savePath: ImagePickerSavePath = ImagePickerSavePath("Camera"),
    override var returnMode: ReturnMode = ReturnMode.ALL
) : BaseConfig()
