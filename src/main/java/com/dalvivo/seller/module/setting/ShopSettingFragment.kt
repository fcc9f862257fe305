/*
 * Shows a seller's shop settings and lets the seller change them, or jump to the shop's management
 * screens. Once the view is created, the fragment wires its click handlers, subscribes to three
 * state streams from ShopSettingViewModel, and then asks the view model to load the settings. Each
 * successful load or update goes through updateUI, so the shop type, location, pause switch and
 * shipping entry always come from the latest Shop the view model has sent. Type and location are
 * picked in a SelectionDialog, and pausing the shop first asks for confirmation in a
 * ConfirmDialog.
 */
package com.dalvivo.seller.module.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.selections.SelectionDialog
import com.dalvivo.common.widgets.selections.SelectionValue
import com.dalvivo.seller.R
import com.dalvivo.seller.module.address.SettingShippingShopFragment
import com.dalvivo.seller.module.banner.manager.ManagerBannerFragment
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.category.manager.CategoryManagerFragment
import com.dalvivo.seller.module.discount.ManagerDiscountFragment
import com.dalvivo.seller.module.live.start.StartLiveStreamFragment
import com.dalvivo.seller.module.order.manager.OrderManagerSellerActivity
import com.dalvivo.seller.module.product.manager.ManagerProductFragment
import com.dalvivo.seller.module.promotion.manager.MyPromotionFragment
import com.dalvivo.seller.module.sizechart.manager.ManagerSizeChartFragment
import com.dalvivo.seller.module.statistics.ShopStatisticsFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_shop_setting.*
import javax.inject.Inject

/**
 * Hilt injects the userPref field once the fragment is attached, so it must not be read before
 * then.
 */
@AndroidEntryPoint
class ShopSettingFragment : BaseBiDuFragment() {
    @Inject
    lateinit var userPref: UserPref

    /**
     * The view model is scoped to this fragment, so its state streams outlive a configuration
     * change.
     */
    private val viewModel: ShopSettingViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_shop_setting
    }

    /**
     * Listeners and observers are set up before getShopSetting is called, so the result of the
     * load reaches observers that are already registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        setEventListener()
        registerViewModelObs()
        viewModel.getShopSetting()
    }

    private fun registerViewModelObs() {
        // A failed load leaves whatever the views already show, because the Failed branch does
        // nothing.
        viewModel.getShopSettingObs.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ShopSettingViewModel.GetShopDetailState.Successful -> {
                    updateUI(it.shop)
                }
                is ShopSettingViewModel.GetShopDetailState.Failed -> {
                }
                else -> {}
            }
        })
        // If a type update fails, the settings are fetched again so the label set by the dialog
        // goes back to the server's value.
        viewModel.updateShopSettingObs.observe(viewLifecycleOwner, {
            when (it) {
                is ShopSettingViewModel.UpdateShopSettingState.Successful -> {
                    showToast(R.string.update_successful)
                    updateUI(it.shop)
                }
                is ShopSettingViewModel.UpdateShopSettingState.Failed -> {
                    showToastDialog(it.message)
                    viewModel.getShopSetting()
                }
                else -> {}
            }
        })

        // Only the country update shows a loading indicator, and both its Successful and Failed
        // branches hide it again.
        viewModel.updateCountryShopSettingObs.observe(viewLifecycleOwner, { it ->
            when (it) {
                is ShopSettingViewModel.UpdateCountryShopSettingState.Loading -> {
                    showLoading()
                }
                is ShopSettingViewModel.UpdateCountryShopSettingState.Successful -> {
                    hideLoading()
                    updateUI(it.shop)
                    showToast(getString(R.string.update_shop_country_success))
                }
                is ShopSettingViewModel.UpdateCountryShopSettingState.Failed -> {
                    hideLoading()
                    showToastDialog(it.message)
                    viewModel.getShopSetting()
                }
            }
        })
    }

    /**
     * Setting swPauseMode.isChecked here fires the switch listener, but isPressed is false at that
     * point, so no update request is sent.
     */
    fun updateUI(shop: Shop) {
        tvShopType.text = getString(shop.shopInfoType.nameRes)
        tvLocation.setText(getString(shop.shopLocationType.nameRes))
        swPauseMode.isChecked = shop.pauseMode
        // The shipping settings entry is shown for every location except TYPE_KOREA. For example,
        // a Vietnam shop sees it.
        itemShipping.setVisible((shop.shopLocationType != Shop.ShopLocationType.TYPE_KOREA))
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.finish()
        }

        itemShopInfo.setOnDelayClickListener {
            val shopInfoType = viewModel.getShopInfoType()
            // The order of this list decides the dialog positions: PERSONAL is 0 and BUSINESS is
            // 1.
            val listResource = mutableListOf<Shop.ShopInfoType>().apply {
                add(Shop.ShopInfoType.PERSONAL)
                add(Shop.ShopInfoType.BUSINESS)
            }
            // If the current type matches neither entry, the dialog preselects position 0. For a
            // BUSINESS shop the loop sets it to 1.
            var defaultIndex = 0
            listResource.forEachIndexed { index, value ->
                if (shopInfoType.value == value.value) {
                    defaultIndex = index
                }
            }
            SelectionDialog(
                textTitle = getString(R.string.select_info),
                textAction = getString(R.string.confirm),
                values = listResource.map { item ->
                    SelectionValue(value = getString(item.nameRes))
                },
                currentPosition = defaultIndex,
            ) {
                // The callback gets the picked position. The label changes at once, before the
                // server replies, and no request is sent when the same type is picked again.
                val newType = listResource[it]
                if (shopInfoType.value != newType.value) {
                    tvShopType.setText(getString(newType.nameRes))
                    viewModel.updateShopType(newType)
                }
            }.show(childFragmentManager, SelectionDialog::class.simpleName)
        }

        itemLocation.setOnDelayClickListener {
            val shopLocation = viewModel.getShopLocation()
            val listResource = mutableListOf<Shop.ShopLocationType>().apply {
                add(Shop.ShopLocationType.TYPE_VIETNAM)
                add(Shop.ShopLocationType.TYPE_KOREA)
            }
            // Positions are 0 for TYPE_VIETNAM and 1 for TYPE_KOREA. The loop compares values
            // ignoring case, so "korea" and "KOREA" both select 1.
            var defaultIndex = 0
            listResource.forEachIndexed { index, value ->
                if (shopLocation.value.equals(value.value, true)) {
                    defaultIndex = index
                }
            }
            SelectionDialog(
                textTitle = getString(R.string.select_you_country),
                textAction = getString(R.string.confirm),
                values = listResource.map { item ->
                    SelectionValue(value = getString(item.nameRes), iconRes = item.drawableRes)
                },
                currentPosition = defaultIndex,
            ) {
                // Picking a new location changes the label at once and calls updateShopLocation.
                // The country observer then shows loading and redraws the screen from the returned
                // shop.
                val newType = listResource[it]
                if (shopLocation.value != newType.value) {
                    tvLocation.setText(getString(newType.nameRes))
                    viewModel.updateShopLocation(newType)
                }
            }.show(childFragmentManager, SelectionDialog::class.simpleName)
        }

        // Only react to user taps, not to programmatic changes of the switch
        swPauseMode.setOnCheckedChangeListener { buttonView, isPauseMode ->
            if (buttonView.isPressed) {
                // Turning pause on goes through offShopDialog before anything is sent. Turning it
                // off sends updateShopState(false) right away.
                if (isPauseMode) {
                    offShopDialog.show()
                } else {
                    viewModel.updateShopState(false)
                }
            }
        }

        // Each management entry starts a new activity from the intent that
        // IntentActivity.getIntent builds with the target fragment's class.
        itemProductManager.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    ManagerProductFragment::class.java
                )
            )
        }

        itemCategoryManager.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(requireContext(), CategoryManagerFragment::class.java)
            )
        }

        itemSizeChartManager.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(requireContext(), ManagerSizeChartFragment::class.java)
            )
        }

        itemBannerManager.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    ManagerBannerFragment::class.java
                )
            )
        }

        // Order management is opened through OrderManagerSellerActivity's own starter, not through
        // IntentActivity.
        itemOrderManager.setOnDelayClickListener {
            OrderManagerSellerActivity.startActivity(requireContext())
        }

        itemLiveStream.hide()
        itemLiveStream.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(requireContext(), StartLiveStreamFragment::class.java)
            )
        }

        itemAnalysisManager.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(requireContext(), ShopStatisticsFragment::class.java)
            )
        }

        itemPromotionManager.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(requireContext(), MyPromotionFragment::class.java)
            )
        }

        itemVoucherManager.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(requireContext(), ManagerDiscountFragment::class.java)
            )
        }

        // This entry can only be tapped when updateUI has left it visible, which means the shop is
        // not located in Korea.
        itemShipping.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingShippingShopFragment::class.java
                )
            )
        }
    }

    /**
     * The dialog is created lazily, so requireContext runs only on its first show, when the
     * fragment is attached. Confirming sends updateShopState(true). Cancelling turns the switch
     * back off, because the user's tap has already checked it.
     */
    private val offShopDialog by lazy {
        ConfirmDialog(requireContext(),
            message = getString(R.string.off_shop_mess),
            isCancelable = false,
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            action = { viewModel.updateShopState(true) },
            cancel = {
                changeShopCheckBoxState(false)
            })
    }

    /**
     * A programmatic change like this is ignored by the pause listener, since the switch is not
     * pressed at that moment.
     */
    private fun changeShopCheckBoxState(isPauseMode: Boolean) {
        swPauseMode.isChecked = isPauseMode
    }

    override fun onResume() {
        super.onResume()
    }
}
