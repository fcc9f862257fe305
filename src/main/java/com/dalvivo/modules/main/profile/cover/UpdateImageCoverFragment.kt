/*
 * Shows a chosen image as the profile cover and lets the user save it along with x and y offsets
 * reported by the cover view. The result goes back to the hosting activity. The image path comes
 * from the EXTRA_IMAGE argument, and without it the activity is finished. Save passes the path and
 * the latest offsets to the view model. Its loading, success and error states then show progress,
 * finish with RESULT_OK and EXTRA_UPDATE_IMAGE_COVER_RESULT set to true, or show the error
 * message. Cancel finishes with RESULT_CANCELED.
 */
package com.dalvivo.modules.main.profile.cover

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_update_image_cover.*
import timber.log.Timber

@AndroidEntryPoint
@Deprecated("No longer using")
class UpdateImageCoverFragment : BaseCommunityFragment() {

    companion object {
        const val EXTRA_IMAGE = "extra-image"
        const val EXTRA_UPDATE_IMAGE_COVER_RESULT = "extra-update-image-cover-result"
    }

    private val viewModel: UpdateImageCoverViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_update_image_cover

    @Inject
    lateinit var userPref: UserPref

    /**
     * Read from the arguments on first use; null when EXTRA_IMAGE was not supplied.
     */
    private val imagePath: String? by lazy {
        arguments?.getString(EXTRA_IMAGE)
    }

    /**
     * Latest offsets from the cover view's listener; they stay 0 until it fires, so saving without
     * any change sends 0 for both.
     */
    private var xPercentOffset: Float = 0F
    private var yPercentOffset: Float = 0F

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initEventListener()
        registerViewModelObs()
        if (imagePath != null) {
            ivCover.loadImageCommon(imagePath!!)
        } else {
            activity?.finish()
        }

        // Avatar and user name come from the stored user; with no stored user those views are left
        // unchanged.
        userPref.userInfo?.also {
            ivAvatar.loadImageAvatar(it.avatar ?: "")
            tvUserName.text = it.userName
        }
    }

    private fun registerViewModelObs() {
        // Observation is tied to viewLifecycleOwner, so it follows the lifecycle of the view
        // rather than the fragment.
        viewModel.updateImageCoverObs.observe(viewLifecycleOwner) {
            when (it) {
                is UpdateImageCoverViewModel.UpdateImageCoverState.Loading -> {
                    showLoading()
                }
                is UpdateImageCoverViewModel.UpdateImageCoverState.Success -> {
                    hideLoading()
                    // Returning true with RESULT_OK lets the caller tell a saved cover apart from
                    // a cancel.
                    Intent().apply {
                        putExtra(EXTRA_UPDATE_IMAGE_COVER_RESULT, true)
                        activity?.setResult(RESULT_OK, this)
                    }
                    activity?.finish()
                }
                is UpdateImageCoverViewModel.UpdateImageCoverState.Error -> {
                    hideLoading()
                    // On error the screen stays open, so Save can be pressed again.
                    showToastDialog(it.message)
                }
            }
        }
    }

    private fun initEventListener() {
        // Each change overwrites both stored offsets, so only the last reported pair is saved.
        ivCover.setOnChangeOffsetImageListener { xOffset, yOffset ->
            xPercentOffset = xOffset
            yPercentOffset = yOffset
            Timber.d("/// x=${xOffset}")
            Timber.d("/// y=${yOffset}")
        }
        tvCancel.setOnDelayClickListener {
            Intent().apply {
                activity?.setResult(RESULT_CANCELED, this)
            }
            activity?.finish()
        }
        tvSave.setOnDelayClickListener {
            // Does nothing when imagePath is null.
            imagePath?.also {
                viewModel.updateImageCover(
                    it,
                    xPercentOffset,
                    yPercentOffset
                )
            }
        }
    }

}
