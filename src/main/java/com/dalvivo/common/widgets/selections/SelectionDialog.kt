/*
 * Presents a single-choice list in a bottom sheet, built from the constructor values, and reports
 * the choice back as a position. initSelections wraps each value in a model and marks the one at
 * currentPosition. The adapter's click callback then re-marks every model by comparing values and
 * pushes the list back to the adapter. The action row scans the models for the selected index,
 * passes it to onResultPosition and dismisses the sheet; the close icon only dismisses. The
 * adapter callback, initSelections and the action handler all share the models list.
 */
package com.dalvivo.common.widgets.selections

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.ui.TransparentBottomSheetFragment

/**
 * Bottom sheet with a single-choice list; the position selected when the action is
 * pressed is passed to [onResultPosition].
 */
class SelectionDialog(
    private val textTitle : String? = null,
    private val textAction : String? = null,
    private val textContent: String? = null,
    private val showButtonClose : Boolean = true,
    private val values : List<SelectionValue>? = null,
    private val currentPosition : Int = 0,
    private val onResultPosition: ((Int) -> Unit)? = null
) : TransparentBottomSheetFragment() {
    private val selectionValueModels = mutableListOf<SelectionValueModel>()

    /**
     * The adapter is created lazily, so the lambda can refer to selectionAdapter itself; the
     * lambda only runs on a click, after the adapter exists. Selection is matched by value, not by
     * position. With values A, B and C, tapping B gives false, true, false. Any other entry whose
     * value equals B's is marked as well.
     */
    private val selectionAdapter: SelectionAdapter by lazy {
        SelectionAdapter { selectionValueModelSelected ->
            selectionValueModels.forEach { selectionValueModel ->
                selectionValueModel.isSelected = selectionValueModel.selectionValue?.value == selectionValueModelSelected.selectionValue?.value
            }

            selectionAdapter.updateAdapter(selectionValueModels)
        }
    }

    override fun setLayoutId(): Int = R.layout.dialog_selection

    override fun init() {
        // With no title, no action text and no list there is nothing to show, so the sheet closes
        // before any view is touched.
        if (
            textTitle == null
                && textAction == null
                && values == null
        ){
            dismiss()
            return
        }

        initRecyclerView()
        initSelections()

        requireView().findViewById<TextView>(R.id.tvTitle).text = textTitle
        requireView().findViewById<TextView>(R.id.tvAction).text = textAction

        requireView().findViewById<TextView>(R.id.tvContent).setVisible(
            !textContent.isNullOrEmpty()
        )
        textContent?.let {
            requireView().findViewById<TextView>(R.id.tvContent).text = it
        }

        requireView().findViewById<TextView>(R.id.tvAction).applyGradientColorPink()

        requireView().findViewById<ImageView>(R.id.ivClose).setVisible(showButtonClose)

        requireView().findViewById<ConstraintLayout>(R.id.viewAction).setOnDelayClickListener {
            // The result falls back to 0 when no model is selected, for example when
            // currentPosition was outside the list or the list is empty. In that case the callback
            // receives 0 even if there is no item 0.
            var selectedPosition = 0
            // If several models are selected, as with duplicate values, the last selected index
            // wins.
            selectionValueModels.forEachIndexed { index, selectionValueModel ->
                if (selectionValueModel.isSelected){
                    selectedPosition = index
                }
            }

            onResultPosition?.invoke(selectedPosition)
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
            dismiss()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvSelection).run {
            layoutManager = LinearLayoutManager(requireContext())

            val spacing = 0.0f
            addItemDecoration(
                SpacingItemDecoration(
                    spacing.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )
            adapter = selectionAdapter
        }
    }

    private fun initSelections() {
        // Clearing first keeps a repeated init from adding the values twice.
        selectionValueModels.clear()
        val mapSelectionValueModels = (values ?: emptyList())
            .map { selectionValue ->
                SelectionValueModel(selectionValue = selectionValue)
            }.mapIndexed { index: Int, selectionValueModel: SelectionValueModel ->
                selectionValueModel.apply {
                    // Only the entry at currentPosition starts selected. With currentPosition 5
                    // and three values, no entry is selected.
                    isSelected = index == currentPosition
                }
            }

        selectionValueModels.addAll(mapSelectionValueModels)
        selectionAdapter.updateAdapter(selectionValueModels)
    }
}
