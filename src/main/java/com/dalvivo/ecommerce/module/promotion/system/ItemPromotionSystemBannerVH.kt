/*
 * Binds one banner row: a banner image picked by app language, above a nested vertical list of
 * that banner's vouchers. The nested adapter is created once per holder in init and reused by each
 * bind, which swaps only its data and the image's click target. Image taps go to the banner
 * callback. Voucher taps and save taps are handled by the nested adapter through the two voucher
 * callbacks.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.model.Voucher

class ItemPromotionSystemBannerVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val onItemBannerClickListener: (Banner?) -> Unit,
    private val onItemVoucherClickListener: (Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (Voucher?) -> Unit
) :
    RecyclerView.ViewHolder(view) {

    private var vouchersAdapter: VoucherPromotionSystemAdapter? = null

    init {
        if (vouchersAdapter == null) {
            vouchersAdapter = VoucherPromotionSystemAdapter(onItemVoucherClickListener, onSaveVoucherClickListener)
        }
        itemView.findViewById<RecyclerView>(R.id.rvVouchers).apply {
            // With vertical scrolling turned off, the inner list lays out all its vouchers and
            // lets the outer list do the scrolling.
            layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = vouchersAdapter
        }
    }

    fun bind(banner: Banner?) {
        // The image source is the language-specific detail image when there is one, otherwise the
        // banner's image, otherwise an empty string.
        itemView.findViewById<ImageView>(R.id.ivImageBanner).loadImageBanner(banner?.getImagesByLanguage(appLanguage)?.detail ?: banner?.image.orEmpty())
        vouchersAdapter?.updateAdapter(banner?.vouchers.orEmpty(), true)
        // The listener is set again on each bind, so a recycled holder reports the banner it
        // currently shows.
        itemView.findViewById<ImageView>(R.id.ivImageBanner).setOnDelayClickListener {
            onItemBannerClickListener.invoke(banner)
        }
    }

}
