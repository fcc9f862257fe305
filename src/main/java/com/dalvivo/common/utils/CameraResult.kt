package com.dalvivo.common.utils

import android.content.Intent
import com.esafirm.imagepicker.model.Image
import java.lang.ref.WeakReference

/**
 * Holds the callback weakly so a pending camera result never keeps its receiver alive.
 */
class CameraResult {
    var resultCallBack: WeakReference<ResultCallBack>? = null

    interface ResultCallBack {
        fun onCompleted(data: Intent? = null, listImage: List<Image>? = null)
    }

}
