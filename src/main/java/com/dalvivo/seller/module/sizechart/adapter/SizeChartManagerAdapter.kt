/*
 * Keeps the shop's size charts in one list that the adapter owns and shows them as rows.
 * updateData fills that list either by replacing it or by appending a page, while onChangeName and
 * onRemove edit one row, found by id, and notify only the position they touched. Each bind looks
 * up the row's views and wires the two callbacks, passed from the constructor through the holder,
 * to the model bound at that moment. Rows of type IMAGE show and load the chart's image, and other
 * rows do not show the image view.
 */
package com.dalvivo.seller.module.sizechart.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import com.dalvivo.seller.pojo.model.size_chart.SizeChart

/**
 * The shop's size charts: a tap on a row calls onItemClickListener, the edit icon
 * onEditClickListener.
 */
class SizeChartManagerAdapter(
    private val onItemClickListener: (SizeChartModel) -> Unit,
    private val onEditClickListener: (SizeChartModel) -> Unit
) : BaseAdapter<SizeChartManagerAdapter.ItemSizeChartManagerVH>() {

    /**
     * The only data behind the rows; it must change only through the methods below, so that each
     * change is followed by the matching notify call.
     */
    private val items = arrayListOf<SizeChartModel>()

    /**
     * forceUpdate replaces the list (first page); otherwise the page is appended.
     */
    fun updateData(forceUpdate: Boolean, data: List<SizeChartModel>) {
        if (forceUpdate) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        } else {
            // Taken before addAll: with 20 rows and a page of 10, the inserted range is positions
            // 20 to 29. An empty page notifies a range of 0.
            val startPosition = items.size
            items.addAll(data)
            notifyItemRangeInserted(startPosition, data.size)
        }
    }

    /**
     * Puts the edited size chart in place of the row with the same id.
     */
    fun onChangeName(sizeChartModel: SizeChartModel) {
        // Only the first matching row is replaced; an id that is not in the list leaves the rows
        // and the view unchanged.
        val index = items.indexOfFirst { it.isSameSizeChart(sizeChartModel.id) }
        if (index != -1) {
            items[index] = sizeChartModel
            notifyItemChanged(index)
        }
    }

    /**
     * Uses the same id lookup as onChangeName; an id that is not in the list is ignored. The row
     * is removed before notifyItemRemoved, so that the rows after it have already shifted up by
     * one when the view is told.
     */
    fun onRemove(sizeChartID: String) {
        val index = items.indexOfFirst { it.isSameSizeChart(sizeChartID) }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSizeChartManagerVH {
        return ItemSizeChartManagerVH(
            view = inflateView(parent, R.layout.item_size_chart_manager),
            onItemClickListener = onItemClickListener,
            onEditClickListener = onEditClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemSizeChartManagerVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemSizeChartManagerVH(
        view: View,
        private val onItemClickListener: (SizeChartModel) -> Unit,
        private val onEditClickListener: (SizeChartModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(sizeChartModel: SizeChartModel) {
            itemView.findViewById<AppCompatTextView>(R.id.tvName).text = sizeChartModel.name
            itemView.findViewById<AppCompatTextView>(R.id.tvSizeChartTag).text =
                itemView.context.getString(sizeChartModel.type.nameRes)
            val isImage = sizeChartModel.type == SizeChart.Type.IMAGE
            // Visibility is set on every bind because holders are reused: a holder that last
            // showed an image row must not keep showing that image on a text row.
            itemView.findViewById<AppCompatImageView>(R.id.viewSizeChartImage).apply {
                setVisible(isImage)
                if (isImage) loadImageCommon(sizeChartModel.image)
            }
            // Both listeners are set again on each bind, so a reused holder reports the model of
            // its current row and not the one it showed before.
            itemView.findViewById<AppCompatImageView>(R.id.ivEdit).setOnDelayClickListener {
                onEditClickListener(sizeChartModel)
            }
            itemView.setOnDelayClickListener {
                onItemClickListener(sizeChartModel)
            }
        }
    }
}
