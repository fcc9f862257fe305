/*
 * Feeds an image slider with one page per BLook, each showing a banner image, title, description
 * and a row of hashtag chips. updateAdapter replaces the whole list and refreshes the slider. Each
 * page is drawn through a BLookModel built from its BLook. A tap anywhere on a page reports the
 * raw BLook to the listener given to the constructor.
 */
package com.dalvivo.ecommerce.module.blook.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.BLookModel
import kotlinx.android.synthetic.main.item_b_look_banner.view.ivBLookBanner
import kotlinx.android.synthetic.main.item_b_look_banner.view.llHashtag
import kotlinx.android.synthetic.main.item_b_look_banner.view.tvBLookDescription
import kotlinx.android.synthetic.main.item_b_look_banner.view.tvBLookName
import kotlinx.android.synthetic.main.item_b_look_hashtag.view.tvHashtag

class HomePageBLookBannerAdapter (
    private val onItemBLookClickListener: (BLook) -> Unit
) : SliderViewAdapter<HomePageBLookBannerAdapter.ItemHomePageBLookBannerVH>() {

    private val items = mutableListOf<BLook>()

    /**
     * Copies the entries, so later changes to the caller's list do not reach the slider until the
     * next call.
     */
    fun updateAdapter(bLooks: List<BLook>) {
        items.clear()
        items.addAll(bLooks)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ItemHomePageBLookBannerVH {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_b_look_banner, parent, false)
        return ItemHomePageBLookBannerVH(
            view,
            onItemBLookClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemHomePageBLookBannerVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getCount(): Int {
        return items.size
    }

    class ItemHomePageBLookBannerVH(
        view: View,
        private val onItemBLookClickListener: (BLook) -> Unit
    ) : SliderViewAdapter.ViewHolder(view) {
        fun bind(bLook: BLook) {
            val bLookModel = BLookModel(bLook)
            // The image is loaded only when the model has images; otherwise the view is left as it
            // is.
            bLookModel.images?.let {
                itemView.ivBLookBanner.loadImageBanner(it)
            }
            itemView.tvBLookName.text = bLookModel.title
            itemView.tvBLookDescription.text = bLookModel.descriptionHtml
            // Keeps the current font family but forces the normal style.
            itemView.tvBLookDescription.setTypeface(itemView.tvBLookDescription.typeface, Typeface.NORMAL)
            itemView.setOnDelayClickListener {
                onItemBLookClickListener(bLook)
            }
            val hashTags = bLookModel.hashTags
            // Chips are cleared first because pages are reused; without this, chips from an
            // earlier bind would pile up.
            itemView.llHashtag.removeAllViews()
            // A null or empty list hides the row instead of leaving an empty container.
            if (hashTags.isNullOrEmpty()) {
                itemView.llHashtag.hide()
            } else {
                itemView.llHashtag.show()
                // Each chip reuses the hashtag item layout with a static gray background and white
                // text and gets no click handler, so only the page click reacts.
                hashTags.forEach { hashtag ->
                    val view =
                        itemView
                            .context
                            .inflateView(R.layout.item_b_look_hashtag)
                    view.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Only a right margin from toPx(10f) spaces the chips, and the last
                            // chip carries it too.
                            setMargins(0, 0, toPx(10f, view.context), 0)
                        }
                    view.setBackgroundResource(R.drawable.bg_border_static_gray_22dp)
                    view.tvHashtag.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.staticColorWhite
                        )
                    )
                    // A missing name shows as empty text.
                    view.tvHashtag.text = hashtag.name ?: ""
                    itemView
                        .llHashtag
                        .addView(view)
                }
            }
        }
    }

}
