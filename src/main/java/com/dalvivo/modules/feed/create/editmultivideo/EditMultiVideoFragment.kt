/*
 * Shows the local video paths passed in the arguments as a scrolling list, lets the user remove or
 * trim each one, and returns the final list to the host activity. Paths go from newInstance's
 * bundle into imagePaths and then into VideosAdapter in onViewCreated. The adapter's clear and
 * edit callbacks route to onClearImage and trimVideo. Trimming launches ActVideoTrimmer, and
 * onActivityResult writes the trimmed path back at the index carried by the request code. Continue
 * returns the adapter's current list under MULTI_VIDEO_RESULT with RESULT_OK.
 */
package com.dalvivo.modules.feed.create.editmultivideo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gowtham.library.ui.ActVideoTrimmer
import com.gowtham.library.utils.CompressOption
import com.gowtham.library.utils.TrimType
import com.gowtham.library.utils.TrimVideo
import com.gowtham.library.utils.TrimVideoOptions
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.yarolegovich.discretescrollview.DiscreteScrollView
import java.io.File

class EditMultiVideoFragment : BaseCommunityFragment() {

    companion object {
        const val MULTI_VIDEO_REQUEST_CODE = 1011
        /**
         * Extra key under which Continue returns the edited path list.
         */
        const val MULTI_VIDEO_RESULT = "multi_video_result"
        const val VIDEOS = "videos"
        fun newInstance(imagePaths: List<String>): EditMultiVideoFragment =
            EditMultiVideoFragment().apply {
                // The paths are copied into an ArrayList because putStringArrayList accepts only
                // that type.
                arguments = Bundle().apply { putStringArrayList(VIDEOS, ArrayList(imagePaths)) }
            }
    }

    /**
     * The method references bind the row callbacks to this fragment, while the adapter owns the
     * mutable path list.
     */
    private val videosAdapter = VideosAdapter(::onClearImage, ::onEditImage)

    private val imagePaths: List<String> by lazy {
        // This is read lazily on first use in onViewCreated, and a missing bundle or key yields an
        // empty list.
        arguments?.getStringArrayList(VIDEOS) ?: emptyList()
    }

    override fun layoutId() = R.layout.fragment_edit_multi_image

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.apply { setStatusBarColor(R.color.backgroundColorWhite) }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.tvContinue).setOnDelayClickListener {
            activity?.apply {
                val intent =
                    Intent().putStringArrayListExtra(MULTI_VIDEO_RESULT, ArrayList(videosAdapter.getAdapterData()))
                setResult(Activity.RESULT_OK, intent)
            }
            // finish runs after setResult, so the host receives RESULT_OK together with the list.
            activity?.finish()
        }
        requireView().findViewById<DiscreteScrollView>(R.id.rvImages).apply {
            adapter = videosAdapter
        }
        // The adapter is filled after it is attached to the scroll view.
        videosAdapter.updateAdapter(imagePaths)
    }

    override fun onDestroyView() {
        // Recycling the rows releases their players.
        requireView().findViewById<DiscreteScrollView>(R.id.rvImages).adapter = null
        super.onDestroyView()
    }

    private fun onClearImage(imagePath: String) {
        videosAdapter.removeImage(imagePath)
        // Once the last path is removed, the screen closes without calling setResult.
        if (videosAdapter.itemCount == 0) {
            activity?.finish()
        }
    }

    private fun onEditImage(imagePath: String, position: Int) {
        trimVideo(imagePath, position)
    }

    /**
     * Builds options that limit the trimmed clip to the range 5 to 90 using a default
     * CompressOption. The source file is passed as a file URI string.
     */
    private fun trimVideo(videoPath: String, position: Int) {
        val trimType = TrimType.DEFAULT
        val uri = Uri.fromFile(File(videoPath))
        val trimVideoOptions = TrimVideoOptions()
        trimVideoOptions.trimType = trimType
        val compressOption = CompressOption()
        trimVideoOptions.trimType = TrimType.MIN_MAX_DURATION
        trimVideoOptions.minToMax = longArrayOf(5, 90)
        trimVideoOptions.compressOption = compressOption
        val intent = Intent(context, ActVideoTrimmer::class.java)
        intent.putExtra("trim_video_uri", uri.toString())
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("trim_video_option", trimVideoOptions as Parcelable)
        // The item position is passed as request code so the result can replace that item
        startActivityForResult(intent, position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any returned data is treated as a trim result for the item at index requestCode. For
        // example, editing the third video launches with code 2, and index 2 then receives the
        // trimmed file's path.
        data?.apply {
            val trimmedUri = Uri.parse(TrimVideo.getTrimmedVideoPath(this))
            videosAdapter.updateImage(trimmedUri.path.orEmpty(), requestCode)
        }
    }
}
