/*
 * Base for bottom sheet dialog fragments whose content comes from the subclass's layoutId(). The
 * sheet opens fully expanded, with a transparent container and dragging turned off. onCreate sets
 * the dialog style before the dialog exists. onCreateDialog then registers a show listener that
 * sets up the sheet's behavior once its container view can be found.
 */
package com.dalvivo.modules.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalvivo.R

abstract class BaseFreeHeightBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the one passed in, and with
        // attachToRoot false, so the dialog adds the view itself.
        return layoutInflater.inflate(layoutId(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because the style only applies if it is set before onCreateDialog
        // builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The design_bottom_sheet container can only be found once the dialog is shown, so the
        // behavior is set up here rather than right after creation.
        dialog.setOnShowListener { dialogInterface ->
            val dialog1 = dialogInterface as BottomSheetDialog
            val bottomSheet =
                dialog1.findViewById(R.id.design_bottom_sheet) as FrameLayout?
                    ?: return@setOnShowListener
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            // With skipCollapsed set and the state set to expanded, the sheet opens at full
            // content height and never rests half-open.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
        return dialog
    }

    abstract fun layoutId(): Int

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
