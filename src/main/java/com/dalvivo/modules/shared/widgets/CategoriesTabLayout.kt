package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The tab strip of category pages. titlesAtTabs names the tabs by position: setting it renames
 * the tabs there, and a tab added later at a position that has a title gets that title.
 */
class CategoriesTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    var titlesAtTabs: List<String> = emptyList()
        @JvmName("updateTitlesAtTabs")
        set(value) {
            field = value
            for (index in 0 until tabCount) {
                value.getOrNull(index)?.let { getTabAt(index)?.text = it }
            }
        }

    fun setTitlesAtTabs(titles: List<String>) {
        titlesAtTabs = titles
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        if (tab.text.isNullOrEmpty()) {
            titlesAtTabs.getOrNull(position)?.let { tab.text = it }
        }
        super.addTab(tab, position, setSelected)
    }
}
