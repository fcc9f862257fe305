/*
 * Shows the ranking screen: a ViewPager2 holding the top-product and top-seller pages, linked to a
 * TabLayout, plus back, search and cart icons with a cart badge. onViewCreated sets up the tabs,
 * the click listeners and the badge observer. onResume asks the view model for the cart count
 * every time the screen returns, and the count flows back through getCartNumberObs to
 * displayBadgeCart. The pager adapter outlives the view and is detached in onDestroyView.
 */
package com.dalvivo.ecommerce.module.home.rating

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_top_rating.*
import javax.inject.Inject

@AndroidEntryPoint
class RatingFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var userPref: UserPref
    private val viewModel: RatingViewModel by viewModels()
    private val pageRatingAdapter: PageRatingAdapter by lazy {
        // The adapter is built from the hosting activity, so the page fragments belong to the
        // activity's fragment manager. The cast throws if the fragment is not attached to an
        // AppCompatActivity.
        PageRatingAdapter(activity as AppCompatActivity)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_top_rating
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTabLayout()
        initEventListener()
        registerViewModelObs()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the badge is refreshed after returning from the cart or
        // login screens opened below.
        viewModel.getBadgeNumberCart()
    }

    override fun onDestroyView() {
        // Detach the kept adapter so it can be set on the ViewPager2 of the next view.
        viewPager.adapter = null
        super.onDestroyView()
    }

    private fun registerViewModelObs() {
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and registered
        // again when the view is recreated.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner, ::displayBadgeCart)
    }

    private fun initEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }
        ivSearch.setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
        }
        ivCart.setOnDelayClickListener {
            // Only a logged-in user reaches the cart; everyone else is sent to login instead.
            if (userPref.isLogged()) {
                startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
            } else {
                openLogin()
            }
        }
    }

    private fun initTabLayout() {
        viewPager.apply {
            adapter = pageRatingAdapter
            // With two pages, a limit of one keeps both pages created. Swiping is disabled, so
            // pages change only through tab taps.
            offscreenPageLimit = 1
            isUserInputEnabled = false
        }

        // The listener is added before the mediator attaches, so the tab selected while the
        // mediator fills the TabLayout also gets the selected styling.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                text = getString(PageRatingAdapter.TabType.getTabByPosition(position).tabNameRes)
            }
        }.attach()
    }

    private fun displayBadgeCart(count: Int) {
        // A count of zero or less hides the badge, and the number is only set when it is positive.
        ivCart.setShow(count > 0)
        if (count > 0) {
            ivCart.setCount(count)
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // A selected tab gets the semi-bold font and colorGrayCod, while onTabUnselected switches
        // back to the regular font and colorSilver. Safe calls skip any tab without the custom
        // title view.
        override fun onTabSelected(tab: TabLayout.Tab) {
            val fontSemiBold = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
            tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                typeface = fontSemiBold
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val fontSemiBold = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                typeface = fontSemiBold
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }
}
