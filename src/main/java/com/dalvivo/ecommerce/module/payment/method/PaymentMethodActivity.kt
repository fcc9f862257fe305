/*
 * Shows the payment methods and saved bank cards, lets the user pick, add, remove or expand cards,
 * and hands the picked method and card back as the activity result. onCreate sets up the list,
 * click listeners and three LiveData observers before asking the view model to load, so each state
 * the view model posts has a handler. Adapter callbacks only forward user actions to the view
 * model, whose states come back through the observers to refresh the adapter. Adding a card opens
 * a URL in a viewer, and the card page's reply arrives through onNewIntent, which reloads the list
 * with the new card's id. Submit reads the view model's current selection and, when no payment
 * type was passed in, also stores it in AppPref.
 */
package com.dalvivo.ecommerce.module.payment.method

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseECommerceActivity
import com.dalvivo.ecommerce.pojo.model.objectToJson
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.TrackingAppEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_payment_method.*
import timber.log.Timber

@AndroidEntryPoint
class PaymentMethodActivity : BaseECommerceActivity() {

    companion object {
        const val TYPE_PAYMENT_METHOD = "type_payment_method"
        const val PAYMENT_METHOD_ID = "payment_method_id"
        const val EXTRA_PAYMENT_METHOD = "extra-payment-method"
        const val EXTRA_GROUP_BUY_ORDER = "extra-group-buy-order"
        const val EXTRA_BANK_CARD = "extra_bank_card"
        const val EXTRA_PAYMENT_METHOD_RESULT = "extra-payment-method-result"
        const val EXTRA_BANK_CARD_RESULT = "extra_bank_card_result"
        const val EXTRA_SETTING_MODE = "extra_setting_mode"

        /**
         * Does nothing for a null context. The type passed here becomes paymentMethod, which both
         * preselects a method on the first load and chooses the submit branch.
         */
        fun startActivity(context: Context?, typePaymentMethod: String) {
            context ?: return
            val intent = Intent(context, PaymentMethodActivity::class.java).apply {
                putExtra(TYPE_PAYMENT_METHOD, typePaymentMethod)
            }
            context.startActivity(intent)
        }

        /**
         * Passes no payment type, so paymentMethod stays null here and submit takes the AppPref
         * branch if it is ever reachable.
         */
        fun startSetting(context: Context?) {
            context ?: return
            val intent = Intent(context, PaymentMethodActivity::class.java).apply {
                putExtra(EXTRA_SETTING_MODE, true)
            }
            context.startActivity(intent)
        }

        const val NAME_QUERY = "name_query"
    }

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Null when the screen is opened without TYPE_PAYMENT_METHOD, for example through
     * startSetting.
     */
    private val paymentMethod: String? by lazy { intent?.getStringExtra(TYPE_PAYMENT_METHOD) }

    /**
     * Lets the preselection from paymentMethod run only on the first Success. Later loads, after a
     * card is added, use plain updateAdapter.
     */
    private var isFirstTime = true
    private val isSettingMode: Boolean by lazy {
        intent?.getBooleanExtra(EXTRA_SETTING_MODE, false).getDefault()
    }

    override fun layoutId(): Int = R.layout.activity_payment_method

    private val viewModel: PaymentMethodViewModel by viewModels()

    /**
     * Built on first use in initRecyclerView. The third callback asks for confirmation before
     * removal, and cancelling the dialog leaves the card in place.
     */
    private val paymentMethodAdapter: PaymentMethodAdapter by lazy {
        PaymentMethodAdapter(
            isSettingMode,
            { paymentMethodSelected, bankCardSelected ->
                viewModel.onSelectionPaymentMethod(
                    paymentMethodSelected,
                    bankCardSelected
                )
            },
            { paymentMethod ->
                viewModel.onAddItemBankCard(paymentMethod)
            },
            { paymentMethod, bankCard ->
                ConfirmDialog(
                    context = this,
                    message = getString(R.string.are_you_sure_you_want_to_delete_card),
                    positiveText = getString(R.string.ok),
                    negativeText = getString(R.string.cancel),
                    action = {
                        viewModel.onRemoveItemBankCard(paymentMethod, bankCard)
                    },
                    cancel = {}
                ).show()

            },
            { paymentMethod ->
                viewModel.onExpandItemBankCard(paymentMethod)
            }
        )
    }

    /**
     * The observers are registered before getPaymentMethods is called, so the Loading and Success
     * states it posts are handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        setUpSettingMode()
        // The group buy flag defaults to false. The preselected method and card extras may be
        // absent and are then passed as null.
        viewModel.getPaymentMethods(
            intent.getBooleanExtra(EXTRA_GROUP_BUY_ORDER, false),
            intent.getParcelableExtra(EXTRA_PAYMENT_METHOD),
            intent.getParcelableExtra(EXTRA_BANK_CARD)
        )
    }

    // The card registration page returns here with either the new card's "_id" or a "cancel" flag
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.d("/// onNewIntent: intent=${intent?.data}")
        // The null check here means requireNotNull below cannot fail for the same intent. An
        // intent with neither "_id" nor "cancel" is ignored.
        if (intent?.data?.getQueryParameter("_id") != null) {
            Timber.e("/// addBankCard success!")
            viewModel.reUpdatePaymentMethods(requireNotNull(intent.data?.getQueryParameter("_id")))
            // Two tracking calls record the same success, one as a custom event and one under the
            // app event name.
            trackingManager.trackEvent(BEvent("added_payment_info"))
            trackingManager.onTrackingAppEvent(
                BEvent(
                    TrackingAppEvent.EventName.ADD_PAYMENT_INFO.name
                )
            )
            showToast(getString(R.string.add_bank_card_success))
        } else if (intent?.data?.getQueryParameter("cancel") != null) {
            Timber.e("/// addBankCard error: User canceled!")
            showToast(getString(R.string.add_bank_card_fail))
        }
    }

    private fun initRecyclerView() {
        rvPaymentMethod.run {
            adapter = paymentMethodAdapter
            layoutManager = LinearLayoutManager(this@PaymentMethodActivity)
        }
    }

    private fun setUpSettingMode() {
        if (isSettingMode) {
            viewSubmit.hide()
            tvDescription.hide()
        }
    }

    private fun registerViewModelObs() {
        viewModel.getPaymentMethodsObs.observe(this) {
            when (it) {
                is PaymentMethodViewModel.GetPaymentMethodState.Loading -> {
                    updateUI(true)
                }

                is PaymentMethodViewModel.GetPaymentMethodState.Success -> {
                    // The "with type" case preselects the method on the first load only. The
                    // "without type" case always uses updateAdapter. isFirstTime is cleared in
                    // both cases.
                    paymentMethod?.let { payment ->
                        if (isFirstTime) {
                            paymentMethodAdapter.updateSelectedAdapter(it.paymentMethods, payment)
                        } else {
                            paymentMethodAdapter.updateAdapter(it.paymentMethods)
                        }
                    } ?: run {
                        paymentMethodAdapter.updateAdapter(it.paymentMethods)
                    }
                    isFirstTime = false
                    updateUI()
                }

                is PaymentMethodViewModel.GetPaymentMethodState.Error -> {
                    showToast(it.message)
                    // The screen cannot work without the list, so a failed load shows the message
                    // and closes it.
                    finish()
                }
            }
        }
        viewModel.addVNPayCardObs.observe(this) {
            when (it) {
                is PaymentMethodViewModel.AddVNPayCardState.Loading -> {
                    showLoading()
                }

                is PaymentMethodViewModel.AddVNPayCardState.Success -> {
                    hideLoading()
                    Timber.d("/// addVNPayCardRequestURL=${it.res.url}")
                    // Opens the card registration URL from the view model's response. The page's
                    // outcome comes back later through onNewIntent, not through this observer.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.res.url)))
                }

                is PaymentMethodViewModel.AddVNPayCardState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
            }
        }
        viewModel.removeVNPayCardObs.observe(this) {
            when (it) {
                is PaymentMethodViewModel.RemoveVNPayCardState.Loading -> {
                    showLoading()
                }

                is PaymentMethodViewModel.RemoveVNPayCardState.Success -> {
                    hideLoading()
                    // The remove response already holds the new list, so the adapter is refreshed
                    // from it with no second load.
                    paymentMethodAdapter.updateAdapter(it.paymentMethods)
                    updateUI()
                }

                is PaymentMethodViewModel.RemoveVNPayCardState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
            }
        }
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            finish()
        }
        viewSubmit.setOnDelayClickListener {
            // A null selection means nothing was picked yet. The user then gets a prompt and the
            // screen stays open.
            viewModel.paymentMethodSelected?.let { paymentMethodSelected ->
                val bankCardSelected = paymentMethodSelected.getBankCardSelected()
                // With a payment type from the caller, the result also carries NAME_QUERY and
                // PAYMENT_METHOD_ID, defaulting to "" when null. Without one, the choice is saved
                // to AppPref as the latest method and card, and the result carries only the
                // objects.
                if (paymentMethod != null) {
                    setResult(
                        Activity.RESULT_OK, Intent().apply {
                            putExtra(NAME_QUERY, paymentMethodSelected.nameQuery.getDefault(""))
                            putExtra(
                                PAYMENT_METHOD_ID,
                                paymentMethodSelected.id.getDefault("")
                            )

                            putExtra(EXTRA_PAYMENT_METHOD_RESULT, paymentMethodSelected)
                            putExtra(EXTRA_BANK_CARD_RESULT, bankCardSelected)
                        }
                    )
                    finish()
                } else {
                    appPref.setPaymentMethodLatest(paymentMethodSelected.nameQuery)
                    // The card is stored as JSON, or as null when the chosen method has no
                    // selected card.
                    appPref.setPaymentBankCardLatest(bankCardSelected?.objectToJson())
                    setResult(
                        Activity.RESULT_OK, Intent().apply {
                            putExtra(EXTRA_PAYMENT_METHOD_RESULT, paymentMethodSelected)
                            putExtra(
                                EXTRA_BANK_CARD_RESULT,
                                bankCardSelected
                            )
                        }
                    )
                    finish()
                }
            } ?: run {
                showToast(getString(R.string.please_select_payment_method))
            }
        }
    }

    private fun updateUI(loading: Boolean = false) {
        // The full screen loader shows only while loading and while the list is still empty. For
        // example, during the Loading state after a card is added, with 3 items already shown,
        // loading is true but itemCount is 3, so the loader stays hidden and the list stays
        // visible.
        viewLoading.setVisible(loading && paymentMethodAdapter.itemCount == 0)
    }

}
