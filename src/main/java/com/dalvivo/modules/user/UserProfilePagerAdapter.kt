/*
 * Supplies the two pages of a ViewPager2 inside a host fragment. Position 0 (TYPE_FEED's value)
 * creates a UserFeedsFragment, and any other position creates a BBookFragment, both for userId.
 * Pages live in the host's child fragment manager and follow its view lifecycle, so the adapter
 * must be built while that view exists. TabType also supplies each tab's title and icon.
 */
package com.dalvivo.modules.user

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.main.profile.bbook.BBookFragment
import com.dalvivo.modules.user.posts.UserFeedsFragment

class UserProfilePagerAdapter(val userId: String?, fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int {
        return TabType.values().size
    }

    override fun createFragment(position: Int): BaseCommunityFragment {
        return if (position == TabType.TYPE_FEED.value) {
            UserFeedsFragment.newInstance(userId)
        } else {
            BBookFragment.newInstance(userId)
        }
    }

    enum class TabType(val value: Int, @StringRes val tabNameRes: Int, @DrawableRes val tabIconRes: Int) {
        TYPE_FEED(0, R.string.feed, R.drawable.ic_profile_tab_post),
        TYPE_B_BOOK(1, R.string.b_book, R.drawable.ic_profile_tab_b_book);

        companion object {
            /**
             * Indexes by declaration order, which matches value for both entries; a position
             * outside 0..1 throws.
             */
            fun getTabByPosition(position: Int): TabType {
                return values()[position]
            }
        }
    }
}
