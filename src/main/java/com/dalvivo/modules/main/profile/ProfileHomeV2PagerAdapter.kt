/*
 * Picks which profile tabs a ViewPager2 shows: the shop tab appears only when isHaveShop is true,
 * and the personal tab always appears. The item count and the fragment for each position both come
 * from getItems().
 */
package com.dalvivo.modules.main.profile

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.R
import com.dalvivo.modules.main.profile.personal.PersonalFragment
import com.dalvivo.modules.main.profile.shop.TabShopProfileFragment

class ProfileHomeV2PagerAdapter(activity: AppCompatActivity, private val isHaveShop :Boolean = false) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = getItems().size

    enum class TabType(var value: Int, @StringRes val tabNameRes : Int) {
        TYPE_SHOP(0, R.string.title_shop),
        TYPE_PERSONAL(1, R.string.my_profile);

        companion object{
            fun getTabByPosition(position: Int) = values()[position]
        }
    }

    fun getItems() : List<TabType> = if (isHaveShop) {
        TabType.values().toMutableList()
    } else TabType.values().filter { data -> data != TabType.TYPE_SHOP }

    override fun createFragment(position: Int): Fragment {
        // The shop fragment is chosen by the tab's value, not by its position. Without a shop,
        // getItems() is [TYPE_PERSONAL], so position 0 has value 1 and gets PersonalFragment.
        return if (getItems()[position].value == 0) TabShopProfileFragment.newInstance() else PersonalFragment.newInstance()
    }
}
