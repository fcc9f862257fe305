/*
 * Lists ProductInfo entries as single-TextView label and value rows in a RecyclerView. Submitted
 * lists are diffed by id for identity and by equals() for content. Each bound row shows the name,
 * a colon and the values converted by toStringValue, with the name prefix handed to
 * spannableBuilderV2 for styling.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.ProductInfo
import kotlinx.android.synthetic.main.item_info_product_v2.view.*

class ProductBasicInfoAdapter : ListAdapter<ProductInfo, ProductBasicInfoAdapter.ProductInfoVH>(object :
    DiffUtil.ItemCallback<ProductInfo>() {
    // Matching on id means that changed fields under the same id give an in-place update rather
    // than a removal plus an insertion.
    override fun areItemsTheSame(oldItem: ProductInfo, newItem: ProductInfo): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: ProductInfo,
        newItem: ProductInfo
    ): Boolean = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductInfoVH = ProductInfoVH(
        LayoutInflater.from(parent.context).inflate(R.layout.item_info_product_v2, parent, false)
    )

    override fun onBindViewHolder(holder: ProductInfoVH, position: Int) {
        holder.bind(getItem(position))
    }

    class ProductInfoVH(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(productInfo: ProductInfo) {
            with(itemView) {

                // The second argument is the text's leading name and colon, without the three
                // spaces before the values. It is passed along with a size of 12 converted by
                // toPx, a gray color and a font.
                itemView.tvInfoValue.text = "${productInfo.name}:   ${productInfo.values.toStringValue()}".spannableBuilderV2(
                    "${productInfo.name}:",
                    toPx(12f, context).toFloat(),
                    ContextCompat.getColor(context, R.color.colorGrayCod),
                    ResourcesCompat.getFont(context, R.font.lexend_regular_new)
                )
            }
        }
    }
}
