/*
 * Bottom sheet that shows the given body shapes in a three-column grid and reports which ones are
 * picked. The adapter changes isPick on these same model objects, so on Select the dialog filters
 * the adapter's items and passes the picked ones to onSubmitBodyShape before dismissing. Every
 * dismissal runs onCloseDialog, so after a submit both callbacks fire, submit first.
 */
package com.dalvivo.modules.feed.create.bodyshape

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.modules.base.BaseBottomSheet
import com.dalvivo.modules.bodyshade.BodyShapeModel
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.toPx
import kotlinx.android.synthetic.main.dialog_selection_body_shape.view.*

class SelectionBodyShapeDialog(
    private val bodyShapes: List<BodyShapeModel> = emptyList(),
    private val onSubmitBodyShape: (pickedBodyShape: List<BodyShapeModel>) -> Unit = {},
    private val onCloseDialog: () -> Unit = {}) : BaseBottomSheet() {
    private val bodyShapeAdapter: SelectionBodyShapeAdapter by lazy { SelectionBodyShapeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its body shapes and callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initEventListener()
        // The items are set only after initRecyclerView has attached the adapter, and they are the
        // same list objects the caller passed in.
        bodyShapeAdapter.items = bodyShapes
    }

    private fun initEventListener() {
        requireView().ivClose.setOnDelayClickListener {
            dismiss()
        }

        requireView().btSelect.setOnDelayClickListener {
            // If nothing is picked, this list is empty, and onSubmitBodyShape is still called with
            // it.
            val listSelected = bodyShapeAdapter.items.filter { it.isPick }
            onSubmitBodyShape(listSelected)
            dismiss()
        }
    }

    private fun initRecyclerView() {
        with(requireView().rvBodyShape) {
            layoutManager = GridLayoutManager(requireContext(), 3)
            // 16 is converted to pixels for this context and used as the gap between cells.
            val space = 16f.toPx(context).toInt()
            // The first argument must match the 3 columns of the GridLayoutManager above.
            addItemDecoration(GridSpacingItemDecoration(3, space, true))
            adapter = bodyShapeAdapter
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_selection_body_shape
    }

    // This also runs when the sheet closes itself in onCreate and after the Select button.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseDialog()
    }
}
