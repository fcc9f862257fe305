/*
 * Adapter of shop cards: updateData replaces the whole shop list, while updateFollow changes
 * follow state for matching shop owners and sends a PayLoadFollow so only the follow icon is
 * redrawn. Each card's holder binds banner, avatar, name and badges, hides the follow control on
 * the viewer's own shop, and reports taps as owner ids through the two callbacks. Card width is
 * derived from the screen width when each holder is created.
 */
package com.dalvivo.ecommerce.module.home.adapter.shoplove

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.toPxFloat
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Shop
import kotlinx.android.synthetic.main.item_shop_love.view.*

class ShopLoveAdapter(
    private val userPref: UserPref,
    private val appLanguage: AppLanguage,
    private val onItemShopClickListener: (String) -> Unit,
    private val onFollowShopClickListener: (String, Boolean) -> Unit
) : BaseAdapter<ShopLoveAdapter.ItemShopInShopLoveVH>() {
    // Owned by the adapter; updateData swaps its contents, not the reference, so positions used by
    // updateFollow match what was last notified.
    private val items = mutableListOf<Shop>()

    fun updateData(shops: List<Shop>) {
        items.clear()
        items.addAll(shops)
        notifyDataSetChanged()
    }

    // Every row whose owner id equals userId is changed, so duplicate entries of one owner all
    // update, each with its own partial notify.
    fun updateFollow(userId: String, isFollowed: Boolean) {
        items.forEachIndexed { index, item ->
            if (item.idUser equalValue userId) {
                item.updateFollow(isFollowed)
                notifyItemChanged(index, ItemShopInShopLoveVH.PayLoadFollow(isFollowed))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemShopInShopLoveVH {
        val vh = ItemShopInShopLoveVH(
            inflateView(parent, R.layout.item_shop_love),
            userPref,
            appLanguage,
            onItemShopClickListener,
            onFollowShopClickListener
        )
        // Item width scales with the screen width
        val width = parent.resources.displayMetrics.widthPixels * 142 / 375
        vh.itemView.layoutParams = ViewGroup.LayoutParams(width, MATCH_PARENT)
        return vh
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemShopInShopLoveVH, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(
        holder: ItemShopInShopLoveVH,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (payloads.filterIsInstance<ItemShopInShopLoveVH.PayLoadFollow>()
            .firstOrNull())?.let {
            holder.updateFollow(it.isFollowed)
        } ?: super.onBindViewHolder(holder, position, payloads)
    }

    class ItemShopInShopLoveVH(
        view: View,
        private val userPref: UserPref,
        private val appLanguage: AppLanguage,
        private val onItemShopClickListener: (String) -> Unit,
        private val onFollowShopClickListener: (String, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(shop: Shop) {
            itemView.apply {
                // Hidden when the signed-in user's id equals the shop owner's id, so no follow
                // control appears on one's own shop.
                flFollow.setVisible(!(getUserId(userPref) equalValue shop.idUser))
                ivBannerImage.loadImageBanner(shop.imageBanner.orEmpty())
                ivAvatar.loadImageAvatar(shop.userAvatar.orEmpty())
                tvUserName.text = shop.userName
                // statusFollow is read when tapped, not at bind time; a missing owner id is sent
                // as an empty string.
                flFollow.setOnDelayClickListener {
                    onFollowShopClickListener.invoke(
                        shop.idUser.orEmpty(),
                        shop.statusFollow
                    )
                }
                // Tapping the card itself opens the shop by its owner id.
                setOnDelayClickListener {
                    onItemShopClickListener.invoke(
                        shop.idUser.orEmpty()
                    )
                }
                updateFollow(shop.statusFollow)
                // A null isBestSeller counts as false, hiding both best-brand views.
                ivBestBrand.setVisible(shop.isBestSeller == true)
                tvBestBrand.setVisible(shop.isBestSeller == true)
                tvOfficial.setVisible(shop.isOfficial == true)
            }
        }

        /**
         * Payload marking a follow-only change, so the partial bind skips reloading images and
         * text.
         */
        data class PayLoadFollow(val isFollowed: Boolean)

        /**
         * Followed shows the followed icon at zero elevation; not followed shows the plus icon
         * raised by 1 converted through toPxFloat.
         */
        fun updateFollow(isFollowed: Boolean) {
            itemView.ivFollow.imageDrawable(if (isFollowed) R.drawable.ic_followed_user else R.drawable.ic_plus_follow_feed)
            itemView.ivFollow.translationZ =
                if (isFollowed) 0F else 1F.toPxFloat(itemView.context)
        }
    }
}
