/*
 * Lets the user pick images and videos from the device gallery, up to counts taken from the bbook,
 * then trims each chosen video in the library's trimmer activity and hands all URIs to the view
 * model to create the bbook. Both adapters share one grid, and the Pictures and Videos tabs swap
 * which adapter it shows. Posting walks the video array with cuttingPosition: each step starts a
 * trimmer, and onActivityResult stores the trimmed path and moves on. On success the fragment
 * opens CreateBBookFragment with the returned item and finishes its activity.
 */
package com.dalvivo.modules.bbook.template.carousel.pickgallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.gowtham.library.ui.ActVideoTrimmer
import com.gowtham.library.utils.CompressOption
import com.gowtham.library.utils.TrimType
import com.gowtham.library.utils.TrimVideo
import com.gowtham.library.utils.TrimVideoOptions
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.bbook.create.CreateBBookFragment
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.getRealDevicePath
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.pojo.models.BBookWrapper
import com.dalvivo.utils.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.android.synthetic.main.fragment_template_gallery.*
import timber.log.Timber

@AndroidEntryPoint
class PickGalleryFragment : BaseCommunityFragment() {

    companion object {
        const val KEY_BBOOK = "key-bbook"

        /**
         * Stores the wrapper in the arguments under KEY_BBOOK, which onViewCreated reads back.
         */
        fun newInstance(bBookWrapper: BBookWrapper): PickGalleryFragment {
            return PickGalleryFragment().also {
                val bundle = Bundle()
                bundle.putSerializable(KEY_BBOOK, bBookWrapper)
                it.arguments = bundle
            }
        }
    }

    private lateinit var deviceGallery: DeviceGallery
    private val viewModel: PickGalleryViewModel by viewModels()
    private lateinit var bbookWrapper: BBookWrapper

    /**
     * Both adapters get empty click callbacks, and the post flow reads only their selectedItem
     * lists.
     */
    private val imageAdapter = ImageAdapter { }
    private val videoAdapter = VideoAdapter { }

    override fun layoutId(): Int {
        return R.layout.fragment_template_gallery
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so state updates stop reaching it once the
        // view is destroyed.
        viewModel.createBBookState.observe(viewLifecycleOwner, initBBookObs)

        (arguments?.getSerializable(KEY_BBOOK) as? BBookWrapper)?.let {
            bbookWrapper = it
        } ?: activity?.finish()

        deviceGallery = DeviceGallery(requireContext())
        tvPicture.setOnDelayClickListener {
            tvPicture.setTypeface(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.lexend_semi_bold
                )
            )
            tvVideos.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_regular))
            rvMedias.adapter = imageAdapter
        }

        tvVideos.setOnDelayClickListener {
            tvPicture.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_regular))
            tvVideos.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold))
            rvMedias.adapter = videoAdapter
        }

        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        // Nothing happens when neither adapter holds a selection.
        btPost.setOnDelayClickListener {
            if (!isSelectedItemEmpty()) {
                startCuttingVideo()
            }
        }
        // The grid has four columns, and the spacing value 4 is converted to pixels for this
        // context.
        rvMedias.layoutManager = GridLayoutManager(rvMedias.context, 4)
        rvMedias.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                4.toFloat().toPx(rvMedias.context),
                false
            )
        )

        rvMedias.adapter = imageAdapter

        // mediaItems is a pair: first caps image picks and second caps video picks, and both go
        // into the info text, so (3, 1) allows three images and one video.
        val mediaItems = BBookModel(bbookWrapper).mediaItems

        imageAdapter.maxSelectedImage = mediaItems.first
        videoAdapter.maxSelectedImage = mediaItems.second

        tvInfo.text = getString(
            R.string.bbook_pick_images_videos,
            mediaItems.first,
            mediaItems.second
        )

        // The gallery is queried only after media permissions are granted, and performClick then
        // applies the Pictures tab font and adapter.
        askPermissionsThen(PermissionUtils.MEDIA_PERMISSIONS) {
            imageAdapter.items = deviceGallery.getImages()
            videoAdapter.items = deviceGallery.getVideos()
            tvPicture.performClick()
        }
    }

    private fun isSelectedItemEmpty(): Boolean {
        return imageAdapter.selectedItem.isEmpty() && videoAdapter.selectedItem.isEmpty()
    }

    private var cuttingVideoList: Array<Uri>? = null

    private var cuttingPosition: Int = -1

    /**
     * Resolves each selected video to a device path; with no videos the images are posted at once,
     * otherwise cuttingPosition resets to -1 so the first trimNext lands on index 0.
     */
    private fun startCuttingVideo() {
        cuttingVideoList = videoAdapter.selectedItem
            .map { Uri.parse(it.uri.getRealDevicePath(requireContext())) }
            .toTypedArray()

        if (cuttingVideoList?.isEmpty() == true) {
            postMedias()
        } else {
            cuttingPosition = -1
            trimNext()
        }
    }

    private fun postMedias() {
        val imageList = imageAdapter.selectedItem
            .map { Uri.parse(it.uri.getRealDevicePath(requireContext())) }
        // Once the trim loop ends, this array holds the trimmed paths, because onActivityResult
        // overwrote each entry.
        val videos: List<Uri> = cuttingVideoList?.toList() ?: emptyList()

        viewModel.initBBook(bbookWrapper, imageList, videos)
    }

    // Trims the selected videos one by one; posts once all have been processed
    private fun trimNext() {
        // With two videos, successive calls move to 0, then 1, then 2, which equals the size and
        // posts.
        cuttingPosition += 1
        if (cuttingPosition >= (cuttingVideoList?.size ?: 0)) {
            postMedias()
        } else {
            cuttingVideoList?.getOrNull(cuttingPosition)?.let {
                Timber.d(">> uri $it")
                trimUri(it)
            }
        }
    }

    private fun trimUri(videoUrl: Uri) {
        // Requires a non-null path and rewraps it as a file URI for the trimmer.
        val uri = Uri.fromFile(File(videoUrl.path!!))
        val videoTrimmerOption = TrimVideoOptions()
        videoTrimmerOption.trimType = TrimType.DEFAULT

        //compress video option
        val compressOption = CompressOption()

        //trimtype
        videoTrimmerOption.trimType = TrimType.MIN_MAX_DURATION

        // Sets the bounds 5 and 10 used by the MIN_MAX_DURATION trim type set above.
        videoTrimmerOption.minToMax = longArrayOf(5, 10)
        videoTrimmerOption.compressOption = compressOption

        //activity for result on TrimedVideo
        val intent = Intent(context, ActVideoTrimmer::class.java)
        intent.putExtra("trim_video_uri", uri.toString())
        intent.putExtra("trim_video_option", videoTrimmerOption)
        // The result comes back to onActivityResult under this request code.
        startActivityForResult(intent, TrimVideo.VIDEO_TRIMMER_REQ_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=${requestCode}, resultCode=${resultCode}, data=${data}")
        // Only an OK result with data advances the loop; a cancel or failure leaves
        // cuttingPosition on the current video, and nothing is posted.
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE && data != null && resultCode == Activity.RESULT_OK) {
            val uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data))
            Timber.d("/// Trimmed path:: $uri")

            // Swaps the original path at the current index for the trimmed one, so postMedias
            // sends the trimmed files.
            cuttingVideoList?.set(cuttingPosition, uri)
            trimNext()
        }
    }

    /**
     * Maps view-model states to the loading indicator, toasts and navigation.
     */
    private val initBBookObs = Observer<PickGalleryViewModel.CreateBBookState> {
        when (it) {
            PickGalleryViewModel.CreateBBookState.Loading -> {
                showLoading()
            }
            is PickGalleryViewModel.CreateBBookState.CreateBBookFailed -> {
                showToast(it.message)
                hideLoading()
            }
            is PickGalleryViewModel.CreateBBookState.CreateBBookSuccessful -> {
                hideLoading()
                showToast(R.string.success)
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        CreateBBookFragment::class.java,
                        Bundle().apply {
                            // Reuses KEY_BBOOK to pass the created item to the next screen.
                            putSerializable(KEY_BBOOK, it.item)
                        }
                    )
                )
                // Finishing the host activity means going back from the next screen does not
                // return to the gallery.
                activity?.finish()
            }
        }
    }
}
