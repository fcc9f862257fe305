/*
 * Shows up to three sections in a search placeholder list: recent search histories, popular
 * keywords as chips, and users in a two-column grid. updateAdapter rebuilds the section list from
 * scratch, while the update and clean methods change one existing section in place and notify only
 * that row. getItemViewType maps each section class to an enum value, onCreateViewHolder builds
 * the matching holder and hands it the click callbacks, and onBindViewHolder passes the section's
 * list down. The history and user sections each host a nested RecyclerView with its own small
 * adapter that invokes those callbacks.
 */
package com.dalvivo.modules.search.base

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.search.ChipViewPopularKeywordSearch
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.toPx

class SearchPlaceHolderAdapter(
    private val onDeleteHistoriesKeywordClick: (() -> Any)? = null,
    private val onHistoryKeywordClick: ((String) -> Any)? = null,
    private val onPopularKeywordClick: ((String) -> Any)? = null,
    private val onUserClick: ((UserModel) -> Any)? = null
) : BaseAdapter<RecyclerView.ViewHolder>() {
    /**
     * The int values are the RecyclerView view types, so getItemViewType and onCreateViewHolder
     * must both compare against these same values.
     */
    enum class SearchPlaceHolderType(val value: Int) {
        TYPE_HISTORIES(0),
        TYPE_POPULAR(1),
        TYPE_USERS(2)
    }

    /**
     * Plain marker base class; sections are told apart only by subclass, through is checks and
     * filterIsInstance.
     */
    open class SearchPlaceHolderItem
    class HistoriesPlaceHolderItem(var histories: List<String>) : SearchPlaceHolderItem()
    class PopularPlaceHolderItem(var keywords: List<String>) : SearchPlaceHolderItem()
    /**
     * The field is named uses and holds the user list bound by ItemUsersPlaceHolderSearchVH.
     */
    class UsersPlaceHolderItem(var uses: List<UserModel>) : SearchPlaceHolderItem()

    /**
     * Only updateAdapter adds entries, one per non-empty list, so this list holds at most one
     * section of each kind, always in the order histories, popular, users.
     */
    private val items = mutableListOf<SearchPlaceHolderItem>()
    /**
     * Empty inputs get no section: for example, no histories, two keywords and three users give
     * items of [Popular, Users] at positions 0 and 1.
     */
    fun updateAdapter(histories: List<String>, keywords: List<String>, users: List<UserModel>) {
        items.clear()
        if (histories.isNotEmpty()) items.add(HistoriesPlaceHolderItem(histories))
        if (keywords.isNotEmpty()) items.add(PopularPlaceHolderItem(keywords))
        if (users.isNotEmpty()) items.add(UsersPlaceHolderItem(users))
        notifyDataSetChanged()
    }

    fun cleanAdapter() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * filterIsInstance returns a separate list, so removing from items inside forEach does not
     * disturb the loop. The index is looked up before each removal so notifyItemRemoved animates
     * just that row; if there is no histories section, nothing happens.
     */
    fun cleanHistories() {
        items.filterIsInstance<HistoriesPlaceHolderItem>().forEach {
            val index = items.indexOf(it)
            items.removeAt(index)
            if (index != -1) notifyItemRemoved(index)
        }
    }

    /**
     * This only replaces the data of a histories section that already exists. If updateAdapter
     * skipped it because histories were empty, the call does nothing and adds no section.
     */
    fun updateHistories(histories: List<String>) {
        items.filterIsInstance<HistoriesPlaceHolderItem>().forEach {
            val index = items.indexOf(it)
            it.histories = histories
            if (index != -1) notifyItemChanged(index)
        }
    }

    /**
     * Same pattern as updateHistories: it swaps the keywords of an existing popular section and
     * rebinds only that row.
     */
    fun updatePopular(keywords: List<String>) {
        items.filterIsInstance<PopularPlaceHolderItem>().forEach {
            val index = items.indexOf(it)
            it.keywords = keywords
            if (index != -1) notifyItemChanged(index)
        }
    }

    /**
     * Same pattern again for the users section; it adds no section when none exists.
     */
    fun updateUsers(users: List<UserModel>) {
        items.filterIsInstance<UsersPlaceHolderItem>().forEach {
            val index = items.indexOf(it)
            it.uses = users
            if (index != -1) notifyItemChanged(index)
        }
    }

    /**
     * The else branch covers UsersPlaceHolderItem and any other subclass, so every item maps to
     * one of the three types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HistoriesPlaceHolderItem -> SearchPlaceHolderType.TYPE_HISTORIES.value
            is PopularPlaceHolderItem -> SearchPlaceHolderType.TYPE_POPULAR.value
            else -> SearchPlaceHolderType.TYPE_USERS.value
        }
    }

    /**
     * Any view type that is not histories or popular gets the users holder, which matches the else
     * branch in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SearchPlaceHolderType.TYPE_HISTORIES.value -> ItemHistoriesPlaceHolderSearchVH(
                inflateView(parent, R.layout.item_search_place_holder_histories),
                onDeleteHistoriesKeywordClick,
                onHistoryKeywordClick
            )

            SearchPlaceHolderType.TYPE_POPULAR.value -> ItemPopularPlaceHolderSearchVH(
                inflateView(parent, R.layout.item_search_place_holder_popular_keywords),
                onPopularKeywordClick
            )

            else -> ItemUsersPlaceHolderSearchVH(
                inflateView(parent, R.layout.item_search_place_holder_users),
                onUserClick
            )
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The as? cast with an emptyList fallback binds an empty list if the item at this position is
     * not the section this holder expects.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHistoriesPlaceHolderSearchVH -> holder.bind((items[position] as? HistoriesPlaceHolderItem)?.histories ?: emptyList())
            is ItemPopularPlaceHolderSearchVH -> holder.bind((items[position] as? PopularPlaceHolderItem)?.keywords ?: emptyList())
            is ItemUsersPlaceHolderSearchVH -> holder.bind((items[position] as? UsersPlaceHolderItem)?.uses ?: emptyList())
        }
    }

    // ItemHistoriesPlaceHolderSearchVH

    class ItemHistoriesPlaceHolderSearchVH(
        view: View,
        private val onDeleteHistoriesKeywordClick: (() -> Any)? = null,
        private val onHistoryKeywordClick: ((String) -> Any)? = null
    ) :
        RecyclerView.ViewHolder(view) {
        private val recyclerView = itemView.findViewById<RecyclerView>(com.bidu.R.id.recyclerView)
        private val tvSeeMore = itemView.findViewById<TextView>(R.id.tvSeeMore)
        private val viewSeeMore = itemView.findViewById<View>(R.id.viewSeeMore)
        private val tvDelete = itemView.findViewById<TextView>(R.id.tvDelete)
        /**
         * Each holder creates one inner adapter and keeps it across binds, so rebinding only swaps
         * that adapter's data.
         */
        private val adapter = HistoriesPlaceHolderAdapter(onHistoryKeywordClick)
        /**
         * With collapse at 3 and expand at 5, seven histories show 3 rows collapsed and 5
         * expanded; entries past the fifth are never shown.
         */
        private var numberItemStateExpand = 5
        private var numberItemStateCollapse = 3
        /**
         * The expand state lives in the holder, not in the item, so a recycled holder keeps its
         * previous state when bound to new data.
         */
        private var stateExpand = false
        init {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }

        /**
         * Listeners are set again on every bind so that the toggle closure captures the histories
         * list of the current bind.
         */
        fun bind(histories: List<String>) {
            updateState(histories)
            tvSeeMore.setOnClickListener {
                // Each tap flips the state and recomputes the visible rows from the same captured
                // list.
                stateExpand = !stateExpand
                updateState(histories)
            }
            tvDelete.setOnClickListener {
                onDeleteHistoriesKeywordClick?.invoke()
            }
        }

        /**
         * take returns the whole list when it is shorter than the limit. The see-more controls
         * appear only above the collapse count: three histories hide them, while four show them
         * and expanding shows all four.
         */
        private fun updateState(histories: List<String>) {
            val items = mutableListOf<String>()
            if (stateExpand) {
                items.addAll(histories.take(numberItemStateExpand))
            } else {
                items.addAll(histories.take(numberItemStateCollapse))
            }
            adapter.updateAdapter(items)
            tvSeeMore.setVisible(histories.size > numberItemStateCollapse)
            viewSeeMore.setVisible(histories.size > numberItemStateCollapse)
            tvSeeMore.text =  itemView.context.getString(if (stateExpand) R.string.see_less else R.string.see_more)
        }
    }

    /**
     * Flat string-list adapter for the history rows; every update refreshes the whole list with
     * notifyDataSetChanged.
     */
    class HistoriesPlaceHolderAdapter(
        private val onHistoryKeywordClick: ((String) -> Any)? = null
    ) : BaseAdapter<HistoriesPlaceHolderAdapter.ItemHistoryPlaceHolderVH>() {
        private val items = mutableListOf<String>()
        fun updateAdapter(histories: List<String>) {
            items.clear()
            items.addAll(histories)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHistoryPlaceHolderVH {
            return ItemHistoryPlaceHolderVH(
                inflateView(parent, R.layout.item_search_place_holder_history),
                onHistoryKeywordClick
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemHistoryPlaceHolderVH, position: Int) {
            holder.bind(items[position])
        }

        class ItemHistoryPlaceHolderVH(
            view: View,
            private val onHistoryKeywordClick: ((String) -> Any)? = null
        ) :
            RecyclerView.ViewHolder(view) {
            private val tvHistoryKeyword = itemView.findViewById<TextView>(R.id.tvHistoryKeyword)
            /**
             * The click listener is reattached on each bind so a recycled row reports its current
             * keyword, not the one it was first bound with.
             */
            fun bind(historyKey: String) {
                tvHistoryKeyword.text = historyKey
                itemView.setOnClickListener {
                    onHistoryKeywordClick?.invoke(historyKey)
                }
            }
        }
    }

    // ItemPopularPlaceHolderSearchVH

    class ItemPopularPlaceHolderSearchVH(
        view: View,
        private val onPopularKeywordClick: ((String) -> Any)? = null
    ) :
        RecyclerView.ViewHolder(view) {
        private val chipGroup = itemView.findViewById<ChipGroup>(R.id.chipGroup)
        fun bind(keywords: List<String>) {
            // Old chips are removed first; without this, each rebind would append a second set of
            // chips after the first.
            chipGroup.removeAllViews()
            keywords.forEach { key ->
                ChipViewPopularKeywordSearch(itemView.context).apply {
                    this.setValue(key)
                    this.setOnDelayClickListener {
                        onPopularKeywordClick?.invoke(key)
                    }
                    chipGroup.addView(this)
                }
            }
        }
    }

    // ItemUsersPlaceHolderSearchVH

    class ItemUsersPlaceHolderSearchVH(
        view: View,
        private val onUserClick: ((UserModel) -> Any)? = null
    ) :
        RecyclerView.ViewHolder(view) {
        private val recyclerView = itemView.findViewById<RecyclerView>(com.bidu.R.id.recyclerView)
        private val adapter = UsersPlaceHolderAdapter(onUserClick)

        /**
         * The layout manager and the 16dp spacing decoration are set once here; adding the
         * decoration in bind would stack a new decoration on every rebind.
         */
        init {
            recyclerView.layoutManager =
                GridLayoutManager(recyclerView.context, 2, RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    16f.toPx(recyclerView.context),
                    true
                )
            )
            recyclerView.adapter = adapter
        }

        /**
         * Pass-through: the inner adapter replaces its whole list and redraws the grid.
         */
        fun bind(users: List<UserModel>) {
            adapter.updateAdapter(users)
        }
    }

    /**
     * Grid adapter for user cells; like the history adapter, it refreshes fully on every update.
     */
    class UsersPlaceHolderAdapter(
        private val onUserClick: ((UserModel) -> Any)? = null
    ) : BaseAdapter<UsersPlaceHolderAdapter.ItemUserPlaceHolderVH>() {
        private val items = mutableListOf<UserModel>()
        fun updateAdapter(users: List<UserModel>) {
            items.clear()
            items.addAll(users)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemUserPlaceHolderVH {
            return ItemUserPlaceHolderVH(
                inflateView(parent, R.layout.item_search_place_holder_user),
                onUserClick
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemUserPlaceHolderVH, position: Int) {
            holder.bind(items[position])
        }

        class ItemUserPlaceHolderVH(
            view: View,
            private val onUserClick: ((UserModel) -> Any)? = null
        ) :
            RecyclerView.ViewHolder(view) {
            private val ivAvatar = itemView.findViewById<ImageView>(com.bidu.R.id.ivAvatar)
            private val tvUserName = itemView.findViewById<TextView>(com.bidu.R.id.tvUserName)
            /**
             * Avatar loading goes through the loadImagePlaceHolderGray extension, and the listener
             * is reattached so a recycled cell reports its current user.
             */
            fun bind(user: UserModel) {
                ivAvatar.loadImagePlaceHolderGray(user.avatarUrl)
                tvUserName.text = user.userName

                itemView.setOnClickListener {
                    onUserClick?.invoke(user)
                }
            }
        }
    }
}
