package com.dalvivo.seller.module.base

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalvivo.seller.R

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        layoutInflater.inflate(getLayoutRes(), container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before onCreateDialog builds the
        // dialog.
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Once shown, make the sheet transparent and fully expanded to screen height
            this.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog

                // This is Material's own sheet container. If the lookup returns null, the sheet
                // keeps its default look and behaviour.
                val bottomSheet: FrameLayout? = bottomSheetDialog
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                    BottomSheetBehavior.from<View>(bottomSheet).apply {
                        // Peek height equals the full display height, so even the collapsed state
                        // covers the screen. For example, a 2340px-tall display gives a peekHeight
                        // of 2340.
                        peekHeight = Resources.getSystem().displayMetrics.heightPixels
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }

    fun showToast(message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun showToast(@StringRes message: Int) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

}
