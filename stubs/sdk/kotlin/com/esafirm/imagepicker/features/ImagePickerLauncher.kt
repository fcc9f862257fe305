// Stand-in for esafirm android-image-picker (not served): no picker screen of its own: the gallery modes open the system picker, the camera mode the system camera; picked items are copied to files and handed back as Images.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.features.cameraonly.CameraOnlyConfig
import com.esafirm.imagepicker.model.Image
import java.io.File
import java.io.FileOutputStream

class ImagePickerLauncher internal constructor(
    private val context: () -> Context,
    private val register: ((ActivityResult) -> Unit) -> ActivityResultLauncher<Intent>,
    private val callback: (List<Image>) -> Unit
) {
    private var config: BaseConfig = ImagePickerConfig()
    private val launcher: ActivityResultLauncher<Intent> = register { result -> onResult(result) }

    fun launch(config: BaseConfig = ImagePickerConfig()) {
        this.config = config
        val intent = if (config is CameraOnlyConfig) {
            // No EXTRA_OUTPUT is set, so Android returns only a small thumbnail in the "data"
            // extra, which saveCameraShot writes out; the library itself has the camera write a
            // full-size file under the save path.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            val multiple = (config as? ImagePickerConfig)?.mode == ImagePickerMode.MULTIPLE
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        }
        launcher.launch(intent)
    }

    private fun onResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            callback(emptyList())
            return
        }
        val images = if (config is CameraOnlyConfig) {
            listOfNotNull(saveCameraShot(data))
        } else {
            val uris = mutableListOf<Uri>()
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
            } else {
                data.data?.let { uris.add(it) }
            }
            val limit = (config as? ImagePickerConfig)?.limit ?: Int.MAX_VALUE
            // The system picker does not cap the count, so picks past limit are dropped here
            // without notice, whereas the library's own screen stops selection at the limit.
            uris.take(limit).mapNotNull { copy(it) }
        }
        callback(images)
    }

    private fun saveDir(): File {
        val savePath = config.savePath
        val dir = if (savePath.isRelative) {
            File(context().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context().filesDir, savePath.path)
        } else {
            File(savePath.path)
        }
        dir.mkdirs()
        return dir
    }

    @Suppress("DEPRECATION")
    private fun saveCameraShot(data: Intent): Image? {
        val bitmap = data.extras?.get("data") as? Bitmap ?: return null
        val now = System.currentTimeMillis()
        val file = File(saveDir(), "IMG_$now.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Image(now, file.name, file.absolutePath)
    }

    private fun copy(uri: Uri): Image? {
        if (uri.scheme == "file") {
            val path = uri.path ?: return null
            return Image(System.currentTimeMillis(), File(path).name, path)
        }
        val now = System.nanoTime()
        val name = (uri.lastPathSegment ?: "image").replace(Regex("[^A-Za-z0-9._-]"), "_")
        val file = File(context().cacheDir, "${now}_$name")
        val input = context().contentResolver.openInputStream(uri) ?: return null
        input.use { inp -> FileOutputStream(file).use { inp.copyTo(it) } }
        return Image(now, name, file.absolutePath)
    }
}

fun ComponentActivity.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher =
    ImagePickerLauncher({ this }, { onResult ->
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it) }
    }, callback)

fun Fragment.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher =
    ImagePickerLauncher({ requireContext() }, { onResult ->
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it) }
    }, callback)
