/*
 * Feeds a RecyclerView with an optional banner header followed by a list of vouchers. Position 0
 * is the banner only after setImageBanner has stored one; from then on every voucher sits one row
 * later than its index in items. getItemCount, getItemViewType and onBindViewHolder all apply that
 * same one-row offset. Clicks on a voucher row or on its save area go back to the caller through
 * the two constructor lambdas.
 */
package com.dalvivo.ecommerce.module.banner.voucher

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.shared.AppPref
import com.dalvivo.utils.onLoadContent
import kotlinx.android.synthetic.main.ecommerce_item_voucher.view.*
import kotlinx.android.synthetic.main.item_home_banner.view.*

class HomeBannerVoucherAdapter(
    private val appPref: AppPref,
    private val appLanguage: AppLanguage,
    private val onItemVoucherClickListener: (voucher: Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (voucher: Voucher?) -> Unit
): BaseAdapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_ITEM_BANNER = 0
        const val TYPE_ITEM_VOUCHER = 1
    }

    // Stays null until setImageBanner is called, and while null no header row exists.
    private var banner: Banner? = null
    private val items = mutableListOf<Voucher>()

    // Only the first row is redrawn, because the banner always occupies position 0.
    fun setImageBanner(banner: Banner) {
        this.banner = banner
        notifyItemChanged(0)
    }

    // Replaces the whole voucher list and leaves the banner untouched.
    fun updateAdapter(vouchers: List<Voucher>) {
        items.clear()
        items.addAll(vouchers)
        notifyDataSetChanged()
    }

    // Position 0 is a banner row only when a banner is set. With no banner, position 0 is the
    // first voucher.
    override fun getItemViewType(position: Int): Int {
        return if (banner != null && position == TYPE_ITEM_BANNER) TYPE_ITEM_BANNER else TYPE_ITEM_VOUCHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM_BANNER -> ItemBannerVH(inflateView(parent, R.layout.item_home_banner), appPref, appLanguage)
            else -> ItemVoucherVH(inflateView(parent, R.layout.ecommerce_item_voucher), onItemVoucherClickListener, onSaveVoucherClickListener)
        }
    }

    // The branch is chosen by holder class, which onCreateViewHolder derives from the view type.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ItemBannerVH -> {
                // A banner holder bound while no banner is stored is left as it was.
                banner?.let {
                    holder.bind(it)
                }
            }
            is ItemVoucherVH -> {
                // The banner, when present, occupies the first position
                holder.bind(items[if (banner != null) position - 1 else position])
            }
        }
    }

    // For example, a banner plus 3 vouchers gives 4 rows, and the same vouchers without a banner
    // give 3.
    override fun getItemCount(): Int {
        return banner?.let { items.size + 1 } ?: items.size
    }

    class ItemBannerVH(
        view: View,
        private val appPref: AppPref,
        private val appLanguage: AppLanguage
    ): RecyclerView.ViewHolder(view) {
        fun bind(banner: Banner) {
            val descriptionBanner = banner.description ?: ""
            val imageBanner = banner.getImagesByLanguage(appLanguage)?.detail ?: banner.image
            itemView.tvBannerName.text = banner.name
            itemView.ivBannerImage.loadImageCommon(imageBanner ?: "")
            // The description web view is hidden when the text is empty. Otherwise the text is
            // loaded with a dark flag taken from appPref, and the divider line is shown from the
            // load callback.
            itemView.wvDescription.run {
                setVisible(descriptionBanner.isNotEmpty())
                if (descriptionBanner.isNotEmpty()) {
                    onLoadContent(
                        this,
                        descriptionBanner,
                        appPref.darkModeState == "dark"
                    ) {
                        itemView.viewLineDescription.setVisible(true)
                    }
                }
            }
        }
    }

    class ItemVoucherVH(
        view: View,
        private val onItemVoucherClickListener: (voucher: Voucher?) -> Unit,
        private val onSaveVoucherClickListener: (voucher: Voucher?) -> Unit
    ): RecyclerView.ViewHolder(view) {
        /**
         * Colours, divider lines and background are reset on every bind, because RecyclerView
         * reuses rows that earlier showed other vouchers.
         */
        fun bind(voucher: Voucher?) {
            itemView.viewLineTop.setVisible(true)
            itemView.viewLineBottom.setVisible(false)
            itemView.tvValue.setColorText(R.color.colorGrayCod)
            itemView.tvCondition.setColorText(R.color.colorBlueDodger)
            itemView.setBackgroundColor(getColor(R.color.backgroundColorWhite, itemView.context))
            // A null voucher or any classification other than free shipping gets the discount
            // icon.
            when(voucher?.typeClassify) {
                Voucher.TypeClassify.FREE_SHIPPING -> itemView.ivLogo.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_voucher_freeship))
                else -> itemView.ivLogo.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_voucher_discount))
            }
            itemView.tvCode.text = voucher?.voucherCode
            itemView.tvValue.text = voucher?.getVoucherValueByTypeClassify(itemView.context)
            itemView.tvDescription.text = voucher?.getVoucherCondition(itemView.context)
            itemView.tvExpDay.text = voucher?.getExtTime(itemView.context)
            // Both listeners are set again on every bind, so a reused row reports the voucher it
            // currently shows.
            itemView.viewSaveVoucher.setOnDelayClickListener {
                onSaveVoucherClickListener.invoke(voucher)
            }
            itemView.setOnDelayClickListener {
                onItemVoucherClickListener.invoke(voucher)
            }
        }
    }
}
