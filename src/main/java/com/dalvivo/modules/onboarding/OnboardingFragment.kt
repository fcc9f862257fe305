/*
 * Shows the onboarding pages in a ViewPager2 and moves an animated background in step with the
 * swipe. It also links a tab indicator to the pager and leads the user on to login. The adapter is
 * built first because the page-change callback and the tab mediator both read it. The button hands
 * off to login and then closes the host activity.
 */
package com.dalvivo.modules.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.onboarding.internal.OnboardBackground
import com.dalvivo.modules.onboarding.internal.OnboardPageAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : BaseCommunityFragment() {
    private lateinit var adapter: OnboardPageAdapter
    override fun layoutId(): Int = R.layout.fragment_onboarding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = OnboardPageAdapter()
        view.findViewById<ViewPager2>(R.id.pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    // Divides the fractional position by the last page index, so swiping from the
                    // first page to the last runs the progress from 0 to 1; with 3 pages, halfway
                    // between pages 1 and 2 gives (1 + 0.5) / 2 = 0.75.
                    requireView().findViewById<OnboardBackground>(R.id.motionLayout)
                        .setProgress((position + positionOffset) / (adapter.itemCount - 1))
                }

                override fun onPageSelected(position: Int) {
                }
            })
        view.findViewById<ViewPager2>(R.id.pager).adapter = adapter
        // Makes one unlabeled tab per page. It runs after the pager's adapter is set because
        // attach() throws if the ViewPager2 has no adapter yet.
        TabLayoutMediator(
            view.findViewById<TabLayout>(R.id.into_tab_layout),
            view.findViewById<ViewPager2>(R.id.pager)
        ) { _, _ -> }.attach()
        view.findViewById<Button>(R.id.btGetStart).setOnClickListener {
            openLogin()
            // Closes the host activity after openLogin(), if the fragment is still attached.
            activity?.finish()
        }
    }
}
