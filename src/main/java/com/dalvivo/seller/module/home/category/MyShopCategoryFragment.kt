/*
 * Shows the stored shop's categories as a list and opens a product screen for a tapped category.
 * On view creation it wires swipe refresh, observes the view model, sets up the list, shows the
 * empty state, and then asks for the first page with forceUpdate. If no shop id is stored, it
 * finishes the activity instead. Loading, Success and Failed states from MyShopCategoryViewModel
 * update the adapter and switch between the loading view and the empty-state view.
 */
package com.dalvivo.seller.module.home.category

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.home.category.MyShopCategoryViewModel.GetCategoriesState
import com.dalvivo.seller.module.home.category.product.ProductOfCategoryFragment
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MyShopCategoryFragment : BaseFragment() {
    companion object {
        fun newInstance(): MyShopCategoryFragment {
            val args = Bundle()

            val fragment = MyShopCategoryFragment()
            fragment.arguments = args

            return fragment
        }
    }

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: MyShopCategoryViewModel by viewModels()

    /**
     * The click lambda calls requireContext only when a row is tapped. It passes the category id
     * and name as extras under the two keys.
     */
    private val shopCategoryAdapter: MyShopCategoryAdapter by lazy {
        MyShopCategoryAdapter { category ->
            val intent = IntentActivity.getIntent(requireContext(), ProductOfCategoryFragment::class.java)
            intent.putExtra("extra-category-id", category.id)
            intent.putExtra("extra-category-name", category.name)
            startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_shop_category
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEventListener()
        registerViewModelObs()
        initRecyclerView()
        // Runs before any data arrives. With isLoading false and no rows, the description view is
        // shown at first.
        updateUI()

        // A stored shop id starts a forced first load. Without one, the host activity is finished
        // and nothing is requested.
        userPref.getShopId()?.run {
            viewModel.getCategories(this, true)
        } ?: kotlin.run {
            activity?.finish()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvCategories).apply {
            setAdapter(shopCategoryAdapter)
            setLayoutManager( LinearLayoutManager(requireContext()))

            val spacing8 = 16f.toPx(requireContext())
            addItemDecoration(SpacingItemDecoration(spacing = spacing8, isHasLastDivider = true, isHasFirstDivider = true))

            setLoadMoreEnabled(false)
            // Load more asks without forceUpdate, so the view model keeps its page counter and the
            // adapter appends. If no shop id is stored, nothing happens.
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    userPref.getShopId()?.run {
                        viewModel.getCategories(this)
                    }
                }

            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.getCategoriesObs.observe(viewLifecycleOwner) {
            // Success passes forceUpdate through, so a refresh replaces the list while a later
            // page appends. Failure shows the message, and every state ends with updateUI.
            when (it) {
                is GetCategoriesState.Loading -> {
                    updateUI(true)
                }
                is GetCategoriesState.Success -> {
                    shopCategoryAdapter.updateAdapter(it.categories, it.forceUpdate)
                    updateUI()
                }
                is GetCategoriesState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
            }
        }
    }

    private fun setEventListener() {
        // A refresh uses forceUpdate true, so the view model starts again at page 1 and the
        // adapter replaces its rows.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            userPref.getShopId()?.run {
                viewModel.getCategories(this, true)
            }
        }
    }

    /**
     * Stops the refresh spinner on every call. Example: loading with 0 rows shows viewLoading and
     * hides viewDescription. After loading with 0 rows, only viewDescription is shown. With any
     * rows, both are hidden.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && shopCategoryAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && shopCategoryAdapter.itemCount == 0)
    }
}
