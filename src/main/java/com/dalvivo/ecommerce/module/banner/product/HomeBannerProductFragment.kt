/*
 * Shows a banner's image and its product list, loading the banner by an id read from the fragment
 * arguments and finishing the activity when that id is missing or the load fails. onViewCreated
 * binds the list, sets click listeners and registers the LiveData observers before it asks the
 * view model for the banner, so results reach an adapter that is already attached. Buying passes a
 * login check, a stock check and a bottom sheet for quantity and variation. The view model's
 * checkout result then opens the checkout screen, and the cart badge is refreshed on each resume.
 */
package com.dalvivo.ecommerce.module.banner.product

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.checkout.CheckOutFragment
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeBannerProductFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: HomeBannerProductViewModel by viewModels()

    /**
     * Created lazily on first use in initRecyclerView, after Hilt has injected the prefs. The app
     * language is read only once, when the adapter is built.
     */
    private val homeBannerProductAdapter: HomeBannerProductAdapter by lazy {
        HomeBannerProductAdapter(
            appLanguagePref.getCurrentAppLanguage(),
            ::onItemProductClickListener,
            {
                // Guests are sent to login before any buy handling. onBuyProductClickListener
                // repeats the same check.
                if (userPref.isLogged()) {
                    onBuyProductClickListener(it)
                } else {
                    openLogin()
                }
            },
        )
    }

    /**
     * Filled from EXTRA_BANNER_ID in onViewCreated. When it is absent, the screen closes instead
     * of loading.
     */
    private var bannerId: String? = null

    override fun layoutId(): Int {
        return R.layout.fragment_home_banner_product
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Setup must run before the request below, so an early Loading or Successful state finds
        // the list and observers in place.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        bannerId = arguments?.getString(EXTRA_BANNER_ID)
        if (bannerId != null) {
            viewModel.getHomeBanner(bannerId ?: "")
        } else {
            showToast(getString(R.string.voucher_not_found_please_again))
            activity?.finish()
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.ivShare).setOnDelayClickListener {
            // Reads whatever banner the view model holds at click time. Before the load succeeds,
            // the image and title fall back to empty strings.
            ShareUtils.shareImageBitmap(
                context = requireContext(),
                content = ShareUtils.getShortLinkFromShortenLink(viewModel.banner?.shortenLink),
                imageUrl = viewModel.banner?.image ?: "",
                title = viewModel.banner?.name ?: "",
            )
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            if (userPref.isLogged()) {
                startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
            } else {
                openLogin()
            }
        }
    }

    private fun registerViewModelObs() {
        // Lets the view model ask for login, for example when a request needs an authenticated
        // user.
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
                else -> {
                    // Do nothing
                }
            }
        }

        viewModel.getHomeBannerObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeBannerProductViewModel.GetHomeBannerState.Loading -> {
                    // The full-screen loader shows only while the adapter is empty. A reload over
                    // existing content keeps the list visible.
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(homeBannerProductAdapter.itemCount == 0)
                }
                is HomeBannerProductViewModel.GetHomeBannerState.Successful -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                    homeBannerProductAdapter.updateImageBanner(state.banner)
                    // A banner with a null product list is shown as an empty list.
                    homeBannerProductAdapter.updateProduct(state.banner.products ?: emptyList())
                }
                is HomeBannerProductViewModel.GetHomeBannerState.Failed -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                    // The error dialog's callback closes the screen, because there is nothing to
                    // show without the banner.
                    showToastDialogCallback(state.message) { activity?.finish() }
                }
            }
        }

        // Drives the buy-now flow: a blocking loader while it runs, then either the checkout
        // screen or an error dialog.
        viewModel.onCheckoutProductToCartObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeBannerProductViewModel.BuyProductState.Loading -> showLoading()
                is HomeBannerProductViewModel.BuyProductState.Successful -> {
                    hideLoading()
                    val bundleCheckout = Bundle()
                    // The checkout parameter travels in a Bundle under this string key to the
                    // CheckOutFragment host.
                    bundleCheckout.putParcelable("extra-checkout-param", state.checkoutCartParam)
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            CheckOutFragment::class.java,
                            bundleCheckout,
                        ),
                    )
                }
                is HomeBannerProductViewModel.BuyProductState.Failed -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { cartNumber ->
            displayBadgeCart(cartNumber)
        }
    }

    private fun initRecyclerView() {
        // The safe call skips setup if the layout has no view with this id.
        requireView().findViewById<IRecyclerView>(R.id.rvBannerProduct)?.apply {
            adapter = homeBannerProductAdapter
            layoutManager = LinearLayoutManager(this.context)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge updates after returning from the cart or checkout.
        viewModel.getBadgeNumberCart()
    }

    private fun displayBadgeCart(count: Int) {
        // Any count of zero or less hides the badge. A count of 3 shows it with the number 3.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
        if (count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }

    private fun onItemProductClickListener(
        product: Product,
    ) {
        // Opens the product detail screen by id only and needs no login.
        ProductDetailActivity.startActivity(
            requireContext(),
            productId = product.id,
        )
    }

    private fun onBuyProductClickListener(
        product: Product,
    ) {
        if (userPref.isLogged()) {
            // Out-of-stock products get a toast and no dialog, so nothing reaches the view model.
            if (ProductModel(product).isOutOfStock()) {
                showToast(getString(R.string.product_out_of_stock))
            } else {
                val orderProductDialog = OrderProductBottomSheetDialog(
                    title = getString(R.string.buy_now),
                    product = product,
                    onResultOrder = { counter, variation, _ ->
                        viewModel.onBuyProduct(
                            product,
                            counter,
                            variation
                        )
                    },
                )
                // It is shown on the child fragment manager so the dialog stays tied to this
                // fragment.
                orderProductDialog.show(childFragmentManager, "OrderProductBottomSheetDialog")
            }
        } else {
            openLogin()
        }
    }

    companion object {
        /**
         * Callers must put the banner id under this key as a String, because it is read with
         * getString.
         */
        const val EXTRA_BANNER_ID = "extra_banner_id"
    }
}
