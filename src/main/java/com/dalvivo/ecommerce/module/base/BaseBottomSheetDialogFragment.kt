package com.dalvivo.ecommerce.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.LayoutRes

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalvivo.ecommerce.R

/**
 * A bottom sheet whose content is inflated from layoutRes, in the app's bottom sheet style.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @get:LayoutRes
    abstract val layoutRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layoutRes, container, false)

    /**
     * A detached sheet has no context, so the toast is skipped then.
     */
    fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
