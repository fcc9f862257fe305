/*
 * Hosts the order manager screen. The activity reads a tab index from its launch intent and passes
 * it under the same extra key to an OrderManagerFragment placed in the container. Callers start
 * the screen through the companion's startActivity, which sets that extra.
 */
package com.dalvivo.ecommerce.module.order

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.order.manager.OrderManagerFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderManagerActivity : com.dalvivo.ecommerce.module.base.BaseActivity() {

    override fun layoutId() = R.layout.activity_order_manager

    /**
     * Lazy, so the intent is read on first use in onCreate; a missing intent or extra gives tab 0.
     */
    private val tabPosition by lazy {
        intent?.getIntExtra(EXTRA_TAB_POSITION, 0) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        smoothReplaceFragment(
            R.id.container,
            OrderManagerFragment::class.java,
            Bundle().apply {
                putInt(EXTRA_TAB_POSITION, tabPosition)
            }
        )
    }

    companion object {
        const val EXTRA_TAB_POSITION = "extra-tab-position"
        const val REQUEST_CODE_RATING = 1111
        const val REQUEST_CODE_ORDER_DETAIL = 1112

        /**
         * Does nothing when context is null.
         */
        fun startActivity(context: Context?, tabPosition: Int = 0) {
            context?.startActivity(
                Intent(context, OrderManagerActivity::class.java).also {
                    it.putExtra(EXTRA_TAB_POSITION, tabPosition)
                }
            )
        }
    }
}
