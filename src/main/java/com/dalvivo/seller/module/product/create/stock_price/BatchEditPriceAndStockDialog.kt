/*
 * Dialog for setting one price and one stock value at once. Non-null price and stock prefill the
 * fields. On submit, an empty field calls onEmptyData and leaves the dialog open. Otherwise the
 * parsed values go to onResultData and the dialog closes. Cancel only closes it.
 */
package com.dalvivo.seller.module.product.create.stock_price

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.dalvivo.common.ext.formatIntegerToString
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.R
import kotlinx.android.synthetic.main.dialog_batch_edit_price_and_stock.*

class BatchEditPriceAndStockDialog(
    context: Context,
    private val price: Long? = null,
    private val stock: Int? = null,
    private val onResultData: (Long, Int) -> Unit,
    private val onEmptyData: () -> Unit,
) :
    Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android requires window features to be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_batch_edit_price_and_stock)

        price?.let {
            etPrice.setText(PriceUtils.convertLongToPrice(it))
        }
        stock?.let {
            etQuantity.setText(it.formatIntegerToString())
        }
        tvSubmit.setOnDelayClickListener {
            if (etPrice.text.isNullOrEmpty() || etQuantity.text.isNullOrEmpty()) {
                onEmptyData.invoke()
                return@setOnDelayClickListener
            }
            // A value that fails to parse becomes 0 instead of throwing, so onResultData can
            // receive 0 for either field.
            val price = runCatching { etPrice.getRawText().toLong() }.getOrDefault(0L)
            val stock = runCatching { etQuantity.getValueInteger() }.getOrDefault(0)
            onResultData.invoke(price, stock)
            // Reached only after a result is delivered, because the empty-field branch returns
            // before this line.
            dismiss()
        }
        tvCancel.setOnDelayClickListener {
            dismiss()
        }
    }
}
