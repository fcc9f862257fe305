/*
 * Merges a list of MP4 files into one output file as an RxJava source. Each path becomes an
 * EpVideo, and the merge runs at a fixed 720x1280 and 60 fps. On success the output path is
 * emitted and then completion; on failure an error is emitted.
 */
package com.dalvivo.usecases.feed

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

internal class FFmpegMerge(
    val mp4PathList: List<String>,
    val outPutPath: String,
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>?) {
        val epVideoList: MutableList<EpVideo> = ArrayList()
        for (index in mp4PathList.indices) {
            epVideoList.add(EpVideo(mp4PathList[index]))
        }
        val outputOption = EpEditor.OutputOption(outPutPath)
        outputOption.setWidth(720)
        outputOption.setHeight(1280)
        outputOption.frameRate = 60
        EpEditor.merge(epVideoList, outputOption, object : OnEditorListener {
            override fun onSuccess() {
                emitter?.onNext(outPutPath)
                emitter?.onComplete()
            }

            override fun onFailure() {
                emitter?.onError(Exception("onFailure"))
            }

            // Progress updates are received but not forwarded to the emitter.
            override fun onProgress(progress: Float) {

            }

        })
    }
}
