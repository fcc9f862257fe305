/*
 * Shows upcoming group-buy products in a two-column grid and lets the user open, bookmark, compare
 * prices for and set calendar reminders on them. onViewCreated sets up the list first, then
 * registers the observers, then forces the first page load, so the first result reaches an adapter
 * that is already attached. Load and bookmark results come back through view-model observables and
 * drive the adapter and the loading and empty views. Reminder state is a calendar event id kept in
 * AppPref per product id, which the adapter reads through getRemindBestPrice and the item action
 * toggles through onItemActionClickListener.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpanSizeItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.bestprice.BestPriceRemindDialog
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.utils.CalendarManager
import com.dalvivo.shared.AppPref
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@AndroidEntryPoint
class BestPriceInComingFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    companion object {
        fun newInstance(): BestPriceInComingFragment {
            return BestPriceInComingFragment()
        }
    }

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var calendarManager: CalendarManager

    @Inject
    lateinit var userPref: UserPref

    /**
     * The lambdas are passed by position, so their order must match the adapter's constructor
     * parameters. Being lazy, the adapter is built on first use in onViewCreated, after Hilt has
     * injected userPref.
     */
    private val bestPriceInComingAdapter by lazy {
        BestPriceInComingAdapter(userPref,
            {
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            {
                viewModel.requestBookmarkProduct(it)
            },
            {
                onItemActionClickListener(it)
            },
            {
                GroupBuyExplainDialog(requireContext()).show()
            },
            {
                actionView(it)
            },
            {
                // Returns whether a reminder event exists for the product, and may clear a stale
                // stored id while doing so.
                getRemindBestPrice(it)
            })
    }

    internal val viewModel: BestPriceInComingViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_best_price_in_coming
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Only this first load passes forceUpdate = true; load-more requests use the view model's
        // default.
        viewModel.getProductGroupBuyInWeek(forceUpdate = true)
    }

    private fun initRecyclerView() {
        val rvBestPrice = requireView().findViewById<IRecyclerView>(R.id.rvBestPriceInComing)
        rvBestPrice.adapter = bestPriceInComingAdapter
        rvBestPrice.setHasFixedSize(true)
        // The span count of 2 must match the GridLayoutManager below, and the 12 dp gap is
        // converted to pixels for the current screen.
        rvBestPrice.addItemDecoration(SpanSizeItemDecoration(2, 12f.toPx(requireContext())))
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Product rows take one of the two spans, so they sit two to a row, while every other item
        // type takes both spans and fills the full width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(positionn: Int): Int {
                return if (bestPriceInComingAdapter.getItemViewType(positionn) ==
                    BestPriceUpComingItemType.ITEM_PRODUCT_GROUP_BUY_IN_WEEK.value) {
                            1
                        } else {
                            2
                        }
            }
        }
        rvBestPrice.layoutManager = layoutManager

        // Scrolling near the end asks for the next page without forceUpdate.
        rvBestPrice.setLoadMoreEnabled(true)
        rvBestPrice.setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.getProductGroupBuyInWeek()
            }
        })
    }

    private fun setEventListener() {
    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> openLogin()
            }
        }
        viewModel.getProductGroupBuyInWeekObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BestPriceInComingViewModel.GetProductGroupBuyInWeekState.Loading ->
                    updateUI(isLoading = true)
                is BestPriceInComingViewModel.GetProductGroupBuyInWeekState.Success -> {
                    bestPriceInComingAdapter.updateProductsGroupBuy(state.products,
                        state.requestTime,
                        state.forceUpdate)
                    updateUI()
                }
                is BestPriceInComingViewModel.GetProductGroupBuyInWeekState.Failed -> {
                    updateUI()
                }
            }
        }
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BestPriceInComingViewModel.BookmarkProductState.Loading -> {}
                is BestPriceInComingViewModel.BookmarkProductState.Success -> {
                    // The toast text follows the bookmark state the server returned, not the state
                    // before the tap.
                    showToast(getString(if (state.product.isBookmarked()) {
                        R.string.liked
                    } else {
                        R.string.unlike
                    }))
                    // A null id becomes "" so the lookup finds no match rather than failing.
                    val positionn = bestPriceInComingAdapter
                        .findPositionAndUpdateBookmarked(
                            state.product.id ?: "",
                            state.product.isBookmarked())
                    // NO_POSITION means the product is not in the current list, so nothing is
                    // refreshed.
                    if (positionn != RecyclerView.NO_POSITION) {
                        val viewHolder = requireView().findViewById<IRecyclerView>(
                                R.id.rvBestPriceInComing)
                            .findViewHolderForAdapterPosition(positionn)
                        // With no bound holder (off screen), the item is rebound through
                        // notifyItemChanged. A visible product holder is updated in place instead,
                        // which avoids a full rebind. Other holder types are left alone.
                        if (viewHolder == null) {
                            bestPriceInComingAdapter.notifyItemChanged(positionn)
                        } else if (viewHolder is BestPriceProductAdapter.ItemProductVH) {
                            viewHolder.updateBookmarkState(state.product.isBookmarked())
                        }
                    }
                }
                is BestPriceInComingViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }
    }

    /**
     * The spinner shows only while loading with no products, and the empty-state description only
     * when idle with no products. For example, a load-more with 10 products already shown displays
     * neither.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && bestPriceInComingAdapter.getProductItemCount() == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(!isLoading && bestPriceInComingAdapter.getProductItemCount() == 0)
    }

    private fun actionView(product: Product) {
        // With no compare-price URL nothing happens. runCatching keeps a failed launch, such as no
        // app able to handle the URL, from crashing and only logs it.
        val url = product.groupBuy?.comparePrice?.url
        url?.let {
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }.onFailure {
                Timber.e("/// actionView: $url error=$it")
            }
        }
    }

    private fun getRemindBestPrice(productId: String): Boolean {
        // Stored ids are read as values greater than 0; a lower value means no reminder is stored.
        val eventId = appPref.getRemindEventCalendar(productId)
        var remindEvent = false
        // Without calendar permission this returns false and leaves the stored id untouched.
        if (calendarManager.checkPermissionCalendar()) {
            remindEvent = calendarManager.checkEventFromCalendar(eventId)
            // The calendar has no event for an id that is still stored, so that stale id is
            // dropped and the next tap creates a new reminder instead of deleting one.
            if (!remindEvent && eventId > 0L) {
                appPref.removeRemindEventCalendar(productId)
            }
        }
        return remindEvent
    }

    /**
     * Toggles the reminder. A stored id above 0 deletes the calendar event and its stored id;
     * otherwise it adds an event covering the group-buy window for group-buy products, or the
     * promotion window for other products. If permission is missing, the callback it receives is
     * passed to requestPermissionForCalendar as its success handler.
     */
    internal fun onItemActionClickListener(product: Product) {
        val productItem = ProductModel(product)
        calendarManager.checkPermissionCalendar(onSuccess = {
            val eventId = appPref.getRemindEventCalendar(productItem.id.orEmpty())
            if (eventId > 0L) {
                calendarManager.deleteEventFromCalendar(eventId)
                appPref.removeRemindEventCalendar(productItem.id.orEmpty())
            } else {
                val name = getString(R.string.remind_order, productItem.name)
                val fromMillis = if (productItem.isGroupBuy) {
                    productItem.groupBuyStartTime
                } else {
                    productItem.promotionStartTime
                }
                val toMillis = if (productItem.isGroupBuy) {
                    productItem.groupBuyEndTime
                } else {
                    productItem.promotionEndTime
                }
                val newEventId = calendarManager.addEventToCalendar(
                    CalendarManager.CalendarEventParam(name, fromMillis, toMillis)
                )
                // A null id means no event was created, so nothing is stored and no dialog
                // appears.
                if (newEventId != null) {
                    appPref.setRemindEventCalendar(productItem.id.orEmpty(), newEventId)
                    showRemindBestPriceDialog()
                }
            }
        }, onRequestPermission = {
            requestPermissionForCalendar(onSuccess = it)
        })
    }

    private fun showRemindBestPriceDialog() {
        val dialog = BestPriceRemindDialog(requireContext())
        dialog.show()
        // The Timer dismisses the dialog after 5000 ms and then cancels itself so its thread does
        // not stay alive.
        val timer = Timer()
        val task: TimerTask = object : TimerTask() { // creating timer task
            override fun run() { // call dismiss
                dialog.dismiss()
                timer.cancel() // kill the timer object
            }
        }
        timer.schedule(task, 5000L) // show dialog for 5 seconds
    }
}
