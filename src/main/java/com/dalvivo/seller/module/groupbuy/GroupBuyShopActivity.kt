/*
 * Hosts the group-buy management screen. It puts the manager fragment in the container with the
 * requested tab, then reacts to events from GroupBuyShopManagerViewModel. Open-detail and create
 * events start CreateGroupBuyFragment inside an IntentActivity for a result. End and delete states
 * drive the loading indicator and a toast. A successful change, or a returned update flag, calls
 * onReLoadData.
 */
package com.dalvivo.seller.module.groupbuy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.groupbuy.create.CreateGroupBuyFragment
import com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopManagerFragment
import com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class GroupBuyShopActivity : com.dalvivo.seller.module.base.BaseBiDuActivity() {

    private val viewModel: GroupBuyShopManagerViewModel by viewModels()
    /**
     * This is lazy because intent is read only after creation. It falls back to tab 0 when the
     * extra or the intent is absent.
     */
    private val tabPosition by lazy {
        intent?.getIntExtra(EXTRA_TAB_POSITION, 0) ?: 0
    }

    override fun layoutId(): Int =
        R.layout.activity_promotion_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        val bundle = Bundle()
        // The fragment gets the tab under a different key than the one used to start this
        // activity.
        bundle.putInt("extra-tab-promotion", tabPosition)

        smoothReplaceFragment(
            R.id.container,
            GroupBuyShopManagerFragment::class.java,
            bundle
        )

        // Create and detail share one launcher, so results from either screen go through the same
        // reload check.
        viewModel.onOpenGroupBuyDetailObs.observe(this) { groupBuyIdSeller ->
            val bundle = Bundle()
            bundle.putString("extra-group-buy-id", groupBuyIdSeller)
            reloadDataResultLauncher.launch(
                IntentActivity.getIntent(this, CreateGroupBuyFragment::class.java, bundle)
            )
        }

        viewModel.onCreateGroupBuyObs.observe(this) {
            reloadDataResultLauncher.launch(
                IntentActivity.getIntent(this, CreateGroupBuyFragment::class.java)
            )
        }

        // Loading shows the indicator. Error and Success both hide it, and only Success reloads.
        viewModel.endGroupBuyObs.observe(this) {
            when (it) {
                is GroupBuyShopManagerViewModel.EndGroupBuyState.Loading -> {
                    showLoading()
                }
                is GroupBuyShopManagerViewModel.EndGroupBuyState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is GroupBuyShopManagerViewModel.EndGroupBuyState.Success -> {
                    hideLoading()
                    viewModel.onReLoadData()
                }
            }
        }

        // This is handled exactly like ending a group buy.
        viewModel.deleteGroupBuyObs.observe(this) {
            when (it) {
                is GroupBuyShopManagerViewModel.DeleteGroupBuyState.Loading -> {
                    showLoading()
                }
                is GroupBuyShopManagerViewModel.DeleteGroupBuyState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is GroupBuyShopManagerViewModel.DeleteGroupBuyState.Success -> {
                    hideLoading()
                    viewModel.onReLoadData()
                }
            }
        }
    }

    /**
     * As a property initializer, this registers during construction, before the activity starts,
     * which is what registerForActivityResult requires.
     */
    val reloadDataResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        Timber.d("/// onActivityResult: resultCode=${it.resultCode}, data=${it.data}")
        // Data reloads only on RESULT_OK with extra-update-group-buy-result set to true. A
        // cancelled result, missing data or a missing flag changes nothing.
        if (it.resultCode == RESULT_OK) {
            it?.data?.let { data ->
                if (data.getBooleanExtra("extra-update-group-buy-result", false)) {
                    viewModel.onReLoadData()
                }
            }
        }
    }

    companion object {
        const val EXTRA_TAB_POSITION = "extra-tab-position"

        /**
         * A null context makes this a no-op. The tab is read back through tabPosition in the
         * started activity.
         */
        fun startActivity(context: Context?, tabPosition: Int = 0) {
            context ?: return
            val intent = Intent(context, GroupBuyShopActivity::class.java)
            intent.putExtra(EXTRA_TAB_POSITION, tabPosition)
            context.startActivity(intent)
        }
    }
}
