/*
 * Shows a paged picker of parent categories, with a tab strip whose headers follow the pager
 * pages, and sends picks to a CreateFeedViewModel shared with the host activity. onViewCreated
 * wires three LiveData observers, the tab listener, the pager adapter and the tab mediator, then
 * requests the selected categories and the category list. Results come back through the observers
 * into the adapter and the tab titles. A pick inside a page calls requestSelectCategory, and Done
 * calls requestUpdateCategories before popping the back stack.
 */
package com.dalvivo.modules.feed.create.pickcategory

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.categories.CategoryModel
import com.dalvivo.modules.feed.create.CategoryPageAdapter
import com.dalvivo.modules.feed.create.ChildCategoryPick
import com.dalvivo.modules.feed.create.CreateFeedViewModel
import com.dalvivo.modules.shared.utils.dpToPx
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.widgets.CategoriesTabLayout
import com.dalvivo.pojo.models.Category
import timber.log.Timber

class ChooseCategoriesFragment : BaseCommunityFragment() {

    companion object {
        /**
         * The list is stored under KEY_CATEGORIES only when it is non-null, so arguments always
         * exist but may lack that key; nothing in this class reads the key back.
         */
        fun newInstance(categories: ArrayList<Category>? = null): ChooseCategoriesFragment {
            val bundle = Bundle()
            if (categories != null) {
                bundle.putSerializable(KEY_CATEGORIES, categories)
            }
            val fragment = ChooseCategoriesFragment()
            fragment.arguments = bundle
            return fragment
        }

        private const val KEY_CATEGORIES = "key-categories"
    }

    override fun layoutId(): Int {
        return R.layout.fragment_choose_categories
    }

    /**
     * Assigned by the Loading branch and hidden by the list or error branches; it is null until
     * the first Loading, hence the ?. calls.
     */
    private var skeletonView: SkeletonScreen? = null

    private val categoriesStateObs =
        Observer<CreateFeedViewModel.CategoryListState> {
            when (it) {
                is CreateFeedViewModel.CategoryListState.Loading -> {
                    // Overlays the pager with a shimmering placeholder layout. Each Loading
                    // overwrites this reference, so a later hide() reaches only the most recent
                    // skeleton.
                    skeletonView =
                        Skeleton.bind(view!!.findViewById<ViewPager2>(R.id.categories))
                            .load(R.layout.skeleton_categories)
                            .shimmer(true)
                            .show()
                }
                is CreateFeedViewModel.CategoryListState.DisplayCategories -> {
                    Timber.d("displayCategories: size=${it.items.size}")
                    // The adapter list is assigned first because the tab mediator's callback reads
                    // titles from categoryPageAdapter.items by position.
                    categoryPageAdapter.items = it.items
                    // Titles are passed in the same order as the items, so tab i matches page i.
                    view!!.findViewById<CategoriesTabLayout>(R.id.categoryTab)
                        .setTitlesAtTabs(it.items.map {
                            it.title
                        })
                    skeletonView?.hide()
                }

                is CreateFeedViewModel.CategoryListState.Error -> {
                    showToast(it.message)
                    skeletonView?.hide()
                }
            }
        }

    private val categoryDetailStateObs =
        Observer<CreateFeedViewModel.CategoryDetailState> {
            when (it) {
                is CreateFeedViewModel.CategoryDetailState.Loading -> {
                    // No loading indicator for category details
                }

                is CreateFeedViewModel.CategoryDetailState.DisplayCategories -> {
                    // The detail state carries a parent and its fetched children. The children are
                    // attached to that parent object in place, and only that parent's page is
                    // refreshed; for example, a parent whose five children just loaded is redrawn
                    // with them.
                    val parent = it.parent
                    parent.children = it.items
                    categoryPageAdapter.updateItem(parent)
                    Timber.d("displayCategories: size=${it.items.size}")
                }

                is CreateFeedViewModel.CategoryDetailState.Error -> {
                }
            }
        }

    private val selectCategoryStateObs =
        Observer<CreateFeedViewModel.State.SelectCategoriesState> {
            // Only SelectTooLimit is handled; any other subtype of this state does nothing here.
            when (it) {
                is CreateFeedViewModel.State.SelectCategoriesState.SelectTooLimit -> {
                    // When a pick is over the limit, the toast explains it and the adapter is
                    // asked to redraw the returned category.
                    val message = getString(R.string.error_limit_select_category)
                    showToast(message)
                    categoryPageAdapter.updateItem(it.category)
                }
            }
        }

    /**
     * Built lazily on first use. Each child pick is forwarded to the view model, and any limit
     * error comes back through selectCategoriesState.
     */
    private val categoryPageAdapter: CategoryPageAdapter by lazy {
        CategoryPageAdapter(object : ChildCategoryPick {
            override fun onPick(category: CategoryModel) {
                viewModel.requestSelectCategory(category)
            }

        })
    }

    /**
     * Activity-scoped, so the same instance and state are shared with other fragments of this
     * activity that use activityViewModels.
     */
    private val viewModel: CreateFeedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorWhite)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered afresh for each new view.
        viewModel.categoriesState.observe(viewLifecycleOwner, categoriesStateObs)
        viewModel.categoryDetailState.observe(viewLifecycleOwner, categoryDetailStateObs)
        viewModel.selectCategoriesState.observe(viewLifecycleOwner, selectCategoryStateObs)
        view.findViewById<CategoriesTabLayout>(R.id.categoryTab)
            .addOnTabSelectedListener(onTabSelectedListener)
        view.findViewById<ViewPager2>(R.id.categories).adapter = categoryPageAdapter
        view.findViewById<ViewPager2>(R.id.categories).registerOnPageChangeCallback(parentPageChange)
        // Links tabs to pages. Each tab gets a custom header whose title is '#' plus the item's
        // title; an item titled Food shows as #Food.
        TabLayoutMediator(
            view.findViewById<CategoriesTabLayout>(R.id.categoryTab),
            view.findViewById<ViewPager2>(R.id.categories)
        ) { tab, position ->
            tab.setCustomView(R.layout.tab_item_category_header)
            val title =
                tab.customView?.findViewById<TextView>(com.bidu.R.id.title)
            title?.let {
                it.text = "#${(categoryPageAdapter.items[position]).title}"
            }
        }.attach()
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }
        // The view model is asked to apply the selection before this fragment leaves the back
        // stack.
        view.findViewById<MaterialButton>(R.id.btDone).setOnClickListener {
            viewModel.requestUpdateCategories()
            parentFragmentManager.popBackStack()
        }
        // Both requests come after observer registration, and their results arrive through the
        // observers above.
        viewModel.requestSelectedCategories()
        viewModel.requestCategories()
    }

    private val parentPageChange = object : ViewPager2.OnPageChangeCallback() {
        // Maps the page position to the item at that index in the adapter list and passes it to
        // openCategory.
        override fun onPageSelected(position: Int) {
            val parent =
                categoryPageAdapter.items[position]
            openCategory(parent)
        }
    }

    private fun openCategory(category: CategoryModel) {
    }

    /**
     * Styles the custom tab headers. The selected tab shows its background with a black, bold
     * title padded 20dp on each side. The unselected tab reverses all three changes.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            // Views are looked up inside the tab's custom view, so tabs without the header layout
            // are skipped by the null checks.
            val title: TextView? = selectedTab.customView?.findViewById(com.bidu.R.id.title)
            val background: View? = selectedTab.customView?.findViewById(R.id.background)
            background?.show()
            title?.let {
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                it.setTypeface(null, Typeface.BOLD)
                it.setPadding(20F.dpToPx(requireContext()), 0, 20F.dpToPx(requireContext()), 0)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        // Restores the default look: the background is hidden, the title turns grey with a normal
        // typeface, and padding returns to zero.
        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val title: TextView? = unselectedTab.customView?.findViewById(com.bidu.R.id.title)
            val background: View? = unselectedTab.customView?.findViewById(R.id.background)
            background?.hide()
            title?.let {
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGreyFrench
                    )
                )
                it.setTypeface(null, Typeface.NORMAL)
                it.setPadding(0, 0, 0, 0)
            }
        }
    }
}
