/*
 * Shows the signed-in user's profile screen: two horizontal product lists (recently seen and
 * liked), account counters, and a menu of entries that open settings, order, voucher, review and
 * info screens. onViewCreated wires the click listeners, attaches the adapters, subscribes to the
 * view model's LiveData and then asks for data; onResume refreshes the user profile on every
 * return to the screen. Every list or history load shares one rule: the full-screen spinner
 * appears only when the pull-to-refresh indicator is not already spinning, and each Success or
 * Failed state clears both. Bookmark changes, whether toggled here or reported by the view model,
 * go through updateBookmarkedProduct, which patches the matching item in both adapters. Logout
 * asks for confirmation, marks the user offline, calls the view model, and on success clears
 * notifications and restarts at the login deep link.
 */
package com.dalvivo.modules.main.profile.personal

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.App
import com.dalvivo.R
import com.dalvivo.abtest.FirebaseAB
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.AppUtils
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.contact.ContactBIDUDialog
import com.dalvivo.ecommerce.module.order.manager.OrderManagerFragment
import com.dalvivo.ecommerce.module.payment.method.PaymentMethodActivity
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.newest.ProductNewestFragment
import com.dalvivo.ecommerce.module.review_manager.ProfileRatingFragment
import com.dalvivo.ecommerce.module.shop.create.CreateShopFragment
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.UserHistory
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bodyshade.settings.BodyShapeSettingActivity
import com.dalvivo.modules.feedback.CreateFeedbackFragment
import com.dalvivo.modules.main.profile.shop.FilterOrderBy
import com.dalvivo.modules.main.profile.voucher.VoucherInAccountFragment
import com.dalvivo.modules.settings.account.SettingAccountFragment
import com.dalvivo.modules.settings.address.SavedAddressFragment
import com.dalvivo.modules.settings.history.HistoryFragment
import com.dalvivo.modules.settings.language.SettingLanguageFragment
import com.dalvivo.modules.settings.notification.SettingNotificationFragment
import com.dalvivo.modules.settings.referral.ReferralFragment
import com.dalvivo.modules.settings.term.SettingPrivacyFragment
import com.dalvivo.modules.settings.term.SettingTermFragment
import com.dalvivo.modules.shared.utils.PhoneUtils
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.TrackingAppEvent
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_personal.*
import timber.log.Timber

@AndroidEntryPoint
class PersonalFragment : BaseCommunityFragment() {

    companion object {
        /**
         * Takes no arguments, and the fragment reads no bundle arguments.
         */
        fun newInstance() = PersonalFragment()
    }

    /**
     * Used for the logout event and for the product-open events built in onTrackingOpenProduct.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref

    /**
     * Supplies the phone number passed to the contact dialog, read at click time rather than
     * cached.
     */
    @Inject
    lateinit var firebaseAB: FirebaseAB

    /**
     * The view model is scoped to this fragment, so its state outlives view recreation and
     * configuration changes.
     */
    private val viewModel: PersonalViewModel by viewModels()

    /**
     * Lazy, so the adapter is built only after injection has set userPref. The callbacks handle,
     * in order: opening a product (track first, then start the detail screen), bookmark toggle via
     * the view model, an empty callback, the best-price type tap and the compare-price tap. The
     * adapter is a fragment field, so it outlives the view and is reattached to the new
     * RecyclerView on view recreation.
     */
    private val seenProductAdapter by lazy {
        ProductAdapter(
            userPref,
            {
                onTrackingOpenProduct("open_product_for_you", it)
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            { product ->
                viewModel.requestBookmarkProduct(product)
            },
            {},
            { onTypeBestPriceProductClickListener() },
            { onClickComparePriceBestPriceProductListener(it) },
            isSingleLine = true,
        )
    }

    /**
     * Same configuration as the seen adapter but a separate instance, so each list holds its own
     * items; a product can appear in both, which is why updateBookmarkedProduct patches each
     * adapter.
     */
    private val likedProductAdapter by lazy {
        ProductAdapter(
            userPref,
            {
                onTrackingOpenProduct("open_product_for_you", it)
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            { product ->
                viewModel.requestBookmarkProduct(product)
            },
            {},
            { onTypeBestPriceProductClickListener() },
            { onClickComparePriceBestPriceProductListener(it) },
            isSingleLine = true,
        )
    }

    /**
     * Layout resource handed to the base fragment.
     */
    override fun layoutId() = R.layout.fragment_personal

    /**
     * Listeners and adapters are set up before observers are registered, so any state delivered on
     * registration lands on attached adapters. getData is the same call the pull-to-refresh makes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventListener()
        initRecyclerView()
        registerViewModelObs()
        viewModel.getData()
        // Called once per view creation, after the observers exist, so onBookmarkChangeObs already
        // has a listener when it emits.
        viewModel.registerBookmarkProductChangeObs()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the create-shop entry follows shop approval
        // changes made on other screens.
        viewModel.getUserProfile()
    }

    /**
     * All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
     * registered again by the next onViewCreated.
     */
    private fun registerViewModelObs() {
        viewModel.getSeenProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalViewModel.GetSeenProductsState.Loading -> {
                    // Example: during a pull-to-refresh, isRefreshing is true, so viewLoading
                    // stays hidden and only one spinner shows.
                    viewLoading.setVisible(!swipeRefreshLayout.isRefreshing)
                }
                is PersonalViewModel.GetSeenProductsState.Success -> {
                    viewLoading.setVisible(false)
                    swipeRefreshLayout.isRefreshing = false
                    // The title depends on the list being non-empty, but the adapter is updated
                    // either way, so an empty result replaces the old items.
                    tvSeenProduct.setVisible(state.products.isNotNullOrEmpty())
                    seenProductAdapter.updateAdapter(state.products, true)
                }
                is PersonalViewModel.GetSeenProductsState.Failed -> {
                    viewLoading.setVisible(false)
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }

        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalViewModel.BookmarkProductState.Loading -> {}
                is PersonalViewModel.BookmarkProductState.Success -> {
                    // A Success with a null product changes nothing on screen.
                    state.product?.let {
                        updateBookmarkedProduct(it)
                    }
                }
                is PersonalViewModel.BookmarkProductState.Failed -> {
                    // On failure the adapters are left untouched, so the bookmark icon keeps its
                    // previous state.
                    showToastDialog(state.message)
                }
            }
        }

        // Changes arriving here also show the liked/unlike toast, exactly like a toggle made on
        // this screen.
        viewModel.onBookmarkChangeObs.observe(viewLifecycleOwner) {
            // Only the id and the new bookmark flag are needed to update the lists
            updateBookmarkedProduct(Product(it.first, isBookmarked = it.second))
        }

        viewModel.onLogoutObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalViewModel.LogoutState.Loading -> {
                    // Blocking loader for the duration of the logout request.
                    showLoading()
                }
                is PersonalViewModel.LogoutState.Success -> {
                    hideLoading()
                    // The logout event is tracked first, then every notification the app posted is
                    // cancelled, so none remain for the signed-out user.
                    trackingManager.onTrackingAppEvent(BEvent(TrackingAppEvent.EventName.LOG_OUT.name))
                    (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
                    // Opens the login deep link, then finishes the host activity so Back cannot
                    // return to the signed-out profile.
                    startActivity(
                        DeepLinkInApp.getIntentDeepLink("home/action-login")
                    )
                    activity?.finish()
                }
                is PersonalViewModel.LogoutState.Failed -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        }

        viewModel.getUserHistoryObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalViewModel.GetUserHistoryState.Loading -> {
                    viewLoading.setVisible(!swipeRefreshLayout.isRefreshing)
                }
                is PersonalViewModel.GetUserHistoryState.Success -> {
                    viewLoading.setVisible(false)
                    swipeRefreshLayout.isRefreshing = false
                    // Fills the point, voucher and counter texts from the loaded history.
                    initUIHistory(state.userHistory)
                }
                is PersonalViewModel.GetUserHistoryState.Failed -> {
                    viewLoading.setVisible(false)
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }

        viewModel.getBookmarkedProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalViewModel.GetBookmarkedProductState.Loading -> {
                    viewLoading.setVisible(!swipeRefreshLayout.isRefreshing)
                }
                is PersonalViewModel.GetBookmarkedProductState.Success -> {
                    viewLoading.setVisible(false)
                    swipeRefreshLayout.isRefreshing = false

                    // Unlike the seen list, both the list and its title are hidden when empty, and
                    // the adapter is only updated when there are items; an empty result leaves the
                    // old items in the hidden adapter.
                    viewLikedProduct.setVisible(state.products.isNotNullOrEmpty())
                    tvLikedProduct.setVisible(state.products.isNotNullOrEmpty())
                    if (state.products.isNotNullOrEmpty())
                        likedProductAdapter.updateAdapter(state.products, true)
                }
                is PersonalViewModel.GetBookmarkedProductState.Failed -> {
                    viewLoading.setVisible(false)
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }

        // onClickCreateShop does not navigate itself; the state emitted here decides.
        // ShowPopupCreateShop opens the create form, while ShowPopupWaitingApprovedCreateShop
        // shows the same pending message as Success, without touching the loader.
        viewModel.onCreateShopObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalViewModel.CreateShopState.Loading -> showLoading()
                is PersonalViewModel.CreateShopState.Error -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
                is PersonalViewModel.CreateShopState.Success -> {
                    hideLoading()
                    showToastDialog(getString(R.string.your_request_to_create_a_shop_has_been_submitted_and_is_awaiting_approval))
                }
                is PersonalViewModel.CreateShopState.ShowPopupCreateShop -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            CreateShopFragment::class.java
                        )
                    )
                }
                is PersonalViewModel.CreateShopState.ShowPopupWaitingApprovedCreateShop -> {
                    showToastDialog(getString(R.string.your_request_to_create_a_shop_has_been_submitted_and_is_awaiting_approval))
                }
            }
        }

        // The create-shop entry is hidden only when the shop's approval flag, after getDefault, is
        // true; the negation makes it visible otherwise.
        viewModel.userProfileObs.observe(viewLifecycleOwner) { userProfile ->
            itemCreateShop.setVisible(!userProfile?.shop?.isApproved.getDefault())
        }
    }

    /**
     * Both lists scroll horizontally with a 10dp gap converted to pixels. These are new views on
     * each view creation, so decorations do not stack on one RecyclerView.
     */
    private fun initRecyclerView() {
        (rvSeenProduct).apply {
            adapter = seenProductAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    10f.toPx(requireContext()),
                    false,
                    false
                )
            )
        }

        (rvLikedProduct).apply {
            adapter = likedProductAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    10f.toPx(requireContext()),
                    false,
                    false
                )
            )
        }
    }

    private fun initEventListener() {
        // Reloads through getData; the load observers clear isRefreshing when a result or failure
        // arrives.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.getData()
        }

        // Opens the full list in ProductNewestFragment hosted by IntentActivity; the
        // "product-type" extra picks which list, SEEN_PRODUCT here and LIKED_PRODUCT for the liked
        // title below.
        tvSeenProduct.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    ProductNewestFragment::class.java
                ).putExtra("product-type", FilterOrderBy.SEEN_PRODUCT.value)
            )
        }

        tvLikedProduct.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    ProductNewestFragment::class.java
                ).putExtra("product-type", FilterOrderBy.LIKED_PRODUCT.value)
            )
        }

        // Most menu entries open a fragment hosted in IntentActivity through getIntent. The
        // exceptions are body settings (its own activity), banking card
        // (PaymentMethodActivity.startSetting) and reviews (ProfileRatingFragment.open).
        itemSettingAccount.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingAccountFragment::class.java
                )
            )
        }

        itemSettingAddress.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SavedAddressFragment::class.java
                )
            )
        }

        itemSettingLanguage.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingLanguageFragment::class.java
                )
            )
        }

        itemSettingBody.setOnDelayClickListener {
            startActivity(Intent(requireContext(), BodyShapeSettingActivity::class.java))
        }

        itemSettingBankingCard.setOnDelayClickListener {
            PaymentMethodActivity.startSetting(requireContext())
        }

        itemSettingNotification.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingNotificationFragment::class.java
                ),
            )
        }

        itemRateUs.setOnDelayClickListener {
            // Opens the store listing for the package id given here.
            AppUtils.openAppInPlayStore(requireContext(), "com.example.store")
        }

        itemFeedback.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    CreateFeedbackFragment::class.java
                )
            )
        }

        itemHistory.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    HistoryFragment::class.java
                )
            )
        }

        itemInviteFriends.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    ReferralFragment::class.java
                ),
            )
        }

        itemTerm.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingTermFragment::class.java
                )
            )
        }

        itemCondition.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingPrivacyFragment::class.java
                )
            )
        }

        // Only asks the view model; the resulting screen or message comes through onCreateShopObs.
        itemCreateShop.setOnDelayClickListener {
            viewModel.onClickCreateShop()
        }

        // Hands the URL to whatever app handles ACTION_VIEW, normally a browser.
        itemPolicy.setOnDelayClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://store.example/mobile/chinh-sach-khieu-nai")
                )
            )
        }

        // Uses the plain setOnClickListener rather than the delayed variant used by the other
        // entries; the dialog is shown on the parent fragment manager.
        itemContactBIDU.setOnClickListener {
            ContactBIDUDialog(firebaseAB.getContactInfo().phoneNumber).show(
                parentFragmentManager,
                "javaClass"
            )
        }

        // Confirmation sheet; only the first option acts, and the remaining callbacks and cancel
        // do nothing.
        buttonLogout.setOnDelayClickListener {
            SelectBottomSheetFragment(
                title = getString(R.string.are_you_sure_want_to_sign_out),
                textOption1 = getString(R.string.sign_out),
                onOption1Callback = {
                    (activity?.application as? App)?.updateUserOnlineStatus(false) {
                        // The logout request is sent only inside the completion callback of
                        // updateUserOnlineStatus(false), so the offline status update runs first;
                        // if the application is not App, nothing is sent at all.
                        viewModel.onLogout(PhoneUtils.getDeviceID(requireContext()))
                    }
                },
                onOption2Callback = {},
                onOption3Callback = {},
                onCancelCallback = {}
            ).show(childFragmentManager, tag)
        }

        // Orders, vouchers and reviews are the summary tiles whose counts initUIHistory fills.
        clOrder.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    OrderManagerFragment::class.java
                )
            )
        }

        clVoucher.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    VoucherInAccountFragment::class.java
                )
            )
        }

        clReview.setOnDelayClickListener {
            ProfileRatingFragment.open(requireContext())
        }
    }

    /**
     * Builds the summary texts from one history load.
     */
    private fun initUIHistory(userHistory: UserHistory) {
        tvPoint.text = getString(R.string._P, userHistory.accumulatePoints)
        // Plural form only for more than one: 3 gives the _vouchers string, while 1 and 0 both
        // give _voucher.
        tvVoucherCount.text = if (userHistory.totalVouchers!! > 1)
            getString(R.string._vouchers, userHistory.totalVouchers)
        else
            getString(R.string._voucher, userHistory.totalVouchers)
        // The remaining counters are shown as raw numbers through string templates.
        tvOrderCount.text = "${userHistory.totalOrders}"
        tvReviewCount.text = "${userHistory.totalReviews}"
        tvBuyTogetherCount.text = "${userHistory.totalGroupBuys}"
    }

    /**
     * Each product-open event carries five keys; missing user or product fields become empty
     * strings, so the map always has the same key set.
     */
    private fun onTrackingOpenProduct(event: String, product: Product) {
        trackingManager.trackEvent(
            BEvent(
                event,
                mapOf(
                    "user_id" to (userPref.getUserId() ?: ""),
                    "user_age" to userPref.getUserAge().getDefault(),
                    "product_id" to (product.getProductId() ?: ""),
                    "product_name" to (product.getProductName() ?: ""),
                    "product_category" to (product.getProductCategory() ?: "")
                )
            )
        )
    }

    /**
     * Explains the group-buy price type when its badge is tapped.
     */
    private fun onTypeBestPriceProductClickListener() {
        GroupBuyExplainDialog(requireContext()).show()
    }

    /**
     * Runs only when groupBuy, comparePrice and url are all present. A parse or launch failure,
     * such as no app to handle the URL, is logged and not shown to the user.
     */
    private fun onClickComparePriceBestPriceProductListener(product: Product) {
        product.groupBuy?.comparePrice?.url?.let { url ->
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }.onFailure { e ->
                Timber.e("/// actionView: $url error=$e")
            }
        }
    }

    /**
     * Shows one toast for the change, then patches the seen and liked lists independently, since
     * the same product may be in both or in neither.
     */
    private fun updateBookmarkedProduct(newProduct: Product) {
        showToast(getString(if (newProduct.bookmarked) R.string.liked else R.string.unlike))

        // findPositionAndUpdateBookmarked returns -1 when the id is not in the list; a null id is
        // searched as an empty string.
        val positionSeen =
            seenProductAdapter.findPositionAndUpdateBookmarked(newProduct.id ?: "", newProduct.bookmarked)
        if (positionSeen != -1) {
            // A visible holder is updated in place without a full rebind. When the row is not laid
            // out (null holder), notifyItemChanged makes it rebind when scrolled in. Example: a
            // product at position 7 off screen gives null, so notifyItemChanged(7). Holders of
            // other types get no update.
            when (val holder = rvSeenProduct.findViewHolderForAdapterPosition(positionSeen)) {
                null -> seenProductAdapter.notifyItemChanged(positionSeen)
                is BestPriceProductAdapter.ItemProductVH -> holder.updateBookmarkState(newProduct.bookmarked)
                is ProductAdapter.ItemProductVH -> holder.updateBookmarkState(newProduct.bookmarked)
            }
        }

        // Same steps for the liked list, with its own adapter and RecyclerView.
        val positionLiked =
            likedProductAdapter.findPositionAndUpdateBookmarked(newProduct.id ?: "", newProduct.bookmarked)
        if (positionLiked != -1) {
            when (val holder = rvLikedProduct.findViewHolderForAdapterPosition(positionLiked)) {
                null -> likedProductAdapter.notifyItemChanged(positionLiked)
                is BestPriceProductAdapter.ItemProductVH -> holder.updateBookmarkState(newProduct.bookmarked)
                is ProductAdapter.ItemProductVH -> holder.updateBookmarkState(newProduct.bookmarked)
            }
        }
    }
}
