/*
 * Plays a video silently and in a loop beneath a red edit icon pinned to the top-end corner.
 * setUri hands the source to the VideoView and registers a prepared callback, so playback starts
 * by itself once the media is ready. Taps on the icon go to the listener given to
 * setEditOnClickListener.
 */
package com.dalvivo.modules.bbook.widgets.widgets.edit

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import com.dalvivo.R
import com.dalvivo.common.ext.setTint
import com.dalvivo.utils.toPx

class EditableVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var videoView = VideoView(context)

    var editButton = ImageView(context)

    init {
        addView(videoView)

        editButton.setImageResource(R.drawable.ic_edit_item)
        editButton.setTint(R.color.colorRed)
        editButton.scaleType = ImageView.ScaleType.CENTER_INSIDE

        editButton.layoutParams = LayoutParams(35F.toPx(context), 35F.toPx(context)).apply {
            this.gravity = Gravity.TOP or Gravity.END
        }
        addView(editButton)
    }

    fun setUri(uri: Uri) {
        videoView.setVideoURI(uri)
        // Preparation finishes asynchronously after setVideoURI, so this listener is in place
        // before it fires; each call to setUri replaces the previous listener.
        videoView.setOnPreparedListener { mp ->
            mp.isLooping = true
            // Volume 0 on both channels mutes the clip while it loops.
            mp.setVolume(0F, 0F)
            mp.start()
        }
    }

    fun setEditOnClickListener(listener: OnClickListener?) {
        editButton.setOnClickListener(listener)
    }
}
