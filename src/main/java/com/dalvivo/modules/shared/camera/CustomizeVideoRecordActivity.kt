package com.dalvivo.modules.shared.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * Gives a video for a post under the result extra "video_path_result" (a local file path).
 * Recording needs a device camera, so this screen takes the video from a file instead: it opens
 * the system picker for videos, copies the chosen one into the cache folder and returns its path.
 * Nothing chosen returns RESULT_CANCELED.
 */
class CustomizeVideoRecordActivity : AppCompatActivity() {

    private val pickVideo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val path = uri?.let { copyToCache(it) }
        if (path == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_VIDEO_PATH_RESULT, path))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) pickVideo.launch("video/*")
    }

    private fun copyToCache(uri: Uri): String? = runCatching {
        if (uri.scheme == null || uri.scheme == "file") return@runCatching uri.path
        val file = File(cacheDir, "record_${System.currentTimeMillis()}.mp4")
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return@runCatching null
        file.absolutePath
    }.getOrNull()

    companion object {
        const val EXTRA_VIDEO_PATH_RESULT = "video_path_result"
    }
}
