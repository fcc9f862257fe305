/*
 * Base for store pages that show template categories as tabs over a ViewPager2 with swiping
 * disabled, so only tab taps change the page. Subclasses supply isDownloaded, which is passed to
 * the page adapter, and fill adapter.templates. TabLayoutMediator then builds one custom tab per
 * template, titled with that template's title. A selected tab gets the selected background and
 * white text with any '#' removed. An unselected tab gets the other background, the header colour
 * and a leading '#'.
 */
package com.dalvivo.modules.bbook.template

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.modules.bbook.NameableFragment

abstract class StoreTypeFragment : NameableFragment() {
    abstract val isDownloaded: Boolean

    override fun layoutId(): Int = R.layout.fragment_bbook_store_type

    /**
     * Created in onViewCreated, so subclasses may read it only after super.onViewCreated has run.
     */
    lateinit var adapter: TemplateStorePageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TemplateStorePageAdapter(this, isDownloaded)
        requireView().findViewById<ViewPager2>(R.id.templatePager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabTemplates)
            .addOnTabSelectedListener(onTabSelectedListener)
        requireView().findViewById<ViewPager2>(R.id.templatePager).isUserInputEnabled = false
        // The mediator repopulates the tabs when the adapter's data changes, so each new templates
        // list yields one tab per position with the matching title.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabTemplates),
            requireView().findViewById<ViewPager2>(R.id.templatePager)
        ) { tab, position ->
            tab.setCustomView(R.layout.tab_item_category_header)
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.text =
                adapter.templates[position].title.toString()
        }.attach()
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener{
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val title = selectedTab.customView?.findViewById<TextView>(com.bidu.R.id.title)
            val backgroundTab = selectedTab.customView?.findViewById<View>(R.id.background)
            backgroundTab?.setBackgroundResource(R.drawable.bg_tab_item_category_header_selected)
            title?.let {
                // Removes every '#', so "#Animals" becomes "Animals".
                it.text = if(it.text.contains("#")) it.text.toString().replace("#", "") else it.text
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            }
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val title = unselectedTab.customView?.findViewById<TextView>(com.bidu.R.id.title)
            val backgroundTab = unselectedTab.customView?.findViewById<View>(R.id.background)
            backgroundTab?.setBackgroundResource(R.drawable.bg_tab_item_category_header_unselected)
            title?.let {
                // Adds a '#' prefix only when the text has none, so repeated unselects do not
                // stack them: "Animals" becomes "#Animals".
                it.text = if(it.text.contains("#")) it.text else "#${it.text}"
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextHeaderUnSelected))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }
}
