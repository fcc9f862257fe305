/*
 * Shows a collection blog page in a WebView, whose URL is built from an endpoint string, URL_PATH
 * and the collection id taken from the fragment arguments, inside a screen with back, search, cart
 * and retry controls. open() packs the id and name into a bundle and starts the hosting activity
 * through IntentActivity. onViewCreated hands the id to the view model and loads the page, while
 * initViewEventListener sets up the WebView and attaches webViewCallbackAction. That client hides
 * the loading view when a page finishes, switches to the error view on a main-frame HTTP error,
 * and passes app-scheme links to an ACTION_VIEW intent. View model observers drive the loading
 * overlay and the cart badge, and open login on request.
 */
package com.dalvivo.ecommerce.module.collectionblog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.EcommerceNavigation
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CollectionBlogDetailFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    companion object {
        const val ARG_COLLECTION_ID = "arg-collection-id"
        const val ARG_COLLECTION_NAME = "arg-collection-name"
        const val URL_PATH = "/mobile/bo-suu-tap/"

        /**
         * Open [CollectionBlogDetailFragment] with [collectionId] and [collectionName]
         */
        fun open(collectionId: String? = null, collectionName: String? = null, context: Context) {
            context.startActivity(
                IntentActivity.getIntent(context, CollectionBlogDetailFragment::class.java,
                    bundleOf(ARG_COLLECTION_ID to collectionId, ARG_COLLECTION_NAME to collectionName)
                )
            )
        }
    }

    private val viewModel by viewModels<CollectionBlogDetailViewModel>()
    /**
     * Both arguments are read lazily, so each is null when the fragment was opened without it;
     * open() stores nulls when its defaults are used.
     */
    private val collectionID by lazy { arguments?.getString(ARG_COLLECTION_ID) }
    private val collectionName by lazy { arguments?.getString(ARG_COLLECTION_NAME) }

    override fun layoutId() = R.layout.fragment_collection_blog_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an id, nothing is loaded here and the view model is never given an id.
        collectionID?.let {
            viewModel.setCollectionBlog(it)
            showBanner()
        }
        // A null, empty or whitespace-only name (e.g. "  ") becomes null and hits the return, so
        // the title keeps its layout text.
        view.findViewById<TextView>(R.id.tvTitleCollection).text = collectionName.orEmpty().ifBlank { null } ?: return
    }

    override fun initRegisterViewModelObs() {
        // A null badge value is shown as 0, which hides the badge.
        viewModel.getBadgeNumberCart()
        viewModel.getBadgeCartNumberObs.observe(viewLifecycleOwner) { displayBadgeCart(it ?: 0) }
        viewModel.ecommerceUIStateObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseStateEcommerceViewModel.UIState.Loading -> {
                    showLoading()
                    // The error view is hidden whenever loading starts, so a new load clears an
                    // earlier failure.
                    requireView().findViewById<ConstraintLayout>(R.id.viewError).hide()
                }

                is BaseStateEcommerceViewModel.UIState.StopLoading -> hideLoading()

                is BaseStateEcommerceViewModel.UIState.Error -> hideLoading()

                else -> Unit
            }
        }
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            if (it is BaseEcommerceViewModel.AuthenticationState.RequestLogin) {
                openLogin()
            }
        }
    }

    override fun initViewEventListener() {
        initBannerDetail()
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivSearch).setOnDelayClickListener {
            EcommerceNavigation.openSearch(requireContext())
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // The cart screen opens only when the view model's authentication check returns true.
            if (viewModel.onCheckAuthenticationRequirements()) {
                EcommerceNavigation.openManagerCart(requireContext())
            }
        }
        requireView().findViewById<TextView>(R.id.tvRetry).setOnDelayClickListener {
            // Retry calls showBanner, which shows the WebView again after onReceivedHttpError hid
            // it.
            showBanner()
        }
    }

    private fun displayBadgeCart(badgeNumber: Int) {
        // The badge is visible only for a positive count, and the count is set only then; 0 or a
        // negative value just hides it.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(badgeNumber > 0)
        if (badgeNumber > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(badgeNumber)
        }
    }

    private fun showBanner() {
        with(requireView().findViewById<WebView>(R.id.wvCollectionBlog)) {
            show()
            requireView().findViewById<ConstraintLayout>(R.id.viewLoading).show()
            // With id 42, the URL is the endpoint string followed by "/mobile/bo-suu-tap/42".
            val urlBanner = getString(R.string.bidu_web_end_point) + URL_PATH + collectionID
            requireView().findViewById<WebView>(R.id.wvCollectionBlog).loadUrl(urlBanner)
        }
    }

    private val webViewCallbackAction = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Loading is stopped for every intercepted request, before its scheme is checked.
            view?.stopLoading()
            // Links with the app scheme are consumed by returning true, so the WebView never loads
            // them. Any other URL returns false and loads in the WebView.
            if(request?.url?.scheme == "bidu-app") {
                // This debounces launches. After one intent starts, more app-scheme clicks within
                // 500 ms are consumed without opening anything, until postDelayed clears the flag.
                if(!isOnProductClick){
                    isOnProductClick = true
                    view?.postDelayed({isOnProductClick = false}, 500)
                    val intent = Intent(Intent.ACTION_VIEW,request?.url)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // The fragment view is reached with safe calls because this callback can arrive when
            // the fragment has no view.
            this@CollectionBlogDetailFragment.view?.findViewById<ConstraintLayout>(R.id.viewLoading)?.hide()
            super.onPageFinished(view, url)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // Only main-frame errors switch to the error state, so failed sub-resources leave the
            // page showing. The view null check keeps requireView from throwing.
            if (request?.isForMainFrame == true && this@CollectionBlogDetailFragment.view != null) {
                requireView().findViewById<ConstraintLayout>(R.id.viewLoading)?.hide()
                requireView().findViewById<WebView>(R.id.wvCollectionBlog)?.hide()
                requireView().findViewById<ConstraintLayout>(R.id.viewError)?.show()
                showToast(R.string.error_data)
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    /**
     * Starts false, and is true for 500 ms after each app-scheme launch.
     */
    private var isOnProductClick = false

    private fun initBannerDetail() {
        requireView().findViewById<WebView>(R.id.wvCollectionBlog).apply {
            settings.apply {
                builtInZoomControls = true
                javaScriptEnabled = true
                displayZoomControls = false
                isVerticalScrollBarEnabled = false
                // With LOAD_NO_CACHE, every load, retries included, is fetched from the network.
                cacheMode = WebSettings.LOAD_NO_CACHE
                useWideViewPort = false
                loadWithOverviewMode = true
                domStorageEnabled = true
                // A fixed platform and version marker is appended to the WebView's default user
                // agent rather than replacing it.
                userAgentString = userAgentString + ("Chrome"
                        + "(Platform=Android" + "&AppVersion=" + "1.2.233" + ")")
            }
            // Without this client, the loading view would never hide and app-scheme links would
            // not be intercepted.
            webViewClient = webViewCallbackAction
        }
    }
}
