/*
 * Shows a horizontal, spaced list of shops inside one row of an outer RecyclerView, passing the
 * shop list and follow-state changes down to a nested ShopLoveAdapter built from the injected
 * preferences and click callbacks.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.adapter.shoplove.ShopLoveAdapter
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.utils.toPx

class ItemShopLoveVH(
    view: View,
    private val userPref: UserPref,
    private val appLanguage: AppLanguage,
    private val onItemShopClickListener: (shopId: String) -> Unit,
    private val onFollowShopClickListener: (shopId: String, isFollowed: Boolean) -> Unit,
) : RecyclerView.ViewHolder(view) {

    /**
     * Made lazily on first use, which is the init block below, so each holder has one nested
     * adapter that keeps the constructor's click callbacks.
     */
    private val shopLoveAdapter by lazy {
        ShopLoveAdapter(userPref, appLanguage, onItemShopClickListener, onFollowShopClickListener)
    }

    init {
        itemView.findViewById<RecyclerView>(R.id.rvShops).apply {
            adapter = shopLoveAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val spacingItemDecoration = SpacingItemDecoration(12f.toPx(context), false, false)
            addItemDecoration(spacingItemDecoration)
            // The list's own size is declared independent of its content, so data updates need not
            // re-measure the nested RecyclerView.
            setHasFixedSize(true)
        }
    }

    /**
     * Passes one id's follow state straight to the nested adapter, so the owner can change it
     * without calling bind again.
     */
    fun updateFollow(userId: String, isFollowed: Boolean) {
        shopLoveAdapter.updateFollow(userId, isFollowed)
    }

    /**
     * Hands the whole shop list to the nested adapter on each bind, so a recycled holder shows the
     * new row's shops.
     */
    fun bind(shops: List<Shop>) = with(itemView) {
        shopLoveAdapter.updateData(shops)
    }
}
