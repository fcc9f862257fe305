/*
 * Supplies the main ViewPager2 with one fragment per MainPage entry, creating a new instance
 * whenever the pager asks for a position.
 */
package com.dalvivo.modules.main

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.module.blook.BLookFragment
import com.dalvivo.ecommerce.module.home.HomeCommerceFragment
import com.dalvivo.modules.main.discovery.DiscoveryFragment
import com.dalvivo.modules.main.profile.HomeProfileV2Fragment

class MainPagerAdapter(activity: AppCompatActivity): FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        // The page count follows the enum, so adding an entry adds a page even before
        // createFragment handles it.
        return MainPage.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions are matched against each entry's position value; any unmatched position gets
        // the commerce fragment.
        return when(position) {
            MainPage.PAGE_COMMERCE.position -> HomeCommerceFragment.newInstance()
            MainPage.PAGE_COMMUNITY.position -> BLookFragment.newInstance()
            MainPage.PAGE_DISCOVERY.position -> DiscoveryFragment.newInstance()
            MainPage.PAGE_PROFILE.position -> HomeProfileV2Fragment.newInstance()
            else -> HomeCommerceFragment.newInstance()
        }
    }

    enum class MainPage(val position: Int) {
        PAGE_COMMERCE(0),
        PAGE_COMMUNITY(1),
        PAGE_DISCOVERY(2),
        PAGE_PROFILE(3),
    }
}
