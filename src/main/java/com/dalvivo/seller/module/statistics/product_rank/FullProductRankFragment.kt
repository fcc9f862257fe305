/*
 * Shows a full, paged product ranking by revenue, sold amount or add-to-cart count, chosen by the
 * ranking type and time, category and sort options passed in the fragment arguments. onViewCreated
 * reads those options, wires the back button, the sort bottom sheet and the list, and then starts
 * the first fetchData. fetchData sends the stored sort and filters to the view model. The observer
 * appends each page to the adapter and sets which header columns are visible. Changing the sort
 * clears the adapter, resets the view model's paging and fetches again. The adapter's load-more
 * callback fetches the next page the same way.
 */
package com.dalvivo.seller.module.statistics.product_rank

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.ProductModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FullProductRankFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    private val viewModel: FullProductRankViewModel by viewModels()

    /**
     * Current sort value sent with every request. It defaults to descending and is replaced from
     * the isASC argument in onViewCreated and by the bottom-sheet choices.
     */
    private var sort = ProductModel.SortType.DOWN.value

    private val rankingType by lazy { arguments?.getString(RANKING_TYPE) }

    private val selectedRangeTime by lazy { arguments?.getString(SELECTED_RANGE_TIME) }

    /**
     * Bundle.getLong returns 0 for an absent key, so a missing start or end time arrives as 0 and
     * getTimeOrNull turns it into no time. These are null only when there are no arguments at all.
     */
    private val selectedStartTime by lazy { arguments?.getLong(SELECTED_START_TIME) }

    private val selectedEndTime by lazy { arguments?.getLong(SELECTED_END_TIME) }

    private val selectedCategoryId by lazy { arguments?.getString(SELECTED_CATEGORY_ID) }

    /**
     * getBoolean returns false for an absent key, so without a SORT argument the list starts
     * descending.
     */
    private val isASC by lazy { arguments?.getBoolean(SORT) }

    override fun layoutId() = R.layout.fragment_full_product_rank

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The label and the sort value are set before the first fetchData so that the first page
        // uses the sort from the arguments.
        updateUISort(isASC == true)
        sort = if (isASC == true) ProductModel.SortType.UP.value else ProductModel.SortType.DOWN.value

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        requireView().findViewById<LinearLayout>(R.id.viewSort).setOnDelayClickListener {
            // Both real options follow the same order. The old rows are cleared, paging is reset
            // to the first page and the sort is stored before fetchData, because fetchData reads
            // the sort field when it builds the request. Options three and four do nothing.
            val customBottomSheetDialog = SelectBottomSheetFragment(
                title = getString(R.string.sort),
                textOption1 = getString(R.string.up),
                textOption2 = getString(R.string.down),
                onOption1Callback = {
                    updateUISort(true)
                    productRankAdapter.cleanAdapter()
                    productRankAdapter.setEnableSort(true)
                    viewModel.resetPage()
                    requireView().findViewById<TextView>(R.id.tvLoading)
                        .show()
                    setFilterSort(ProductModel.SortType.UP.value)
                    fetchData()
                },
                onOption2Callback = {
                    updateUISort(false)
                    productRankAdapter.cleanAdapter()
                    productRankAdapter.setEnableSort(false)
                    viewModel.resetPage()
                    requireView().findViewById<TextView>(R.id.tvLoading)
                        .show()
                    setFilterSort(ProductModel.SortType.DOWN.value)
                    fetchData()
                },
                onOption3Callback = {
                },
                onOption4Callback = {
                }
            ) {
            }

            customBottomSheetDialog.show(childFragmentManager, tag)
        }

        initRecyclerView()

        viewModel.getProductRankObs.observe(viewLifecycleOwner) {
            when (it) {
                is FullProductRankViewModel.ProductRankState.Successful -> {
                    // An empty page still counts as success while loading more, so a short last
                    // page does not hide a list that already has rows. An empty first page falls
                    // through to the else branch, which hides the list and its header.
                    if (it.products.isNotEmpty() || viewModel.isLoadingMore) {
                        productRankAdapter.addItem(it.products)
                        requireView().findViewById<RecyclerView>(R.id.rvRank)
                            .show()
                        requireView().findViewById<TextView>(R.id.tvLoading)
                            .hide()
                        // Each ranking type shows its own header columns. The sort control is
                        // hidden only for SOLD. An unrecognised type changes no header view here.
                        when {
                            rankingType == RankingType.REVENUE.value -> {
                                requireView().findViewById<LinearLayout>(R.id.llTitle)
                                    .hide()

                                requireView().findViewById<LinearLayout>(R.id.viewSort)
                                    .show()
                            }
                            rankingType == RankingType.SOLD.value -> {
                                requireView().findViewById<LinearLayout>(R.id.llTitle)
                                    .show()

                                requireView().findViewById<LinearLayout>(R.id.llTitleSold)
                                    .show()

                                requireView().findViewById<LinearLayout>(R.id.llTitleAddToCart)
                                    .hide()

                                requireView().findViewById<LinearLayout>(R.id.viewSort)
                                    .hide()
                            }
                            rankingType == RankingType.ADD_TO_CART.value -> {
                                requireView().findViewById<LinearLayout>(R.id.llTitle)
                                    .show()

                                requireView().findViewById<LinearLayout>(R.id.llTitleSold)
                                    .hide()

                                requireView().findViewById<LinearLayout>(R.id.llTitleAddToCart)
                                    .show()

                                requireView().findViewById<LinearLayout>(R.id.viewSort)
                                    .show()
                            }
                        }
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.rvRank).hide()
                        requireView().findViewById<LinearLayout>(R.id.llTitle).hide()
                    }
                }
                is FullProductRankViewModel.ProductRankState.Failed -> {
                    requireView().findViewById<LinearLayout>(R.id.llTitle).hide()
                }
                else -> {
                    requireView().findViewById<LinearLayout>(R.id.llTitle).hide()
                }
            }
        }

        // A null or unknown ranking type gets the add-to-cart title.
        requireView().findViewById<TextView>(R.id.tvTitle).text = when {
            rankingType == RankingType.REVENUE.value -> getString(R.string.revenue)
            rankingType == RankingType.SOLD.value -> getString(R.string.sold)
            else -> getString(R.string.add_to_cart_count)
        }

        requireView().findViewById<TextView>(R.id.tvLoading).show()
        fetchData()
    }

    /**
     * Created lazily on first use, which is in initRecyclerView. Paging is driven by onLoadMore
     * calling fetchData, which relies on the view model having kept its page since the last
     * resetPage. Clicks open in-app deep links built from the row's id, for example product/42 or
     * order/seller/42.
     */
    private val productRankAdapter by lazy {
        ProductRankAdapter(
            false,
            onLoadMore = {
                fetchData()
            },
            onItemProductClickListener = {
                startActivity(DeepLinkInApp.getIntentDeepLink("product/${it.id}"))
            },
            onItemOrderClickListener = {
                startActivity(
                    DeepLinkInApp.getIntentDeepLink(
                        "order/seller/${it.id}"
                    )
                )
            }
        )
    }

    /**
     * Fills the sort_s string with the up or down label and styles only that label, using a 14
     * converted to pixels, the colorGrayCod color and the Lexend regular font. It calls
     * requireView, so it must run only while the view exists.
     */
    private fun updateUISort(isAsc: Boolean = true) {
        val sortTitle =
            getString(
                if (isAsc) {
                    R.string.up
                } else {
                    R.string.down
                }
            )

        requireView().findViewById<TextView>(R.id.tvSort)
            .text = getString(R.string.sort_s, sortTitle).spannableBuilderV2(
            sortTitle,
            textSize = 14f.toPx(requireContext()).toFloat(),
            color = ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
            typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
        )
    }

    /**
     * Only stores the value. Nothing is reloaded until the next fetchData call.
     */
    fun setFilterSort(_sort: String) {
        sort = _sort
    }

    /**
     * Each ranking type maps to one view model call with the same arguments. The ADD_TO_CART type
     * uses getProductRankByViewAmount. When rankingType is null or matches no type, no request is
     * sent and the loading text stays visible.
     */
    private fun fetchData() {
        when {
            rankingType == RankingType.REVENUE.value -> {
                viewModel.getProductRankByRevenue(selectedRangeTime, getTimeOrNull(selectedStartTime), getTimeOrNull(selectedEndTime), selectedCategoryId, sort)
            }
            rankingType == RankingType.SOLD.value -> {
                viewModel.getProductRankBySoldAmount(selectedRangeTime, getTimeOrNull(selectedStartTime), getTimeOrNull(selectedEndTime), selectedCategoryId, sort)
            }
            rankingType == RankingType.ADD_TO_CART.value -> {
                viewModel.getProductRankByViewAmount(selectedRangeTime, getTimeOrNull(selectedStartTime), getTimeOrNull(selectedEndTime), selectedCategoryId, sort)
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvRank).apply {
            adapter = productRankAdapter
            layoutManager = LinearLayoutManager(context)
            // A missing ranking type makes the adapter lay out rows as REVENUE.
            productRankAdapter.setRankingType(rankingType ?: RankingType.REVENUE.value)
        }
    }

    // A time of 0 means no time was given
    private fun getTimeOrNull(time: Long?): Long? {
        // The time, or null when it is 0. For example, 0 gives null and 1700 stays 1700.
        return triadOperator(time != null && time == 0L, null, time)
    }

    /**
     * Argument keys that callers use to build this fragment's Bundle. Each value read above must
     * be stored under the matching key and with the matching type.
     */
    companion object {
        const val RANKING_TYPE = "ranking-type"
        const val SELECTED_RANGE_TIME = "selected_range_time"
        const val SELECTED_START_TIME = "selected_start_time"
        const val SELECTED_END_TIME = "selected_end_time"
        const val SELECTED_CATEGORY_ID = "selected_category_id"
        const val PRODUCTS = "products"
        const val SORT = "sort"
    }
}
