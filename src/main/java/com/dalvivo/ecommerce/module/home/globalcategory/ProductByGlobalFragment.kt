/*
 * Shows international products split into category tabs: a ViewPager2 driven by
 * InternationalProductCategoryPagerAdapter is linked to a TabLayout, and each tab title is read
 * from the adapter's items. When the view is created, the tabs, click handlers and LiveData
 * observers are set up before ProductByGlobalViewModel is asked to load products. A successful
 * load hands the categories to the adapter, and every state then recomputes the loading and empty
 * views from the adapter's item count. Selecting a tab restyles it and passes that category's id
 * to the activity-scoped SystemCategoryViewModel.
 */
package com.dalvivo.ecommerce.module.home.globalcategory

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.home.systemcategory.SystemCategoryViewModel
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProductByGlobalFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Created in initTabLayout, so the tab mediator, tab listener and updateUI all reach it
     * through safe calls and see null before that point.
     */
    private var internationalProductCategoryPagerAdapter: InternationalProductCategoryPagerAdapter? =
        null

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var appLanguagePref: LanguagePref

    private val viewModel: ProductByGlobalViewModel by viewModels()
    /**
     * Scoped to the host activity, so the selected category id is shared with anything else in
     * that activity using this view model.
     */
    private val viewModelActivity: SystemCategoryViewModel by activityViewModels()

    /**
     * Lazy so the arguments are read on first use, after the fragment is attached; it stays null
     * when no name was passed.
     */
    private val categoryName by lazy {
        arguments?.getString(EXTRA_CATEGORY_NAME)
    }

    companion object {
        const val EXTRA_CATEGORY_NAME = "extra-category-name"
    }


    override fun layoutId(): Int = com.dalvivo.ecommerce.R.layout.fragment_product_by_system_category_global

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initTabLayout()
        setEventListener()
        registerViewModelObs()
        updateUI()
        requireView().findViewById<TextView>(R.id.tvCategoryName).text = categoryName
        // Called last so the observers registered above are already attached when load states
        // arrive.
        viewModel.getInternationalProducts()
    }

    private fun initTabLayout() {
        internationalProductCategoryPagerAdapter = InternationalProductCategoryPagerAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter =
            internationalProductCategoryPagerAdapter
        // A limit of 1 keeps one neighbouring page on each side of the current page created.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(onTabSelectedListener)
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabLayout),
            requireView().findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            // The mediator calls this once per position, and the title comes from the adapter item
            // at the same index; safe calls leave the title empty when the adapter or its items
            // are null.
            val titleTextView = tab.customView?.findViewById<TextView>(R.id.title)
            titleTextView?.text = internationalProductCategoryPagerAdapter?.items?.get(position)?.name
        }.attach()
    }

    /**
     * The selected tab gets the semi-bold font and a dark colour, an unselected tab goes back to
     * the regular font and silver, and reselecting a tab changes nothing.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val fontType =
                ResourcesCompat.getFont(requireContext(), com.dalvivo.ecommerce.R.font.lexend_semi_bold)
            val titleTextView = tab.customView?.findViewById<TextView>(R.id.title)
            titleTextView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
            titleTextView?.typeface = fontType
            // The id is null if the adapter is missing or has no item for that position.
            viewModelActivity.onTabSelected(
                internationalProductCategoryPagerAdapter?.getCurrentItem(tab.position)?.id
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val fontType =
                ResourcesCompat.getFont(requireContext(), com.dalvivo.ecommerce.R.font.lexend_regular)
            val titleTextView = tab.customView?.findViewById<TextView>(R.id.title)
            titleTextView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
            titleTextView?.typeface = fontType
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner, { state ->
            when (state) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> openLogin()
                else -> {}
            }
        })

        viewModel.getInternationalProductsObs.observe(viewLifecycleOwner, { response ->
            when (response) {
                is ProductByGlobalViewModel.GetInternationalProductsState.Loading -> {
                    updateUI(isLoading = true)
                }
                is ProductByGlobalViewModel.GetInternationalProductsState.Success -> {
                    // The adapter is updated only when the categories are non-null, so a null list
                    // leaves the existing tabs in place.
                    response.data.categories?.let {
                        internationalProductCategoryPagerAdapter?.updateCategory(it)
                    }
                    updateUI()
                }
                is ProductByGlobalViewModel.GetInternationalProductsState.Failed -> {
                    showToastDialog(response.message)
                    // Calling updateUI with no argument clears the loading state after the error
                    // toast is shown.
                    updateUI()
                }
            }
        })
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    InputSearchProductV2Fragment::class.java
                )
            )
        }

    }

    /**
     * For example, Loading with 0 items shows viewLoading and hides viewDescription; Success with
     * 3 categories hides both; Failed with 0 items shows viewDescription. If the adapter is null,
     * itemCount == 0 is false, so both views are hidden.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(
            isLoading && internationalProductCategoryPagerAdapter?.itemCount == 0
        )
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(
            !isLoading && internationalProductCategoryPagerAdapter?.itemCount == 0
        )
    }

}
