/*
 * A RecyclerView adapter that shows payment methods as rows. Each row has a checkbox, a logo, a
 * name and an arrow, and an expanded row also lists saved cards and a row for adding a card.
 * Callers push a whole list through updateAdapter or updateSelectedAdapter, and the adapter
 * redraws every row. bind sends taps to the four constructor callbacks based on the row's payment
 * type. Cash, MoMo and VNPay rows ask to be selected, card-type rows ask to expand, and card rows
 * ask to select or remove a card. The adapter never flips isSelected on a tap or isExpanded at
 * all, so the caller must update the PaymentMethod objects and push the list again.
 */
package com.dalvivo.ecommerce.module.payment.method

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.dpToPx
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.CardInfo
import com.dalvivo.ecommerce.pojo.model.PaymentMethod
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.getPaymentType
import com.dalvivo.ecommerce.pojo.model.getSelectedName

/**
 * In setting mode, row and card checkboxes are hidden and padding is set for the settings screen.
 * updateAdapter then keeps only the methods for which isBankCardOrVisa() is true.
 */
class PaymentMethodAdapter(
    private val isSettingMode: Boolean = false,
    private val onSelectItemPaymentMethodClickListener: (paymentMethod: PaymentMethod, card: CardInfo?) -> Unit,
    private val onAddItemBankCardClickListener: (paymentMethod: PaymentMethod) -> Unit,
    private val onRemoveItemBankCardClickListener: (paymentMethod: PaymentMethod, card: CardInfo) -> Unit,
    private val onExpandItemBankCardClickListener: (paymentMethod: PaymentMethod) -> Unit
) : BaseAdapter<PaymentMethodAdapter.ItemPaymentMethodVH>() {

    /**
     * Backing list for getItemCount and onBindViewHolder. Both update methods clear and refill it,
     * so it always matches the last list pushed.
     */
    private val items = mutableListOf<PaymentMethod>()

    /**
     * Replaces the contents with the given methods, or with only the card-type ones in setting
     * mode. notifyDataSetChanged then rebinds every visible row.
     */
    fun updateAdapter(paymentMethods: List<PaymentMethod>) {
        items.clear()
        items.addAll(
            if (isSettingMode) {
                paymentMethods.filter { it.isBankCardOrVisa() }.toMutableList()
            } else {
                paymentMethods
            }
        )
        notifyDataSetChanged()
    }

    /**
     * Lowercases both sides, so a method named "Momo" matches "MOMO" and gets isSelected = true. A
     * method with a null name never matches. The loop only sets flags to true, so a method that
     * was already selected stays selected. This path does not apply the setting-mode filter.
     */
    fun updateSelectedAdapter(paymentMethods: List<PaymentMethod>, paymentMethod: String) {
        items.clear()
        paymentMethods.forEach {
            if (it.name?.lowercase().equals(paymentMethod.lowercase(), ignoreCase = false)) {
                it.isSelected = true
            }
        }
        items.addAll(paymentMethods)
        notifyDataSetChanged()
    }

    /**
     * There is only one view type. Every holder gets the same mode flag and callbacks, so all
     * behaviour that depends on the item is decided in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPaymentMethodVH {
        return ItemPaymentMethodVH(
            inflateView(parent, R.layout.item_payment_method),
            isSettingMode,
            onSelectItemPaymentMethodClickListener,
            onAddItemBankCardClickListener,
            onRemoveItemBankCardClickListener,
            onExpandItemBankCardClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemPaymentMethodVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size


    /**
     * Holds no state about its item. bind rebuilds padding, listeners and card rows on each call,
     * because the view may have shown a different method before it was recycled.
     */
    class ItemPaymentMethodVH constructor(
        view: View,
        private val isSettingMode: Boolean = false,
        private val onSelectItemPaymentMethodClickListener: (paymentMethod: PaymentMethod, card: CardInfo?) -> Unit,
        private val onAddItemBankCardClickListener: (paymentMethod: PaymentMethod) -> Unit,
        private val onRemoveItemBankCardClickListener: (paymentMethod: PaymentMethod, card: CardInfo) -> Unit,
        private val onExpandItemBankCardClickListener: (paymentMethod: PaymentMethod) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Builds the row from the given method. Listeners are replaced on every bind, so each one
         * captures the method currently shown rather than one from an earlier bind.
         */
        fun bind(paymentMethod: PaymentMethod) = with(itemView) {
            val paymentType = paymentMethod.getPaymentType()
            // Padding is 0 dp left, 12 dp top, 16 dp right and 12 dp bottom. isSettingMode is
            // fixed for the adapter, so every row gets the same padding.
            if (isSettingMode) {
                setPadding(
                    0,
                    12f.dpToPx(context),
                    16f.dpToPx(context),
                    12f.dpToPx(context)
                )
            }
            (findViewById(R.id.cbPaymentMethod) as CheckBox).setVisible(!isSettingMode)
            (findViewById(R.id.cbPaymentMethod) as CheckBox).isChecked = paymentMethod.isSelected
            (findViewById(R.id.ivLogoPaymentMethod) as ImageView).setImageResource(paymentType.iconRes)
            (
                findViewById(R.id.tvPaymentMethod) as TextView
                ).text = paymentMethod.getSelectedName(context)
            (findViewById(R.id.tvPaymentMethod) as TextView).setVisible(paymentType != TypePaymentMethod.VNPAY)
            (findViewById(R.id.cbPaymentMethod) as CheckBox).setOnCheckedChangeListener { buttonView, _ ->
                // Only react to changes made by the user, not to programmatic setChecked calls
                if (buttonView.isPressed) {
                    // Sends a user tap on the checkbox down the same path as a row tap. Any other
                    // payment type falls through and does nothing.
                    when (paymentType) {
                        TypePaymentMethod.CASH, TypePaymentMethod.MOMO, TypePaymentMethod.VNPAY -> {
                            onSelectItemPaymentMethodClickListener(paymentMethod, null)
                        }
                        TypePaymentMethod.BANK_CARD -> {
                            onExpandItemBankCardClickListener(paymentMethod)
                        }
                        TypePaymentMethod.MASTERCARD_VISA -> {
                            onExpandItemBankCardClickListener(paymentMethod)
                        }
                        else -> {
                        }
                    }
                }
            }
            // A tap on the row body does the same thing as the checkbox, so either one works for
            // selecting or expanding.
            setOnDelayClickListener {
                when (paymentType) {
                    TypePaymentMethod.CASH, TypePaymentMethod.MOMO, TypePaymentMethod.VNPAY -> {
                        onSelectItemPaymentMethodClickListener(paymentMethod, null)
                    }
                    TypePaymentMethod.BANK_CARD -> {
                        onExpandItemBankCardClickListener(paymentMethod)
                    }
                    TypePaymentMethod.MASTERCARD_VISA -> {
                        onExpandItemBankCardClickListener(paymentMethod)
                    }
                    else -> {
                    }
                }
            }
            (findViewById(R.id.ivPaymentMethodArrow) as ImageView).setVisible(paymentMethod.isVisibleIconArrow())
            (
                findViewById(R.id.ivPaymentMethodArrow) as ImageView
                ).setImageResource(paymentMethod.getIconArrowRes())
            (findViewById(R.id.viewBankCardsInfo) as LinearLayout).removeAllViews()
            // The card container was just emptied, so a collapsed row shows no card rows at all.
            if (paymentMethod.isExpanded) {
                // A null cardList adds no card rows, but card types still get the add-card row
                // below. Card views are inflated again on each bind and are not reused.
                paymentMethod.cardList?.forEach { bankCard ->
                    (findViewById(R.id.viewBankCardsInfo) as LinearLayout)
                        .addView(
                            context.inflateView(R.layout.item_bank_card).apply {
                                // In setting mode, card rows are padded 8 dp horizontally and 2 dp
                                // vertically.
                                if (isSettingMode) {
                                    setPadding(
                                        8f.dpToPx(context),
                                        2f.dpToPx(context),
                                        8f.dpToPx(context),
                                        2f.dpToPx(context)
                                    )
                                }
                                (findViewById(R.id.cbBankCard) as CheckBox).setVisible(!isSettingMode)
                                (findViewById(R.id.cbBankCard) as CheckBox).isChecked = bankCard.isSelected
                                (findViewById(R.id.ivBankCardIcon) as ImageView)
                                    .loadImageAvatar(bankCard.bankIcon ?: "")
                                (findViewById(R.id.tvBankCardName) as TextView).text = bankCard.bankName
                                (findViewById(R.id.tvBankCardNumber) as TextView).text = bankCard.bankCardNumber
                                (findViewById(R.id.cbBankCard) as CheckBox).setOnCheckedChangeListener { buttonView, _ ->
                                    if (buttonView.isPressed) {
                                        // Reports the card along with its method, so the caller
                                        // can tell which card was picked inside a card-type
                                        // method.
                                        onSelectItemPaymentMethodClickListener(paymentMethod, bankCard)
                                    }
                                }
                                (findViewById(R.id.ivRemoveBankCard) as ImageView).setOnDelayClickListener {
                                    // Only reports the removal. The row stays until the caller
                                    // pushes a new list.
                                    onRemoveItemBankCardClickListener(paymentMethod, bankCard)
                                }
                                // Tapping anywhere on the card row selects the card, the same as
                                // pressing its checkbox.
                                setOnDelayClickListener {
                                    onSelectItemPaymentMethodClickListener(paymentMethod, bankCard)
                                }
                            }
                        )
                }
                // The add-card row always goes after the card rows. The BANK_CARD and
                // MASTERCARD_VISA branches build the same view.
                when (paymentType) {
                    TypePaymentMethod.BANK_CARD -> {
                        (findViewById(R.id.viewBankCardsInfo) as LinearLayout)
                            .addView(
                                context.inflateView(R.layout.item_add_bank_card).apply {
                                    if (isSettingMode) {
                                        setPadding(
                                            16f.dpToPx(context),
                                            12f.dpToPx(context),
                                            0f.dpToPx(context),
                                            12f.dpToPx(context)
                                        )
                                    }
                                    // Passes only the method, because no card exists yet.
                                    setOnDelayClickListener {
                                        onAddItemBankCardClickListener(paymentMethod)
                                    }
                                }
                            )
                    }
                    TypePaymentMethod.MASTERCARD_VISA -> {
                        (findViewById(R.id.viewBankCardsInfo) as LinearLayout)
                            .addView(
                                context.inflateView(R.layout.item_add_bank_card).apply {
                                    if (isSettingMode) {
                                        setPadding(
                                            16f.dpToPx(context),
                                            12f.dpToPx(context),
                                            0f.dpToPx(context),
                                            12f.dpToPx(context)
                                        )
                                    }
                                    setOnDelayClickListener {
                                        onAddItemBankCardClickListener(paymentMethod)
                                    }
                                }
                            )
                    }
                    else -> {
                        // For an expanded row that is not a card type, this removes any card rows
                        // added above, so those rows show only the header.
                        findViewById<LinearLayout>(R.id.viewBankCardsInfo).removeAllViews()
                    }
                }
            }
        }
    }
}
