/*
 * Shows the shop's size charts in a two-column grid, lets the user pick one and returns it to the
 * calling activity as a result. The view model holds the loading state, the chart list, the
 * current selection and whether confirming is allowed. The fragment forwards taps and refreshes to
 * the view model and renders the three LiveData streams it exposes. A chart passed in the
 * arguments is given to the view model before the observers are registered. The list is reloaded
 * on every resume, so edits made in the manager screen show up on return.
 */
package com.dalvivo.seller.module.sizechart.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.sizechart.adapter.SizeChartSelectAdapter
import com.dalvivo.seller.module.sizechart.manager.ManagerSizeChartFragment
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SizeChartSelectFragment : BaseFragment() {

    private val viewModel: SizeChartSelectViewModel by viewModels()
    /**
     * The click callback records the tapped chart in the view model first, then updates the
     * adapter's highlighted item; lazy lets the lambda refer to sizeChartAdapter itself.
     */
    private val sizeChartAdapter: SizeChartSelectAdapter by lazy {
        SizeChartSelectAdapter {
            viewModel.onChangeSelected(it)
            sizeChartAdapter.updateSelectedSizeChart(it)
        }
    }

    //lay size chart da chon
    private val sizeChartModel: SizeChartModel?
        get() = arguments?.getParcelable(EXTRA_SIZE_CHART_EDIT)

    override fun layoutId() = R.layout.fragment_size_chart_select

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // sizeChartModel reads the arguments on every access and is null when the caller passed no
        // chart.
        viewModel.setReselectSizeChart(sizeChartModel)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, so this is also the initial load, and it runs again after
        // returning from the manager screen.
        viewModel.getSizeCharts(true)
    }

    private fun registerViewModelObs() {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SizeChartSelectViewModel.UIState.Loading -> updateUI(isLoading = true, isEmpty = false)
                is SizeChartSelectViewModel.UIState.StopLoading -> updateUI(isLoading = false, isEmpty = false)
                is SizeChartSelectViewModel.UIState.Error -> {
                    showToast(state.message)
                    // An error hides the loader and shows the empty view.
                    updateUI(isLoading = false, isEmpty = true)
                }
            }
        }
        viewModel.getShopSizeChart.observe(viewLifecycleOwner) { state ->
            sizeChartAdapter.updateData(state.isFetchData, state.data)
            // The empty view appears only for a fetch result with no items; for example,
            // isFetchData false with empty data leaves it hidden.
            updateUI(isLoading = false, isEmpty = state.isFetchData && state.data.isEmpty())
            // Scrolls to the chart from the arguments after each list update; when getPosition
            // returns null, nothing scrolls.
            val position = sizeChartAdapter.getPosition(sizeChartModel)
            if (position != null) {
                requireView().findViewById<RecyclerView>(R.id.rvSizeChart).smoothScrollToPosition(position)
            }
        }
        viewModel.onValidateObs.observe(viewLifecycleOwner) { enable ->
            requireView().findViewById<AppCompatTextView>(R.id.tvSelectSizeChart).apply {
                // The confirm button's enabled state follows the view model's validation.
                isEnabled = enable
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvSizeChart).apply {
            adapter = sizeChartAdapter
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            val spacing = 16f.toPx(context)
            // The span count 2 matches the layout manager's, and the 16 spacing is converted to
            // pixels first.
            addItemDecoration(GridSpacingItemDecoration(2, spacing, false))
        }
    }

    private fun setEventListener() {
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvSelectSizeChart).setOnDelayClickListener {
            activity?.also {
                val intent = Intent()
                // The result carries the view model's current selection under
                // EXTRA_SIZE_CHART_RESULT with RESULT_OK before the activity finishes.
                intent.putExtra(EXTRA_SIZE_CHART_RESULT, viewModel.selectedSizeChart)
                it.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            viewModel.getSizeCharts(true)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvSizeChartManager).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), ManagerSizeChartFragment::class.java))
        }
    }

    private fun updateUI(isLoading: Boolean, isEmpty: Boolean) {
        // Any state update ends a pull-to-refresh spinner.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading)
        // Loading takes precedence, so the empty view stays hidden while loading even if isEmpty
        // is true.
        requireView().findViewById<ConstraintLayout>(R.id.viewEmpty).setVisible(!isLoading && isEmpty)
    }

    companion object {
        /**
         * The argument key for the chart to reselect; the next key is used for the chosen chart in
         * the result intent.
         */
        const val EXTRA_SIZE_CHART_EDIT = "extra-size-chart-edit"
        const val EXTRA_SIZE_CHART_RESULT = "extra-size-chart-result"
    }
}
