/*
 * Base full-screen dialog fragment whose subclasses supply a layout id. It offers an optional
 * loading dialog and toast helpers, and it hides the loading dialog in onDestroy.
 */
package com.dalvivo.ecommerce.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

import com.dalvivo.common.widgets.LoadingDialog
import com.dalvivo.ecommerce.R

abstract class BaseFragmentDialog : DialogFragment() {

    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * Becomes null if first accessed before a context exists. Lazy caches that null, so loading
     * never works for this fragment afterwards.
     */
    private val loading: LoadingDialog? by lazy {
        context?.let { LoadingDialog(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FragmentDialogFullScreenStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId(), container, false)
    }

    fun showLoading(canCancel: Boolean = false) {
        loading?.setCancelable(canCancel)
        // Comparing to false rather than negating means a null loading dialog is simply skipped.
        if (loading?.isShowing == false) {
            loading?.show()
        }
    }

    fun hideLoading() {
        if (loading?.isShowing == true) {
            // Dismisses here, whereas the activity base only hides its dialog.
            loading?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }

    fun showToast(message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun showToast(@StringRes message: Int) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
