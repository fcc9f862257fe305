/*
 * Shows size charts in a RecyclerView so that one can be picked. Each row shows an image or an
 * HTML preview, a type tag, a name and a tick for whether it is selected. updateData fills or
 * extends the backing list. updateSelectedSizeChart flips the selection flags that bind reads to
 * draw the tick and the blur. Taps on the row or its web preview pass the row's SizeChartModel to
 * the callback given in the constructor.
 */
package com.dalvivo.seller.module.sizechart.adapter

import android.annotation.SuppressLint
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setHeight
import com.dalvivo.common.ext.show
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import com.dalvivo.seller.module.sizechart.select.SelectSizeChartModel
import com.dalvivo.seller.pojo.model.size_chart.SizeChart

class SizeChartSelectAdapter(
    private val onItemClickListener: (SizeChartModel) -> Unit,
) : BaseAdapter<SizeChartSelectAdapter.ItemSizeChartSelectVH>() {

    /**
     * Backing list for every row. It changes only in updateData and updateSelectedSizeChart, and
     * each change is followed by the matching notify call so the RecyclerView stays in step.
     */
    private val items = arrayListOf<SelectSizeChartModel>()

    fun updateData(
        isFetchData: Boolean,
        data: List<SelectSizeChartModel>,
    ) {
        // True replaces the list and redraws everything; false appends a page. For example, with
        // 20 rows, appending 10 reports an insert at position 20 of 10 rows.
        if (isFetchData) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        } else {
            val startPosition = items.size
            items.addAll(data)
            notifyItemRangeInserted(startPosition, data.size)
        }
    }

    fun updateSelectedSizeChart(sizeChartModel: SizeChartModel) {
        // Flips the flag of the row whose id matches and of any other row that is currently
        // selected. With row 2 selected and row 5 picked, row 5 goes from false to true and row 2
        // from true to false. Picking the already-selected chart flips it to false, so a second
        // tap deselects it.
        items.forEachIndexed { index, model ->
            val needUpdate = model.sizeChartModel.isSameSizeChart(sizeChartModel.id)
                    || (model.isSelected && !model.sizeChartModel.isSameSizeChart(sizeChartModel.id))
            if (needUpdate) {
                model.isSelected = !model.isSelected
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Returns the index of the first row whose chart matches the id, or null when no row matches.
     */
    fun getPosition(sizeChartModel: SizeChartModel?) =
        items.indexOfFirst { it.sizeChartModel.isSameSizeChart(sizeChartModel?.id) }.takeIf { it >= 0 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSizeChartSelectVH {
        return ItemSizeChartSelectVH(
            view = inflateView(parent, R.layout.item_size_chart_select),
            onItemClickListener = onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemSizeChartSelectVH, position: Int) {
        holder.bind(selectSizeChartModel = items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemSizeChartSelectVH(view: View, private val onItemClickListener: (SizeChartModel) -> Unit) :
        RecyclerView.ViewHolder(view) {

        @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
        fun bind(selectSizeChartModel: SelectSizeChartModel) {
            // Both previews are hidden first because holders are reused, so a row that last showed
            // an image won't keep it when bound to a system chart.
            itemView.findViewById<AppCompatImageView>(R.id.viewSizeChartImage).hide()
            itemView.findViewById<WebView>(R.id.wvSizeChartPreview).hide()

            when (selectSizeChartModel.sizeChartModel.type) {
                SizeChart.Type.IMAGE -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvSizeChartTag).hide()
                    itemView.findViewById<AppCompatImageView>(R.id.viewSizeChartImage).show()
                    itemView.findViewById<AppCompatImageView>(R.id.viewSizeChartImage)
                        .loadImageCommon(selectSizeChartModel.sizeChartModel.image)
                }
                SizeChart.Type.SYSTEM -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvSizeChartTag).show()
                    // The web view is only visible when the HTML has non-blank text, but the HTML
                    // is loaded either way.
                    itemView.findViewById<WebView>(R.id.wvSizeChartPreview).isVisible = selectSizeChartModel.sizeChartModel.previewHtml.isNotBlank()
                    itemView.findViewById<WebView>(R.id.wvSizeChartPreview).run {
                        with(settings) {
                            // A minimum initial scale, together with overview mode and a wide
                            // viewport, zooms the page out to fit the view's width.
                            setInitialScale(1)
                            loadWithOverviewMode = true
                            useWideViewPort = true
                            javaScriptEnabled = false
                            displayZoomControls = false
                            isVerticalScrollBarEnabled = false
                        }

                        webViewClient = object : WebViewClient() {
                            // A failed load of the page itself hides the preview instead of showing
                            // an error page.
                            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                                super.onReceivedError(view, request, error)
                                // Failures of sub-resources such as images are ignored; only a
                                // failure of the page itself hides the preview.
                                if (request?.isForMainFrame != true) return
                                itemView.findViewById<WebView>(R.id.wvSizeChartPreview).hide()
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                // Caps the preview height at the row's width. For example, with a
                                // width of 300 and a page height of 500, the height is set to 300.
                                if (this@run.measuredHeight > itemView.measuredWidth) {
                                    this@run.setHeight(itemView.measuredWidth)
                                }
                            }
                        }

                        // Shrink the font so the chart fits the small preview
                        val data = selectSizeChartModel.sizeChartModel.previewHtml.replace("font-size:10px", "font-size:4px", ignoreCase = true)
                        // The HTML is encoded to base64 from its UTF-8 bytes, which matches the
                        // charset and "base64" encoding passed to loadData.
                        this.loadData(Base64.encodeToString(data.toByteArray(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64")
                    }
                }
                else -> {}
            }

            // The tag text is set for every type, although IMAGE rows hide the tag.
            itemView.findViewById<AppCompatTextView>(R.id.tvSizeChartTag).text = itemView.context.getString(selectSizeChartModel.sizeChartModel.type.nameRes)
            itemView.findViewById<AppCompatTextView>(R.id.tvName).text = selectSizeChartModel.sizeChartModel.name
            // Listeners are set again on each bind so that they capture the model now bound to
            // this reused holder.
            itemView.setOnClickListener { onItemClickListener(selectSizeChartModel.sizeChartModel) }

            // Returning true consumes every touch, so the preview neither scrolls nor follows
            // links. ACTION_UP is forwarded as a row click because the web view would otherwise
            // swallow taps on the row.
            itemView.findViewById<WebView>(R.id.wvSizeChartPreview).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    onItemClickListener(selectSizeChartModel.sizeChartModel)
                }
                return@setOnTouchListener true
            }

            // The tick icon and the blur overlay both follow isSelected, so they change together
            // when updateSelectedSizeChart triggers a rebind.
            itemView.findViewById<AppCompatImageView>(R.id.ivSelect).setImageResource(
                if (selectSizeChartModel.isSelected) {
                    R.drawable.ic_tick_black_in_white
                } else {
                    R.drawable.ic_untick_circle
                }
            )
            itemView.findViewById<View>(R.id.viewBlur).isVisible = selectSizeChartModel.isSelected
        }
    }
}
