/*
 * Base activity that lazily creates a CompositeDisposable, an RxPermissions helper and a loading
 * dialog, and releases the dialog and subscriptions in onDestroy.
 */
package com.dalvivo.ecommerce.module.base

import com.tbruyelle.rxpermissions3.RxPermissions
import com.dalvivo.common.widgets.LoadingDialog
import com.dalvivo.core.ui.BaseActivity

import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseECommerceActivity : BaseActivity() {

    protected val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    protected val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }

    private val dialogLoading: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * The cancelable flag is updated even when the dialog is already showing.
     */
    fun showLoading(canCancel: Boolean = false) {
        dialogLoading.setCancelable(canCancel)
        if (!dialogLoading.isShowing) {
            dialogLoading.show()
        }
    }

    fun hideLoading() {
        if (dialogLoading.isShowing) {
            // Hides rather than dismisses, so the same dialog can be shown again.
            dialogLoading.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the dialog is lazy, this line creates it if it was never used.
        dialogLoading.dismiss()
        // clear() disposes the current subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }
}
