/*
 * Shows the seller's default pickup address and three carrier switches, and lets the seller turn
 * each carrier on or off or open the screens that choose or create a pickup address. Each onResume
 * asks the view model to reload the default address and the active shipping methods. Observers
 * then redraw the address block and the switches from the states that come back. Switch listeners
 * act only on real touches, so redrawing the switches never sends an update back. The listeners
 * read viewModel.pickupAddress and viewModel.shippingMethods as they stand when tapped, so those
 * values decide which path a toggle takes.
 */
package com.dalvivo.seller.module.address

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.address.pickup.SettingPickupAddressFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.pojo.model.Address

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingShippingShopFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_setting_shipping_shop
    }

    /**
     * Scoped to this fragment by viewModels(). Its pickupAddress and shippingMethods are read by
     * the click handlers at tap time, not copied into the fragment.
     */
    private val viewModel: SettingShippingShopViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        setEventListener()
        registerViewModelObs()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onViewCreated means the address and switches refresh again
        // when the seller comes back from the pickup-address or add-address screens.
        viewModel.getAddressPickupDefault()
        viewModel.getShippingMethodActive()
    }

    private fun registerViewModelObs() {
        with(viewModel) {

            // Loading and Error both call updateUI() with no address. The create-address prompt
            // stays visible and the address block stays hidden until a Success state supplies an
            // address.
            getAddressPickupDefaultObs.observe(viewLifecycleOwner) { it ->
                when (it) {
                    is SettingShippingShopViewModel.GetAddressPickupDefaultState.Loading -> {
                        showLoading()
                        updateUI()
                    }
                    is SettingShippingShopViewModel.GetAddressPickupDefaultState.Error -> {
                        hideLoading()
                        updateUI()
                    }
                    is SettingShippingShopViewModel.GetAddressPickupDefaultState.Success -> {
                        hideLoading()
                        updateUI(it.address)
                    }
                }
            }

            getShippingMethodActiveObs.observe(viewLifecycleOwner) { it ->
                updateShippingMethod(it)
            }

            // Loading does nothing here, so a switch keeps the user's flip while the request runs.
            // Error shows the message first, and only in its callback re-applies the list carried
            // by the error state. Success redraws the switches straight away from the returned
            // list.
            updateShippingMethodObs.observe(viewLifecycleOwner) {
                when (it) {
                    is SettingShippingShopViewModel.UpdateShippingMethodState.Loading -> {
                    }
                    is SettingShippingShopViewModel.UpdateShippingMethodState.Error -> {
                        // show error toast
                        showToastDialogCallback(it.message) {
                            updateShippingMethod(it.shippingMethods)
                        }
                    }
                    is SettingShippingShopViewModel.UpdateShippingMethodState.Success -> {
                        updateShippingMethod(it.shippingMethods)
                    }
                }
            }
        }
    }

    private fun setEventListener() {
        view?.findViewById<ImageView>(R.id.ivBack)?.setOnDelayClickListener {
            activity?.finish()
        }

        view?.findViewById<TextView>(R.id.viewSelectionPickupAddress)
            ?.setOnDelayClickListener {
                // Passes the id of the currently loaded pickup address. It is null when none has
                // loaded, and putString accepts a null value.
                val bundle = Bundle().apply {
                    putString("extra-address-id", viewModel.pickupAddress?.id)
                }
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        SettingPickupAddressFragment::class.java,
                        bundle
                    )
                )
            }

        // Tapping the address block opens the same pickup-address screen as the selection text,
        // with the same address id.
        view?.findViewById<LinearLayout>(R.id.viewPickupAddress)
            ?.setOnDelayClickListener {
                val bundle = Bundle().apply {
                    putString("extra-address-id", viewModel.pickupAddress?.id)
                }
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        SettingPickupAddressFragment::class.java,
                        bundle
                    )
                )
            }

        // This prompt is only visible when updateUI received no address.
        view?.findViewById<TextView>(R.id.viewCreatePickupAddress)
            ?.setOnDelayClickListener {
                startActivity(DeepLinkInApp.getIntentDeepLink("add_address"))
            }

        view?.findViewById<Switch>(R.id.swGHTK)
            ?.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    if (viewModel.pickupAddress != null) {
                        // If the loaded list has no GIAOHANGTIETKIEM entry, the listener returns
                        // without a request. The switch then stays in the user's flipped position
                        // until the next redraw.
                        val item =
                            viewModel.shippingMethods.firstOrNull { it.typeShippingMethodNameQuery == Shop.ShippingMethod.ShippingMethodNameQuery.GIAOHANGTIETKIEM }
                                ?: return@setOnCheckedChangeListener
                        viewModel.updateActiveShippingMethod(item, isChecked)
                    } else {
                        // With no pickup address, a dialog is shown instead of sending the toggle.
                        // Both buttons ask the view model to set this method inactive, looked up
                        // by name and skipped if the lookup gives null. The positive button also
                        // opens the add-address deep link.
                        ConfirmDialog(
                            context = requireContext(),
                            message = getString(R.string.active_shipping_method_description),
                            positiveText = getString(R.string.add_now),
                            negativeText = getString(R.string.no),
                            action = {
                                viewModel.getShippingMethodByNameQuery(Shop.ShippingMethod.ShippingMethodNameQuery.GIAOHANGTIETKIEM)
                                    ?.let { viewModel.updateActiveShippingMethod(it, false) }
                                startActivity(DeepLinkInApp.getIntentDeepLink("add_address"))
                            },
                            cancel = {
                                viewModel.getShippingMethodByNameQuery(Shop.ShippingMethod.ShippingMethodNameQuery.GIAOHANGTIETKIEM)
                                    ?.let { viewModel.updateActiveShippingMethod(it, false) }
                            }
                        ).show()
                    }
                }
            }

        // Same flow as the GIAOHANGTIETKIEM switch, but keyed to VIETTELPOST.
        view?.findViewById<Switch>(R.id.swViettelPost)
            ?.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    if (viewModel.pickupAddress != null) {
                        val item =
                            viewModel.shippingMethods.firstOrNull { it.typeShippingMethodNameQuery == Shop.ShippingMethod.ShippingMethodNameQuery.VIETTELPOST }
                                ?: return@setOnCheckedChangeListener
                        viewModel.updateActiveShippingMethod(item, isChecked)
                    } else {
                        ConfirmDialog(
                            context = requireContext(),
                            message = getString(R.string.active_shipping_method_description),
                            positiveText = getString(R.string.add_now),
                            negativeText = getString(R.string.no),
                            action = {
                                viewModel.getShippingMethodByNameQuery(Shop.ShippingMethod.ShippingMethodNameQuery.VIETTELPOST)
                                    ?.let { viewModel.updateActiveShippingMethod(it, false) }
                                startActivity(DeepLinkInApp.getIntentDeepLink("add_address"))
                            },
                            cancel = {
                                viewModel.getShippingMethodByNameQuery(Shop.ShippingMethod.ShippingMethodNameQuery.VIETTELPOST)
                                    ?.let { viewModel.updateActiveShippingMethod(it, false) }
                            }
                        ).show()
                    }
                }
            }

        // The swFlashShipment switch is bound to the GHN name query. Otherwise it follows the same
        // flow as the other two switches.
        view?.findViewById<Switch>(R.id.swFlashShipment)
            ?.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    if (viewModel.pickupAddress != null) {
                        val item =
                            viewModel.shippingMethods.firstOrNull { it.typeShippingMethodNameQuery == Shop.ShippingMethod.ShippingMethodNameQuery.GHN }
                                ?: return@setOnCheckedChangeListener
                        viewModel.updateActiveShippingMethod(item, isChecked)
                    } else {
                        ConfirmDialog(
                            context = requireContext(),
                            message = getString(R.string.active_shipping_method_description),
                            positiveText = getString(R.string.add_now),
                            negativeText = getString(R.string.no),
                            action = {
                                viewModel.getShippingMethodByNameQuery(Shop.ShippingMethod.ShippingMethodNameQuery.GHN)
                                    ?.let { viewModel.updateActiveShippingMethod(it, false) }
                                startActivity(DeepLinkInApp.getIntentDeepLink("add_address"))
                            },
                            cancel = {
                                viewModel.getShippingMethodByNameQuery(Shop.ShippingMethod.ShippingMethodNameQuery.GHN)
                                    ?.let { viewModel.updateActiveShippingMethod(it, false) }
                            }
                        ).show()
                    }
                }
            }
    }

    /**
     * Routes each method to its switch by typeShippingMethodNameQuery. A switch whose method is
     * missing from the list keeps its current state. If the same type appears twice, the later
     * entry wins. For example, [GHN active, VIETTELPOST inactive] turns swFlashShipment on and
     * swViettelPost off, and leaves swGHTK unchanged.
     */
    private fun updateShippingMethod(shippingMethods: List<Shop.ShippingMethod>) {
        shippingMethods.forEach { shippingMethod ->
            when (shippingMethod.typeShippingMethodNameQuery) {
                Shop.ShippingMethod.ShippingMethodNameQuery.GIAOHANGTIETKIEM -> {
                    view?.findViewById<Switch>(R.id.swGHTK)
                        ?.isChecked = shippingMethod.isActive.getDefault()
                }
                Shop.ShippingMethod.ShippingMethodNameQuery.VIETTELPOST -> {
                    view?.findViewById<Switch>(R.id.swViettelPost)
                        ?.isChecked = shippingMethod.isActive.getDefault()
                }
                Shop.ShippingMethod.ShippingMethodNameQuery.GHN -> {
                    view?.findViewById<Switch>(R.id.swFlashShipment)
                        ?.isChecked = shippingMethod.isActive.getDefault()
                }
                // Methods with no name query have no switch and are skipped.
                null -> {}
            }
        }
    }

    /**
     * With the default null, the create prompt shows and the address block hides. Given an
     * address, the block shows with its name, phone and address text instead.
     */
    private fun updateUI(address: Address? = null) {
        view?.findViewById<TextView>(R.id.viewCreatePickupAddress)
            ?.setVisible(address == null)

        view?.findViewById<LinearLayout>(R.id.viewPickupAddress)
            ?.setVisible(address != null)

        // On null the two text views are not cleared. They keep any earlier text, which stays
        // hidden along with the block.
        address?.let {
            view?.findViewById<TextView>(R.id.tvNameAndPhoneAddress)
                ?.text = it.nameAndPhoneToString
            view?.findViewById<TextView>(R.id.tvMainAddress)
                ?.text = it.addressToString
        }
    }
}
