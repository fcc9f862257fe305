/*
 * Supplies the store's pages: TemplateTypeFragment at position 0 and DownloadedTypeFragment at
 * every other position.
 */
package com.dalvivo.modules.bbook

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.modules.bbook.template.DownloadedTypeFragment
import com.dalvivo.modules.bbook.template.TemplateTypeFragment

class StorePageAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) TemplateTypeFragment() else DownloadedTypeFragment()
    }

    /**
     * Fixed at two, matching the two tab titles in BBookStoreContainerFragment.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
