package com.dalvivo.authentication.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.tbruyelle.rxpermissions3.RxPermissions
import com.dalvivo.authentication.R
import com.dalvivo.common.widgets.LoadingDialog
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.utils.PermissionUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Base of the sign-in, register, forgot password and verify screens: a loading dialog, the app's
 * message dialog, fragment replacement in the hosting activity and the image permission request.
 */
abstract class BaseAuthenticationFragment : BaseFragment() {

    protected val compositeDisposable = CompositeDisposable()

    /**
     * Created on first use; a detached fragment has no context, so loading then does nothing.
     */
    private val loading: LoadingDialog? by lazy { context?.let { LoadingDialog(it) } }

    fun showLoading(canCancel: Boolean = false) {
        loading?.apply {
            setCancelable(canCancel)
            if (!isShowing) show()
        }
    }

    fun hideLoading() {
        loading?.apply {
            if (isShowing) dismiss()
        }
    }

    /**
     * With success the message is shown in the app's success dialog; otherwise as a plain message
     * dialog (BaseFragment.showToastDialog).
     */
    fun showToastDialog(message: String, success: Boolean) {
        if (success) {
            val context = context ?: return
            SuccessDialog(
                context = context,
                content = message,
                submitText = getString(R.string.ok),
                onSubmitCallback = {}
            ).show()
        } else {
            showToastDialog(message)
        }
    }

    /**
     * onCallback runs when the user closes the dialog with its button.
     */
    fun showToastDialogCallback(message: String, onCallback: () -> Unit) {
        SuccessDialog(
            context = requireContext(),
            content = message,
            submitText = getString(R.string.ok),
            onSubmitCallback = onCallback
        ).show()
    }

    /**
     * Shows fragment in the hosting activity's container instead of this screen; with
     * addToBackStack, back returns here. option may change the transaction (e.g. animations)
     * before it is committed.
     */
    fun replaceFragment(
        containerId: Int = android.R.id.content,
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = false,
        option: ((FragmentTransaction) -> Unit)? = null
    ) {
        val transaction = parentFragmentManager.beginTransaction()
        option?.invoke(transaction)
        transaction.replace(containerId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    /**
     * onSuccess runs only when every image permission is granted.
     */
    fun requestPermissionForTakeImage(onSuccess: () -> Unit) {
        RxPermissions(this).request(*PermissionUtils.IMAGE_PERMISSIONS.toTypedArray())
            .subscribe { isGranted ->
                if (isGranted) onSuccess.invoke()
                else showToast(R.string.rermission_denied)
            }.addTo(compositeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
