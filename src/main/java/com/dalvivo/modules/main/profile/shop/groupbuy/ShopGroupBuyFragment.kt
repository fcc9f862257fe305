/*
 * Shows a shop's group-buy products in a two-column grid under a countdown header. On view
 * creation it passes the shop id argument to the view model and requests the countdown. A
 * successful countdown result decides whether running or incoming products are fetched, so the
 * product list loads only after that step. Bookmark taps go through the view model. Both the
 * bookmark result and a separate bookmark-change stream then update the matching row in place.
 * Scrolling shows or hides a back-to-top view.
 */
package com.dalvivo.modules.main.profile.shop.groupbuy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainV2Dialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.modules.main.profile.shop.CategoryType
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_shop_group_buy.view.*
import timber.log.Timber

@AndroidEntryPoint
class ShopGroupBuyFragment : BaseEcommerceFragment() {
    @Inject
    lateinit var userPref: UserPref

    private val viewModel: ShopGroupBuyViewModel by viewModels()

    /**
     * Lazy, so `userPref` is injected and `getString` has a context before the adapter is built.
     * It is first touched by whichever comes first: an observer or `initRecyclerView`. Product
     * taps and action-button taps both open the product detail screen, and a tag tap opens the
     * explain dialog.
     */
    private val productGroupBuyAdapter by lazy {
        BestPriceProductAdapter(
            userPref = userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(product)
            },
            onItemActionClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemTagClickListener = { product ->
                GroupBuyExplainDialog(requireContext()).show()
            },
            onItemCompareClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let {
                    // Runs only when `groupBuy`, `comparePrice` and `url` are all non-null. If no
                    // app can handle the VIEW intent, or the URL is rejected, the throwable is
                    // caught and logged, so the tap does nothing instead of crashing.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(it)
                            )
                        )
                    } catch (e: Throwable) {
                        Timber.e("/// actionView: compareLink=$it error=$e")
                    }
                }
            },
            // Group buy product
            buttonAction = getString(R.string.buy_now)
        )
    }

    /**
     * Null when the fragment has no arguments or no "shop_id" key; `onViewCreated` then skips
     * `setShopId`.
     */
    private val shopId by lazy {
        arguments?.getString("shop_id")
    }

    override fun layoutId(): Int {
        return R.layout.fragment_shop_group_buy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shop id is set before the countdown request is issued. The observers are registered
        // after that request, and the adapter is attached last.
        shopId?.let { viewModel.setShopId(it) }
        viewModel.getShopGroupBuyCountDown()
        initEventListener()
        registerViewModelObs()
        initRecyclerView()
    }

    private fun registerViewModelObs() {
        viewModel.getShopGroupBuyCountDownObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopGroupBuyViewModel.GetShopGroupBuyCountDownState.Loading -> {

                }

                is ShopGroupBuyViewModel.GetShopGroupBuyCountDownState.Success -> {
                    setUpTimeCountDown(it.groupBuyCountDown)

                    // A running group buy takes priority over an incoming one, even when both
                    // dates are present. If both are null, no product request is made and the grid
                    // stays empty.
                    if (it.groupBuyCountDown.groupBuyRunning != null) {
                        viewModel.getShopGroupBuyProduct(CategoryType.RUNNING.value)
                    } else if (it.groupBuyCountDown.groupBuyInComing != null) {
                        viewModel.getShopGroupBuyProduct(CategoryType.INCOMING.value)
                    }
                }

                is ShopGroupBuyViewModel.GetShopGroupBuyCountDownState.Failed -> {
                }
            }
        }

        viewModel.getShopGroupBuyProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopGroupBuyViewModel.GetShopGroupBuyProductState.Loading -> {

                }

                is ShopGroupBuyViewModel.GetShopGroupBuyProductState.Success -> {
                    // The products and the force-update flag are handed to the adapter unchanged;
                    // how they are merged is left to `updateAdapter`.
                    productGroupBuyAdapter.updateAdapter(it.products, it.isForceUpdate)
                }

                is ShopGroupBuyViewModel.GetShopGroupBuyProductState.Failed -> {
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopGroupBuyViewModel.BookmarkProductState.Loading -> {

                }

                is ShopGroupBuyViewModel.BookmarkProductState.Success -> {
                    // The toast follows the product's new state: `bookmarked == true` shows the
                    // liked text, `false` shows the unlike text.
                    val text =
                        getString(if (it.product.bookmarked) R.string.liked else R.string.unlike)

                    showToast(text)

                    // Sync list
                    val position = productGroupBuyAdapter.findPositionAndUpdateBookmarked(
                        it.product.id ?: "", it.product.bookmarked
                    )
                    // A result of -1 means the product is not in the current list, so nothing on
                    // screen changes.
                    if (position != -1) {
                        val viewHolder =
                            requireView().rvProducts.findViewHolderForAdapterPosition(position)
                        // A null holder means the row is not currently laid out, so
                        // `notifyItemChanged` makes it rebind from the adapter's updated data
                        // later. A visible row is instead updated directly through its holder
                        // without a rebind.
                        if (viewHolder == null) {
                            productGroupBuyAdapter.notifyItemChanged(position)
                        } else {
                            // Only these two holder types get the direct update. Any other visible
                            // holder type keeps its old bookmark icon until it is rebound.
                            if (viewHolder is ProductAdapter.ItemProductVH) {
                                viewHolder.updateBookmarkState(it.product.bookmarked)
                            } else if (viewHolder is BestPriceProductAdapter.ItemProductVH) {
                                viewHolder.updateBookmarkState(it.product.bookmarked)
                            }
                        }
                    }
                }

                is ShopGroupBuyViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(it.message)
                }
            }
        }

        // Receives a pair of product id and bookmarked flag for changes reported by the view model
        // outside this screen's own bookmark request. It applies the same in-place sync as the
        // success branch above.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            // Sync list
            val position =
                productGroupBuyAdapter.findPositionAndUpdateBookmarked(it.first, it.second)
            if (position != -1) {
                val viewHolder =
                    requireView().rvProducts.findViewHolderForAdapterPosition(position)
                if (viewHolder == null) {
                    productGroupBuyAdapter.notifyItemChanged(position)
                } else {
                    if (viewHolder is ProductAdapter.ItemProductVH) {
                        viewHolder.updateBookmarkState(it.second)
                    } else if (viewHolder is BestPriceProductAdapter.ItemProductVH) {
                        viewHolder.updateBookmarkState(it.second)
                    }
                }
            }
        }
    }

    private fun initEventListener() {
        // Both header taps use the delayed click listener, so rapid repeated taps do not open the
        // same thing several times.
        requireView().ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        requireView().tvTitle.setOnDelayClickListener {
            GroupBuyExplainV2Dialog(requireContext()).show()
        }
    }

    private fun initRecyclerView() {
        requireView().rvProducts.adapter = productGroupBuyAdapter
        // The span count of 2 here must match the 2 passed to `GridSpacingItemDecoration` below,
        // or the spacing will not line up with the columns.
        requireView().rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)

        val spaceOffsetDp = 11f
        // The 11 dp gap is converted to pixels for the current screen before it is given to the
        // decoration.
        val spaceOffset = spaceOffsetDp.toPx(requireContext())
        requireView().rvProducts.addItemDecoration(
            GridSpacingItemDecoration(
                2, spaceOffset, false
            )
        )

        requireView().rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager
                // `GridLayoutManager` is a subclass of `LinearLayoutManager`, so this grid matches
                // the first branch. For a staggered layout, the first visible position of the
                // first span is used.
                val position = when (layoutManager) {
                    is LinearLayoutManager -> {
                        layoutManager.findFirstVisibleItemPosition()
                    }
                    is GridLayoutManager -> {
                        layoutManager.findFirstVisibleItemPosition()
                    }
                    is StaggeredGridLayoutManager -> {
                        val positions = IntArray(layoutManager.spanCount)
                        layoutManager.findFirstVisibleItemPositions(positions)
                        positions[0]
                    }
                    else -> 0
                }

                // With two columns, position 4 is the first item of the third row. The back-to-top
                // view appears once that row (or later) is the first visible one, and hides again
                // when the user scrolls back above it.
                requireView().viewBackToTop.setVisible(position >= 4)
            }
        })
    }

    private fun setUpTimeCountDown(groupbuyCountDown: GroupBuyCountDown) {
        requireView().timeCountDown.run {
            val groupBuyRunningDate = groupbuyCountDown.groupBuyRunning
            val groupBuyInComingDate = groupbuyCountDown.groupBuyInComing
            // The header is treated as incoming whenever there is no running date, whether or not
            // an incoming date exists.
            val isInComing = groupBuyRunningDate == null

            setIsInComing(isInComing)
            var countDownTime = 0L
            // The countdown target is the running end date when present, otherwise the incoming
            // start date. Both are parsed as GMT strings.
            if (groupBuyRunningDate != null) {
                countDownTime = DateTimeUtils.getTimeFromStringTimeFormatGMT(groupBuyRunningDate)
            } else if (groupBuyInComingDate != null) {
                countDownTime = DateTimeUtils.getTimeFromStringTimeFormatGMT(groupBuyInComingDate)
            }

            // Turns the absolute target into time remaining. For example, a target of 1,000,000
            // and a current time of 400,000 leave 600,000, in whatever unit `DateTimeUtils`
            // returns.
            countDownTime -= DateTimeUtils.getCurrentDateTime()

            startCountDown(countDownTime)
            // Styling is applied after `startCountDown`, so white 24-size text and group-buy mode
            // are set on every countdown update.
            setTextColor(ContextCompat.getColor(requireContext(), com.dalvivo.R.color.colorWhite))
            setTextSize(24f)
            setIsGroupBuy(true)
        }
    }


}
