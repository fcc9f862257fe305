/*
 * Lets the user pick a category level by level. The activity-scoped SelectCategoryViewModel
 * fetches system categories, and its state LiveData drives loading, errors, refetches and the
 * final result. Its pageState LiveData fills a ViewPager2, whose tabs are linked by
 * TabLayoutMediator and show each page's selected name. onViewCreated wires the pager and tabs,
 * then listeners, then observers, and fetches last. The chosen categories leave as a RESULT_OK
 * intent, either from the view model's submit state or forwarded from the search screen, and the
 * host activity then finishes.
 */
package com.dalvivo.seller.module.product.create.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.category.search.SearchCategoryFragment
import com.dalvivo.seller.pojo.model.Category
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SelectCategoryFragment : BaseBiDuFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity asking for
     * SelectCategoryViewModel gets this same instance, and its selection survives this fragment's
     * view being recreated.
     */
    private val viewModel by activityViewModels<SelectCategoryViewModel>()

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Lazy so requireActivity() runs only once the fragment is attached; the adapter also holds
     * the pages list that the tab titles read.
     */
    private val pagerAdapter by lazy {
        ProductSelectPagerAdapter(requireActivity())
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "extra-category-id"
        const val EXTRA_LIST_ADDED_CATEGORY_ID = "extra-list-added-category-id"
        const val EXTRA_CATEGORIES_RESULT = "extra-categories-result"

        /**
         * A null categoryId is stored as-is and reaches initPages as null.
         */
        fun newInstance(categoryId: String? = null) = SelectCategoryFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_CATEGORY_ID, categoryId) }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_select_category
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initTabLayout()
        setEventListener()
        registerViewModelObs()
        // Runs after the observers are registered; each completed add, edit or delete calls it
        // again, so the tree is refetched rather than patched.
        viewModel.fetchSystemCategories()
    }

    private fun registerViewModelObs() {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is SelectCategoryViewModel.State.Loading -> showLoading()
                is SelectCategoryViewModel.State.LoadPageSuccess -> hideLoading()
                is SelectCategoryViewModel.State.Failed -> {
                    hideLoading()
                    showToast(it.message)
                    // A failed request ends this screen instead of leaving an empty pager.
                    activity?.onBackPressed()
                }
                is SelectCategoryViewModel.State.SystemCategories -> {
                    // After a refetch with a parent already chosen, the current selection is
                    // rebuilt; on the first load, pages start from the id passed to newInstance.
                    if (viewModel.parentIdSelected != null) {
                        viewModel.reloadPageSelected()
                    } else {
                        viewModel.initPages(arguments?.getString(EXTRA_CATEGORY_ID))
                    }
                }
                is SelectCategoryViewModel.State.SubmitSelectedCategory -> {
                    activity?.apply {
                        val intent = Intent().apply {
                            putParcelableArrayListExtra(
                                EXTRA_CATEGORIES_RESULT,
                                ArrayList(it.categories)
                            )
                            // Sent alongside the selection; the cast makes putExtra resolve to its
                            // Serializable overload.
                            putExtra(EXTRA_LIST_ADDED_CATEGORY_ID, viewModel.listAddedCategoryId as Serializable?)
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }
                is SelectCategoryViewModel.State.AddNewCategorySuccess -> {
                    hideLoading()
                    viewModel.fetchSystemCategories()
                }
                is SelectCategoryViewModel.State.EditCategorySuccess -> {
                    // Loading is hidden and data refetched only on success; on failure neither
                    // happens here.
                    if (it.isSuccess) {
                        hideLoading()
                        viewModel.fetchSystemCategories()
                    }
                }
                is SelectCategoryViewModel.State.DeleteCategorySuccess -> {
                    if (it.isSuccess) {
                        hideLoading()
                        viewModel.fetchSystemCategories()
                    }
                }
            }
        }
        viewModel.pageState.observe(viewLifecycleOwner) {
            when (it) {
                is SelectCategoryViewModel.PageState.SelectedPage -> {
                    pagerAdapter.updateAdapter(it.pages)
                    // setCurrentItem with itemCount, one past the last index, is clamped by
                    // ViewPager2 to the last page: with 3 pages it asks for 3 and shows index 2.
                    requireView().findViewById<ViewPager2>(R.id.vpCategories).setCurrentItem(
                        pagerAdapter.itemCount,
                        true
                    )
                }
            }
        }
    }

    private fun setEventListener() {

        requireView().findViewById<View>(R.id.tvSearch).setOnDelayClickListener {
            // Request code 6666 must match the check in onActivityResult for the search result to
            // be forwarded.
            startActivityForResult(
                IntentActivity.getIntent(
                    requireContext(),
                    SearchCategoryFragment::class.java
                ),
                6666
            )
        }

        requireView().findViewById<View>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
    }

    /**
     * Swaps the custom tab view between a black background with white text when selected and a
     * gray border with dusty-gray text when not.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val tvText = selectedTab.customView?.findViewById<TextView>(R.id.title)
            selectedTab.customView?.findViewById<ImageView>(R.id.background)?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_color_black_none_corners
                    )
                )
            }
            tvText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val tvText = unselectedTab.customView?.findViewById<TextView>(R.id.title)
            unselectedTab.customView?.findViewById<ImageView>(R.id.background)?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_border_gray_none_corners
                    )
                )
            }
            tvText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayDusty))
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    private fun initTabLayout() {
        // The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2
        // has none.
        requireView().findViewById<ViewPager2>(R.id.vpCategories).adapter = pagerAdapter
        // Keeps up to two pages on each side alive off screen, so neighbouring levels are not
        // recreated on swipe.
        requireView().findViewById<ViewPager2>(R.id.vpCategories).offscreenPageLimit = 2
        requireView().findViewById<TabLayout>(R.id.tlCategories)
            .addOnTabSelectedListener(onTabSelectedListener)
        TabLayoutMediator(
            requireView().findViewById(R.id.tlCategories),
            requireView().findViewById(R.id.vpCategories)
        )
        { tab, position ->
            tab.setCustomView(R.layout.tab_item_category)
            val tvText = tab.customView?.findViewById<TextView>(R.id.title)
            tab.customView?.findViewById<ImageView>(R.id.background)?.show()
            // The mediator can run while pages is still empty; titles are only set once pages
            // exist.
            if (tvText != null && pagerAdapter.pages.isNotEmpty()) {
                // A page with no selection shows the please_select string; a selected category
                // with a null name shows an empty title.
                tvText.text = if (pagerAdapter.pages[position].selected == null) {
                    getString(R.string.please_select)
                } else {
                    pagerAdapter.pages[position].selected?.name ?: ""
                }
            }
        }.attach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // Only a successful search result is handled; cancelled or other requests leave this
        // screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 6666) {
            val categories =
                data?.getParcelableArrayListExtra<Category>(EXTRA_CATEGORIES_RESULT)
            activity?.apply {
                val i = Intent().apply {
                    // If the search returned no list, the result is still RESULT_OK but carries no
                    // categories extra.
                    categories?.let {
                        putParcelableArrayListExtra(EXTRA_CATEGORIES_RESULT, ArrayList(it))
                    }
                }
                setResult(Activity.RESULT_OK, i)
            }
            activity?.finish()
        }
    }
}
