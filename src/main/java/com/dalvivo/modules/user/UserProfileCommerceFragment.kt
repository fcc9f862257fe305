/*
 * Shows a shop's commerce section as text tabs over a ViewPager2 and reacts to login requests and
 * bookmark failures from a view model shared with the host activity. newInstance stores the shop
 * id and user in arguments, which are read lazily. onViewCreated first hands the user to the view
 * model, then builds the pager and tabs, then observes. Tab titles come from TabType by position,
 * and the selection listener restyles titles as the selection moves.
 */
package com.dalvivo.modules.user

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel.AuthenticationState
import com.dalvivo.ecommerce.module.shop.UserProfileCommercePageAdapter
import com.dalvivo.ecommerce.module.shop.UserProfileCommercePageAdapter.TabType
import com.dalvivo.ecommerce.module.shop.UserProfileCommerceViewModel
import com.dalvivo.ecommerce.module.shop.UserProfileCommerceViewModel.BookmarkProductState
import com.dalvivo.modules.base.BaseCommunityFragment

class UserProfileCommerceFragment : BaseCommunityFragment() {
    /**
     * Scoped to the host activity, so its state and events are shared with the activity and its
     * other fragments, and outlive this fragment's view.
     */
    private val activityViewModel: UserProfileCommerceViewModel by activityViewModels()

    /**
     * Read once on first access; null when no arguments or key were supplied, and passed on
     * unchanged to each adapter.
     */
    private val shopId: String? by lazy {
        arguments?.getString(EXTRA_SHOP_ID)
    }

    private val user: User? by lazy {
        arguments?.getParcelable(EXTRA_USER)
    }

    /**
     * A new adapter for each view that initTabLayout sets up, so a re-created view never gets the
     * adapter of an earlier pager. Its pages live in this fragment's child fragment manager and
     * follow the view's lifecycle.
     */
    private val userProfileAdapter: UserProfileCommercePageAdapter
        get() = UserProfileCommercePageAdapter(this, shopId)

    companion object {
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_USER = "extra-user"

        // Either value may be null. Keeping them in arguments lets them survive re-creation of the
        // fragment.
        fun newInstance(shopId: String?, user: User?): UserProfileCommerceFragment {
            return UserProfileCommerceFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SHOP_ID, shopId)
                    putParcelable(EXTRA_USER, user)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_profile_commerce
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again on every view creation, replacing any user another fragment of the same
        // activity stored in the shared view model.
        activityViewModel.user = user

        initTabLayout()
        initEventListener()
        registerViewModelObs()
    }

    private fun registerViewModelObs() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a re-created view does not register twice. Only RequestLogin is acted on; other states
        // are ignored.
        activityViewModel.authenticationObs.observe(viewLifecycleOwner, { authentication ->
            when (authentication) {
                is AuthenticationState.RequestLogin -> {
                    openLogin()
                }
            }
        })

        // Only Failed shows its message; Loading and every other state leave the screen unchanged.
        activityViewModel.bookmarkProductsObs.observe(viewLifecycleOwner, { state ->
            when (state) {
                is BookmarkProductState.Loading -> {
                }

                is BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
                else -> {}
            }
        })
    }

    /**
     * The adapter must be set before TabLayoutMediator.attach, which needs one. With input
     * disabled, pages change only through the tabs, and offscreenPageLimit 1 keeps one
     * neighbouring page on each side alive. Adding the listener before attach lets it style the
     * tab that attach selects for the current page, after the custom views exist.
     */
    private fun initTabLayout() {
        requireView().findViewById<ViewPager2>(R.id.vpCommercePage).adapter =
            userProfileAdapter
        requireView().findViewById<ViewPager2>(R.id.vpCommercePage).offscreenPageLimit = 1
        requireView().findViewById<ViewPager2>(R.id.vpCommercePage).isUserInputEnabled = false
        requireView().findViewById<TabLayout>(R.id.tlCommercePage)
            .addOnTabSelectedListener(onTabSelectedListener)
        TabLayoutMediator(
            requireView().findViewById(R.id.tlCommercePage),
            requireView().findViewById(R.id.vpCommercePage)
        ) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)

            // If the custom tab layout has no title view, the safe call leaves that tab without
            // text.
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.let {
                it.text =
                    getString(TabType.getTabByPosition(position).tabNameRes)
            }
        }.attach()
    }

    private fun initEventListener() {
    }

    /**
     * Selected titles get the semi-bold font and colorGrayCod; unselected ones get the regular
     * font and colorSilver. Tabs without a custom title view are left as they are. The font is
     * looked up on every change.
     */
    private val onTabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
                tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.run {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGrayCod
                        )
                    )
                    this.typeface = typeface
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
                tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.run {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorSilver
                        )
                    )
                    this.typeface = typeface
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }
}
