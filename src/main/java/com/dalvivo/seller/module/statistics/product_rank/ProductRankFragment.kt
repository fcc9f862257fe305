/*
 * Shows a shop's top products ranked by revenue, units sold or add-to-cart count, using the
 * ShopStatisticsViewModel scoped to the activity. Tab clicks, date changes and industry picks set
 * rankingType and the three tab flags, request a ranking from the view model, and repaint the tab
 * headers. The getProductRankObs observer then switches between the loading, empty and list views
 * and fills the adapter. On the revenue and add-to-cart tabs, repeated clicks flip the sort
 * direction through isASC. The view-all action passes the current list and filters to
 * FullProductRankFragment.
 */
package com.dalvivo.seller.module.statistics.product_rank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.statistics.ShopStatisticsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_product_rank.*

@AndroidEntryPoint
class ProductRankFragment : BaseFragment() {

    // Request code that onActivityResult checks to recognise the industry picker's result.
    companion object {
        private const val SELECT_INDUSTRY_CODE = 1111
    }

    // After any tab handler runs, exactly one of isRevenue, isSold and isAddToCart is true. These
    // flags drive tab colours and the view-all ranking type, while rankingType drives the
    // observer's layout and getDataByTab, so handlers must update both together.
    private var isRevenue = true
    private var isSold = false
    private var isAddToCart = false
    private var productsSize = 0
    // Scoped to the activity, so the selected time range and category are read from the same
    // instance that other statistics screens use.
    private val viewModel by activityViewModels<ShopStatisticsViewModel>()
    private var rankingType: String = RankingType.REVENUE.value
    // True when the last request for the current tab was ascending (UP). It starts false because
    // every tab first loads DOWN.
    private var isASC = false
    // Created once per fragment instance and outlives the view. Item clicks open the product or
    // the seller order by an in-app deep link built from the item's id.
    private val productRankAdapter by lazy {
        ProductRankAdapter(isLimit = true,
            onLoadMore = {
            },
            onItemProductClickListener = {
                startActivity(
                    DeepLinkInApp.getIntentDeepLink("product/${it.id}")
                )
            },
            onItemOrderClickListener = {
                startActivity(
                    DeepLinkInApp.getIntentDeepLink("order/seller/${it.id}")
                )
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_product_rank

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addEvent()
        initRV()
        // Any change of statistics day reloads the current tab in descending order.
        viewModel.changeStatisticsDayObs.observe(viewLifecycleOwner, Observer {
            getDataByTab()
        })
        viewModel.getProductRankObs.observe(viewLifecycleOwner, Observer {
            if (it is ShopStatisticsViewModel.ProductRankState.Successful) {
                viewLoading.hide()
                rvRank.setVisible(it.products.isNotEmpty())
                viewEmpty.setVisible(it.products.isEmpty())
                // The revenue tab shows "view more" above 3 items and no column header. The other
                // two tabs show "view all" above 7 items plus their own header row. For example, 5
                // products show tvViewMore on revenue but no tvViewAll on sold.
                when (rankingType) {
                    RankingType.REVENUE.value -> {
                        tvViewMore.setVisible(it.products.size > 3)
                        tvViewAll.hide()
                        llTitle.hide()
                    }
                    RankingType.SOLD.value -> {
                        tvViewAll.setVisible(it.products.size > 7)
                        tvViewMore.hide()
                        llTitle.show()
                        llTitleSold.show()
                        llTitleAddToCart.hide()
                    }
                    else -> {// add to cart
                        tvViewAll.setVisible(it.products.size > 7)
                        tvViewMore.hide()
                        llTitle.show()
                        llTitleAddToCart.show()
                        llTitleSold.hide()
                    }
                }
                // An empty result leaves the adapter untouched, so it keeps its previous items
                // while rvRank is hidden.
                if (it.products.isNotEmpty()) {
                    productRankAdapter.updateAdapter(it.products)
                }
            } else if (it is ShopStatisticsViewModel.ProductRankState.Failed) {
                rvRank.hide()
                viewEmpty.show()
                tvViewMore.hide()
                tvViewAll.hide()
                viewLoading.hide()
                llTitle.hide()
            } else if (it is ShopStatisticsViewModel.ProductRankState.Loading) {
                rvRank.hide()
                viewEmpty.hide()
                tvViewMore.hide()
                tvViewAll.hide()
                viewLoading.show()
                llTitle.hide()
            }
        })
    }

    // Resets isASC so the sort icon matches the DOWN request. The when has no else branch, so a
    // rankingType outside the three values requests nothing.
    private fun getDataByTab() {
        isASC = false
        when (rankingType) {
            RankingType.REVENUE.value -> {
                viewModel.getProductRankByRevenue(ProductModel.SortType.DOWN.value)
            }
            RankingType.SOLD.value ->
                viewModel.getProductRankBySoldAmount(ProductModel.SortType.DOWN.value)
            RankingType.ADD_TO_CART.value ->
                viewModel.getProductRankByViewAmount(ProductModel.SortType.DOWN.value)
        }
        changeBackgroundTabSelect()
    }

    private fun addEvent() {
        // The industry pick filters the ranking; the current pick is preselected (none means all).
        tvSelectIndustry.setOnDelayClickListener {
            startActivityForResult(IntentActivity.getIntent(requireContext(), SelectIndustryFragment::class.java, Bundle().apply {
                putString(SelectIndustryFragment.EXTRA_SELECTED_CATEGORY_ID, viewModel.getSelectedCategoryId())
            }), SELECT_INDUSTRY_CODE)
        }
        // A first click switches to revenue, sorted descending. Later clicks alternate: with isASC
        // false the handler requests UP and then sets isASC true, and the next click requests DOWN
        // and sets it false again.
        clRevenue.setOnDelayClickListener {
            if (!isRevenue) {
                rankingType = RankingType.REVENUE.value
                productRankAdapter.setRankingType(rankingType)
                viewModel.getProductRankByRevenue(ProductModel.SortType.DOWN.value)
                isASC = false
                isRevenue = true
                isSold = false
                isAddToCart = false
            } else {
                if (isASC) {
                    viewModel.getProductRankByRevenue(ProductModel.SortType.DOWN.value)
                } else {
                    viewModel.getProductRankByRevenue(ProductModel.SortType.UP.value)
                }
                isASC = !isASC
            }
            changeBackgroundTabSelect()
        }

        // The sold tab always requests DOWN, even when it is already selected, and leaves isASC as
        // it was.
        clSold.setOnDelayClickListener {
            rankingType = RankingType.SOLD.value
            productRankAdapter.setRankingType(rankingType)
            viewModel.getProductRankBySoldAmount(ProductModel.SortType.DOWN.value)
            isRevenue = false
            isSold = true
            isAddToCart = false
            changeBackgroundTabSelect()
        }

        // Same toggle as revenue, but the add-to-cart ranking is requested through
        // getProductRankByViewAmount.
        clAddToCart.setOnDelayClickListener {
            if (!isAddToCart) {
                rankingType = RankingType.ADD_TO_CART.value
                productRankAdapter.setRankingType(rankingType)
                viewModel.getProductRankByViewAmount(ProductModel.SortType.DOWN.value)
                isASC = false
                isRevenue = false
                isSold = false
                isAddToCart = true
            } else {
                if (isASC) {
                    viewModel.getProductRankByViewAmount(ProductModel.SortType.DOWN.value)
                } else {
                    viewModel.getProductRankByViewAmount(ProductModel.SortType.UP.value)
                }
                isASC = !isASC
            }
            changeBackgroundTabSelect()
        }

        llViewAll.setOnDelayClickListener {
            // The type comes from the flags rather than rankingType. Because one flag is always
            // set, the else branch means add-to-cart.
            val currentRankingType =
                when {
                    isRevenue -> RankingType.REVENUE
                    isSold -> RankingType.SOLD
                    else -> RankingType.ADD_TO_CART
                }
            val fullProductRankIntent =
                IntentActivity.getIntent(requireContext(), FullProductRankFragment::class.java)
            // A copy of the adapter's current items goes along with the time range, category and
            // sort flag, so the full screen opens with the same data and filters.
            fullProductRankIntent.putParcelableArrayListExtra(
                "products",
                ArrayList(productRankAdapter.getAdapterItems())
            )
            fullProductRankIntent.putExtra(
                "ranking-type",
                currentRankingType.value
            )
            fullProductRankIntent.putExtra(
                "selected_range_time",
                viewModel.getSelectedRangeTime()
            )
            fullProductRankIntent.putExtra(
                "selected_start_time",
                viewModel.selectedStartTime()
            )
            fullProductRankIntent.putExtra(
                "selected_end_time",
                viewModel.selectedEndTime()
            )
            fullProductRankIntent.putExtra(
                "selected_category_id",
                viewModel.getSelectedCategoryId()
            )
            // True means ascending, taken from the last toggle.
            fullProductRankIntent.putExtra("sort", isASC)
            startActivity(fullProductRankIntent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked industry (null for all) is kept for every ranking request, and the current tab reloads.
        if (requestCode == SELECT_INDUSTRY_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.selectedCategory = data?.getParcelableExtra(SelectIndustryFragment.EXTRA_RESULT)
            // Falls back to the default prompt text when the picker returned no industry.
            tvSelectIndustry.text = viewModel.selectedCategory?.name ?: getString(R.string.sellerorders_select_industry)
            getDataByTab()
        }
    }

    private fun initRV() {
        rvRank.adapter = productRankAdapter
        rvRank.layoutManager = LinearLayoutManager(rvRank.context)
    }

    override fun onDestroyView() {
        // The lazily built adapter outlives the view, so detaching it here releases the old
        // RecyclerView. The safe call covers a view that is already gone.
        rvRank?.adapter = null
        super.onDestroyView()
    }

    // Colours the selected tab's label colorGrayCod and the others colorGrayDusty. Revenue and
    // add-to-cart show an asc or desc arrow while selected and ic_vector otherwise, and sold has
    // no sort icon. Nothing changes when the fragment has no context.
    private fun changeBackgroundTabSelect() {
        context?.let {
            tvRevenue.setTextColor(
                it.getColor(
                    if (isRevenue) R.color.colorGrayCod else R.color.colorGrayDusty
                )
            )
            tvSold.setTextColor(
                it.getColor(
                    if (isSold) R.color.colorGrayCod else R.color.colorGrayDusty
                )
            )
            tvAddToCart.setTextColor(
                it.getColor(
                    if (isAddToCart) R.color.colorGrayCod else R.color.colorGrayDusty
                )
            )
            if (isRevenue) {
                if (isASC) {
                    ivRevenue.imageDrawable(R.drawable.ic_sort_asc)
                } else {
                    ivRevenue.imageDrawable(R.drawable.ic_sort_desc)
                }
            } else {
                ivRevenue.imageDrawable(R.drawable.ic_vector)
            }
            if (isAddToCart) {
                if (isASC) {
                    ivAddToCart.imageDrawable(R.drawable.ic_sort_asc)
                } else {
                    ivAddToCart.imageDrawable(R.drawable.ic_sort_desc)
                }
            } else {
                ivAddToCart.imageDrawable(R.drawable.ic_vector)
            }
            // The underline under each tab follows the same three flags.
            vRevenue.setVisible(isRevenue)
            vSold.setVisible(isSold)
            vAddToCart.setVisible(isAddToCart)
        }
    }

}
