/*
 * Shows six shop key indicators (orders, revenue, conversion rate, revenue per order, access
 * times, views) as tiles with a total and a change percent, plus a line chart for whichever tile
 * is selected. The period comes from changeStatisticsDayObs on the activity-scoped view model.
 * Each period change resets the tiles, rewrites the period labels and calls getGeneralStatistics,
 * whose Loading, Successful or Failed state arrives on getGeneralStatisticsObs. A tile click only
 * moves the highlight and redraws the chart and caption from the last Successful state, without
 * fetching again. selectedItemId is the shared state that links the tiles, the chart and the
 * caption text.
 */
package com.dalvivo.seller.module.statistics

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.dalvivo.common.ext.clearDrawables
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getDrawable
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setLeftDrawables
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.pojo.model.StatisticsData

import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_key_indicator.*

@AndroidEntryPoint
class KeyIndicatorFragment : BaseFragment() {
    // View id of the highlighted tile. It is 0 until setTabSelected first runs, and 0 matches no
    // branch in setChartData, so no chart would be drawn.
    private var selectedItemId: Int = 0
    // Scoped to the host activity, so the chosen period and the fetched statistics are shared with
    // anything else in that activity that uses this view model.
    private val viewModel: ShopStatisticsViewModel by activityViewModels()
    // This is a getter so the synthetic views are looked up on each use, which must happen after the
    // view exists. setTabSelected in onViewCreated is the first use.
    private val keyItems
        get() = listOf<LinearLayout>(
            llOrder,
            llRevenu,
            llConversionRate,
            llRevenuPerOrder,
            llAccessTimes,
            llView,
        )
    // Lazy because requireContext only works once the fragment is attached. The first read happens
    // in setTabSelected.
    private val selectedBackground: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_border_black_corner_4dp)
    }
    // A single instance of this drawable is assigned to every tile that is not selected.
    private val disSelectedBackground: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_rectangle_gray)
    }
    // Each color is resolved once, on first use, and reused by every later redraw and reset.
    private val colorRed by lazy { getColor(R.color.colorRedOrange, requireContext()) }
    private val colorGreen by lazy { getColor(R.color.colorGreenChateau, requireContext()) }
    private val colorBlack by lazy { getColor(R.color.colorGrayCod, requireContext()) }
    private val colorWhite by lazy { getColor(R.color.backgroundColorWhite, requireContext()) }
    // The arrow icons are loaded once and put on the percent views by setGeneralData.
    private val icArrowDownRed by lazy {
        getDrawable(R.drawable.ic_arrow_down_red, requireContext())
    }
    private val icArrowUpGreen by lazy {
        getDrawable(R.drawable.ic_arrow_up_green, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hour passed in is always a multiple of 3, so the label moves forward only in
        // three-hour steps.
        tvLastUpdate.text =
            getString(R.string.last_update_at_d, getHourLastUpdate())
        // The same three steps run for every tile. setTabSelected must come first, because
        // setChartData and the caption both read selectedItemId.
        llOrder.setOnDelayClickListener {
            setTabSelected(llOrder)
            setSelectedFromViewModel()
            setGeneralDescription()
        }
        llRevenu.setOnDelayClickListener {
            setTabSelected(llRevenu)
            setSelectedFromViewModel()
            setGeneralDescription()
        }
        llConversionRate.setOnDelayClickListener {
            setTabSelected(llConversionRate)
            setSelectedFromViewModel()
            setGeneralDescription()
        }
        llRevenuPerOrder.setOnDelayClickListener {
            setTabSelected(llRevenuPerOrder)
            setSelectedFromViewModel()
            setGeneralDescription()
        }
        llAccessTimes.setOnDelayClickListener {
            setTabSelected(llAccessTimes)
            setSelectedFromViewModel()
            setGeneralDescription()
        }
        llView.setOnDelayClickListener {
            setTabSelected(llView)
            setSelectedFromViewModel()
            setGeneralDescription()
        }
        // Each period branch clears the tiles, writes the chart caption and the period text, and
        // then control falls through to the fetch below.
        viewModel.changeStatisticsDayObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopStatisticsViewModel.StatisticsDay.Today -> {
                    resetStatistics()
                    val str = getString(R.string.statistics_today)
                    setGeneralDescription(str)
                    // 0 makes setTextTvStatisticsTime show today's date alone.
                    setTextTvStatisticsTime(0)
                }

                is ShopStatisticsViewModel.StatisticsDay.Yesterday -> {
                    resetStatistics()
                    val str = getString(R.string.statistics_yesterday)
                    setGeneralDescription(str)
                    setTextTvStatisticsTime(1)
                }

                is ShopStatisticsViewModel.StatisticsDay.SevenDay -> {
                    resetStatistics()
                    val str = getString(R.string.statistics_7_day)
                    setGeneralDescription(str)
                    setTextTvStatisticsTime(7)
                }

                is ShopStatisticsViewModel.StatisticsDay.ThirtyDay -> {
                    resetStatistics()
                    val str = getString(R.string.statistics_30_day)
                    setGeneralDescription(str)
                    setTextTvStatisticsTime(30)
                }

                is ShopStatisticsViewModel.StatisticsDay.SelectDay -> {
                    // A custom range is written into the period text directly, with no day count
                    // to derive.
                    val range = getSelectDayRange(it)
                    resetStatistics()
                    tvStatisticsTime.text = range
                    setGeneralDescription(range)
                }
            }
            // The fetch runs after the reset, so while it is Loading the tiles show placeholders
            // and not the previous period's numbers.
            viewModel.getGeneralStatistics()
        }
        // Loading and Failed leave the tiles as resetStatistics left them. Only Successful fills
        // them in.
        viewModel.getGeneralStatisticsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopStatisticsViewModel.GetGeneralStatisticsState.Loading -> {
                    // The chart is not cleared while loading, so the old one stays visible under
                    // the loading text.
                    tvLoading.show()
                    viewEmpty.hide()
                }

                is ShopStatisticsViewModel.GetGeneralStatisticsState.Successful -> {
                    // If general is null, or any single metric in it is null, the matching tiles
                    // keep their "0"/"--" placeholders. A null total inside a metric is shown as
                    // "0".
                    it.statisticsData.general?.let { general ->
                        general.order?.let { order ->
                            setGeneralData(
                                order.changeType_2,
                                tvOrderTotal,
                                (order.total?.toInt() ?: 0).toString(),
                                tvOrderPercent,
                                order.changePercent
                            )
                        }
                        // The revenue total is converted to Long and then formatted by
                        // PriceUtils.convertLongToPrice, so any fraction is dropped before
                        // formatting.
                        general.revenue?.let { revenue ->
                            setGeneralData(
                                revenue.changeType_2,
                                tvTotalRevenue,
                                PriceUtils.convertLongToPrice(revenue.total?.toLong().getDefault()),
                                tvRevenuePercent,
                                revenue.changePercent
                            )
                        }
                        // The conversion rate total is shown as a bare integer via toInt. No
                        // percent sign is added here.
                        general.conversionRate?.let { conversionRate ->
                            setGeneralData(
                                conversionRate.changeType_2,
                                tvTotalConversionRate,
                                conversionRate.total.getDefault().toInt().toString(),
                                tvConversionRatePercent,
                                conversionRate.changePercent
                            )
                        }
                        general.revenuePerOrder?.let { revenuePerOrder ->
                            setGeneralData(
                                revenuePerOrder.changeType_2,
                                tvTotalRevenuePerOrder,
                                PriceUtils.convertLongToPrice(revenuePerOrder.total?.toLong().getDefault()),
                                tvRevenuePerOrderPercent,
                                revenuePerOrder.changePercent
                            )
                        }
                        general.accessTimes?.let { accessTimes ->
                            setGeneralData(
                                accessTimes.changeType_2,
                                tvTotalAccessTime,
                                (accessTimes.total?.toInt() ?: 0).toString(),
                                tvAccessTimesPercent,
                                accessTimes.changePercent
                            )
                        }
                        general.view?.let { view ->
                            setGeneralData(
                                view.changeType_2,
                                tvTotalView,
                                (view.total?.toInt() ?: 0).toString(),
                                tvViewPercent,
                                view.changePercent
                            )
                        }
                    }
                    // The chart is drawn even when general is null, using the selected tile's
                    // series from the chart list.
                    setChartData(it.statisticsData.chart)
                    tvLoading.hide()
                    viewEmpty.hide()
                }

                is ShopStatisticsViewModel.GetGeneralStatisticsState.Failed -> {
                    tvLoading.hide()
                    viewEmpty.show()
                    showToastDialog(it.message)
                }
            }
        }
        // LiveData observers bound to viewLifecycleOwner only receive values once the view is
        // started, which is after this method returns. So the order tile is always selected before
        // any observer runs.
        setTabSelected(llOrder)
    }

    // The fetch is not repeated. If the last state is Loading, Failed or not yet set, the chart
    // stays as it is.
    private fun setSelectedFromViewModel() {
        val state = viewModel.getGeneralStatisticsObs.value
        (state as? ShopStatisticsViewModel.GetGeneralStatisticsState.Successful)?.let {
            setChartData(it.statisticsData.chart)
        }
    }

    // Maps each chart point to a (value, label) pair for the selected tile's metric. A null list
    // gives an empty list, and setData still builds an empty chart for it. Conversion rate and
    // revenue per order are passed through as they are, while the other metrics are converted to
    // Float first.
    private fun setChartData(orderChart: List<StatisticsData.ChartData>?) {
        when (selectedItemId) {
            llOrder.id -> {
                setData(orderChart?.map { data ->
                    Pair(
                        data.order?.toFloat().getDefault(),
                        data.label.getDefault()
                    )
                } ?: emptyList())
            }

            llRevenu.id -> {
                setData(orderChart?.map { data ->
                    Pair(
                        data.revenue?.toFloat().getDefault(),
                        data.label.getDefault()
                    )
                } ?: emptyList())
            }

            llConversionRate.id -> {
                setData(orderChart?.map { data ->
                    Pair(
                        data.conversionRate.getDefault(),
                        data.label.getDefault()
                    )
                } ?: emptyList())
            }

            llRevenuPerOrder.id -> {
                setData(orderChart?.map { data ->
                    Pair(
                        data.revenuePerOrder.getDefault(),
                        data.label.getDefault()
                    )
                } ?: emptyList())
            }

            llAccessTimes.id -> {
                setData(orderChart?.map { data ->
                    Pair(
                        data.accessTimes?.toFloat().getDefault(),
                        data.label.getDefault()
                    )
                } ?: emptyList())
            }

            llView.id -> {
                setData(orderChart?.map { data ->
                    Pair(
                        data.view?.toFloat().getDefault(),
                        data.label.getDefault()
                    )
                } ?: emptyList())
            }
        }
    }

    // The else branch covers the view tile and also the unset id 0.
    private fun getGeneralType(): String {
        return when (selectedItemId) {
            llOrder.id -> {
                getString(R.string.statistics_order)
            }

            llRevenu.id -> {
                getString(R.string.statistics_revenu)
            }

            llConversionRate.id -> {
                getString(R.string.statistics_conversation_rate)
            }

            llRevenuPerOrder.id -> {
                getString(R.string.statistics_revenu_per_order)
            }

            llAccessTimes.id -> {
                getString(R.string.statistics_access_time)
            }

            else -> {
                getString(R.string.statistics_view_type)
            }
        }
    }

    // Used by tile clicks. The period part of the caption comes from the view model through
    // getDateSelected.
    private fun setGeneralDescription() {
        tvChartTime.text = getGeneralDescription()
    }

    // Used by the period observer, which already holds the period text. Both overloads fill
    // R.string.statistics_chart with "<type> <period>".
    private fun setGeneralDescription(date: String) {
        tvChartTime.text = getString(R.string.statistics_chart, getGeneralType() + " " + date)
    }

    private fun getGeneralDescription(): String {
        return getString(R.string.statistics_chart, getGeneralType() + " " + getDateSelected())
    }

    private fun getDateSelected(): String {
        // The cast throws if no period has been posted yet, so this must run only after
        // changeStatisticsDayObs holds a value. A custom SelectDay range maps to its start and end
        // dates.
        return when (val day = viewModel.changeStatisticsDayObs.value as ShopStatisticsViewModel.StatisticsDay) {
            is ShopStatisticsViewModel.StatisticsDay.Today -> getString(R.string.statistics_today)
            is ShopStatisticsViewModel.StatisticsDay.Yesterday -> getString(R.string.statistics_yesterday)
            is ShopStatisticsViewModel.StatisticsDay.SevenDay -> getString(R.string.statistics_7_day)
            is ShopStatisticsViewModel.StatisticsDay.ThirtyDay -> getString(R.string.statistics_30_day)
            is ShopStatisticsViewModel.StatisticsDay.SelectDay -> getSelectDayRange(day)
            else -> ""
        }
    }

    // Both timestamps are formatted with "dd MMM" and joined with " - ". A one-day range repeats
    // the same date on both sides.
    private fun getSelectDayRange(day: ShopStatisticsViewModel.StatisticsDay.SelectDay) = "%s - %s".format(
        DateTimeUtils.convertTimeStampToDateString(day.startDay, "dd MMM"),
        DateTimeUtils.convertTimeStampToDateString(day.endDay, "dd MMM")
    )

    override fun layoutId() = R.layout.fragment_key_indicator

    // UP gives a green up arrow and DOWN gives a red down arrow, each showing the given percent.
    // EQUAL removes the icon, uses black and always shows "0%", whatever percent was passed. A
    // null type leaves the percent view unchanged. The total is written in every case.
    private fun setGeneralData(
        type: StatisticsData.General.GeneralData.ChangeTypeEnum?,
        tvTotal: TextView,
        total: String,
        tvTypePercent: TextView,
        percent: String?,
    ) {
        when (type) {
            StatisticsData.General.GeneralData.ChangeTypeEnum.UP -> {
                tvTypePercent.setLeftDrawables(icArrowUpGreen)
                tvTypePercent.setTextColor(colorGreen)
                tvTypePercent.text = percent
            }

            StatisticsData.General.GeneralData.ChangeTypeEnum.DOWN -> {
                tvTypePercent.setLeftDrawables(icArrowDownRed)
                tvTypePercent.setTextColor(colorRed)
                tvTypePercent.text = percent
            }

            StatisticsData.General.GeneralData.ChangeTypeEnum.EQUAL -> {
                tvTypePercent.clearDrawables()
                tvTypePercent.setTextColor(colorBlack)
                tvTypePercent.text = "0%"
            }

            else -> {}
        }
        tvTotal.text = total
    }

    private fun clearChart(chartOrder: LineChart?) {
        chartOrder?.clearAllViewportJobs()
        chartOrder?.clearDisappearingChildren()
        chartOrder?.clearFocus()
        chartOrder?.clear()
    }

    // Runs on each newly built chart from setData, so these settings, including the 500 ms X
    // animation, are applied again on every redraw.
    private fun initChart(chartOrder: LineChart?) {
        chartOrder?.setBackgroundColor(getColor(R.color.backgroundColorWhite, requireContext()))

        chartOrder?.description?.isEnabled = false

        // In this library the coefficient lies in [0, 1), and higher values make a drag-fling slow
        // down more gradually.
        chartOrder?.dragDecelerationFrictionCoef = 0.9f
        chartOrder?.setDrawGridBackground(false)
        chartOrder?.isHighlightPerDragEnabled = true

        chartOrder?.setPinchZoom(false)

        chartOrder?.animateX(500)

        val l = chartOrder?.legend
        l?.isEnabled = false

        val xAxis = chartOrder?.xAxis
        xAxis?.textSize = 11f
        xAxis?.textColor = colorBlack
        xAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)

        val leftAxis = chartOrder?.axisLeft
        leftAxis?.textColor = colorBlack
        // The left axis always starts at zero, so negative values fall below the visible area.
        leftAxis?.axisMinimum = 0f
        leftAxis?.setDrawGridLines(true)
        leftAxis?.isGranularityEnabled = true
        // Dashed grid lines: 10 px dash, 10 px gap, phase 10.
        leftAxis?.enableGridDashedLine(10f, 10f, 10f)
        leftAxis?.setDrawAxisLine(false)
        leftAxis?.setDrawZeroLine(true)
        leftAxis?.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)

        // right axis is painted in the background color so its labels stay invisible
        val rightAxis = chartOrder?.axisRight
        rightAxis?.textColor = colorWhite
        rightAxis?.axisMinimum = -200f
        rightAxis?.setDrawGridLines(false)
        rightAxis?.setDrawZeroLine(false)
        rightAxis?.setDrawAxisLine(false)
        rightAxis?.isGranularityEnabled = false
        rightAxis?.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
    }

    // Builds a new LineChart on every call and swaps it into viewChartOrder, so no zoom or
    // highlight carries over between tiles or periods. Each entry uses its list index as x, the
    // value as y, and the label as its data object.
    private fun setData(items: List<Pair<Float, String>>) {
        val chartOrder = LineChart(context)
        chartOrder.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewChartOrder.removeAllViews()
        viewChartOrder.addView(chartOrder)
        initChart(chartOrder)
        val values = items.mapIndexed { index, pair ->
            Entry(index.toFloat(), pair.first, pair.second)
        }

        // Maps an x position back to its label by truncating it to an index. For example, 2.0
        // gives values[2] and 2.7 also gives index 2. Out-of-range positions throw and fall back
        // to an empty label.
        chartOrder.xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            try {
                values[value.toInt()].data.toString()
            } catch (e: Throwable) {
                ""
            }
        }

        // The data set's name is never shown, because the legend is disabled in initChart.
        val set1 = LineDataSet(values, "DataSet 1").apply {
            axisDependency = YAxis.AxisDependency.LEFT
            color = colorBlack
            setCircleColor(colorBlack)
            setDrawCircleHole(false)
            lineWidth = 2f
            circleRadius = 3f
            fillAlpha = 65
            fillColor = colorBlack
            highLightColor = colorBlack
            setDrawCircleHole(false)
            setDrawCircles(false)
        }

        val data = LineData(set1).apply {
            // Value labels are drawn in a transparent color, so no numbers appear above the line.
            setValueTextColor(Color.TRANSPARENT)
            setValueTextSize(9f)
        }

        // Assigning data alone does not redraw the chart. invalidate triggers the draw.
        chartOrder.data = data
        chartOrder.invalidate()
    }

    // Restores the placeholders: black "--" percents with no icon, and "0" totals. The two money
    // tiles get a "₫" suffix.
    private fun resetStatistics() {
        tvOrderPercent.setTextColor(colorBlack)
        tvRevenuePercent.setTextColor(colorBlack)
        tvConversionRatePercent.setTextColor(colorBlack)
        tvRevenuePerOrderPercent.setTextColor(colorBlack)
        tvAccessTimesPercent.setTextColor(colorBlack)
        tvViewPercent.setTextColor(colorBlack)
        tvOrderTotal.text = "0"
        tvTotalRevenue.text = "0₫"
        tvTotalConversionRate.text = "0"
        tvTotalRevenuePerOrder.text = "0₫"
        tvTotalAccessTime.text = "0"
        tvTotalView.text = "0"
        tvRevenuePercent.text = "--"
        tvOrderPercent.text = "--"
        tvConversionRatePercent.text = "--"
        tvRevenuePerOrderPercent.text = "--"
        tvAccessTimesPercent.text = "--"
        tvViewPercent.text = "--"
        tvOrderPercent.clearDrawables()
        tvRevenuePercent.clearDrawables()
        tvConversionRatePercent.clearDrawables()
        tvRevenuePerOrderPercent.clearDrawables()
        tvAccessTimesPercent.clearDrawables()
        tvViewPercent.clearDrawables()
    }

    // Walks all six tiles, highlights only the one passed in, and records its id for the chart and
    // caption.
    private fun setTabSelected(item: LinearLayout) {
        keyItems.forEach {
            if (it == item) {
                it.background = selectedBackground
            } else {
                it.background = disSelectedBackground
            }
        }
        selectedItemId = item.id
    }

    // For periods longer than two days, one day fewer is subtracted, so the range includes today.
    // For example, 7 goes back 6 × 86400000 ms, covering 7 calendar days. 0 returns now and 1
    // returns 24 hours ago.
    private fun getStartDayByNumberOfDays(numberOfDays: Int): Long {
        val needDay = if (numberOfDays > 2) numberOfDays - 1 else numberOfDays
        return System.currentTimeMillis() - needDay * 86400000L
    }

    // Worked values: 0 shows today's date alone, 1 shows yesterday's date alone, 7 shows "start -
    // end" with start six days ago, and 30 starts 29 days ago. The end is always the current date.
    private fun setTextTvStatisticsTime(numberOfDays: Int) {
        val start =
            DateTimeUtils.convertTimeStampToDateString(
                getStartDayByNumberOfDays(numberOfDays),
                "dd MMM"
            )
        val end =
            DateTimeUtils.convertTimeStampToDateString(System.currentTimeMillis(), "dd MMM")
        if (numberOfDays > 2) {
            tvStatisticsTime.text = "%s - %s".format(start, end)
        } else {
            tvStatisticsTime.text = "%s".format(start)
        }
    }

    // UTC hour rounded down to a multiple of 3
    private fun getHourLastUpdate(): Int {
        // Integer division drops the remainder. For example, hour 14 gives 14 / 3 = 4, and 4 × 3 =
        // 12.
        return (DateTimeUtils.getHourUTC().div(3)).times(3)
    }
}
