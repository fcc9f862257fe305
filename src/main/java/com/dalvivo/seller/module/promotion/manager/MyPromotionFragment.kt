/*
 * Shows a promotion menu screen with a back button and two entries: one opens GroupBuyShopActivity
 * and the other opens PromotionManagerActivity. When the view is created, it sets dark status bar
 * icons on a white status bar and then wires the click handlers. No state is kept between the
 * calls.
 */
package com.dalvivo.seller.module.promotion.manager

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.groupbuy.GroupBuyShopActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyPromotionFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_my_promotion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(isBlack = true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        setEventListener()
        registerViewModelObs()
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewGroupBuyPromotion).setOnDelayClickListener {
            GroupBuyShopActivity.startActivity(requireContext())
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewPromotionProgram).setOnDelayClickListener {
            // Uses the default tabPosition of 0, so the manager opens on its first page.
            PromotionManagerActivity.startActivity(requireContext())
        }
    }

    private fun registerViewModelObs() {

    }
}
