package com.dalvivo.seller.module.base

import com.dalvivo.common.widgets.LoadingDialog
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.seller.R

/**
 * Base of the seller activities: content from layoutId() (see BaseActivity), a loading dialog and
 * message dialogs.
 */
abstract class BaseBiDuActivity : BaseActivity() {

    private val dialogLoading: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    fun showLoading(canCancel: Boolean = false) {
        dialogLoading.setCancelable(canCancel)
        if (!dialogLoading.isShowing) {
            dialogLoading.show()
        }
    }

    fun hideLoading() {
        if (dialogLoading.isShowing) {
            dialogLoading.dismiss()
        }
    }

    /**
     * The message in a dialog with an OK button; onCallback runs when OK is tapped.
     */
    fun showToastDialogCallback(content: String, onCallback: () -> Unit) {
        SuccessDialog(
            context = this,
            content = content,
            submitText = getString(R.string.ok),
            onSubmitCallback = { onCallback.invoke() }
        ).show()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
