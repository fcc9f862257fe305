/*
 * Shows a banner's detail screen: a header image and a vertical list of shops that have products,
 * loaded for the banner id passed in the fragment arguments. onViewCreated sets up the list, the
 * toolbar buttons and the LiveData observers, then asks the view model for the banner. Bookmark
 * results, whether from this screen or from the view model's change stream, go back into the
 * adapter. The adapter returns the affected positions, which are refreshed in place when their
 * holder is bound, or rebound otherwise. The cart badge count is requested again on every resume.
 */
package com.dalvivo.ecommerce.module.banner.shop_list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class HomeBannerShopListFragment : BaseEcommerceFragment() {
  companion object {
    const val EXTRA_BANNER_ID = "extra-bannerSystem-id"
  }

  @Inject
  lateinit var appLanguagePref: LanguagePref

  @Inject
  lateinit var userPref: UserPref

  /**
   * Null when there are no arguments or the key is missing; then no banner request is made and the
   * list stays empty.
   */
  private val bannerId by lazy { arguments?.getString(EXTRA_BANNER_ID) }

  internal val viewModel: HomeBannerShopListViewModel by viewModels()

  /**
   * Lazy so the adapter is built only when first used after the fragment is attached, since its
   * callbacks need requireContext and the injected userPref. The lambdas are passed by position:
   * open product detail, toggle bookmark, a no-op, the group-buy explain dialog, the compare-price
   * link and the shop owner's commerce deep link.
   */
  private val topShopAdapter by lazy {
    HomeBannerShopListAdapter(userPref, { ProductDetailActivity.startActivity(requireContext(), it) },
      { viewModel.requestBookmarkProduct(product = it) },
      { },{ GroupBuyExplainDialog(requireContext()).show() },{
      // Runs only when groupBuy, comparePrice and url are all non-null. runCatching turns a failed
      // ACTION_VIEW launch, such as no app able to open the link, into a log line instead of a
      // crash.
      it.groupBuy?.comparePrice?.url?.run {
        runCatching {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
        }.onFailure { error -> Timber.e("/// actionView: $this error=$error") }
      }
    },{
      startActivity(DeepLinkInApp.getIntentDeepLink("user/${it.idUser}/commerce"))
    })
  }

  override fun layoutId(): Int = R.layout.fragment_home_banner_top_shop

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setStatusBarIconColor(true)
    activity?.setStatusBarColor(R.color.backgroundColorWhite)

    initRecyclerView()
    setEventListener()
    registerViewModelObs()
    // Observers are registered before the banner request below, so the Loading, Error and Success
    // states it posts reach this fragment.
    viewModel.registerStateBookmarkChangeObs()

    bannerId?.run { viewModel.getBannerDetail(this) }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning from another screen reads the cart count again.
    viewModel.getBadgeNumberCart()
  }

  private fun initRecyclerView(){
    requireView().findViewById<RecyclerView>(R.id.rvTopShop).run {
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      // 2 converted from dp to pixels gives the gap between rows.
      addItemDecoration(SpacingItemDecoration(2f.toPx(requireContext()), false, false))
      adapter = topShopAdapter
    }
  }

  private fun setEventListener(){
    requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
      activity?.onBackPressed()
    }

    requireView().findViewById<ImageView>(R.id.ivShare).run {
      // The share button is hidden and given an empty handler.
      hide()
      setOnDelayClickListener { }
    }

    requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
      // Opening the cart needs a logged-in user; otherwise the login flow is opened instead.
      if(isLogged(userPref)) startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java)
      ) else openLogin()
    }
  }

  private fun registerViewModelObs() {
    viewModel.getBannerDetailObs.observe(viewLifecycleOwner) { state ->
      when(state){
        is HomeBannerShopListViewModel.GetBannerDetailState.Error -> {
          hideLoading()
          // On error the screen closes once the toast dialog's callback runs.
          showToastDialogCallback(state.message) { activity?.onBackPressed() }
        }
        is HomeBannerShopListViewModel.GetBannerDetailState.Loading -> showLoading()
        is HomeBannerShopListViewModel.GetBannerDetailState.Success -> {
          hideLoading()
          // Picks the image for the current app language. If there is no entry or no detail URL,
          // the banner image is left unchanged.
          state.bannerSystem.getImagesByLanguage(getCurrentAppLanguage(appLanguagePref))?.detail?.run {
            requireView().findViewById<ImageView>(R.id.ivBanner).loadImageBanner(this)
          }

          // Shops whose product list is null or empty are dropped, so 3 shops with one empty show
          // 2 rows. updateUI then shows the empty view when nothing remains.
          topShopAdapter.updateAdapter(state.bannerSystem.shopList.orEmpty().filter { it.products.orEmpty().isNotEmpty() })
          updateUI()
        }
      }
    }

    viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
      when (state) {
        is HomeBannerShopListViewModel.BookmarkProductState.Loading -> { /* no-op */ }
        is HomeBannerShopListViewModel.BookmarkProductState.Failed -> showToastDialog(state.message)
        is HomeBannerShopListViewModel.BookmarkProductState.Success -> {
          // A null isBookmarked counts as not bookmarked.
          var messageToast = if(state.product.isBookmarked == true) getString(R.string.liked) else getString(R.string.unlike)
          showToast(messageToast)
          // The adapter updates its data and returns every position holding the product, since one
          // product can appear in several rows. A bound holder of the item type updates only its
          // bookmark state. A null holder falls back to notifyItemChanged. A bound holder of
          // another type yields Unit, so that row is left as is.
          topShopAdapter.findPositionAndUpdateBookmarked(productId = state.product.id.orEmpty(), isBookmarked = state.product.isBookmarked == true)
            .forEach { position ->
              requireView().findViewById<RecyclerView>(R.id.rvTopShop).findViewHolderForAdapterPosition(position.toInt())?.run {
                if (this is HomeBannerShopListAdapter.ItemHomeBannerShopListVH) {
                  this.updateBookmarkState(productId = state.product.id.orEmpty(), isBookmarked = state.product.isBookmarked == true)
                }
              } ?: topShopAdapter.notifyItemChanged(position.toInt())
            }
        }
      }
    }

    // Each value pairs a product id with its bookmarked flag, and positions are refreshed the same
    // way as above.
    viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
      topShopAdapter.findPositionAndUpdateBookmarked(productId = it.first, isBookmarked = it.second)
        .forEach { position ->
          requireView().findViewById<RecyclerView>(R.id.rvTopShop).findViewHolderForAdapterPosition(position.toInt())?.run {
            if (this is HomeBannerShopListAdapter.ItemHomeBannerShopListVH) {
              this.updateBookmarkState(productId = it.first, isBookmarked = it.second)
            }
          } ?: topShopAdapter.notifyItemChanged(position.toInt())
        }
    }

    viewModel.getCartNumberObs.observe(viewLifecycleOwner){
      displayBadgeCart(it)
    }
  }

  private fun updateUI(){
    // itemCount is read after the filtered update, so 0 rows shows the empty view.
    requireView().findViewById<ConstraintLayout>(R.id.viewEmpty).setVisible(topShopAdapter.itemCount <= 0)
  }

  private fun displayBadgeCart(count: Int){
    // A zero or negative count hides the badge, and the count is set only when it is positive.
    requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
    if (count > 0) requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
  }
}
