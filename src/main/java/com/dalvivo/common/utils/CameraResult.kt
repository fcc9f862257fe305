package com.dalvivo.common.utils

import android.content.Intent
import com.esafirm.imagepicker.model.Image
import java.lang.ref.WeakReference

/**
 * Holds the pending pick's callback until the pick delivers or the next pick replaces it: nothing else holds that callback,
 * so a weak hold alone lost the picked photo whenever memory was collected during the pick.
 */
class CameraResult {
    var resultCallBack: WeakReference<ResultCallBack>? = null
        set(value) { field = value; pending = value?.get() }
    private var pending: ResultCallBack? = null

    interface ResultCallBack {
        fun onCompleted(data: Intent? = null, listImage: List<Image>? = null)
    }

}
