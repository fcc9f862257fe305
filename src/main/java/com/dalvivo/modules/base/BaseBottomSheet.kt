/*
 * Base bottom-sheet fragment: subclasses supply a layout id, which onCreateView inflates, and
 * onCreate applies the shared sheet style. When the dialog is shown, the sheet container is made
 * transparent and opened fully expanded, with a peek height of 80% of the screen height. Toast
 * helpers show short messages.
 */
package com.dalvivo.modules.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalvivo.R

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(layoutId(), container, false)
    }

    abstract fun layoutId(): Int

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        //make dialog itself transparent
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // If the standard sheet container is not found, the sheet keeps its default background
            // and state.
            parentLayout?.let { viewDialog ->
                viewDialog.setBackgroundColor(Color.TRANSPARENT)
                val behaviour = BottomSheetBehavior.from(viewDialog)
                // Uses the whole device display height, not the window height; for example, 2000
                // pixels gives a 1600-pixel peek height.
                behaviour.peekHeight =
                    (Resources.getSystem().displayMetrics.heightPixels * 0.8).toInt()
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
