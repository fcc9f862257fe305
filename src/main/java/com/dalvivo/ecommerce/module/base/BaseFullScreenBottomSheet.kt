/*
 * Base class for bottom-sheet dialog fragments that open at full height and stay expanded.
 * Subclasses supply only a layout resource, which onCreateView inflates. onCreate applies the
 * sheet style before the dialog is built. onCreateDialog waits until the dialog is shown, then
 * makes the sheet container transparent, stretches it to match its parent and locks it expanded
 * with dragging turned off. Two toast helpers show short messages from text or from a string
 * resource.
 */
package com.dalvivo.ecommerce.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalvivo.ecommerce.R

abstract class BaseFullScreenBottomSheet : BottomSheetDialogFragment() {

    abstract fun getLayoutRes(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(getLayoutRes(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog; a style set later
        // does not apply to the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The container is looked up once the dialog is shown. If no view with that id is
            // found, the listener changes nothing and the sheet keeps its default size and
            // behaviour.
            setOnShowListener {
                findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
                    // Get the BottomSheetBehavior
                    val behavior = BottomSheetBehavior.from(bottomSheet)

                    bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT)

                    setupFullScreen(bottomSheet)

                    // Change the state to expanded and keep it from being dragged
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                }
            }
        }
    }

    fun showToast(message: String){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(message: Int){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun setupFullScreen(bottomSheet: View) {
        val bottomSheetParams = bottomSheet.layoutParams
        bottomSheetParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = bottomSheetParams
    }
}
