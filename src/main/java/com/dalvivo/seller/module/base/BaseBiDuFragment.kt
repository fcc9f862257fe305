package com.dalvivo.seller.module.base

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.tbruyelle.rxpermissions3.RxPermissions
import com.dalvivo.common.ext.createInternalFolderIfNeeded
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.LoadingDialog
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.seller.R
import com.dalvivo.utils.PermissionUtils
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Base of the seller screens' fragments: content from layoutId() (see BaseFragment), a loading
 * dialog, message dialogs, the image permission and the image editor.
 */
abstract class BaseBiDuFragment : BaseFragment() {

    protected val compositeDisposable = CompositeDisposable()

    protected val rxPermissions by lazy { RxPermissions(this) }

    /**
     * lazy caches the first result: first read while detached, it stays null and the loading
     * calls do nothing from then on.
     */
    private val dialogLoading by lazy {
        context?.let { LoadingDialog(it) }
    }

    fun showLoading(canCancel: Boolean = false) {
        dialogLoading?.apply {
            setCancelable(canCancel)
            // Shown once even if called repeatedly.
            if (!isShowing) {
                show()
            }
        }
    }

    fun hideLoading() {
        dialogLoading?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        // clear keeps the container usable afterwards.
        compositeDisposable.clear()
    }

    fun showToastDialog(content: String) {
        showToastDialogCallback(content) {}
    }

    /**
     * The message in a dialog with an OK button; onCallback runs when OK is tapped.
     */
    fun showToastDialogCallback(content: String, onCallback: () -> Unit) {
        SuccessDialog(
            context = requireContext(),
            content = content,
            submitText = getString(R.string.ok),
            onSubmitCallback = { onCallback.invoke() }
        ).show()
    }

    /**
     * onSuccess runs once every image permission is granted; a denial offers the app's settings.
     */
    fun requestPermissionForTakeImage(onSuccess: () -> Unit) {
        askPermissionsThen(PermissionUtils.IMAGE_PERMISSIONS, onSuccess)
    }

    /**
     * As requestPermissionForTakeImage, for the video permissions.
     */
    fun requestPermissionForVideo(onSuccess: () -> Unit) {
        askPermissionsThen(PermissionUtils.VIDEO_PERMISSIONS, onSuccess)
    }

    /**
     * RxPermissions emits true only when every permission of the list is granted; a partial grant
     * counts as denied.
     */
    @SuppressLint("CheckResult")
    protected fun askPermissionsThen(permissions: List<String>, onGranted: () -> Unit) {
        rxPermissions.request(*permissions.toTypedArray()).subscribeOnNext {
            if (it) {
                onGranted.invoke()
            } else {
                showPermissionPopup()
            }
        }.addTo(compositeDisposable)
    }

    private fun showPermissionPopup() {
        ConfirmDialog(
            requireContext(),
            title = getString(R.string.rermission_denied),
            message = getString(R.string.msg_permission_setting),
            positiveText = getString(R.string.msg_permission_setting_positive),
            negativeText = getString(R.string.msg_permission_setting_negative),
            action = {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The settings page needs a "package:" URI naming this app.
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                    startActivity(this)
                }
            },
            cancel = {}
        ).show()
    }

    /**
     * Opens the image editor on path; the edited copy (a new file in the app's "image" folder)
     * comes back through onActivityResult with requestCode. Failures are logged.
     */
    fun filterImage(path: String, requestCode: Int) {
        try {
            val folderPath = requireContext().createInternalFolderIfNeeded("image")
            val newPath = folderPath + System.currentTimeMillis() + ".jpg"
            ImageEditorIntentBuilder(
                requireContext(),
                path,
                newPath
            ).withAddText()
                .withFilterFeature()
                .withRotateFeature()
                .withCropFeature()
                .withBrightnessFeature()
                .withSaturationFeature()
                .withBeautyFeature()
                .withStickerFeature()
                .forcePortrait(true)
                .build()
                .let { startActivityForResult(it, requestCode) }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
