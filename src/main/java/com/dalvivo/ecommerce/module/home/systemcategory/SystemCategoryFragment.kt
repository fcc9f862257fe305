/*
 * Shows one system category's products in tabs, one tab per subcategory, with a row of three
 * filters and, under the selected filter, a row of three options. On view creation it sets up the
 * pager and tabs, wires click listeners and registers observers. It then reads the category id
 * from the arguments and asks the fragment-scoped view model to load that category's
 * subcategories, which feed the pager adapter. Filter state lives in an activity-scoped view
 * model: clicks send it filter and option keys, and its emitted filter list is drawn back onto the
 * buttons. Tab selection also reports the chosen subcategory id to that same shared model.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setColorBackground
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setDrawableBackground
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.search.SearchProductFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SystemCategoryFragment : BaseEcommerceFragment() {

    /**
     * Created in initTabLayout; until then it is null, and every call through it uses ?. and is
     * skipped.
     */
    private var systemCategoryPagerAdapter: SystemCategoryPagerAdapter? = null
    @Inject lateinit var userPref: UserPref
    /**
     * Scoped to this fragment, so it holds only this screen's category loading and login state.
     */
    private val viewModel by viewModels<ProductBySystemCategoryViewModel>()
    /**
     * Scoped to the host activity, so its filter and tab state is not tied to this fragment's view
     * and can be reached by other fragments of the same activity.
     */
    private val viewModelActivity by activityViewModels<SystemCategoryViewModel>()
    /**
     * Read lazily from the arguments; it is null when the fragment was created without
     * EXTRA_CATEGORY_ID, which makes onViewCreated close the screen.
     */
    private val categoryId by lazy { arguments?.getString(EXTRA_CATEGORY_ID) }
    private val categoryName by lazy { arguments?.getString(EXTRA_CATEGORY_NAME) }

    override fun layoutId(): Int = R.layout.fragment_system_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The adapter must exist before the Success state reaches the observer; otherwise
        // updateCategory would be skipped through ?. and the pager would stay empty.
        initTabLayout()
        setEventListener()
        registerViewModelObs()

        // Loading starts only after the observers are registered, so the Loading, Success and
        // Failed states are all received.
        if (categoryId != null) {
            requireView().findViewById<TextView>(R.id.tvCategoryName).text = categoryName ?: ""
            // categoryId is a lazy val, so it returns the same value that the null check above
            // just tested.
            viewModel.onChangeCategoryId(categoryId!!)
            viewModel.getCategoryFromHomePage()
        } else {
            showToast(getString(R.string.category_not_found_please_again))
            // Without a category id there is nothing to load, so the whole host activity is
            // closed, not just this fragment.
            activity?.finish()
        }
    }

    private fun registerViewModelObs() {
        // A RequestLogin state sends the user to login; other authentication states are ignored
        // here.
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            if (state is BaseEcommerceViewModel.AuthenticationState.RequestLogin) {
                openLogin()
            }
        }
        // Loading hides the line under the tabs and Success shows it again. A Success whose
        // categories are null leaves the pager as it was.
        viewModel.getCategoryFromHomeObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBySystemCategoryViewModel.GetCategoryFromHomeState.Loading -> {
                    showLoading()
                    requireView().findViewById<View>(R.id.viewLineTabLayout).hide()
                }
                is ProductBySystemCategoryViewModel.GetCategoryFromHomeState.Success -> {
                    hideLoading()
                    requireView().findViewById<View>(R.id.viewLineTabLayout).show()
                    val categories = state.homeCategory.categories
                    if (categories != null) {
                        systemCategoryPagerAdapter?.updateCategory(categories)
                    }
                }
                is ProductBySystemCategoryViewModel.GetCategoryFromHomeState.Failed -> {
                    hideLoading()
                    // The activity is finished only from the dialog's callback, so the error
                    // message is shown before the screen closes.
                    showToastDialogCallback(state.message) { activity?.finish() }
                }
            }
        }
        // Each emission carries the full filter list, and the whole filter area is redrawn from
        // it.
        viewModelActivity.updateFiltersObs.observe(viewLifecycleOwner) { filters ->
            updateUIFilter(filters)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SearchProductFragment::class.java
                )
            )
        }
        // These clicks do not change the buttons directly; the view model updates its filters and
        // the result comes back through updateFiltersObs.
        requireView().findViewById<TextView>(R.id.tvFilterGender).setOnDelayClickListener {
            viewModelActivity.onSelectionFilter(FilterSystemCategory.FilterKey.KEY_GENDER)
        }
        requireView().findViewById<TextView>(R.id.tvFilterAge).setOnDelayClickListener {
            viewModelActivity.onSelectionFilter(FilterSystemCategory.FilterKey.KEY_AGE)
        }
        requireView().findViewById<TextView>(R.id.tvFilterSize).setOnDelayClickListener {
            viewModelActivity.onSelectionFilter(FilterSystemCategory.FilterKey.KEY_SIZE)
        }
        // Option keys are positional: OPTION_1 to OPTION_3 match the first three options of
        // whichever filter is currently selected.
        requireView().findViewById<TextView>(R.id.tvFilterOption1).setOnDelayClickListener {
            viewModelActivity.onSelectionFilterOption(FilterSystemCategoryOption.FilterOptionKey.OPTION_1)
        }
        requireView().findViewById<TextView>(R.id.tvFilterOption2).setOnDelayClickListener {
            viewModelActivity.onSelectionFilterOption(FilterSystemCategoryOption.FilterOptionKey.OPTION_2)
        }
        requireView().findViewById<TextView>(R.id.tvFilterOption3).setOnDelayClickListener {
            viewModelActivity.onSelectionFilterOption(FilterSystemCategoryOption.FilterOptionKey.OPTION_3)
        }
    }

    private fun initTabLayout() {
        systemCategoryPagerAdapter = SystemCategoryPagerAdapter((this))
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = systemCategoryPagerAdapter
        // Keeps up to three pages on each side of the current page alive, so switching to a nearby
        // tab does not rebuild its page.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 3
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(onTabSelectedListener)
        // Each tab shows the name of the category at its position in the pager
        TabLayoutMediator(requireView().findViewById(R.id.tabLayout), requireView().findViewById(R.id.viewPager)) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            // The title is taken from the adapter's item at the same position, so tab order
            // follows the order of the list passed to updateCategory.
            tab.customView?.findViewById<TextView>(R.id.title)?.text = systemCategoryPagerAdapter?.items?.get(position)?.name
        }.attach()
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when initTabLayout
     * registers it.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val mediumFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
            selectedTab.customView?.let {
                it.findViewById<TextView>(R.id.title)?.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                    this.typeface = mediumFont
                }
            }
            // Sends the id of the category behind the selected tab; this becomes null if the
            // adapter is missing or returns no item.
            viewModelActivity.onTabSelected(systemCategoryPagerAdapter?.getCurrentItem(selectedTab.position)?.id)
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            // Restores the regular font and silver colour, undoing the styling from onTabSelected.
            val mediumFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            unselectedTab.customView?.let {
                it.findViewById<TextView>(R.id.title)?.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                    this.typeface = mediumFont
                }
            }
        }

        // Reselecting the current tab does nothing, so its category id is not reported again.
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Expects at least three filters in the fixed order gender, age and size, and at least three
     * options on the selected filter. Shorter lists make the indexing below throw.
     */
    private fun updateUIFilter(filters: List<FilterSystemCategory>) {
        requireView().findViewById<TextView>(R.id.tvFilterGender).text =
            filters[0].filterName
        requireView().findViewById<TextView>(R.id.tvFilterAge).text =
            filters[1].filterName
        requireView().findViewById<TextView>(R.id.tvFilterSize).text =
            filters[2].filterName

        updateButtonFilterGender(filters[0].isSelected)
        updateButtonFilterAge(filters[1].isSelected)
        updateButtonFilterSize(filters[2].isSelected)

        // If more than one filter is selected, the earliest wins. For example, with age and size
        // both selected, the option row shows age's options.
        val currFilterSelected = filters.firstOrNull { it.isSelected }
        // The option row is hidden when no filter is selected, and its texts are then left as they
        // were.
        requireView().findViewById<LinearLayout>(R.id.viewFilterOption).setVisible(currFilterSelected != null)
        currFilterSelected?.let {
            val filterOptions = currFilterSelected.filterOptions
            requireView().findViewById<TextView>(R.id.tvFilterOption1).text = filterOptions[0].filterOptionName
            requireView().findViewById<TextView>(R.id.tvFilterOption2).text = filterOptions[1].filterOptionName
            requireView().findViewById<TextView>(R.id.tvFilterOption3).text = filterOptions[2].filterOptionName
            updateButtonFilterOption1(filterOptions[0].isSelected)
            updateButtonFilterOption2(filterOptions[1].isSelected)
            updateButtonFilterOption3(filterOptions[2].isSelected)
        }
    }

    /**
     * Selected filters get white text on a black background; unselected ones get gray text inside
     * a gray border. Age and size below follow the same rule.
     */
    private fun updateButtonFilterGender(isSelected: Boolean) {
        requireView().findViewById<TextView>(R.id.tvFilterGender).setColorText(
            if (isSelected) R.color.backgroundColorWhite else R.color.colorGrayCod
        )
        requireView().findViewById<TextView>(R.id.tvFilterGender).setDrawableBackground(
            if (isSelected) R.drawable.bg_button_black_none_corner else R.drawable.bg_border_gray_0dp
        )
    }

    private fun updateButtonFilterAge(isSelected: Boolean) {
        requireView().findViewById<TextView>(R.id.tvFilterAge).setColorText(
            if (isSelected) R.color.backgroundColorWhite else R.color.colorGrayCod
        )
        requireView().findViewById<TextView>(R.id.tvFilterAge).setDrawableBackground(
            if (isSelected) R.drawable.bg_button_black_none_corner else R.drawable.bg_border_gray_0dp
        )
    }

    private fun updateButtonFilterSize(isSelected: Boolean) {
        requireView().findViewById<TextView>(R.id.tvFilterSize).setColorText(
            if (isSelected) R.color.backgroundColorWhite else R.color.colorGrayCod
        )
        requireView().findViewById<TextView>(R.id.tvFilterSize).setDrawableBackground(
            if (isSelected) R.drawable.bg_button_black_none_corner else R.drawable.bg_border_gray_0dp
        )
    }

    /**
     * Options show their selection through the background colour only, seashell when selected and
     * transparent when not; the text colour is unchanged.
     */
    private fun updateButtonFilterOption1(isSelected: Boolean) {
        requireView().findViewById<TextView>(R.id.tvFilterOption1).setColorBackground(
            if (isSelected) R.color.colorGraySeashell else R.color.colorTransparent
        )
    }

    private fun updateButtonFilterOption2(isSelected: Boolean) {
        requireView().findViewById<TextView>(R.id.tvFilterOption2).setColorBackground(
            if (isSelected) R.color.colorGraySeashell else R.color.colorTransparent
        )
    }

    private fun updateButtonFilterOption3(isSelected: Boolean) {
        requireView().findViewById<TextView>(R.id.tvFilterOption3).setColorBackground(
            if (isSelected) R.color.colorGraySeashell else R.color.colorTransparent
        )
    }
    companion object {
        /**
         * Argument keys read by categoryId and categoryName; the caller must put the id under
         * EXTRA_CATEGORY_ID or the screen closes.
         */
        const val EXTRA_CATEGORY_ID = "extra-category-id"
        const val EXTRA_CATEGORY_NAME = "extra-category-name"
    }
}
