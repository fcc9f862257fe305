/*
 * Shows the shop statistics screen, where the seller picks a period (today, yesterday, seven days,
 * thirty days or a custom date range) and sends it to an activity-scoped ShopStatisticsViewModel.
 * Period changes go out through changeStatisticsDay and come back through changeStatisticsDayObs,
 * whose observer highlights the matching tab, so the tab state follows the view model rather than
 * the click handlers. A custom range is picked in a date-picker sheet, kept in startDate and
 * endDate, and shown as a day count. The preset-period label and the custom-range label swap
 * emphasis through changeBackgroundTab, depending on which one the seller used last.
 */
package com.dalvivo.seller.module.statistics

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.show
import com.dalvivo.common.widgets.DoubleDatePickerBottomSheetFragment
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.WarningNoticeDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.shared.widget.TabStatisticView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToLong

@AndroidEntryPoint
class ShopStatisticsFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its observed state.
     */
    private val viewModel: ShopStatisticsViewModel by activityViewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_shop_statistics
    }

    /**
     * Built lazily with requireView, so it must first be read after the view exists. It is read in
     * setTabSelected, which runs only from observers and click handlers registered in
     * onViewCreated.
     */
    private val tabItems: List<TabStatisticView> by lazy {
        listOf(
            requireView().findViewById(R.id.tabToday),
            requireView().findViewById(R.id.tabYesterday),
            requireView().findViewById(R.id.tab7Day),
            requireView().findViewById(R.id.tab30Day),
            requireView().findViewById(R.id.tabSelectDay),
        )
    }

    /**
     * Both bounds start at construction time, so the first date picker opens with today as start
     * and end. They are overwritten on every picker confirmation, even when validation rejects the
     * range.
     */
    private var startDate: Long = System.currentTimeMillis()
    private var endDate: Long = System.currentTimeMillis()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Tab captions are set before any observer can mark a tab selected.
        initDataTabStatistic()

        // Each preset period selects its own tab and hides the custom-date row. A SelectDay
        // emission leaves the tabs as they are, because the select-day tab is already marked when
        // its picker opens.
        viewModel.changeStatisticsDayObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopStatisticsViewModel.StatisticsDay.Today -> {
                    setTabSelected(
                        requireView().findViewById(R.id.tabToday),
                        ShopStatisticsViewModel.StatisticsDay.Today
                    )
                    changeSelectDateViewState(false)
                }
                is ShopStatisticsViewModel.StatisticsDay.Yesterday -> {
                    setTabSelected(
                        requireView().findViewById(R.id.tabYesterday),
                        ShopStatisticsViewModel.StatisticsDay.Yesterday
                    )
                    changeSelectDateViewState(false)
                }
                is ShopStatisticsViewModel.StatisticsDay.SevenDay -> {
                    setTabSelected(
                        requireView().findViewById(R.id.tab7Day),
                        ShopStatisticsViewModel.StatisticsDay.SevenDay
                    )
                    changeSelectDateViewState(false)
                }
                is ShopStatisticsViewModel.StatisticsDay.ThirtyDay -> {
                    setTabSelected(
                        requireView().findViewById(R.id.tab30Day),
                        ShopStatisticsViewModel.StatisticsDay.ThirtyDay
                    )
                    changeSelectDateViewState(false)
                }
                is ShopStatisticsViewModel.StatisticsDay.SelectDay -> {

                }
            }
        }

        // Messages raised by the view model are shown to the seller as a toast dialog.
        viewModel.messageObs.observe(viewLifecycleOwner) {
            showToastDialog(it)
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        // Marks the select-day tab before the picker opens, whether or not a range is later
        // confirmed. The picker starts from the last confirmed range.
        requireView().findViewById<TextView>(R.id.tvSelectDay).setOnDelayClickListener {
            setTabSelected(requireView().findViewById(R.id.tabSelectDay),
                ShopStatisticsViewModel.StatisticsDay.SelectDay())
            DoubleDatePickerBottomSheetFragment(
                getString(R.string.select_day),
                startDate,
                endDate,
                onDoneCallback = { startTime, endTime ->
                    if (viewModel.validateInputStatisticsTime(startTime, endTime)) {
                        // Only a range accepted by validateInputStatisticsTime reaches the view
                        // model. The stored bounds and the day-count label are updated either way.
                        viewModel.changeStatisticsDay(ShopStatisticsViewModel.StatisticsDay.SelectDay(startTime,
                            endTime))
                    }
                    startDate = startTime
                    endDate = endTime
                    changeBackgroundTab(isTabSelectTime = false)
                },
                onOverDay = {
                    WarningNoticeDialog(
                        requireContext(),
                        getString(R.string.limit_time_select_60_days),
                    ) { }.show()
                },
                onCancelCallback = {

                }
            )
                .show(childFragmentManager, DoubleDatePickerBottomSheetFragment::class.simpleName)
        }

        // Switching back to preset periods resets the custom-range label first. The view model
        // changes only when one of the four options is picked, and each option also writes its
        // caption into tvSelectTime.
        requireView().findViewById<ConstraintLayout>(R.id.clSelectTime).setOnDelayClickListener {
            changeBackgroundTab(isTabSelectTime = true)
            SelectBottomSheetFragment(
                requireContext().getString(R.string.select_time),
                requireContext().getString(R.string.today), null,
                requireContext().getString(R.string.yesterday), null,
                requireContext().getString(R.string.seven_day), null,
                requireContext().getString(R.string.thirty_day), null,
                onOption1Callback = {
                    viewModel.changeStatisticsDay(ShopStatisticsViewModel.StatisticsDay.Today)
                    setTextSelectTime(requireContext().getString(R.string.today))
                },
                onOption2Callback = {
                    viewModel.changeStatisticsDay(ShopStatisticsViewModel.StatisticsDay.Yesterday)
                    setTextSelectTime(requireContext().getString(R.string.yesterday))
                },
                onOption3Callback = {
                    viewModel.changeStatisticsDay(ShopStatisticsViewModel.StatisticsDay.SevenDay)
                    setTextSelectTime(requireContext().getString(R.string.seven_day))

                },
                onOption4Callback = {
                    viewModel.changeStatisticsDay(ShopStatisticsViewModel.StatisticsDay.ThirtyDay)
                    setTextSelectTime(requireContext().getString(R.string.thirty_day))
                },
                onCancelCallback = {

                })
                .show(childFragmentManager,
                    SelectBottomSheetFragment::class.simpleName)
        }

        // Sent after all observers are registered, so the first emission selects the today tab and
        // hides the custom-date row.
        viewModel.changeStatisticsDay(ShopStatisticsViewModel.StatisticsDay.Today)
    }

    private fun initDataTabStatistic() {
        requireView().findViewById<TabStatisticView>(R.id.tabToday).initData(
            requireContext().getString(
                R.string.today
            )
        )
        requireView().findViewById<TabStatisticView>(R.id.tabYesterday).initData(
            requireContext().getString(
                R.string.yesterday
            )
        )
        requireView().findViewById<TabStatisticView>(R.id.tab7Day).initData(
            requireContext().getString(
                R.string.seven_day
            )
        )
        requireView().findViewById<TabStatisticView>(R.id.tab30Day).initData(
            requireContext().getString(
                R.string.thirty_day
            )
        )
        requireView().findViewById<TabStatisticView>(R.id.tabSelectDay).initData(
            requireContext().getString(
                R.string.select_day
            )
        )
    }

    /**
     * Selection compares views by equality, so exactly one tab in tabItems ends up selected if
     * currentTab is among them, and none otherwise.
     */
    private fun setTabSelected(
        currentTab: TabStatisticView,
        statisticsDay: ShopStatisticsViewModel.StatisticsDay,
    ) {
        tabItems.forEach {
            it.setIsSelected(it == currentTab)
        }
    }

    /**
     * Shows or hides the custom-date row together with its divider line.
     */
    private fun changeSelectDateViewState(isSelected: Boolean) {
        if (isSelected) {
            requireView().findViewById<View>(R.id.viewLineSelectDay).show()
            requireView().findViewById<LinearLayout>(R.id.llSelectDate).show()
        } else {
            requireView().findViewById<LinearLayout>(R.id.llSelectDate).hide()
            requireView().findViewById<View>(R.id.viewLineSelectDay).hide()
        }
    }

    /**
     * Gives the emphasis (medium font, colorGrayCod text, visible marker view) to the
     * preset-period label when isTabSelectTime is true, and to the custom-range label otherwise.
     * The other label gets the regular font and colorGrayDusty. In the false case the custom label
     * shows the count from getNumberOfDays, so startDate and endDate must already hold the new
     * range, as they do in the picker callback.
     */
    private fun changeBackgroundTab(isTabSelectTime: Boolean) {
        if (isTabSelectTime) {
            requireView().findViewById<TextView>(R.id.tvSelectTime)
                .setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_medium))
            requireView().findViewById<TextView>(R.id.tvSelectTime)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
            requireView().findViewById<View>(R.id.vDefaultDay).show()
            requireView().findViewById<TextView>(R.id.tvSelectDay)
                .setText(getText(R.string.select_day))
            requireView().findViewById<TextView>(R.id.tvSelectDay)
                .setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_regular))
            requireView().findViewById<TextView>(R.id.tvSelectDay)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayDusty))
            requireView().findViewById<View>(R.id.vSelectDay).hide()
        } else {
            requireView().findViewById<TextView>(R.id.tvSelectDay)
                .setText(getString(R.string.d_day, getNumberOfDays()))
            requireView().findViewById<TextView>(R.id.tvSelectDay)
                .setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_medium))
            requireView().findViewById<TextView>(R.id.tvSelectDay)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
            requireView().findViewById<View>(R.id.vSelectDay).show()
            requireView().findViewById<TextView>(R.id.tvSelectTime)
                .setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_regular))
            requireView().findViewById<TextView>(R.id.tvSelectTime)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayDusty))
            requireView().findViewById<View>(R.id.vDefaultDay).hide()
        }
    }

    /**
     * Shows the caption of the chosen preset period in the preset-period label.
     */
    private fun setTextSelectTime(value: String) {
        requireView().findViewById<TextView>(R.id.tvSelectTime).text = value
    }

    /**
     * Counts days inclusively: it divides the millisecond span by 86400000 (milliseconds per day)
     * with Long division, which truncates toward zero before the Double conversion, then adds one.
     * Six whole days (518400000 ms) give 7, a 36-hour span gives 1 + 1 = 2, and equal bounds give
     * 1.
     */
    fun getNumberOfDays(): Long {
        return ((endDate - startDate) / 86400000L).toDouble().roundToLong() + 1
    }

}
