/*
 * Shows one B-Look post: it reads the post id from the fragment arguments, asks
 * BLookDetailViewModel for the detail, and renders the header, sections and similar posts through
 * BLookDetailAdapter in a vertical RecyclerView. Taps on like, share, cart and products go to the
 * view model, and the results come back through LiveData observers registered in onViewCreated.
 * Those observers update views, show toasts and send AppsFlyer events. A broadcast receiver,
 * registered in onResume and unregistered in onStop, records which app the user picked when
 * sharing; blogId and viewModel.title feed every tracking call.
 */
package com.dalvivo.ecommerce.module.blook.detail

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.blook.detail.viewholder.ItemBLookDetailSectionVH
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.AppsFlyerTrackConstant
import com.dalvivo.trackings.impl.BlookTrackingInfo
import com.dalvivo.utils.ApplicationSelectorReceiver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_b_look_detail.*
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class BLookDetailFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    companion object {
        /**
         * Argument key for the post id; also put on the intent when a similar post is opened from
         * this screen.
         */
        const val B_LOOK_ID = "B-Look-Id"
        const val EXTRA_OPEN_FROM_BLOOK = "EXTRA_OPEN_FROM_BLOOK"
    }

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Built on first access, in initRecyclerView, after userPref has been injected. A product tap
     * first sends the open-product events, then opens product detail with a BlookTrackingInfo
     * built from this post. A similar-post tap starts a new screen for that post and finishes the
     * hosting activity, so the new screen replaces this one instead of stacking on top.
     */
    private val bLookDetailAdapter: BLookDetailAdapter by lazy {
        BLookDetailAdapter(userPref,
            onItemProductClickListener = { bProduct ->
                onTrackingOpenProduct("open_product_for_you", bProduct)
                ProductDetailActivity.startActivityFromBlook(
                    requireContext(),
                    bProduct,
                    BlookTrackingInfo(id = (blogId ?: ""), title = viewModel.title),
                )
            },
            onItemBookmarkClickListener = { bProduct ->
                viewModel.requestBookmarkProduct(bProduct)
            },
            onActionBestPriceProductClickListener = {
                // no op
            },
            onTagBestPriceProductClickListener = { product ->
                onTypeBestPriceProductClickListener()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                onClickComparePriceBestPriceProductListener(product)
            },
            onItemBlogClickListener = { bLook ->
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        BLookDetailFragment::class.java
                    ).putExtra(B_LOOK_ID, bLook.id)
                )
                activity?.finish()
            }
        )

    }

    private val viewModel: BLookDetailViewModel by viewModels()

    /**
     * The !! throws NullPointerException on first access when the argument is missing, so the
     * later null checks on blogId only ever see a value.
     */
    private val blogId: String? by lazy { arguments?.getString(B_LOOK_ID)!! }

    @Inject
    lateinit var userPref: UserPref

    /**
     * Makes the content-view event fire once per fragment instance, even if getBlogDetailObs
     * delivers Success again, for example after the view is recreated.
     */
    private var isTrackedViewFlag = false

    override fun layoutId(): Int = R.layout.fragment_b_look_detail

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners, observers and the adapter are set up before the detail request, so its
        // Loading and Success states have views and an adapter to update.
        initEventListener()
        registerViewModelObs()
        initRecyclerView()
        blogId?.run {
            viewModel.getBlogDetail(this)
            // Loading the detail and tracking the view are separate view model calls; the
            // AppsFlyer content-view event is sent later, from the Success branch.
            viewModel.trackingViewBlook(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The cart badge is refreshed on every resume, so it shows the current count after
        // returning from the cart.
        viewModel.getBadgeNumberCart()
        try {
            // From API 33 the overload with a flag is used, and the receiver is registered as
            // exported so the share callback can reach it. Any registration error is swallowed.
            if (Build.VERSION.SDK_INT >= 33)
                activity?.registerReceiver(
                    shareReceiver,
                    shareIntentFilter,
                    Context.RECEIVER_EXPORTED
                )
            else
                activity?.registerReceiver(shareReceiver, shareIntentFilter)
        }catch (ex: Exception){}
    }

    override fun onStop() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the empty catch ignores that case.
            activity?.unregisterReceiver(shareReceiver)
        }catch (ex: Exception){}
        super.onStop()
    }

    private fun initRecyclerView() {
        this.rvBLookDetail.run {
            adapter = bLookDetailAdapter
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            // Recomputes the back-to-top visibility on every scroll event from the first visible
            // adapter position.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val firstPositionView =
                        when (val layoutManager = recyclerView.layoutManager) {
                            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                            is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(
                                IntArray(layoutManager.spanCount)
                            )[0]

                            else -> RecyclerView.NO_POSITION
                        }

                    // The button shows once row 0 is no longer the first visible row. Position 0
                    // hides it, 2 shows it, and NO_POSITION (-1) hides it.
                    viewBackToTop.setVisible(firstPositionView >= 1)
                }
            })
        }
    }

    private fun registerViewModelObs() {
        // Cart navigation is the only state handled; it opens the cart screen on top of this one.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BLookDetailViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            ManagerCartFragment::class.java
                        )
                    )
                }
            }
        }

        // Success drives the whole screen: the title and like icon, the share data, the header and
        // section rows, the similar-post request and the one-time view event.
        viewModel.getBlogDetailObs.observe(viewLifecycleOwner, { state ->
            when (state) {
                is BLookDetailViewModel.GetBlogDetailState.Loading -> {
                    showLoading()
                }
                is BLookDetailViewModel.GetBlogDetailState.Success -> {
                    hideLoading()
                    initView(state.bLook)

                    // The short link and the first image are stored in the view model, so a later
                    // share tap can build its content. A missing link or image becomes an empty
                    // string.
                    state.bLook.run {
                        val shortLink = this.shortenLink.orEmpty()
                        val imageUrl = this.images?.firstOrNull().orEmpty()
                        viewModel.updateShortenLink(shortLink, imageUrl)
                    }
                    bLookDetailAdapter.updateBLookDetailHeader(state.bLook)
                    bLookDetailAdapter.updateBLookDetailSection(state.bLook)
                    // Similar posts are requested only after the detail has loaded, so their rows
                    // come after the header and section.
                    blogId?.run {
                        viewModel.getSimilarBlog(this)
                    }
                    // tracking once time
                    if (!isTrackedViewFlag && state.bLook.id != null) {
                        trackingManager.trackEventAppsFlyer(
                            AppsFlyerTrackConstant.BlookTracking.getBlookContentViewEventData(
                                state.bLook.id.orEmpty(),
                                state.bLook.title.orEmpty()
                            )
                        )
                        isTrackedViewFlag = true
                    }
                }
                is BLookDetailViewModel.GetBlogDetailState.Failed -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        })

        viewModel.bookmarkBlogObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BLookDetailViewModel.BookmarkBlogState.Loading -> {
                    // no op
                }
                is BLookDetailViewModel.BookmarkBlogState.Success -> {
                    // Both the icon and the view model's bookmark state follow the server result,
                    // not the tap itself.
                    updateBookmarkBlog(state.isBookmark)
                    viewModel.updateIsBookmarkBlog(state.isBookmark)
                    // The like event is sent only when the post becomes bookmarked, and only for a
                    // non-blank id; un-bookmarking sends nothing.
                    if (state.isBookmark) {
                        // bookmark -> do tracking
                        if ((blogId ?: "").isNotBlank())
                            trackingManager.trackEventAppsFlyer(
                                AppsFlyerTrackConstant.BlookTracking.getBlookLikeEventData(
                                    blookId = blogId ?: "",
                                    blookTitle = viewModel.title
                                )
                            )
                    }
                }
                is BLookDetailViewModel.BookmarkBlogState.Failed -> {
                    showToast(state.message)
                }
            }
        }

        viewModel.getShareLinkBlogObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BLookDetailViewModel.GetShareLinkState.Success -> {
                    // Shares the stored short link with the post image and title; a null image URL
                    // or title becomes an empty string. Other states are ignored.
                    ShareUtils.shareImageBitmap(
                        context = requireContext(),
                        content = state.shortLink,
                        imageUrl = state.imageUrl.orEmpty(),
                        title = state.title.orEmpty()
                    )
                }
                else -> {}
            }
        }

        // Shares the loading overlay with the detail request, so Success or Failed here hides it
        // whichever request showed it.
        viewModel.getSimilarBlogObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BLookDetailViewModel.GetSimilarState.Loading -> {
                    showLoading()
                }
                is BLookDetailViewModel.GetSimilarState.Success -> {
                    hideLoading()
                    // A null or empty list leaves the adapter unchanged, so no similar-post row is
                    // added.
                    if (state.bLooks.isNotNullOrEmpty()) {
                        bLookDetailAdapter.updateBLookDetailSimilarBlog(state.bLooks)
                    }
                }
                is BLookDetailViewModel.GetSimilarState.Failed -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        }

        viewModel.getBadgeCartNumberObs.observe(viewLifecycleOwner) { count ->
            displayBadgeCart(count)
        }

        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BLookDetailViewModel.BookmarkProductState.Success -> {
                    // isBookmarked == true treats null as not liked: the toast reads unlike and no
                    // wishlist event is sent.
                    state.product?.let { bProduct ->
                        showToast(
                            getString(
                                if (bProduct.isBookmarked == true) {
                                    R.string.liked
                                } else {
                                    R.string.unlike
                                }
                            )
                        )

                        // Updates the visible row in place rather than rebinding the whole list.
                        onUpdateBookmarkProduct(bProduct)
                        if (bProduct.isBookmarked == true) {
                            // tracking product like
                            trackingManager.trackEventAppsFlyer(
                                AppsFlyerTrackConstant.BlookTracking.getBlookAddToWishlistEventData(
                                    productId = bProduct.getProductId().orEmpty(),
                                    productType = bProduct.getProductCategory().orEmpty(),
                                    productTitle = bProduct.getProductName().orEmpty(),
                                    blookId = blogId ?: "",
                                    blookTitle = viewModel.title
                                )
                            )
                        }

                    }
                }
                is BLookDetailViewModel.BookmarkProductState.Failed -> {
                    showToast(state.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Sets the title and syncs the like icon and the view model's bookmark state with the loaded
     * post.
     */
    private fun initView(bLook: BLook) {
        this.tvTitle.text = bLook.title.orEmpty()
        updateBookmarkBlog(bLook.isBookmarked)
        viewModel.updateIsBookmarkBlog(bLook.isBookmarked)
    }

    private fun onUpdateBookmarkProduct(bProduct: Product) {
        // Looks for the section row at the adapter position given by
        // ITEM_B_LOOK_DETAIL_SECTION.value. If that row is off-screen or not yet bound,
        // findViewHolderForAdapterPosition returns null and nothing is updated. A null product id
        // is passed as an empty string.
        val viewHolder =
            rvBLookDetail.findViewHolderForAdapterPosition(BLookDetailItemType.ITEM_B_LOOK_DETAIL_SECTION.value)
        if (viewHolder != null) {
            (viewHolder as? ItemBLookDetailSectionVH)
                ?.updateProductBookmarkState(bProduct.id ?: "", bProduct.isBookmarked())
        }
    }

    /**
     * Pink heart when bookmarked, gray otherwise; called both on first load and after each
     * bookmark result.
     */
    private fun updateBookmarkBlog(isBookmarked: Boolean) {
        this.ivLike.imageDrawable(
            if (isBookmarked) {
                R.drawable.ic_heart_pink
            } else {
                R.drawable.ic_heart_gray
            }
        )
    }

    private fun initEventListener() {
        this.ivBack.setOnDelayClickListener { activity?.finish() }

        // Sends a bookmark request for this post. The new state arrives through bookmarkBlogObs,
        // which then updates the icon.
        this.clLike.setOnDelayClickListener {
            blogId?.run {
                viewModel.requestBookmarkBlog(this)
            }

        }

        this.clShare.setOnDelayClickListener {
            // Only starts the request; the share sheet opens when getShareLinkBlogObs delivers
            // Success.
            viewModel.getShareLinkBlog()
        }

        this.viewBackToTop.setOnDelayClickListener {
            // Scrolls to the header row; once it reaches position 0, the scroll listener hides
            // this button again.
            this.rvBLookDetail.smoothScrollToPosition(0)
        }

        this.ivCart.setOnDelayClickListener {
            // Goes through the view model; the actual navigation happens in the
            // navigationScreenObs observer.
            viewModel.onNavigationCart()
        }
    }

    /**
     * Sends two events for one product tap: a generic BEvent with the user id, the user's age and
     * the product fields, and an AppsFlyer product-view event tied to this post's id and title.
     * Missing values become empty strings or defaults.
     */
    fun onTrackingOpenProduct(eventName: String, bProduct: Product) {
        val data = mapOf(
            "user_id" to getUserId(userPref).orEmpty(),
            "user_age" to userPref.getUserAge().getDefault(),
            "product_id" to bProduct.getProductId().orEmpty(),
            "product_name" to bProduct.getProductName().orEmpty(),
            "product_category" to bProduct.getProductCategory().orEmpty()
        )
        val event = BEvent(eventName, data)
        trackingManager.trackEvent(event)

        // apps flyer tracking
        trackingManager.trackEventAppsFlyer(
            AppsFlyerTrackConstant.BlookTracking.getBlookProductViewEventData(
                productId = bProduct.id.orEmpty(),
                productType = bProduct.getProductCategory().orEmpty(),
                productTitle = bProduct.getProductName().orEmpty(),
                blookId = blogId ?: "",
                blookTitle = viewModel.title
            )
        )
    }

    fun onTypeBestPriceProductClickListener() {
        // Opened from the best-price tag of a product row; it does not depend on which product was
        // tapped.
        GroupBuyExplainDialog(requireContext()).show()
    }

    fun onClickComparePriceBestPriceProductListener(bProduct: Product) {
        // Does nothing when there is no group-buy compare URL. Otherwise it opens the URL with
        // ACTION_VIEW; if no app can handle it, runCatching catches the error and Timber logs it.
        bProduct.groupBuy?.comparePrice?.url?.let { url ->
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }.onFailure {
                Timber.e("/// actionView: $url error=$it")
            }
        }
    }

    private fun displayBadgeCart(badgeNumber: Int) {
        // The badge is hidden for zero or a negative count, and the number is set only when
        // positive; for example, 3 shows a badge reading 3.
        this.ivCart.setShow(badgeNumber > 0)
        if (badgeNumber > 0) {
            this.ivCart.setCount(badgeNumber)
        }
    }

    // tracking  share on social, APPS FLYER
    private val shareReceiver = ApplicationSelectorReceiver().apply {
        // The callback value is passed as the share channel. The event is sent only while blogId
        // is non-null, with the post title from the view model.
        setOnReceive {
            if (blogId != null) {
                // do tracking
                trackingManager.trackEventAppsFlyer(
                    AppsFlyerTrackConstant.BlookTracking.getBlookShareEventData(
                        blookId = blogId.orEmpty(),
                        blookTitle = viewModel.title,
                        channel = it
                    )
                )
            }

        }
    }
    /**
     * Only broadcasts with exactly this action reach shareReceiver.
     */
    private val shareIntentFilter = IntentFilter("com.bidu.CHOOSER_ACTION")

}
