/*
 * Displays a vertical list of shops, each row showing avatar, name, follower counts, badges, a
 * follow button and a horizontal product carousel backed by a nested ProductAdapter. The
 * constructor's click callbacks are handed to every view holder, which passes the product and
 * bookmark callbacks on to its own ProductAdapter. Data arrives through updateAdapter, which
 * either replaces or extends the current list. Follow and bookmark changes mutate the matching
 * Shop in place and post a payload, so the payload overload of onBindViewHolder can update just
 * the affected views.
 */
package com.dalvivo.ecommerce.module.shop.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.formatToThousandNumberString
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.toPxFloat
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop

class ShopListAdapter(
	private val userPref: UserPref,
	private val onItemShopClickListener: (shop: Shop) -> Unit,
	private val onFollowShopClickListener: (userId: String, isFollowed: Boolean) -> Unit,
	private val onItemProductClickListener: (product: Product) -> Unit,
	private val onItemBookmarkClickListener: (product: Product) -> Unit,
): ListAdapter<Shop, ShopListAdapter.ItemShopViewHolder>(
	object: DiffUtil.ItemCallback<Shop>() {
		override fun areItemsTheSame(oldItem: Shop, newItem: Shop): Boolean = oldItem.id == newItem.id
		/**
		 * Only id and isFollow are compared, so a shop whose id is unchanged but whose name,
		 * counts or products differ is not rebound by the diff.
		 */
		override fun areContentsTheSame(oldItem: Shop, newItem: Shop): Boolean = oldItem.id == newItem.id && oldItem.isFollow == newItem.isFollow
	}
) {
	
	fun updateAdapter(
		shops: List<Shop>,
		forceUpdate: Boolean = false
	) {
		// Without forceUpdate the new shops are appended to a fresh copy: 10 current plus 5
		// incoming gives 15, and shops already present are not filtered out. A new list instance
		// is submitted in both branches.
		submitList(if (forceUpdate) shops else currentList.toMutableList().apply { addAll(shops) })
	}
	
	fun findPositionAndUpdateFollowed(
		userId: String,
		isFollowed: Boolean,
	): Int {
		// Every shop with a matching idUser is updated, and the index of the last match is
		// returned, or -1 when none matches.
		var index = -1
		currentList.forEachIndexed { ind, shop ->
			if (shop.idUser == userId) {
				// The flag is changed on the object already held in currentList, so a later diff
				// sees no difference; the explicit payload notification is what redraws the row.
				shop.isFollow = isFollowed
				notifyItemChanged(ind, ItemShopViewHolder.PayLoadFollow(isFollowed))
				index = ind
			}
		}
		return index
	}
	
	fun findPositionAndUpdateBookmark(
		userId: String? = null,
		productId: String,
		isBookmarked: Boolean
	) {
		currentList.forEachIndexed { ind, shop ->
			if (shop.product.any { it.id == productId }) {
				// Only the first product with this id in each shop is flagged. Every shop that
				// contains the product gets its own payload.
				shop.product.find { it.id == productId }?.bookmarked = isBookmarked
				notifyItemChanged(ind, ItemShopViewHolder.PayLoadBookmark(productId, isBookmarked))
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemShopViewHolder {
		return ItemShopViewHolder(
			view = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_list, parent, false),
			onItemShopClickListener = onItemShopClickListener,
			onFollowShopClickListener = onFollowShopClickListener,
			userPref = userPref,
			onItemProductClickListener = onItemProductClickListener,
			onItemBookmarkClickListener = onItemBookmarkClickListener
		)
	}
	
	override fun onBindViewHolder(holder: ItemShopViewHolder, position: Int) {
		holder.bind(currentList[position])
	}
	
	// Each payload is applied to the holder in turn. The super call runs the default
	// implementation, which also performs the full bind with the current shop.
	override fun onBindViewHolder(holder: ItemShopViewHolder, position: Int, payloads: MutableList<Any>) {
		payloads.forEach { payload ->
			when (payload) {
				is ItemShopViewHolder.PayLoadFollow -> holder.onUpdateFollow(payload.isFollowed)
				is ItemShopViewHolder.PayLoadBookmark -> holder.onUpdateBookMark(payload.productId, payload.isBookmarked)
			}
		}
		super.onBindViewHolder(holder, position, payloads)
	}
	
	class ItemShopViewHolder(
		view: View,
		private val onItemShopClickListener: (shop: Shop) -> Unit,
		private val onFollowShopClickListener: (userId: String, isFollowed: Boolean) -> Unit,
		private val userPref: UserPref,
		private val onItemProductClickListener: (product: Product) -> Unit,
		private val onItemBookmarkClickListener: (product: Product) -> Unit,
	): RecyclerView.ViewHolder(view) {
		
		/**
		 * Each holder owns one ProductAdapter, reused for every shop it is bound to. The last
		 * three callbacks are empty lambdas.
		 */
		private val productAdapter by lazy {
			ProductAdapter(userPref, onItemProductClickListener, onItemBookmarkClickListener, {}, {}, {})
		}
		
		init {
			with(itemView.findViewById<RecyclerView>(R.id.rvProducts)) {
				adapter = productAdapter
				layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
				// A 12-unit spacing converted to pixels with the row's context.
				addItemDecoration(SpacingItemDecoration(12f.toPx(context), false, false))
				setHasFixedSize(true)
			}
		}
		
		fun bind(shop: Shop) {
			// The follow button is hidden when the shop's owner is the logged-in user.
			itemView.findViewById<FrameLayout>(R.id.flFollow).setVisible(!userPref.getUserId().equalValue(shop.idUser))
			
			itemView.setOnDelayClickListener { onItemShopClickListener(shop) }
			itemView.findViewById<FrameLayout>(R.id.flFollow).setOnDelayClickListener {
				// Sends the follow state as it was when bind ran, with a null idUser sent as an
				// empty string.
				onFollowShopClickListener(shop.idUser ?: "", shop.statusFollow)
			}
			
			onUpdateFollow(shop.statusFollow)
			itemView.findViewById<AppCompatImageView>(R.id.ivBestBrand).setVisible(shop.isBestSeller == true)
			itemView.findViewById<AppCompatTextView>(R.id.tvOfficial).setVisible(shop.isOfficial == true)
			
			itemView.findViewById<CircleImageView>(R.id.ivAvatar).loadImageCommon(shop.user?.avatar ?: "")
			itemView.findViewById<TextView>(R.id.tvShopName).text = shop.user?.userName ?: ""
			itemView.findViewById<TextView>(R.id.tvFollower).text = shop.followCount_2.formatToThousandNumberString()
			itemView.findViewById<TextView>(R.id.tvFollowing).text = shop.followingCount_2.formatToThousandNumberString()
			// After a 200 ms delay the carousel's products are fully replaced. If the holder is
			// rebound within that window, both posted updates run in posting order, so the later
			// shop's products end up shown.
			itemView.findViewById<RecyclerView>(R.id.rvProducts).postDelayed ({
				productAdapter.updateAdapter(shop.product, true)
			}, 200)
			
			itemView.findViewById<RecyclerView>(R.id.rvProducts).setVisible(shop.product.isNotEmpty())
		}
		
		fun onUpdateBookMark(productId: String, isBookmarked: Boolean) {
			val rvProducts = itemView.findViewById<RecyclerView>(R.id.rvProducts)
			// A result of -1 means the product is not in this carousel, and nothing more happens.
			val index = productAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked)
			if (index != -1) {
				// A visible child is updated in place. If no holder is attached at that position,
				// the item is re-notified so it rebinds when shown. Any other holder type is left
				// unchanged.
				val viewHolder = rvProducts.findViewHolderForAdapterPosition(index)
				when {
					viewHolder == null -> productAdapter.notifyItemChanged(index)
					viewHolder is ProductAdapter.ItemProductVH -> viewHolder.updateBookmarkState(isBookmarked)
					viewHolder is BestPriceProductAdapter.ItemProductVH -> viewHolder.updateBookmarkState(isBookmarked)
				}
			}
		}
		
		fun onUpdateFollow(isFollow: Boolean) {
			itemView.findViewById<ImageView>(R.id.ivFollow).imageDrawable(
				if (isFollow) R.drawable.ic_followed_user else R.drawable.ic_plus_black_10dp
			)
			// When not followed, the icon is raised by 1 unit converted to pixels; a followed icon
			// sits at 0.
			itemView.findViewById<ImageView>(R.id.ivFollow).translationZ = (if (isFollow) 0f else 1f.toPxFloat(itemView.context))
		}
		
		/**
		 * Data classes, so equal payloads compare equal. Each carries just the state that
		 * onBindViewHolder's payload branch needs.
		 */
		data class PayLoadFollow(
			val isFollowed: Boolean
		)
		
		data class PayLoadBookmark(
			val productId: String,
			val isBookmarked: Boolean,
		)
		
	}
}
