/*
 * Shows user trend statistics as four tabbed pages, with the tab row acting as the only way to
 * change the ViewPager2 page, because swiping is turned off. Each tab's click handler marks that
 * tab selected and then jumps the pager to the page index that matches the tab's position in
 * tabItems. Both helpers look views up through requireView(), so they only work while the
 * fragment's view exists. The fragment also subscribes to the statistics day held in the view
 * model it shares with its activity.
 */
package com.dalvivo.seller.module.statistics.user_trend

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.shared.widget.TabStatisticView
import com.dalvivo.seller.module.statistics.ShopStatisticsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserTrendFragment: com.dalvivo.seller.module.base.BaseBiDuFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_user_trend
    }
    /**
     * Scoped to the host activity, so this fragment sees the same instance and the same day
     * selection as the activity and any sibling fragment that uses activityViewModels().
     */
    private val viewModel: ShopStatisticsViewModel by activityViewModels()

    /**
     * Read from the current view on each access, so it needs the view to exist. The list order
     * matches the pager indexes: 0 age, 1 sex, 2 regular customers, 3 live stream.
     */
    private val tabItems: List<TabStatisticView>
        get() = listOf(
            requireView().findViewById<TabStatisticView>(R.id.tabAge),
            requireView().findViewById<TabStatisticView>(R.id.tabSex),
            requireView().findViewById<TabStatisticView>(R.id.tabRegularCustomers),
            requireView().findViewById<TabStatisticView>(R.id.tabLiveStream),
        )

    /**
     * The getter builds a new adapter on every read, so it is read once, when the pager is set up.
     */
    private val userTrendPagerAdapter: UserTrendPagerAdapter
        get() = UserTrendPagerAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TabStatisticView>(R.id.tabAge).setOnDelayClickListener {
            setTabSelected(requireView().findViewById<TabStatisticView>(R.id.tabAge))
            navigateViewPager(0)
        }
        requireView().findViewById<TabStatisticView>(R.id.tabSex).setOnDelayClickListener {
            setTabSelected(requireView().findViewById<TabStatisticView>(R.id.tabSex))
            navigateViewPager(1)
        }
        requireView().findViewById<TabStatisticView>(R.id.tabRegularCustomers).setOnDelayClickListener {
            setTabSelected(requireView().findViewById<TabStatisticView>(R.id.tabRegularCustomers))
            navigateViewPager(2)
        }
        requireView().findViewById<TabStatisticView>(R.id.tabLiveStream).setOnDelayClickListener {
            setTabSelected(requireView().findViewById<TabStatisticView>(R.id.tabLiveStream))
            navigateViewPager(3)
        }
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again if the view is recreated.
        viewModel.changeStatisticsDayObs.observe(viewLifecycleOwner, ::onStatisticsDayChanged)
        requireView().findViewById<ViewPager2>(R.id.vpTrend).adapter = userTrendPagerAdapter
        // Swiping is off, so the page only changes through navigateViewPager and always matches
        // the highlighted tab.
        requireView().findViewById<ViewPager2>(R.id.vpTrend).isUserInputEnabled = false
        // Keeps up to four pages on each side of the current one alive, so switching between the
        // four tab pages does not rebuild pages that were already created.
        requireView().findViewById<ViewPager2>(R.id.vpTrend).offscreenPageLimit = 4
        // The pager starts at page 0, so highlighting the age tab here matches the first page
        // shown.
        setTabSelected(requireView().findViewById<TabStatisticView>(R.id.tabAge))
    }

    private fun onStatisticsDayChanged(day: ShopStatisticsViewModel.StatisticsDay) {
        when (day) {
            is ShopStatisticsViewModel.StatisticsDay.Today -> {

            }
            is ShopStatisticsViewModel.StatisticsDay.Yesterday -> {

            }
            is ShopStatisticsViewModel.StatisticsDay.SevenDay -> {

            }
            is ShopStatisticsViewModel.StatisticsDay.ThirtyDay -> {

            }
            is ShopStatisticsViewModel.StatisticsDay.SelectDay -> {

            }
        }
    }

    /**
     * smoothScroll is false, so jumping from page 0 to page 3 skips the animation through pages 1
     * and 2.
     */
    private fun navigateViewPager(page: Int) {
        requireView().findViewById<ViewPager2>(R.id.vpTrend).setCurrentItem(page, false)
    }

    /**
     * Clears every other tab and selects only the one passed in; a view that is not in tabItems
     * would leave all four tabs unselected.
     */
    private fun setTabSelected(tab: TabStatisticView) {
        tabItems.forEach { view -> view.setIsSelected(view == tab) }
    }
}
