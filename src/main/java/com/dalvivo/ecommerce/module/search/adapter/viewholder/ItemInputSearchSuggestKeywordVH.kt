/*
 * Shows suggested keywords in a horizontal list, with an info text that can be toggled. The
 * constructor builds SuggestKeywordAdapter with the click callback and sets the list's horizontal
 * layout and spacing once. bind submits the suggestions, attaches the adapter and makes the info
 * icon show or hide the info text.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.search.adapter.SuggestKeywordAdapter
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword

class ItemInputSearchSuggestKeywordVH(
  view: View,
  private val onItemSuggestKeywordClickListener: (SuggestKeyword) -> Unit
) : RecyclerView.ViewHolder(view) {

  private var suggestKeywordAdapter: SuggestKeywordAdapter? = null

  init {
    suggestKeywordAdapter = SuggestKeywordAdapter(
      onItemSuggestKeywordClickListener
    )

    view.apply {
      // Set up once in init, because bind runs again on reuse and would stack another spacing
      // decoration.
      findViewById<RecyclerView>(R.id.rvSuggestKeyword).run {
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

  fun bind(suggestKeywords: List<SuggestKeyword>) {
    itemView.apply {
      suggestKeywordAdapter?.submitList(suggestKeywords)
      // The adapter built in init is reattached on each bind.
      findViewById<RecyclerView>(R.id.rvSuggestKeyword).adapter = suggestKeywordAdapter

      findViewById<ImageView>(R.id.ivInfo).setOnDelayClickListener {
        // Any visibility other than VISIBLE counts as hidden, so INVISIBLE or GONE leads to show,
        // and the next tap hides the text again.
        if (findViewById<TextView>(R.id.tvInfo).visibility != View.VISIBLE)
          findViewById<TextView>(R.id.tvInfo).show()
        else
          findViewById<TextView>(R.id.tvInfo).hide()
      }
    }
  }

}
