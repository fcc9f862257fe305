/*
 * Lets the user supply front and back images of an identity card, pass each through an image
 * editor, and submit them for verification. Tapping an upload area opens a camera-or-gallery
 * sheet. The picked path goes to filterPhoto, which starts the editor with a request code naming
 * the side. onActivityResult then shows the returned path and hands it to the view model. View
 * model streams drive the verify button's enabled state, the loading indicator and the result
 * dialogs. Success finishes the activity with the user as a result extra, and skip finishes it
 * with a skip flag.
 */
package com.dalvivo.authentication.module.verify.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.R
import com.dalvivo.authentication.base.BaseAuthenticationFragment
import com.dalvivo.authentication.module.verify.VerifySuccessDialog
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.createInternalFolderIfNeeded
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class VerifyIdentityCardFragment : BaseAuthenticationFragment() {

    /**
     * Request codes that mark which side an editor result belongs to. filterPhoto passes them to
     * startActivityForResult and onActivityResult branches on them, so the two values must stay
     * distinct.
     */
    companion object {
        const val CODE_FILTER_IMAGE_BEFORE = 1001
        const val CODE_FILTER_IMAGE_AFTER = 1002
    }

    @Inject
    lateinit var userPref: UserPref

    /**
     * The view model holds the chosen image paths and the verification state. It is scoped to this
     * fragment through viewModels.
     */
    private val viewModel by viewModels<VerifyIdentityNumberViewModel>()

    override fun layoutId(): Int {
        return R.layout.fragment_verify_identity_card
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use requireView, so they can run only once the view exists, which is why they
        // sit here and not in onCreate.
        initEventListener()
        registerViewModelObs()
        view.findViewById<TextView>(R.id.tvSkip).applyGradientColorPink()
    }

    private fun registerViewModelObs() {
        // The button's enabled flag simply mirrors the Boolean the view model emits. This fragment
        // applies no rule of its own.
        viewModel.onValidateButtonVerifyObs.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.buttonVerifyIdentityCard).isEnabled = it
        }
        // Handles three states: Loading shows the spinner, while Success and Error each hide it
        // before showing their dialog.
        viewModel.onVerifyIdentityCardObs.observe(viewLifecycleOwner) {
            when (it) {
                is VerifyIdentityNumberViewModel.VerifyIdentityCardState.Loading -> {
                    showLoading()
                }

                is VerifyIdentityNumberViewModel.VerifyIdentityCardState.Success -> {
                    hideLoading()
                    // The user is returned only from this dialog's callback, not as soon as
                    // Success arrives.
                    VerifyIdentityCardSuccessDialog(requireContext()) {
                        // Fully verified users get an extra confirmation before the result is returned
                        if (it.user.phoneVerified && it.user.idCardVerified) {
                            VerifySuccessDialog(requireContext()) {
                                activity?.apply {
                                    // The Intent parameter is named intent so that it still refers
                                    // to the Success state and its user.
                                    setResult(Activity.RESULT_OK, Intent().also { intent ->
                                        intent.putExtra("extra-user-result", it.user)
                                    })
                                }
                                // finish follows setResult so the caller receives the result set
                                // just above.
                                activity?.finish()
                            }.show()
                        } else {
                            activity?.apply {
                                setResult(Activity.RESULT_OK, Intent().also { intent ->
                                    intent.putExtra("extra-user-result", it.user)
                                })
                            }
                            activity?.finish()
                        }
                    }.show()

                }
                is VerifyIdentityNumberViewModel.VerifyIdentityCardState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
    }

    private fun initEventListener() {
        requireView().findViewById<TextView>(R.id.tvSkip).setOnDelayClickListener {
            activity?.apply {
                // Skipping also reports RESULT_OK, so the caller must tell skip from success by
                // the extras, "extra-skip-result" versus "extra-user-result".
                setResult(Activity.RESULT_OK, Intent().also {
                    it.putExtra("extra-skip-result", true)
                })
            }
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.buttonVerifyIdentityCard).setOnDelayClickListener {
            // Starts verification. The outcome comes back asynchronously through
            // onVerifyIdentityCardObs as Loading, Success or Error.
            viewModel.onVerifyIdentityCard()
        }
        requireView().findViewById<FrameLayout>(R.id.viewUploadImageBefore).setOnDelayClickListener {
            // Option one takes a photo and option two picks from the gallery. Both run only inside
            // requestPermissionForTakeImage's callback and end in filterPhoto with the front-side
            // code.
            SelectBottomSheetFragment(
                title = getString(R.string.image_front),
                textOption1 = getString(R.string.take_photo),
                textOption2 = getString(R.string.gallery),
                onOption1Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.takePhoto(requireContext()) {
                            // CameraUtils hands back a file path string, which becomes the
                            // editor's source.
                            filterPhoto(it, CODE_FILTER_IMAGE_BEFORE)
                        }
                    }
                },
                onOption2Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.chooseSinglePhoto(requireContext()) {
                            filterPhoto(it, CODE_FILTER_IMAGE_BEFORE)
                        }
                    }
                }
            ) {}.show(parentFragmentManager, SelectBottomSheetFragment::class.simpleName)
        }
        // Mirrors the front-side handler, differing only in the sheet title and the request code.
        requireView().findViewById<FrameLayout>(R.id.viewUploadImageAfter).setOnDelayClickListener {
            SelectBottomSheetFragment(
                title = getString(R.string.image_after),
                textOption1 = getString(R.string.take_photo),
                textOption2 = getString(R.string.gallery),
                onOption1Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.takePhoto(requireContext()) {
                            filterPhoto(it, CODE_FILTER_IMAGE_AFTER)
                        }
                    }
                },
                onOption2Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.chooseSinglePhoto(requireContext()) {
                            filterPhoto(it, CODE_FILTER_IMAGE_AFTER)
                        }
                    }
                }
            ) {}.show(parentFragmentManager, SelectBottomSheetFragment::class.simpleName)
        }
    }

    private fun filterPhoto(path: String, id: Int) {
        try {
            // The output name is the current time in whole seconds. For example, 1700000000123 ms
            // becomes "1700000000.jpg", so two edits in the same second get the same name.
            val destinationPath =
                requireContext().createInternalFolderIfNeeded("image") + System.currentTimeMillis() / 1000 + ".jpg"
            val intent =
                ImageEditorIntentBuilder(requireContext(), path, destinationPath)
                    .withAddText()
                    .withFilterFeature()
                    .withRotateFeature()
                    .withCropFeature()
                    .withBrightnessFeature()
                    .withSaturationFeature()
                    .withBeautyFeature()
                    .withStickerFeature()
                    .forcePortrait(true)
                    .build()
            // The request code passed here comes back as requestCode in onActivityResult.
            startActivityForResult(intent, id)
        } catch (e: Exception) {
            // A failure is only logged, so no editor opens and the user sees no message.
            Timber.e(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.e("onActivityResult $requestCode, $resultCode, $data")
        // Only RESULT_OK is handled. A cancelled editor or any other code leaves the current image
        // and view model untouched.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    CODE_FILTER_IMAGE_BEFORE -> {
                        // Unedited images come back as the original source path
                        val filterPath =
                            if (data?.getBooleanExtra("is_image_edited", false) == true) {
                                data?.getStringExtra("output_path")
                            } else {
                                data?.getStringExtra("source_path")
                            }

                        // A null or empty path is ignored, keeping whatever image was chosen
                        // before.
                        if (!filterPath.isNullOrEmpty()) {
                            requireView().findViewById<ImageView>(R.id.ivImageBefore).loadImageCommon(
                                filterPath
                            )
                            // The same path that is displayed is the one the view model will
                            // submit.
                            viewModel.onChangeImageIdentityBefore(filterPath)
                        }
                    }

                    // Same steps as the front side, but writing to ivImageAfter and
                    // onChangeImageIdentityAfter.
                    CODE_FILTER_IMAGE_AFTER -> {
                        val filterPath =
                            if (data?.getBooleanExtra("is_image_edited", false) == true) {
                                data?.getStringExtra("output_path")
                            } else {
                                data?.getStringExtra("source_path")
                            }

                        if (!filterPath.isNullOrEmpty()) {
                            requireView().findViewById<ImageView>(R.id.ivImageAfter).loadImageCommon(
                                filterPath
                            )
                            viewModel.onChangeImageIdentityAfter(filterPath)
                        }
                    }
                }
            }
        }
    }
}
