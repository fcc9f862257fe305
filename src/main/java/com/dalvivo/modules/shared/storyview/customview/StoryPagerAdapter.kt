package com.dalvivo.modules.shared.storyview.customview

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalvivo.modules.shared.storyview.model.StoryView
import com.dalvivo.modules.shared.storyview.screen.StoryDisplayFragment

/** One StoryDisplayFragment page per story group. */
class StoryPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val storyList = ArrayList<StoryView>()

    fun updateAdapter(stories: List<StoryView>) {
        storyList.clear()
        storyList.addAll(stories)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment =
        StoryDisplayFragment.newInstance(position, storyList[position])

    override fun getCount(): Int = storyList.size

    /** Pages are rebuilt after a change, so a removed group's page does not stay. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /** The page fragment at position; instantiateItem returns the existing one when it is there. */
    fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment? =
        runCatching { instantiateItem(viewPager as ViewGroup, position) as Fragment }.getOrNull()
}
