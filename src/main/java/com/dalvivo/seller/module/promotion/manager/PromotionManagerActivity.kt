/*
 * Hosts PromotionManagerFragment in R.id.container and passes it the tab position from the launch
 * intent. It then turns events from the shared PromotionManagerViewModel into navigation and
 * feedback. Opening a promotion by id, or creating a new one, launches CreatePromotionFragment
 * through IntentActivity for a result. End and delete requests show a loading indicator while
 * running, then either toast the error or reload the data. A result under
 * REQUEST_CODE_PROMOTION_RESULT that carries a true update flag also reloads, so the list reflects
 * edits made on the promotion screen.
 */
package com.dalvivo.seller.module.promotion.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuActivity
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.promotion.create.CreatePromotionFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PromotionManagerActivity: BaseBiDuActivity() {

    /**
     * Scoped to this activity, so PromotionManagerFragment gets this same instance through
     * activityViewModels.
     */
    private val viewModel: PromotionManagerViewModel by viewModels()

    /**
     * Lazy, so the intent is read on first use in onCreate; a null intent or a missing extra gives
     * 0.
     */
    private val tabPosition: Int by lazy {
        intent?.getIntExtra(EXTRA_TAB_POSITION, 0) ?: 0
    }

    companion object {
        const val EXTRA_TAB_POSITION = "extra-tab-position"
        /**
         * Both the create and the open-detail launches use this code, so onActivityResult treats
         * their results the same way.
         */
        const val REQUEST_CODE_PROMOTION_RESULT = 7676
        /**
         * A null context is ignored without starting anything.
         */
        fun startActivity(context: Context?, tabPosition: Int = 0) {
            if (context != null) {
                val intent = Intent(context, PromotionManagerActivity::class.java)
                intent.putExtra(EXTRA_TAB_POSITION, tabPosition)
                context.startActivity(intent)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_promotion_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(isBlack = true)
        setStatusBarColor(R.color.backgroundColorWhite)

        // Copies the value from the activity's intent key to the fragment's differently named
        // argument key. For example, startActivity(ctx, 2) puts 2 in the intent, the fragment
        // receives 2 under its own key, and it opens on page 2.
        smoothReplaceFragment(R.id.container, PromotionManagerFragment::class.java, bundleOf(
            PromotionManagerFragment.EXTRA_TAB_POSITION to tabPosition
        ))

        viewModel.onOpenPromotionDetailObs.observe(this) { id ->
            val extraBundle = Bundle()
            // The promotion id is passed in the extra bundle; the create path below passes no
            // bundle at all.
            extraBundle.putString("extra-promotion-id", id)
            startActivityForResult(
                IntentActivity.getIntent(this, CreatePromotionFragment::class.java, extraBundle),
                REQUEST_CODE_PROMOTION_RESULT
            )
        }

        viewModel.onCreatePromotionObs.observe(this) {
            startActivityForResult(
                IntentActivity.getIntent(this, CreatePromotionFragment::class.java),
                REQUEST_CODE_PROMOTION_RESULT
            )
        }

        // Loading shows the indicator, while both Error and Success hide it; only Success calls
        // onReLoadData to refresh the data.
        viewModel.endPromotionsObs.observe(this) { state ->
            when(state) {
                is PromotionManagerViewModel.EndPromotionsState.Loading -> {
                    showLoading()
                }
                is PromotionManagerViewModel.EndPromotionsState.Error -> {
                    hideLoading()
                    showToast(state.message)
                }
                is PromotionManagerViewModel.EndPromotionsState.Success -> {
                    hideLoading()
                    viewModel.onReLoadData()
                }
            }
        }

        // Mirrors the end-promotions handling: the indicator is shown during Loading and hidden
        // afterwards, errors are toasted, and success reloads.
        viewModel.deletePromotionsObs.observe(this) { state ->
            when(state) {
                is PromotionManagerViewModel.DeletePromotionsState.Loading -> {
                    showLoading()
                }
                is PromotionManagerViewModel.DeletePromotionsState.Error -> {
                    hideLoading()
                    showToast(state.message)
                }
                is PromotionManagerViewModel.DeletePromotionsState.Success -> {
                    hideLoading()
                    viewModel.onReLoadData()
                }
            }
        }
    }

    /**
     * startActivityForResult and onActivityResult are deprecated in androidx activities, hence the
     * suppression.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // Reload the list only when the promotion screen reports a change
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PROMOTION_RESULT) {
            // A missing extra defaults to false, so a RESULT_OK result without the flag does not
            // trigger a reload.
            if (data != null
                && data.getBooleanExtra("extra-update-promotion-result", false)) {
                viewModel.onReLoadData()
            }
        }
    }
}
