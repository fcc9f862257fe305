/*
 * Checks the length of a freshly recorded video, showing a toast if it is too short or too long,
 * and otherwise opens ActVideoTrimmer on it. The steps match the picked-video flow: a file URI is
 * built, its duration is read, trim options are set, and the trimmer is started from the fragment
 * so its result returns under TrimVideo.VIDEO_TRIMMER_REQ_CODE.
 */
package com.dalvivo.seller.module.product.create

import android.content.Intent
import android.net.Uri

import com.gowtham.library.ui.ActVideoTrimmer
import com.gowtham.library.utils.CompressOption
import com.gowtham.library.utils.TrimType
import com.gowtham.library.utils.TrimVideo
import com.gowtham.library.utils.TrimVideoOptions
import com.gowtham.library.utils.TrimmerUtils

import com.dalvivo.seller.R

import java.io.File

internal class RecordVideoPathCallback(private val fragment: CreateProductFragment) : (String) -> Unit {
    override fun invoke(videoPath: String) {
        val uriVideo = Uri.fromFile(File(videoPath))
        val duration = TrimmerUtils.getDuration(fragment.requireActivity(), uriVideo)
        // Because the bounds are strict, a 3 or 60 recording passes; a 1 triggers the minimum
        // message and a 90 triggers the maximum message.
        when {
            duration < 3 -> {
                fragment.showToast(fragment.getString(R.string.limit_video_min_s_second, 3))
            }
            duration > 60 -> {
                fragment.showToast(fragment.getString(R.string.limit_video_max_s_second, 60))
            }
            else -> {
                val trimOptions = TrimVideoOptions()
                trimOptions.trimType = TrimType.DEFAULT
                val customCompressOption = CompressOption()
                trimOptions.trimType = TrimType.MIN_MAX_DURATION
                // The trimming range matches the 3 and 60 checks, so the trimmer cannot produce a
                // clip the checks would reject.
                trimOptions.minToMax = longArrayOf(3, 60)
                trimOptions.compressOption = customCompressOption

                val intent = Intent(fragment.context, ActVideoTrimmer::class.java).apply {
                    putExtra("trim_video_uri", uriVideo.toString())
                    putExtra("trim_video_option", trimOptions)
                }
                // The request code lets the fragment recognise the trimmer's result among its
                // other activity results.
                fragment.startActivityForResult(intent, TrimVideo.VIDEO_TRIMMER_REQ_CODE)
            }
        }
    }
}
