/*
 * Shows a shop's customer age breakdown as a donut chart plus six percentage labels, fed by the
 * statistics ViewModel shared with the host activity. onViewCreated wires two observers: a change
 * of the selected day asks the ViewModel to reload the age figures, and each result either shows a
 * toast or toggles the no-data panel and hands the figures to setData. initChart sets the chart's
 * fixed look once. setData turns each data item into a label text and a pie slice and colours the
 * slices from AgeEnum.
 */
package com.dalvivo.seller.module.statistics.user_trend

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.dalvivo.common.ext.default
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.statistics.ShopStatisticsViewModel
import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendAgeGender
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserTrendAgeFragment : BaseFragment() {

    private val viewModel by activityViewModels<ShopStatisticsViewModel>()
    /**
     * Looked up again on every access, so it needs a created view; the list order fixes which age
     * label receives which data item.
     */
    private val textViewValue
        get() = listOf(
            requireView().findViewById<TextView>(R.id.tv18),
            requireView().findViewById<TextView>(R.id.tv19To23),
            requireView().findViewById<TextView>(R.id.tv24To28),
            requireView().findViewById<TextView>(R.id.tv29To33),
            requireView().findViewById<TextView>(R.id.tv34To39),
            requireView().findViewById<TextView>(R.id.tvOver40)
        )
    private val colorBlack by lazy { R.color.colorGrayCod.getColor(requireContext()) }
    private val colorWhite by lazy { R.color.backgroundColorWhite.getColor(requireContext()) }

    /**
     * Declaration order matters: setData passes these colours to the data set in this order, so
     * the n-th data item gets the n-th colour.
     */
    enum class AgeEnum(@ColorRes val color: Int) {
        AGE_18(R.color.colorPurpleCosmic),
        AGE_19_TO_23(R.color.colorYellowOrange),
        AGE_24_TO_28(R.color.colorGrayCod),
        AGE_29_TO_33(R.color.colorBlueAzureRadiance),
        AGE_34_TO_39(R.color.colorBlueFuchsia),
        AGE_OVER_40(R.color.colorRedCerise)
    }

    override fun layoutId() = R.layout.fragment_user_trend_age

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.changeStatisticsDayObs.observe(viewLifecycleOwner) {
            viewModel.getUserTrendsByAge()
        }

        // The state is branched on explicitly; any other state leaves the chart and panel as they
        // are.
        viewModel.getUserTrendAgeStatisticsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopStatisticsViewModel.GetUserTrendState.Failed -> {
                    showToastDialog(it.message)
                }
                is ShopStatisticsViewModel.GetUserTrendState.Successful -> {
                    // No data when every value is zero (or the list is missing)
                    val isDataEmpty =
                        it.userTrendStatistics.data?.filter { it.value.default == 0f }?.size ==
                                it.userTrendStatistics.data?.size
                    // For example, values 0, 0 and 5 give two zero items against three in total,
                    // so the panel stays hidden and the chart is still drawn.
                    requireView().findViewById<LinearLayout>(R.id.llNoData)
                        .setVisible(isDataEmpty)
                    setData(it.userTrendStatistics)
                }
                else -> {}
            }
        }
        initChart()
    }

    private fun initChart() {
        val chart = requireView().findViewById<PieChart>(R.id.chartAge)
        with(chart) {
            // Slice sizes are drawn from each value's share of the sum, so the percentages do not
            // need to add up to 100.
            setUsePercentValues(true)
            description.isEnabled = false
            isDrawHoleEnabled = true
            setHoleColor(colorWhite)
            setTransparentCircleColor(colorWhite)
            setTransparentCircleAlpha(110)
            holeRadius = 58f
            setDrawCenterText(true)
            rotationAngle = 0f
            isHighlightPerTapEnabled = true
            animateY(1400, Easing.EaseInOutQuad)
            legend.isEnabled = false
            setEntryLabelColor(colorWhite)
            setEntryLabelTextSize(12f)
        }
    }

    /**
     * Data items are matched to the six labels and colours by position, so the list is expected to
     * hold at most six entries in AgeEnum order.
     */
    private fun setData(userTrendStatistics: UserTrendAgeGender) {
        val entries = userTrendStatistics.data?.mapIndexed { index, eachData ->
            textViewValue[index].text = "${eachData.label} (${eachData.value}%)"
            // The empty label keeps text off the slices; the age range appears only in the
            // matching TextView.
            PieEntry(eachData.value.default, "")
        }

        val dataSet = PieDataSet(entries, "Age").apply {
            setDrawIcons(false)
            sliceSpace = 3f
            setColors(AgeEnum.values().map { it.color.getColor(requireContext()) })
        }
        val data = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter())
            setValueTextSize(11f)
            setDrawValues(false)
            setValueTextColor(colorWhite)
        }

        requireView().findViewById<PieChart>(R.id.chartAge).data = data
        // Clears any slice selected before the reload, so no stale highlight stays on the new
        // data.
        requireView().findViewById<PieChart>(R.id.chartAge).highlightValues(null)
        requireView().findViewById<PieChart>(R.id.chartAge).invalidate()
    }

    companion object {
        fun newInstance() = UserTrendAgeFragment()
    }
}
