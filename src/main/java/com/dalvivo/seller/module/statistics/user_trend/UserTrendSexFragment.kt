/*
 * Shows a pie chart of the shop's user trend split by sex, driven by a view model shared with the
 * host activity. A change of statistics day asks the view model to reload the gender trend. A
 * successful result toggles the no-data panel and fills the chart and three text labels. A failure
 * passes its message to showToastDialog. The chart is styled once when the view is created, and
 * each later result only swaps its data.
 */
package com.dalvivo.seller.module.statistics.user_trend

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.dalvivo.common.ext.default
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.getTextSex
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.statistics.ShopStatisticsViewModel
import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendAgeGender
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserTrendSexFragment: com.dalvivo.seller.module.base.BaseBiDuFragment() {

    /**
     * activityViewModels shares this instance with the activity, so a day change made outside this
     * fragment still reaches the observer below.
     */
    private val viewModel: ShopStatisticsViewModel by activityViewModels()

    /**
     * Runs findViewById again on every access and needs the view to exist; the order female, male,
     * other is the index order that setData writes into.
     */
    private val textViewValue: List<TextView>
        get() = listOf(
            requireView().findViewById(R.id.tvFemale),
            requireView().findViewById(R.id.tvMale),
            requireView().findViewById(R.id.tvOther)
        )

    /**
     * Resolved lazily on first use, when a context is attached, then cached for the fragment's
     * lifetime.
     */
    private val colorBlack by lazy { R.color.colorGrayCod.getColor(requireContext())}
    private val colorWhite by lazy { R.color.backgroundColorWhite.getColor(requireContext())}

    override fun layoutId(): Int = R.layout.fragment_user_trend_sex

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reload result arrives through getUserTrendSexStatisticsObs below, not here.
        viewModel.changeStatisticsDayObs.observe(viewLifecycleOwner, {
            viewModel.getUserTrendsByGender()
        })

        viewModel.getUserTrendSexStatisticsObs.observe(viewLifecycleOwner, {
            when (it) {
                is ShopStatisticsViewModel.GetUserTrendState.Successful -> {
                    val dataList = it.userTrendStatistics.data
                    // No data when every entry's value is zero (or the list is missing)
                    val isNoData = dataList?.filter { data -> data.value.default == 0f }?.size == dataList?.size

                    // For values [0, 0, 0], three of three match and the panel shows; for [40, 60,
                    // 0], one of three matches and it hides. The chart is filled in both cases.
                    requireView().findViewById<LinearLayout>(R.id.llNoData).setVisible(isNoData)

                    setData(it.userTrendStatistics)
                }

                is ShopStatisticsViewModel.GetUserTrendState.Failed -> {
                    showToastDialog(it.message)
                }
                else -> {}
            }
        })

        // LiveData delivers only once the view lifecycle is started, so this styling is in place
        // before the first setData call.
        initChart()
    }

    private fun initChart() {
        requireView().findViewById<PieChart>(R.id.chartSex).run {
            // Each slice is drawn as its share of the entries' total rather than as its raw value.
            this.isUsePercentValues = true
            this.description.isEnabled = false
            this.setDrawHoleEnabled(true)
            this.setHoleColor(colorWhite)
            this.setTransparentCircleColor(colorWhite)
            this.setTransparentCircleAlpha(110)
            this.holeRadius = 58f
            this.setDrawCenterText(true)
            this.rotationAngle = 0f
            this.isHighlightPerTapEnabled = true
            this.animateY(1400, Easing.EaseInOutQuad)
            this.legend.run {
                this.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                this.isEnabled = false
            }
            this.setDrawEntryLabels(false)
            this.setEntryLabelColor(colorWhite)
            this.setEntryLabelTextSize(12f)
        }
    }

    private fun setData(userTrendStatistics: UserTrendAgeGender) {
        // Entry i also writes its label and raw value into text view i, so the second entry goes
        // to tvMale.
        val entires = userTrendStatistics.data?.mapIndexed { index, data ->
            textViewValue[index].text = "${data.label?.getTextSex(requireContext())} (${data.value}%)"
            PieEntry(data.value.default, "")
        }

        val dataSet = PieDataSet(entires, "Sex")

        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        // Colors apply by position in enum order, so slice i takes the color of the i-th SexEnum
        // constant.
        dataSet.colors = SexEnum.values().map {
            it.color.getColor(requireContext())
        }
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        // Slice values are not drawn; the percentages appear only in the text views.
        data.setDrawValues(false)
        data.setValueTextColor(colorWhite)
        requireView().findViewById<PieChart>(R.id.chartSex).setData(data)
        // Clears any highlight left from the previous data before the chart is redrawn.
        requireView().findViewById<PieChart>(R.id.chartSex).highlightValues(null)
        requireView().findViewById<PieChart>(R.id.chartSex).invalidate()
    }

    /**
     * color holds a color resource id, turned into a color value by getColor when the data set is
     * built.
     */
    enum class SexEnum(val color: Int) {
        FEMALE(R.color.colorBlueAzureRadiance),
        MALE(R.color.colorPurpleCosmic),
        OTHER(R.color.colorGrayCod)
    }

    companion object {
        fun newInstance() = UserTrendSexFragment()
    }
}
