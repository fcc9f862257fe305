/*
 * Runs one checkout payment and turns its outcome into a success or failure screen. A payment
 * method name and URL arrive as intent extras; onCreate sends the user to MoMo, the VNPay SDK or a
 * browser token page. Results come back as deep-link intents (in onCreate or onNewIntent), as SDK
 * callback actions, or as a VNPay check done by the view model, and all of them end in
 * onPaymentResult. The two flags tell onResume whether a resume brought a result; if it did not,
 * the payment counts as failed. The VNPay transaction ref kept in PaymentManager links the SDK
 * hand-off to the later deep link.
 */
package com.dalvivo.ecommerce.module.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.popup.ActionDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.order.OrderManagerActivity
import com.dalvivo.ecommerce.module.order.manager.OrderManagerPagerAdapter
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.shared.PaymentManager
import com.vnpay.authentication.VNP_AuthenticationActivity
import com.vnpay.authentication.VNP_SdkCompletedCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class PaymentActivity : com.dalvivo.ecommerce.module.base.BaseECommerceActivity() {
    companion object {
        /**
         * Does nothing when context is null. Both extras are read lazily by the activity, so they
         * must be set before launch.
         */
        fun startActivity(
            context: Context?,
            paymentMethodType: String,
            paymentURL: String
        ) {
            if (context == null) return

            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType)
            intent.putExtra(EXTRA_PAYMENT_URL, paymentURL)
            context.startActivity(intent)
        }

        const val EXTRA_PAYMENT_METHOD_TYPE = "extra_payment_method_type"
        const val EXTRA_PAYMENT_URL = "extra_pay_url"
        private const val tmnCode = "YOUR_TMN_CODE"
        private const val scheme = "commerce"
    }

    @Inject
    lateinit var paymentManager: PaymentManager
    private val viewModel by viewModels<PaymentViewModel>()

    override fun layoutId(): Int = R.layout.activity_payment

    private val paymentMethodType: String? by lazy { intent.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE) }
    private val paymentURL: String? by lazy { intent.getStringExtra(EXTRA_PAYMENT_URL) }

    /**
     * Set to true after the first start or after a delivered result, so the next onResume skips
     * the failure path. onResume clears both flags.
     */
    private var isJustCreated = false
    private var isJustResulted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("/// onCreate: intent=${intent?.data}")
        registerViewModelObs()
        onHandlePaymentResult(intent)
        // An intent with data is a returning result, not a new request, so no second payment is
        // started for it.
        if (intent?.data == null) onHandleRequestPayment()
        isJustCreated = true
    }

    private fun registerViewModelObs() {
        viewModel.checkPaymentVNPayObs.observe(this) { state ->
            when (state) {
                is PaymentViewModel.CheckPaymentVNPayState.Loading -> showLoading()
                is PaymentViewModel.CheckPaymentVNPayState.Success -> {
                    hideLoading()
                    onPaymentResult(true)
                }
                is PaymentViewModel.CheckPaymentVNPayState.Error -> {
                    hideLoading()
                    showToast(state.message)
                    onPaymentResult(false)
                }
            }
        }
    }

    /**
     * Marks the resume that follows as result-bearing. Without this, onResume would also report a
     * failure.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.d("/// onNewIntent: intent=${intent?.data}")
        onHandlePaymentResult(intent)
        isJustResulted = true
    }

    override fun onResume() {
        super.onResume()
        // Resumed without a fresh start or a delivered result: treat as failed
        if (!isJustCreated && !isJustResulted) onPaymentResult(false)
        isJustCreated = false
        isJustResulted = false
    }

    private fun onHandleRequestPayment() {
        Timber.d("/// onHandleRequestPayment")
        Timber.d("/// paymentURL=$paymentURL")
        Timber.d("/// paymentType=$paymentMethodType")
        Timber.d("/// refLink=${paymentManager.refLink}")
        Timber.d("/// vnpTxnRef=${paymentManager.vnPayTxnRef}")

        // A missing URL, or a method type that does not map to a known case, fails at once.
        if (paymentURL != null) {
            when (TypePaymentMethod.getPaymentMethodByNameQuery(paymentMethodType)) {
                TypePaymentMethod.MOMO -> onRequestPaymentMOMO(requireNotNull(paymentURL))
                TypePaymentMethod.VNPAY -> onRequestPaymentVNPaySDK(requireNotNull(paymentURL))
                // Both card types use the same token flow: the URL opens in an external viewer.
                TypePaymentMethod.BANK_CARD,
                TypePaymentMethod.MASTERCARD_VISA -> onRequestPaymentVNPayToken(requireNotNull(paymentURL))
                else -> onPaymentResult(false)
            }
        } else {
            onPaymentResult(false)
        }
    }

    /**
     * Query keys are checked in a fixed order, and the first one present decides the result. For
     * example, resultCode=0 means MoMo success, and vnp_ResponseCode=00 or vnp_response_code=00
     * means VNPay success. A "cancel" key always fails. Data that matches none of these does
     * nothing.
     */
    private fun onHandlePaymentResult(intent: Intent?) {
        if (intent?.data?.getQueryParameter("resultCode") != null) {
            Timber.d("/// MOMO: resultCode=${intent?.data?.getQueryParameter("resultCode")}")
            onPaymentResult(intent?.data?.getQueryParameter("resultCode") == "0")

        } else if (intent?.data?.getQueryParameter("vnp_ResponseCode") != null) {
            Timber.d("/// VNPay: vnp_ResponseCode=${intent?.data?.getQueryParameter("vnp_ResponseCode")}")
            onPaymentResult(intent?.data?.getQueryParameter("vnp_ResponseCode") == "00")

        } else if (intent?.data?.getQueryParameter("vnp_response_code") != null) {
            Timber.d("/// VNPay-Token: vnp_response_code=${intent?.data?.getQueryParameter("vnp_response_code")}")
            onPaymentResult(intent?.data?.getQueryParameter("vnp_response_code") == "00")

        } else if (intent?.data?.getQueryParameter("cancel") != null) {
            Timber.d("/// VNPay-Token: resultCanceled=${intent?.data}")
            onPaymentResult(false)

        } else if (intent?.dataString?.startsWith("$scheme://sdk") == true) {
            Timber.d("/// VNPay: resultDeepLink=${intent?.data}")
            // If no ref was stored, there is nothing to verify, so the payment is treated as
            // failed.
            paymentManager.vnPayTxnRef?.let {
                Timber.d("/// requestCheckPaymentVNPay: vnpTxnRef=$it")
                viewModel.requestCheckPaymentVNPay(it) // VNPay return results = deep linking
            } ?: onPaymentResult(false)
        }
    }

    private fun onRequestPaymentMOMO(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun onRequestPaymentVNPayToken(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun onRequestPaymentVNPaySDK(paymentURL: String) {
        val intent = Intent(this, VNP_AuthenticationActivity::class.java)
        intent.putExtra("url", paymentURL)
        intent.putExtra("tmn_code", tmnCode)
        intent.putExtra("scheme", scheme)
        intent.putExtra("is_sandbox", false)
        // The callback is set on the SDK class before it starts, so it must be in place before
        // startActivity below.
        VNP_AuthenticationActivity.setSdkCompletedCallback(object : VNP_SdkCompletedCallback {
            override fun sdkAction(action: String?) {
                Timber.d("/// onSdkCompletedCallback: action=$action")
                // Any SDK action counts as a result, which stops onResume from reporting failure
                // when control returns.
                isJustResulted = true
                action?.let {
                    when (it) {
                        "CallMobileBankingApp" -> {
                            val vnpTxnRef = Uri.parse(paymentURL).getQueryParameter("vnp_TxnRef")
                            paymentManager.vnPayTxnRef = vnpTxnRef
                            finish()
                        }
                        "SuccessBackAction" -> onPaymentResult(true)
                        "FaildBackAction",
                        "AppBackAction",
                        "WebBackAction" -> onPaymentResult(false)
                    }
                }
            }
        })
        startActivity(intent)
    }

    /**
     * This is the single exit for every outcome. A group-buy success first shows a dialog, and
     * both of its paths lead to onPaymentComplete.
     */
    private fun onPaymentResult(isCompleted: Boolean = false) {
        if (isCompleted) {
            if (paymentManager.isGroupBuyOrder()) {
                onPaymentGroupBuyComplete(
                    onResult = {
                        copyToClipboard(clipboardText = paymentManager.refLink.orEmpty())
                        showToast(getString(R.string.copyed_success))
                        onPaymentComplete()
                    },
                    onDismiss = { onPaymentComplete() }
                )
            } else {
                onPaymentComplete()
            }
        } else {
            onPaymentError()
        }
    }

    private fun onPaymentGroupBuyComplete(
        onResult: () -> Unit,
        onDismiss: () -> Unit
    ) {
        Timber.d("/// onPaymentGroupBuyResult: refLink=${paymentManager.refLink}")
        ActionDialog(
            this@PaymentActivity,
            icon = R.drawable.ic_payment_success,
            title = getString(R.string.payment_successful),
            content = getString(R.string.payment_group_buy_order_success_description),
            action = getString(R.string.copy_link_),
            actionDrawable = R.drawable.ic_copy_link_white,
            cancelable = false,
            onActionListener = { onResult() },
            onDismissListener = { onDismiss() }
        ).show()
    }

    /**
     * Opens order management on the wait-to-pick tab, then closes this screen.
     */
    private fun onPaymentComplete() {
        Timber.d("/// onPaymentComplete")
        showToast(getString(R.string.payment_successful_please_check_your_order))
        OrderManagerActivity.startActivity(this, OrderManagerPagerAdapter.TabType.TYPE_WAIT_TO_PICK.getValue())
        finish()
    }

    /**
     * Opens order management without a tab argument, then closes this screen.
     */
    private fun onPaymentError() {
        Timber.e("/// onPaymentError")
        showToast(getString(R.string.payment_failed_please_check_again))
        OrderManagerActivity.startActivity(this)
        finish()
    }

    override fun finish() {
        super.finish()
        Timber.d("/// finish")
    }
}
