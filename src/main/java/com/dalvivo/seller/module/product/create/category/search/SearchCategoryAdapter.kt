/*
 * Shows each search result as one row whose category names are joined into a path and highlighted
 * by the search key, and hands the whole path to the listener when the row is clicked.
 * updateAdapter swaps in the new results and the key together and redraws. Each holder also
 * receives the key on every bind, so a holder created before a later search still highlights the
 * newest key.
 */
package com.dalvivo.seller.module.product.create.category.search

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.spannableBuilder
import com.dalvivo.common.ext.toPx
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.CategorySearch

class SearchCategoryAdapter(
    private val onClickItemListener: (List<CategorySearch>) -> Unit
) : BaseAdapter<SearchCategoryAdapter.ItemSearchCategoryVH>() {
    /**
     * Each element is one result, the category list making up its path, in the order it is shown.
     */
    private val items: ArrayList<List<CategorySearch>> = arrayListOf()

    private var keySearch: String? = null

    /**
     * Replaces all rows instead of appending; an empty list clears the list.
     */
    fun updateAdapter(categories: List<List<CategorySearch>>, _keySearch: String) {
        items.clear()
        items.addAll(categories)
        keySearch = _keySearch

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSearchCategoryVH =
        ItemSearchCategoryVH(inflateView(parent, R.layout.item_search_category), keySearch, onClickItemListener)


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemSearchCategoryVH, position: Int) {
        // Passes the adapter's current key because the holder's own key is only what it held when
        // it was created.
        holder.bind(items[position], keySearch)
    }

    class ItemSearchCategoryVH(
        view: View,
        private var keySearch: String? = null,
        private val onClickItemListener: (List<CategorySearch>) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Binds the path using the given highlight key.
         */
        fun bind(categories: List<CategorySearch>, keySearch: String?) {
            this.keySearch = keySearch
            bind(categories)
        }

        fun bind(categories: List<CategorySearch>) {
            // Joins names with " > " only between entries: ["A", "B", "C"] gives "A > B > C", a
            // single entry gives "A" and an empty list gives "".
            val categoryPath = categories.map { it.name }
            var categoryNames = ""
            categoryPath.forEachIndexed { index, s ->
                categoryNames += s
                if (index < categoryPath.size - 1) categoryNames += " > "
            }

            with(itemView) {
                // The key, a 14 converted with toPx, a gray color and bold style all go to
                // spannableBuilder, which builds the text shown for the path.
                findViewById<TextView>(R.id.tvCategoryNames).text = categoryNames.spannableBuilder(
                    keySearch,
                    14f.toPx(context).toFloat(),
                    ContextCompat.getColor(itemView.context, R.color.colorGrayCod),
                    Typeface.BOLD
                )

                // Set again on every bind, so the click sends the list bound most recently to this
                // row.
                setOnDelayClickListener {
                    onClickItemListener.invoke(categories)
                }

            }
        }
    }
}
