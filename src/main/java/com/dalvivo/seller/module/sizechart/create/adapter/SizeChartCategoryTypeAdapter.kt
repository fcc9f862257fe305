package com.dalvivo.seller.module.sizechart.create.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.setColorText
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.sizechart.model.SizeChartCategoryTypeModel
import kotlinx.android.synthetic.main.chip_view_full_size.view.*

class SizeChartCategoryTypeAdapter(
    private val appLanguage: AppLanguage,
    private val onSelectListener: (sizeChartCategoryTypeModel: SizeChartCategoryTypeModel) -> Unit
) : BaseAdapter<SizeChartCategoryTypeAdapter.ItemSizeChartCategoryTypeVH>() {

    // The adapter's own copy of the list, so the isSelect flags flipped here live on these model
    // objects.
    private val items: MutableList<SizeChartCategoryTypeModel> = mutableListOf()

    // Copies the given list into the adapter's own list and redraws every row.
    fun updateData(data: List<SizeChartCategoryTypeModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    // Selection is matched by categoryNameEnglish through equalValue, not by object identity. For
    // example, with A selected and B passed in, A is cleared and row 0 notified, then B is set and
    // row 1 notified. Rows already in the right state are not notified. If nothing matches, every
    // row ends up unselected; if several rows share the name, all of them become selected.
    fun onChangeSelected(selectedType: SizeChartCategoryTypeModel) {
        items.forEachIndexed { index, item ->
            if (item.isSelect && !item.categoryNameEnglish.equalValue(selectedType.categoryNameEnglish)) {
                item.isSelect = false
                notifyItemChanged(index)
            }

            if (!item.isSelect && item.categoryNameEnglish.equalValue(selectedType.categoryNameEnglish)) {
                item.isSelect = true
                notifyItemChanged(index)
            }
        }
    }

    // The count comes from the adapter's own list, which updateData replaces.
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSizeChartCategoryTypeVH {
        return ItemSizeChartCategoryTypeVH(parent.inflateView(R.layout.chip_view_full_size), onSelectListener)
    }

    override fun onBindViewHolder(holder: ItemSizeChartCategoryTypeVH, position: Int) {
        holder.bind(items[position], appLanguage)
    }

    // Holds one chip. A tap only reports the model. The highlight changes only when the caller
    // passes that model back to onChangeSelected.
    class ItemSizeChartCategoryTypeVH(
        view: View,
        private val onSelectListener: (sizeChartCategoryTypeModel: SizeChartCategoryTypeModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(sizeChartCategoryTypeModel: SizeChartCategoryTypeModel, appLanguage: AppLanguage) {
            itemView.apply {
                setOnClickListener {
                    // Tapping the chip that is already selected does nothing, so the listener
                    // fires only on a real change.
                    if (sizeChartCategoryTypeModel.isSelect) return@setOnClickListener
                    onSelectListener.invoke(sizeChartCategoryTypeModel)
                }

                tvValue.text = sizeChartCategoryTypeModel.categoryType.categoryName?.getNameByLocalized(
                    appLanguage
                ).orEmpty()

                // The background and text colour are both set on every bind from isSelect. Setting
                // both prevents a recycled chip from keeping the other state's look.
                background = ContextCompat.getDrawable(
                    this.context,
                    if (sizeChartCategoryTypeModel.isSelect) R.drawable.bg_corner_black_20dp else R.drawable.bg_border_gray_dusty_20dp
                )

                tvValue.setColorText(
                    if (sizeChartCategoryTypeModel.isSelect) R.color.colorWhite else R.color.backgroundColorBlack030303
                )
            }
        }
    }
}
