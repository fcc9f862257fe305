/*
 * Shows top-search keywords, each with an avatar and text whose font and colour mark the selected
 * keyword, and reports taps on unselected keywords through the callback. updateAdapter replaces
 * the whole list and redraws every row. Each holder reads isSelected only at bind time, so a
 * selection change appears only once rows are rebound, for example through another updateAdapter
 * call.
 */
package com.dalvivo.ecommerce.module.home.topsearch

import com.dalvivo.common.ext.inflateView
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_keyword_top_search.view.*

class KeywordTopSearchAdapter(
    private val onItemClickListener: ((TopKeywordModel) -> Unit)
) : BaseAdapter<KeywordTopSearchAdapter.ItemKeywordTopSearchVH>() {
    // The adapter keeps its own list, so later adds or removes on the caller's list do not reach
    // it.
    private val items = mutableListOf<TopKeywordModel>()
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(topKeywords: List<TopKeywordModel>) {
        items.clear()
        items.addAll(topKeywords)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemKeywordTopSearchVH {
        return ItemKeywordTopSearchVH(
            parent.inflateView(R.layout.item_keyword_top_search),
            onItemClickListener = onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemKeywordTopSearchVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemKeywordTopSearchVH(
        item: View,
        private val onItemClickListener: ((TopKeywordModel) -> Unit)
    ) : RecyclerView.ViewHolder(item) {
        fun bind(topKeywordModel: TopKeywordModel) {
            with(itemView) {
                // Selected keyword: medium font in colorGrayCod; any other: regular font in
                // colorGrayDusty.
                val font = ResourcesCompat.getFont(context, if (topKeywordModel.isSelected) R.font.lexend_medium else R.font.lexend_regular)
                val color = ContextCompat.getColor(context, if (topKeywordModel.isSelected) R.color.colorGrayCod else R.color.colorGrayDusty)
                // A null avatar is passed to the loader as an empty string.
                ivAvatarKeyword.loadImageAvatar(topKeywordModel.topKeyword.avatar ?: "")
                tvKeyword.text = topKeywordModel.topKeyword.keyword
                tvKeyword.setTextColor(color)
                tvKeyword.typeface = font

                // The listener is replaced on each bind and captures the current model, so a
                // recycled row reports the keyword it now shows. Taps on the already selected
                // keyword are ignored.
                setOnDelayClickListener {
                    if(!topKeywordModel.isSelected) {
                        onItemClickListener.invoke(topKeywordModel)
                    }
                }
            }
        }
    }
}
