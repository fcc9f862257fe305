/*
 * Shows the vouchers of one banner, looked up by a banner id taken from the fragment arguments. It
 * also lets the user open a voucher's detail, save a voucher, share the banner and open the cart.
 * onViewCreated builds the list, click handlers and LiveData observers before asking the view
 * model for the banner, so the states that load emits are already observed. The view model does
 * all loading, and the fragment only renders its states: the banner into the adapter, save results
 * as dialogs, login requests by opening login, and the cart count as a badge re-read on each
 * resume. A missing id or a failed load closes the host activity.
 */
package com.dalvivo.ecommerce.module.banner.voucher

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
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.shared.AppPref
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeBannerVoucherFragment : BaseEcommerceFragment() {

    companion object {
        /**
         * Argument key the caller must fill with the banner id; without it the screen shows a
         * toast and finishes.
         */
        const val EXTRA_BANNER_ID = "extra-bannerSystem-id"
    }

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var appLanguagePref :LanguagePref

    private val viewModel by viewModels<HomeBannerVoucherViewModel>()

    /**
     * Lazy so the injected prefs are set before first use; the app language is read once, when
     * initRecyclerView first touches the adapter. Clicks that deliver a null voucher are dropped
     * in both callbacks.
     */
    private val homeBannerVoucherAdapter by lazy {
        HomeBannerVoucherAdapter(
            appPref = appPref,
            appLanguage = getCurrentAppLanguage(appLanguagePref),
            onItemVoucherClickListener = {
                if (it != null) {
                    viewModel.onOpenVoucherDetail(it)
                }
            },
            onSaveVoucherClickListener = {
                if (it != null) {
                    viewModel.onSaveVoucher(it)
                }
            }
        )
    }

    @Inject
    lateinit var userPref: UserPref

    /**
     * Null means the arguments held no banner id, which ends the screen in onViewCreated.
     */
    private var bannerId: String? = null


    override fun layoutId() = R.layout.fragment_home_banner_voucher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()

        setEventListener()

        // Observers are registered before getHomeBanner runs below, so the load's first states
        // reach the screen.
        registerViewModelObs()


        bannerId = arguments?.getString(EXTRA_BANNER_ID)

        if (bannerId != null) {
            // bannerId is a mutable property, so Kotlin cannot smart-cast it after the null check;
            // orEmpty only satisfies the String type here.
            viewModel.getHomeBanner(bannerId.orEmpty())
        } else {
            // Not found bannerSystem --> notify and back
            showToast(getString(R.string.voucher_not_found_please_again))
            activity?.finish()
        }
    }

    private fun registerViewModelObs() {
        // Only RequestLogin is acted on; every other authentication state is ignored.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
                else -> {
                    //ignore
                }
            }
        }
        viewModel.onNavigationObs.observe(viewLifecycleOwner) {
            when (it) {
                is HomeBannerVoucherViewModel.NavigationState.OpenVoucherDetail -> {
                    // Each OpenVoucherDetail event shows a new dialog in the child fragment
                    // manager, tagged with the dialog's class name.
                    VoucherDetailDialog(voucherId = it.voucherId).show(
                        childFragmentManager,
                        VoucherDetailDialog::class.simpleName
                    )
                }
            }
        }
        viewModel.getCartNumberObs.observe(viewLifecycleOwner, ::displayBadgeCart)
        viewModel.getHomeBannerObs.observe(viewLifecycleOwner) {
            when (it) {
                is HomeBannerVoucherViewModel.GetHomeBannerState.Loading -> {
                    // The overlay appears only while the adapter has no items, so a reload with 3
                    // vouchers already shown (itemCount 3) keeps the list visible.
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
                        .setVisible(homeBannerVoucherAdapter.itemCount == 0)
                }
                is HomeBannerVoucherViewModel.GetHomeBannerState.Successful -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                    homeBannerVoucherAdapter.setImageBanner(it.banner)
                    // A banner with null vouchers clears the list to empty instead of failing.
                    homeBannerVoucherAdapter.updateAdapter(it.banner.vouchers.orEmpty())
                }
                is HomeBannerVoucherViewModel.GetHomeBannerState.Failed -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                    // Finishing waits for the dialog callback, so the user sees the error message
                    // first.
                    showToastDialogCallback(it.message) {
                        activity?.finish()
                    }
                }
                else -> {
                    // ignore
                }
            }
        }
        viewModel.onSaveVoucherObs.observe(viewLifecycleOwner) {
            when (it) {
                is HomeBannerVoucherViewModel.SaveVoucherState.Loading -> {
                    // Saving uses the base fragment's loading indicator, not the viewLoading
                    // overlay used for the banner load.
                    showLoading()
                }
                is HomeBannerVoucherViewModel.SaveVoucherState.Success -> {
                    hideLoading()
                    showToastDialog(getString(R.string.save_voucher_success))
                }
                is HomeBannerVoucherViewModel.SaveVoucherState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.ivShare).setOnDelayClickListener {

            // The banner is null if share is tapped before loading succeeds; then an empty title
            // and image are passed along with whatever link a null shorten link produces.
            val bannerSystem = viewModel.banner
            val linkShare = ShareUtils.getShortLinkFromShortenLink(bannerSystem?.shortenLink)
            val title = bannerSystem?.name.orEmpty()
            ShareUtils.shareImageBitmap(
                requireContext(),
                linkShare,
                bannerSystem?.image.orEmpty(),
                title,
            )
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // The cart needs a logged-in user; otherwise the login screen opens instead.
            if (userPref.isLogged()) {
                startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
            } else {
                openLogin()
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvBannerVoucher).run {
            this.layoutManager = LinearLayoutManager(requireContext())
            adapter = homeBannerVoucherAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the cart or login screen re-reads the count
        // into the badge.
        viewModel.getBadgeNumberCart()
    }

    private fun displayBadgeCart(count: Int) {
        val ivCart = requireView().findViewById<BadgeImageView>(R.id.ivCart)
        // For a count of 3 the badge shows and gets 3; for 0 or less it is only hidden, and the
        // previous count is left as it was.
        ivCart.setShow(count > 0)
        if (count > 0) {
            ivCart.setCount(count)
        }
    }
}
