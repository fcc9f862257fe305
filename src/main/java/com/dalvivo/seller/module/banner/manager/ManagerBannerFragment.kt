package com.dalvivo.seller.module.banner.manager

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.banner.create.CreateBannerFragment
import com.dalvivo.seller.module.base.IntentActivity

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_manager_banner.view.*

/**
 * The shop's banners in three tabs (incoming, running, expired) and the entry to create a banner.
 */
@AndroidEntryPoint
class ManagerBannerFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    override fun layoutId() = R.layout.fragment_manager_banner

    private val pagerAdapter: ManagerBannerPagerAdapter by lazy {
        ManagerBannerPagerAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(fragment = this, isDark = true)
        activity?.let { setStatusBarColor(activity = it, id = R.color.backgroundColorWhite) }
        initTabLayout()
        setEventListener()
    }

    private fun setEventListener() {
        requireView().ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().viewAddBanner.setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), CreateBannerFragment::class.java))
        }
    }

    private fun initTabLayout() {
        requireView().vpBannerManager.adapter = pagerAdapter
        requireView().vpBannerManager.offscreenPageLimit = pagerAdapter.itemCount
        TabLayoutMediator(requireView().tlBannerManager, requireView().vpBannerManager) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.title)?.text =
                getString(ManagerBannerPagerAdapter.TabType.getTabByPosition(position).tabNameRes)
        }.attach()
    }
}
