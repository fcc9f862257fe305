/*
 * Pager adapter that creates one StoreFragment per template from the template's id and the
 * downloaded flag.
 */
package com.dalvivo.modules.bbook.template

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.modules.bbook.BBookTemplateModel
import com.dalvivo.modules.bbook.template.store.StoreFragment

class TemplateStorePageAdapter(fragment: Fragment, private val isDownloaded: Boolean) :
    FragmentStateAdapter(fragment) {
    var templates: List<BBookTemplateModel> = emptyList()
        set(value) {
            // Replacing the list signals a full data change, so the pager rebuilds every page.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = templates.size

    override fun createFragment(position: Int): Fragment = StoreFragment.newInstance(
        templates[position].id,
        isDownloaded
    )
}
