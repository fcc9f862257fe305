/*
 * Base dialog fragment: subclasses supply a layout id that onCreateView inflates, and they get a
 * lazily created loading dialog plus short toast helpers. The loading dialog is dismissed when the
 * fragment is destroyed.
 */
package com.dalvivo.modules.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.dalvivo.common.widgets.LoadingDialog

abstract class BaseFragmentDialog : DialogFragment() {

    /**
     * Created on first use from the current context; if the fragment has no context then, the
     * value stays null and the loading calls do nothing.
     */
    private val loading by lazy {
        context?.let { LoadingDialog(it) }
    }

    abstract fun layoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    fun showLoading(canCancel: Boolean = false) {
        loading?.apply {
            setCancelable(canCancel)
            if (!isShowing)
                show()
        }
    }

    fun hideLoading() {
        loading?.apply {
            if (isShowing)
                dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
