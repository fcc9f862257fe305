/*
 * Shows recent search keywords as a horizontal list that has an edit mode for deleting them. The
 * constructor builds NearlySearchAdapter with the keyword-click and single-delete callbacks. It
 * also gives the list a horizontal layout and spacing of 10f passed through toPx, with no edge
 * dividers. bind submits the keywords, attaches the adapter and wires three buttons. Delete puts
 * the adapter into edit mode and swaps itself for the delete panel. Cancel reverses both, and
 * Delete All only calls the owner's callback.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.search.adapter.NearlySearchAdapter

class ItemInputSearchProductNearlySearchVH(
  view: View,
  private val onItemNearlySearchClickListener: (String) -> Unit,
  private val onItemDeleteClickListener: (String) -> Unit,
  private val onItemDeleteAllClickListener: () -> Unit
) : RecyclerView.ViewHolder(view) {

  private var nearlySearchAdapter: NearlySearchAdapter? = null

  init {
    nearlySearchAdapter = NearlySearchAdapter(
      onItemNearlySearchClickListener,
      onItemDeleteClickListener,
    )

    view.apply {
      // Layout manager and decoration are set once here. bind runs again each time the holder is
      // reused, and adding a decoration there would stack the spacing.
      findViewById<RecyclerView>(R.id.rvNearlySearch).run {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setLayoutManager(layoutManager)

        val spacing = 10f.toPx(context)
        addItemDecoration(
          SpacingItemDecoration(
            spacing,
            isHasFirstDivider = false,
            isHasLastDivider = false
          )
        )
      }
    }
  }

  fun bind(nearlySearchList: List<String>) {
    itemView.apply {
      nearlySearchAdapter?.submitList(nearlySearchList)
      // The adapter built in init is reattached on each bind.
      findViewById<RecyclerView>(R.id.rvNearlySearch).adapter = nearlySearchAdapter

      findViewById<TextView>(R.id.tvDelete).setOnDelayClickListener {
        // Edit mode and the two views change together. Cancel below undoes all three, so the panel
        // and the Delete button stay in step.
        nearlySearchAdapter?.changeEditMode(true)
        findViewById<LinearLayout>(R.id.llDeleteSearchKeyword).show()
        findViewById<TextView>(R.id.tvDelete).hide()
      }

      findViewById<TextView>(R.id.tvCancel).setOnDelayClickListener {
        nearlySearchAdapter?.changeEditMode(false)
        findViewById<TextView>(R.id.tvDelete).show()
        findViewById<LinearLayout>(R.id.llDeleteSearchKeyword).hide()
      }

      findViewById<TextView>(R.id.tvDeleteAll).setOnDelayClickListener {
        // Only notifies the owner; the keywords shown here change only when bind is called again
        // with a new list.
        onItemDeleteAllClickListener.invoke()
      }
    }
  }

}
