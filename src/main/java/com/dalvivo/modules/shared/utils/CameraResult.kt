/*
 * Holds a single nullable callback slot, and each set replaces the previous callback.
 * CameraActivity reads it and clears it before delivering an Intent or an image list.
 */
package com.dalvivo.modules.shared.utils

import android.content.Intent
import com.esafirm.imagepicker.model.Image

class CameraResult {
    private var resultCallBack: ResultCallBack? = null

    interface ResultCallBack {
        fun onCompleted(data: Intent? = null, listImage: List<Image>? = null)
    }

    fun setResultCallBack(resultCallBack: ResultCallBack?) {
        this.resultCallBack = resultCallBack
    }

    fun getResultCallBack() = this.resultCallBack
}
