/*
 * Hosts the seller's order screens. onCreate places either the order manager or the order search
 * fragment in the container, then subscribes to the view model's events. Row actions raised
 * through the view model open the detail, preparing or buyer-rating screens for a result. Chat,
 * cancel and confirm requests arrive as Loading, Error and Success states that drive the loading
 * indicator, toasts and dialogs. Successful flows, and OK results carrying their flag, end in
 * viewModel.onReLoadData, so refreshing goes through the shared view model rather than through the
 * fragments directly.
 */
package com.dalvivo.seller.module.order.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.os.bundleOf

import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuActivity
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.detail.OrderDetailFragment
import com.dalvivo.seller.module.order.preparing.PreparingOrderFragment
import com.dalvivo.seller.module.order.search.SellerSearchOrderFragment
import com.dalvivo.seller.module.review.buyer.SellerBuyerReviewFragment

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class OrderManagerSellerActivity : BaseBiDuActivity() {

  /**
   * Scoped to this activity, so any fragment that requests the activity's view model shares this
   * instance and its event streams.
   */
  internal val viewModel: OrderManagerSellerViewModel by viewModels()

  /**
   * Read once on first access. A missing intent or extra gives 0, which is the pending tab in the
   * pager's order.
   */
  private val tabPosition by lazy {
    intent?.getIntExtra(EXTRA_TAB_POSITION, 0) ?: 0
  }

  override fun layoutId() = R.layout.activity_order_manager_seller

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStatusBarIconColor(true)
    setStatusBarColor(R.color.backgroundColorWhite)
    // Passes the requested tab on under the same key this activity receives it with. The search
    // opens in a second one of these screens, whose observers below take its rows' events.
    val screen = if (intent.getBooleanExtra(EXTRA_SEARCH, false)) SellerSearchOrderFragment::class.java else SellerOrderManagerFragment::class.java
    smoothReplaceFragment(R.id.container, screen, bundleOf(EXTRA_TAB_POSITION to tabPosition))

    // Observers are attached after the fragment is placed. They are bound to this activity's
    // lifecycle, so events are delivered only while it is at least started.
    registerViewModelObs()
  }

  private fun registerViewModelObs() {
    // Launched for a result under REQUEST_CODE_ORDER_DETAIL_RESULT, which onActivityResult checks
    // before reloading.
    viewModel.onShowOrderDetailObs.observe(this) { orderId ->
      startActivityForResult(
        IntentActivity.getIntent(
          this,
          OrderDetailFragment::class.java,
          Bundle().apply {
            putString("extra-order-id", orderId)
          }
        ),
        REQUEST_CODE_ORDER_DETAIL_RESULT
      )
    }

    viewModel.onShowReturnOrderDetailObs.observe(this) { orderId ->

    }


    viewModel.onPrepareOrderObs.observe(this) { orderId ->
      startActivityForResult(
        IntentActivity.getIntent(
          this,
          PreparingOrderFragment::class.java,
          Bundle().apply {
            putString("extra-order-id", orderId)
          }
        ),
        REQUEST_CODE_PREPARE_ORDER_RESULT
      )
    }

    // Sends the whole order as a Parcelable, whereas the detail and preparing flows above send
    // only the order id.
    viewModel.ratingBuyerObs.observe(this) { order ->
      startActivityForResult(
        IntentActivity.getIntent(
          this,
          SellerBuyerReviewFragment::class.java,
          Bundle().apply {
            putParcelable("extra-order", order)
          }
        ),
        REQUEST_CODE_RATING_BUYER_RESULT
      )
    }

    // Each Success and Error branch calls hideLoading to balance the showLoading from Loading. Any
    // new state needs the same pairing, or the indicator stays visible.
    viewModel.createRoomChatObs.observe(this) {
      when (it) {
        is OrderManagerSellerViewModel.CreateRoomChatState.Loading -> {
          showLoading()
        }

        is OrderManagerSellerViewModel.CreateRoomChatState.Error -> {
          hideLoading()
          showToast(it.message)
        }

        is OrderManagerSellerViewModel.CreateRoomChatState.Success -> {
          hideLoading()
          it.run {
            // A null room id becomes an empty path segment between chat and seller. The order id
            // always fills the last segment.
            startActivity(DeepLinkInApp.getIntentDeepLink("chat/${chatRoom.id ?: ""}/seller/${orderModel.orderId}"))
          }
        }
      }
    }

    viewModel.cancelOrderObs.observe(this) {
      when (it) {
        is OrderManagerSellerViewModel.CancelOrderState.Loading -> {
          showLoading()
        }

        is OrderManagerSellerViewModel.CancelOrderState.Error -> {
          hideLoading()
          showToast(it.message)
        }

        is OrderManagerSellerViewModel.CancelOrderState.Success -> {
          hideLoading()
          // The reload runs inside the dialog callback rather than immediately. The shipped flow
          // below reloads directly after hiding the loading indicator.
          showToastDialogCallback(getString(R.string.cancel_order_success)) {
            viewModel.onReLoadData()
          }
        }
      }
    }

    viewModel.confirmCancelOrderObs.observe(this) {
      when (it) {
        is OrderManagerSellerViewModel.ConfirmCancelOrderState.Loading -> {
          showLoading()
        }

        is OrderManagerSellerViewModel.ConfirmCancelOrderState.Error -> {
          hideLoading()
          showToast(it.message)
        }

        is OrderManagerSellerViewModel.ConfirmCancelOrderState.Success -> {
          hideLoading()
          showToastDialogCallback(getString(R.string.confirm_cancel_order_success)) {
            viewModel.onReLoadData()
          }
        }
      }
    }

    viewModel.confirmShippedOrderObs.observe(this) {
      when (it) {
        is OrderManagerSellerViewModel.ConfirmShippedOrderState.Loading -> {
          showLoading()
        }

        is OrderManagerSellerViewModel.ConfirmShippedOrderState.Error -> {
          hideLoading()
          showToast(it.message)
        }

        is OrderManagerSellerViewModel.ConfirmShippedOrderState.Success -> {
          hideLoading()
          viewModel.onReLoadData()
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")

    // Only RESULT_OK is handled, so a cancelled screen never triggers a reload. Even with OK, each
    // request code reloads only when its own boolean extra is true.
    when (resultCode) {
      Activity.RESULT_OK -> {
        when (requestCode) {
          REQUEST_CODE_ORDER_DETAIL_RESULT -> {
            // Reload when update order status
            if (data?.getBooleanExtra("extra-update-order-status-result", false) == true) {
              viewModel.onReLoadData()
            }
          }

          REQUEST_CODE_PREPARE_ORDER_RESULT -> {
            // Reload when the order was prepared
            if (data?.getBooleanExtra("extra-prepare-result", false) == true) {
              viewModel.onReLoadData()
            }
          }

          REQUEST_CODE_RATING_BUYER_RESULT -> {
            // Reload when the buyer was rated
            if (data?.getBooleanExtra("extra-rating-buyer-result", false) == true) {
              viewModel.onReLoadData()
            }
          }

          REQUEST_CODE_RETURN_ORDER_RESULT -> {
            // Reload when update order status
            if (data?.getBooleanExtra("extra-update-order-status-result", false) == true) {
              viewModel.onReLoadData()
            }
          }
        }
      }
    }
  }

  /*****************************************************************************************************************************************/
  /*********************************************************  COMPANION  *******************************************************************/
  /****************************************************************************************************************************************/
  companion object {

    /**
     * Both keys are read from the incoming intent. The tab key is also reused for the hosted
     * fragment's arguments, so the fragment must read the same key.
     */
    const val EXTRA_TAB_POSITION = "extra-tab-position"
    const val EXTRA_SEARCH = "extra-search"

    /**
     * Distinct codes let onActivityResult tell which launched screen returned the result.
     */
    const val REQUEST_CODE_ORDER_DETAIL_RESULT = 1222
    const val REQUEST_CODE_PREPARE_ORDER_RESULT = 1333
    const val REQUEST_CODE_RATING_BUYER_RESULT = 1444
    const val REQUEST_CODE_RETURN_ORDER_RESULT = 1555

    /**
     * Does nothing when the context is null. It never sets EXTRA_SEARCH, so screens opened this
     * way always show the order manager fragment.
     */
    fun startActivity(context: Context?, tabPosition: Int = 0) {
      context?.startActivity(Intent(context, OrderManagerSellerActivity::class.java).apply {
        putExtra(EXTRA_TAB_POSITION, tabPosition)
      })
    }
  }
}
