/*
 * Shows a shop's size charts in a list and lets the seller refresh, create, edit or delete them.
 * On view creation the fragment sets up the list, click handlers and LiveData observers, then asks
 * the view model for a forced first load. The observers push loaded data into the adapter and show
 * or hide the loading overlay. Edit results come back through an activity-result launcher that
 * carries the updated model. Deletions reach the adapter only after the view model reports
 * success, and a reload flag from the view model triggers a fresh forced fetch.
 */
package com.dalvivo.seller.module.sizechart.manager

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.BaseStateSellerViewModel
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.pick_image_library.SellerPickMediaFragment
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView
import com.dalvivo.seller.module.sizechart.adapter.SizeChartManagerAdapter
import com.dalvivo.seller.module.sizechart.create.complete_create.SizeChartCompleteImageFragment
import com.dalvivo.seller.module.sizechart.create.template.SizeChartCreateFragment
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManagerSizeChartFragment : BaseFragment() {

    companion object {
        /**
         * Key under which the edit screen returns the updated SizeChartModel;
         * editSizeChartNameResultLauncher reads it back.
         */
        const val EXTRA_EDIT_SIZE_CHART_RESULT = "extra-edit-size-chart-result"
    }

    private val viewModel by viewModels<ManagerSizeChartViewModel>()

    /**
     * Built lazily on first use. The second callback receives the clicked item's model and opens
     * the edit bottom sheet.
     */
    private val sizeChartAdapter by lazy {
        SizeChartManagerAdapter({

        }, {
            openEditSizeChart(it)
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_size_chart_manager
    }

    /**
     * The list and listeners are wired before the observers, and the forced load runs last, so
     * emitted data always reaches an adapter that is already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        viewModel.getSizeCharts(true)
    }


    /**
     * Registered in a property initializer, which runs during construction, before the fragment
     * reaches STARTED, as registerForActivityResult requires. The list changes only on RESULT_OK
     * with a non-null SizeChartModel extra; a cancelled result or a missing extra leaves it
     * unchanged.
     */
    private val editSizeChartNameResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val newSizeChart =
                    result.data?.getParcelableExtra<SizeChartModel>(EXTRA_EDIT_SIZE_CHART_RESULT)
                newSizeChart?.let {
                    sizeChartAdapter.onChangeName(it)
                }
            }
        }

    private fun registerViewModelObs() {
        // Loading shows the overlay. StopLoading and Error both hide it, and Error also shows its
        // message as a toast. Any other state is ignored.
        viewModel.uiState.observe(viewLifecycleOwner) {
            if (it is BaseStateSellerViewModel.UIState.Loading) {
                requireView().findViewById<LinearLayout>(R.id.viewLoading).show()
            } else if (it is BaseStateSellerViewModel.UIState.StopLoading) {
                requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
            } else if (it is BaseStateSellerViewModel.UIState.Error) {
                showToast(it.message)
                requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
            }
        }

        viewModel.getShopSizeChart.observe(viewLifecycleOwner) {
            // The forceUpdate flag is passed to the adapter along with the data. The overlay is
            // hidden on every delivery, apart from any uiState change.
            sizeChartAdapter.updateData(it.forceUpdate, it.data)
            requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
        }

        viewModel.deleteSizeChartObs.observe(viewLifecycleOwner) {
            if (it.success) {
                // Rows are removed by id only on success, so a failed delete leaves the row in
                // place.
                sizeChartAdapter.onRemove(it.sizeChartID)
            }
        }

        // Only a true value triggers the forced reload; false is ignored.
        viewModel.onReloadData.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.getSizeCharts(true)
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvSizeChart).apply {
            setAdapter(sizeChartAdapter)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // 16 dp is converted to pixels for the current display and used as the gap between
            // items.
            val spacing = 16.0f.toPx(context)
            addItemDecoration(SpacingItemDecoration(spacing))
            // Load-more is switched off here, so the non-forced getSizeCharts() in the listener
            // below runs only once paging is enabled.
            setLoadMoreEnabled(false)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getSizeCharts()
                }
            })
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvCreateNewSizeChart)
            .setOnDelayClickListener {
                // The sheet offers two create paths, and each starts IntentActivity hosting the
                // given fragment. They use plain startActivity, so no result is read back here.
                BottomSheetSelectCreateSizeChart(object :
                    BottomSheetSelectCreateSizeChart.SelectCreateSizeChartListener {
                    override fun onCreateNewSizeChart() {
                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                SizeChartCreateFragment::class.java
                            )
                        )
                    }

                    override fun onSelectImageSizeChart() {
                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                SellerPickMediaFragment::class.java
                            )
                        )
                    }
                }).show(
                    parentFragmentManager,
                    BottomSheetSelectCreateSizeChart::class.java.simpleName
                )
            }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                // The pull-to-refresh spinner is cleared at once. Progress is shown instead by the
                // viewLoading overlay, driven by uiState.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                    false
                viewModel.getSizeCharts(true)
            }
    }

    /**
     * The edit sheet is shown with childFragmentManager, unlike the create sheet. Its first action
     * launches the edit screen with the model under "extra-edit-size-chart" through the result
     * launcher, so the returned model updates the row. Its second action asks for confirmation,
     * then calls onRemoveSizeChart and invokes the callback the dialog passes in, if any.
     */
    private fun openEditSizeChart(sizeChart: SizeChartModel) {
        BottomSheetSelectEditSizeChart(
            {
                editSizeChartNameResultLauncher.launch(
                    IntentActivity.getIntent(requireContext(),
                        SizeChartCompleteImageFragment::class.java,
                        Bundle().apply {
                            putParcelable(
                                "extra-edit-size-chart",
                                sizeChart
                            )
                        })
                )
            },
            {
                ConfirmDialog(requireContext(),
                    message = getString(R.string.are_you_sure_want_to_delete_size_chart),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = {
                        viewModel.onRemoveSizeChart(sizeChart.id)
                        it?.invoke()
                    },
                    cancel = {

                    }).show()
            }).show(
            childFragmentManager,
            BottomSheetSelectEditSizeChart::class.java.simpleName
        )

    }
}
