/*
 * Shows a grouped bar chart of regular customers in six age ranges, split into three series, and
 * re-fetches whenever the shared statistics view model reports that the selected day range
 * changed. One observer asks the view model to reload and a second observer reads the result. On
 * success it shows either the chart or the no-data panel. On failure it shows the error message in
 * a toast dialog. The chart's static styling is set once in `onViewCreated`, and each new result
 * only replaces the chart's data.
 */
package com.dalvivo.seller.module.statistics.user_trend

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.statistics.ShopStatisticsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_user_trend_regular_customer.*

@AndroidEntryPoint
class UserTrendRegularCustomerFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    companion object {
        fun newInstance() = UserTrendRegularCustomerFragment()
    }

    override fun layoutId() = R.layout.fragment_user_trend_regular_customer

    // Scoped to the host activity, so sibling statistics fragments share the same instance, its
    // day selection and its cached results.
    private val viewModel: ShopStatisticsViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A day-range change only triggers the request; the resulting state arrives through the
        // observer below.
        viewModel.changeStatisticsDayObs.observe(viewLifecycleOwner, {
            viewModel.getUserTrendsByRegularCustomer()
        })

        viewModel.getUserTrendRegularCustomerStatisticsObs.observe(viewLifecycleOwner, { state ->
            if (state is ShopStatisticsViewModel.GetUserTrendRegularCustomerState.Successful) {
                val model = state.userTrendStatistics
                // A null `data` list yields empty lists, which count as all-zero below, so the
                // no-data panel is shown.
                val male = model.data?.map { it.value?.male.getDefault() } ?: emptyList()
                val female = model.data?.map { it.value?.female.getDefault() } ?: emptyList()
                val other = model.data?.map { it.value?.other.getDefault() } ?: emptyList()

                val isMaleEmpty =
                    male.count { it.getDefault() == 0f } == male.size
                val isFemaleEmpty =
                    female.count { it.getDefault() == 0f } == female.size
                val isOtherEmpty =
                    other.count { it.getDefault() == 0f } == other.size
                // The chart is only drawn when at least one group has a non-zero value
                val isEmpty = isMaleEmpty && isFemaleEmpty && isOtherEmpty

                llNoData.setVisible(isEmpty)

                // When everything is zero the chart's previous data is cleared.
                if (isEmpty.not()) {
                    setData(male, female, other)
                } else {
                    chartRegularCustomer.clear()
                }
            } else if (state is ShopStatisticsViewModel.GetUserTrendRegularCustomerState.Failed) {
                showToastDialog(state.message)
            }
        })

        // LiveData delivers to an observer only once the view lifecycle has started, which is
        // after `onViewCreated` returns, so this styling is applied before any result is drawn.
        initChart()
    }

    private val colorBlack by lazy { R.color.colorGrayCod.getColor(requireContext()) }

    private val colorWhite by lazy { R.color.backgroundColorWhite.getColor(requireContext()) }

    private fun initChart() {
        chartRegularCustomer.setDrawBarShadow(false)
        chartRegularCustomer.setDrawValueAboveBar(true)
        chartRegularCustomer.description.isEnabled = false
        // Values are drawn above bars only while fewer than 60 entries are visible; this chart has
        // 18.
        chartRegularCustomer.setMaxVisibleValueCount(60)
        chartRegularCustomer.setPinchZoom(false)
        chartRegularCustomer.setDrawGridBackground(false)
        val xAxis: XAxis = chartRegularCustomer.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Keeps the x-axis label step at 1 or more, so the formatter below gets whole-number
        // positions when zoomed.
        xAxis.granularity = 1f
        xAxis.labelCount = 7
        xAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)

        val leftAxis: YAxis = chartRegularCustomer.axisLeft
        leftAxis.setLabelCount(8, false)
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.spaceTop = 15f
        // Bars grow up from zero even when every value is large.
        leftAxis.axisMinimum = 0f
        leftAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)

        val rightAxis: YAxis = chartRegularCustomer.axisRight
        // The right axis is hidden, so its remaining settings take effect only if it is enabled
        // again.
        rightAxis.isEnabled = false
        rightAxis.setDrawGridLines(false)
        rightAxis.setLabelCount(8, false)
        rightAxis.spaceTop = 15f
        rightAxis.axisMinimum = 0f
        rightAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)

        val l: Legend = chartRegularCustomer.legend
        // The legend is hidden, so the alignment and size settings below only apply if it is
        // turned back on.
        l.isEnabled = false
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.form = Legend.LegendForm.SQUARE
        l.formSize = 14f
        l.textSize = 12f
        l.yEntrySpace = 52f
    }

    private fun setData(
        male: List<Float>,
        female: List<Float>,
        other: List<Float>,
    ) {
        // Only the first six values of each list are charted. Missing positions become 0f through
        // `getValue`, and any extra values are ignored.
        val valuesMale1 = listOf(
            BarEntry(0.5f, getValue(male, 0)),
            BarEntry(4.55f, getValue(male, 1)),
            BarEntry(8.50f, getValue(male, 2)),
            BarEntry(12.50f, getValue(male, 3)),
            BarEntry(16.5f, getValue(male, 4)),
            BarEntry(20.50f, getValue(male, 5)),
        )
        val valuesFemale2 = listOf(
            BarEntry(1.5f, getValue(female, 0)),
            BarEntry(5.5f, getValue(female, 1)),
            BarEntry(9.50f, getValue(female, 2)),
            BarEntry(13.50f, getValue(female, 3)),
            BarEntry(17.50f, getValue(female, 4)),
            BarEntry(21.50f, getValue(female, 5)),
        )
        val valuesOther3 = listOf(
            BarEntry(2.5f, getValue(other, 0)),
            BarEntry(6.5f, getValue(other, 1)),
            BarEntry(10.50f, getValue(other, 2)),
            BarEntry(14.50f, getValue(other, 3)),
            BarEntry(18.50f, getValue(other, 4)),
            BarEntry(22.50f, getValue(other, 5)),
        )

        val d1 = BarDataSet(valuesMale1, "Nam").apply {
            color = R.color.colorBlueAzureRadiance.getColor(requireContext())
            // Android colour int 0 has zero alpha, so the value labels above the bars are drawn
            // but not visible.
            setValueTextColor(0)
        }

        val d2 = BarDataSet(valuesFemale2, "Nữ").apply {
            color = R.color.colorPurpleCosmic.getColor(requireContext())
            setValueTextColor(0)
        }

        val d3 = BarDataSet(valuesOther3, "Khác").apply {
            color = R.color.colorBlack.getColor(requireContext())
            setValueTextColor(0)
        }

        // Age-range labels under the grouped bars
        chartRegularCustomer.xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            when (value) {
                2f -> {
                    "~18"
                }
                5f -> {
                    "19~23"
                }
                8f -> {
                    "24~28"
                }
                12f -> {
                    "29~33"
                }
                15f -> {
                    "34~39"
                }
                18f -> {
                    "~40+"
                }
                else -> ""
            }
        }

        // The order of the data sets decides the order of the bars inside each group.
        val data = BarData(d1, d2, d3)

        // Arguments are fromX 0, group space 0.5 and bar space 0.1; this lays the three data sets
        // out side by side in each group.
        data.groupBars(0f, 0.5f, 0.1f)
        data.setValueTextSize(10f)
        data.barWidth = 0.8f

        chartRegularCustomer.data = data
        // Forces a redraw so the new data shows without waiting for a touch or layout pass.
        chartRegularCustomer.invalidate()
    }

    // Returns `values[pos]`, or 0f when `pos` is out of range. For example, a list of four values
    // gives 0f for positions 4 and 5.
    private fun getValue(values: List<Float>, pos: Int): Float {
        return kotlin.runCatching {
            values[pos]
        }.getOrDefault(0f)
    }
}
