/*
 * Runs the discovery screen: category tabs that drive a paged view, a horizontal strip of live
 * streams, and a search entry point. onViewCreated wires the views first, then registers LiveData
 * observers, and only then asks the view model for categories. A category result feeds both the
 * tab titles and the page adapter. TabLayoutMediator then builds one tab per page and labels it
 * from the same category list. The live stream observer shows or hides the strip by result and
 * pushes non-empty lists into its adapter. Tab styling is done by a selection listener that swaps
 * backgrounds and text colours.
 */
package com.dalvivo.modules.main.discovery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.module.live_stream.ViewStreamActivity
import com.dalvivo.ecommerce.module.live_stream.list_stream.BuyerListOfLiveStreamingFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.search.home.HomeSearchFragment
import com.dalvivo.modules.shared.widgets.CategoriesTabLayout
import com.dalvivo.core.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DiscoveryFragment : BaseFragment() {
    /**
     * Assigned in initTabLayout. The category observer and the mediator's tab callback both read
     * it, so initTabLayout must run before either can fire.
     */
    private lateinit var categoryPageAdapter: DiscoveryPageAdapter
    override fun layoutId() = R.layout.fragment_discovery
    private val viewModel: DiscoveryViewModel by viewModels()
    /**
     * Lazy, so requireContext is only touched from click callbacks after the fragment is attached.
     * Item clicks open the stream by its id, which may be null, and "view more" opens the full
     * list screen.
     */
    private val adapterLiveStream by lazy {
        DiscoveryLiveStreamAdapter(
            onItemClickListener = {
                ViewStreamActivity.startActivity(requireContext(), it?.id)
            },
            onViewMoreClickListener = {
                startActivity(IntentActivity.getIntent(requireContext(), BuyerListOfLiveStreamingFragment::class.java))
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views and adapters are set up before observers can deliver into them, and
        // the category request comes last.
        initTabLayout()
        initRecyclerView()
        initEventListener()
        registerViewModelObs()

        viewModel.getCategory()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun registerViewModelObs() {
        viewModel.getCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is DiscoveryViewModel.GetCategoryState.Success -> {
                    // Titles are mapped in the category list's order, so tab i and page i refer to
                    // the same category.
                    requireView().findViewById<CategoriesTabLayout>(R.id.tlCategories)
                        .titlesAtTabs = it.categories.map { category -> category.title }

                    categoryPageAdapter.categories = it.categories
                }

                is DiscoveryViewModel.GetCategoryState.Error -> {
                    showToast(it.message)
                }

                DiscoveryViewModel.GetCategoryState.Loading -> {}
            }
        }

        viewModel.getLiveStreamObs.observe(viewLifecycleOwner) {
            when (it) {
                is DiscoveryViewModel.GetLiveStreamsState.Success -> {
                    // An empty success hides the strip but leaves the adapter untouched, so
                    // earlier items stay in it while hidden.
                    requireView().findViewById<RecyclerView>(R.id.rvListLiveStream).setVisible(it.streams.isNotEmpty())
                    if (it.streams.isNotEmpty()) {
                        adapterLiveStream.updateAdapter(it.streams)
                    }
                }

                is DiscoveryViewModel.GetLiveStreamsState.Error -> {
                    // On error the strip is hidden instead of keeping stale streams visible.
                    requireView().findViewById<RecyclerView>(R.id.rvListLiveStream).setVisible(false)
                    showToast(it.message)
                }

                DiscoveryViewModel.GetLiveStreamsState.Loading -> {}
            }
        }
    }

    private fun initTabLayout() {
        categoryPageAdapter = DiscoveryPageAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.vpCategories).adapter = categoryPageAdapter
        // Swiping is turned off, so pages change only through tab selection.
        requireView().findViewById<ViewPager2>(R.id.vpCategories).isUserInputEnabled = false
        // With saving disabled, ViewPager2 does not restore its own state, such as the current
        // page, after recreation.
        requireView().findViewById<ViewPager2>(R.id.vpCategories).isSaveEnabled = false
        // One page on each side of the current one is kept created offscreen.
        requireView().findViewById<ViewPager2>(R.id.vpCategories).offscreenPageLimit = 1
        // Added before the mediator attaches so tabs get styled as selection changes.
        requireView().findViewById<CategoriesTabLayout>(R.id.tlCategories).addOnTabSelectedListener(onTabSelectedListener)

        TabLayoutMediator(
            requireView().findViewById(R.id.tlCategories),
            requireView().findViewById<ViewPager2>(R.id.vpCategories)
        ) { tab, position ->
            tab.setCustomView(R.layout.tab_item_category_header)
            // Position 0 shows the plain title and every other tab gets a "#" prefix. For example,
            // "Sports" at position 2 becomes "#Sports". The list is indexed by the mediator's page
            // position.
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.let { titleView ->
                val title = (categoryPageAdapter.categories ?: emptyList())[position].title
                titleView.text = triadOperator(
                    position == 0,
                    title,
                    "#$title"
                )
            }
        }.attach()
    }

    private fun initEventListener() {
        requireView().findViewById<ConstraintLayout>(R.id.viewSearch).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), HomeSearchFragment::class.java))
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Selected tabs get the selected background drawable and white text. onTabUnselected
        // reverts to the unselected drawable and dusty gray, and reselection changes nothing.
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            //region [Observe Tab]
            val titleTab = selectedTab.customView?.findViewById<TextView>(com.bidu.R.id.title)
            val background = selectedTab.customView?.findViewById<View>(R.id.background)
            background?.setBackgroundResource(R.drawable.bg_tab_item_category_header_selected)
            titleTab?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.backgroundColorWhite
                )
            )
            //endregion
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val titleTab = unselectedTab.customView?.findViewById<TextView>(com.bidu.R.id.title)
            val background = unselectedTab.customView?.findViewById<View>(R.id.background)
            background?.setBackgroundResource(R.drawable.bg_tab_item_category_header_unselected)
            titleTab?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGrayDusty
                )
            )
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvListLiveStream).apply {
            // Horizontal and not reversed, so the first stream appears at the left.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The 10 spacing value is converted to pixels for the current screen density before
            // being handed to the decoration.
            addItemDecoration(SpacingItemDecoration(10F.toPx(requireContext()), false, false))
            adapter = adapterLiveStream
        }
    }

    companion object {
        /**
         * Takes no arguments, so any state must come from the view model.
         */
        fun newInstance(): DiscoveryFragment = DiscoveryFragment()
    }
}
