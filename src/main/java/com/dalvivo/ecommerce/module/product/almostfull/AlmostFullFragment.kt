/*
 * Shows a swipeable pager of product categories with one tab per category, plus a back button and
 * a cart button carrying an item-count badge. On view creation it builds the page adapter and
 * links it to the tab strip, registers observers, wires the buttons, and then asks the view model
 * for categories. A successful result replaces the adapter's categories, which rebuilds pages and
 * tab titles. Loading and failure only toggle the loading and empty views. The cart count is
 * refetched on every resume and pushed to the badge through its own observer.
 */
package com.dalvivo.ecommerce.module.product.almostfull

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.almostfull.AlmostFullViewModel.GetAlmostFullCategoryState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlmostFullFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    companion object {
        fun newInstance(): AlmostFullFragment {
            return AlmostFullFragment()
        }
    }

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: AlmostFullViewModel by viewModels()

    private var almostFullPageAdapter: AlmostFullPageAdapter? = null

    override fun layoutId(): Int = R.layout.fragment_almost_full

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers run, because the Success branch calls it
        // null-safely and would drop the categories unnoticed if it were still null.
        initTabLayout()
        registerViewModelObs()
        setEventListener()
        // The request is issued only after the observers are registered, so the view model's
        // states are delivered to this fragment.
        viewModel.getBestPriceRunningCategory()
    }

    override fun onResume() {
        super.onResume()
        // Refetching here, not only at creation, lets the badge pick up changes made on the cart
        // screen when the user comes back.
        viewModel.getCartNumber()
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // Guests are sent to login instead of the cart screen.
            if (userPref.isLogged()) {
                startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
            } else {
                openLogin()
            }
        }
    }

    /**
     * Restyles only tabs whose custom view has a title TextView, which the mediator below inflates
     * for every tab. Selected tabs get semi-bold text in the darker color, unselected ones regular
     * text in the silver color, and reselecting changes nothing.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val font = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
            selectedTab.customView?.findViewById<TextView>(R.id.title)?.let { txtView ->
                txtView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                txtView.typeface = font
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val font = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            unselectedTab.customView?.findViewById<TextView>(R.id.title)?.let { txtView ->
                txtView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                txtView.typeface = font
            }
        }
    }

    private fun registerViewModelObs() {
        viewModel.getBestPriceRunningCategoryObs.observe(viewLifecycleOwner) {
            when(it) {
                is GetAlmostFullCategoryState.Loading -> updateUI(isLoading = true)
                is GetAlmostFullCategoryState.Success -> {
                    // The mediator watches the adapter, so this update also regenerates the tabs
                    // and their titles.
                    almostFullPageAdapter?.updateCategory(it.categories)
                    updateUI()
                }
                is GetAlmostFullCategoryState.Failed -> updateUI()
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }
    }

    // Loading view only while no category is shown yet; description view when nothing was loaded
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && almostFullPageAdapter?.itemCount.getDefault() == 0)
        // A Loading state that arrives while tabs are already shown hides both views and leaves
        // the pager visible.
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && almostFullPageAdapter?.itemCount.getDefault() == 0)
    }

    private fun initTabLayout() {
        almostFullPageAdapter = AlmostFullPageAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.vpAlmostFull).apply {
            adapter = almostFullPageAdapter
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them while swiping.
            offscreenPageLimit = 3
            isUserInputEnabled = true
        }
        requireView().findViewById<TabLayout>(R.id.tlAlmostFull).addOnTabSelectedListener(onTabSelectedListener)
        requireView().findViewById<TabLayout>(R.id.tlAlmostFull).let {
            // Each tab's title is the name of the category at its position, and it stays blank if
            // that lookup yields null.
            TabLayoutMediator(
                it,
                requireView().findViewById(R.id.vpAlmostFull)
            ) { tab, position ->
                tab.setCustomView(R.layout.view_custom_tab_layout)
                (tab.customView?.findViewById<TextView>(R.id.title))?.text = almostFullPageAdapter?.items?.get(position)?.name
            }.attach()
        }
    }

    private fun displayBadgeCart(count: Int) {
        // A count of zero or less only hides the badge, and the count is written only when it is
        // positive.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
        if (count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }
}
