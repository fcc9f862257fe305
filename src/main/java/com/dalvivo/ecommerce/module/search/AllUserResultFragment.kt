/*
 * Shows the user or shop results for a search keyword taken from the fragment arguments, with the
 * "is-shop-type" flag choosing the title, the request and the link opened on click. onViewCreated
 * sets up the list, the listeners and the observers before it starts the single request. Loading,
 * Success and Failed states from either stream drive the loading indicator and fill the same
 * adapter. A scroll listener shows the back-to-top card once the list has moved down far enough.
 */
package com.dalvivo.ecommerce.module.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.search.adapter.UserAdapter
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllUserResultFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    override fun layoutId() = R.layout.fragment_all_user_result

    private val viewModel: SearchProductViewModel by viewModels()

    /**
     * Null when there are no arguments or the key is absent; onViewCreated then makes no search
     * request and the list stays empty.
     */
    private val keyword by lazy { arguments?.getString("search-keyword") }

    /**
     * Nullable because arguments may be missing; every check compares with true, so null behaves
     * like false and gives user mode.
     */
    private val isShopType by lazy { arguments?.getBoolean("is-shop-type") }

    private val userAdapter by lazy {
        // The callback's isShop flag picks the deep link: userId 42 with isShop true opens
        // "user/42/commerce", otherwise "user/42".
        UserAdapter(isShopType == true) { userId, isShop ->
            if (isShop) {
                startActivity(DeepLinkInApp.getIntentDeepLink("user/$userId/commerce"))
            } else {
                startActivity(DeepLinkInApp.getIntentDeepLink("user/$userId"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        // Observers are attached before the request below, so the Loading state and the result it
        // produces reach this view.
        registerViewModelObs()

        if (isShopType == true) {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.title_search_shop)
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.title_search_user)
        }
        // The keyword goes to the view model first because the request calls below take no
        // argument.
        keyword?.let { keyword ->
            viewModel.onChangeKeyword(keyword)
            if (isShopType == true) {
                viewModel.getShopSearchResult()
            } else {
                viewModel.getUserSearchResult()
            }
        }
    }

    private fun registerViewModelObs() {
        // Both streams feed the same adapter. Failed only hides loading and leaves any list
        // already submitted on screen.
        viewModel.getShopSearchResultObs.observe(viewLifecycleOwner) {
            when (it) {
                is SearchProductViewModel.GetShopResultState.Loading -> showLoading()
                is SearchProductViewModel.GetShopResultState.Success -> {
                    val items = it.shopSuggests
                    userAdapter.submitList(items)
                    hideLoading()
                }

                is SearchProductViewModel.GetShopResultState.Failed -> hideLoading()
            }
        }
        viewModel.getUserSearchResultObs.observe(viewLifecycleOwner) {
            when (it) {
                is SearchProductViewModel.GetUserResultState.Loading -> showLoading()
                is SearchProductViewModel.GetUserResultState.Success -> {
                    val items = it.userSuggests
                    userAdapter.submitList(items)
                    hideLoading()
                }

                is SearchProductViewModel.GetUserResultState.Failed -> hideLoading()
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            requireView().findViewById<IRecyclerView>(R.id.rvUser).smoothScrollToPosition(0)
        }
        // Pull-to-refresh is turned off, so results come only from the request made in
        // onViewCreated.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvUser).apply {
            adapter = userAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Ten density units become pixels for the gap between rows, with no gap added before
            // the first row or after the last.
            val spacingSize = 10f.toPx(requireContext())
            addItemDecoration(
                SpacingItemDecoration(spacingSize, isHasLastDivider = false, isHasFirstDivider = false)
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The first visible index controls the back-to-top card: with row 4 (the
                    // fifth) at the top, 4 >= 4 shows it, and row 3 hides it. A layout manager
                    // matched by no branch gives 0, which keeps the card hidden.
                    val firstVisiblePosition = when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> {
                            // Staggered grids report one first-visible position per span, and only
                            // the first span's value is used.
                            val positions = IntArray(layoutManager.spanCount)
                            layoutManager.findFirstVisibleItemPositions(positions)
                            positions[0]
                        }

                        else -> 0
                    }
                    // Show the back-to-top button once the list is scrolled past the first items
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop)
                        .setVisible(firstVisiblePosition >= 4)
                }
            })
        }
    }
}
