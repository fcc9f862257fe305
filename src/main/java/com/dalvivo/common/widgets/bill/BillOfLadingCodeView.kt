/*
 * A LinearLayout that inflates the bill layout into itself, and setData fills it from a
 * BillOfLadingCode. Text goes through BillOfLadingCodeModel, so missing fields appear blank. The
 * lading code is also drawn twice, as a CODE_128 barcode and as a QR code. Views are looked up by
 * id on every call, so setData can be called again to replace the content.
 */
package com.dalvivo.common.widgets.bill

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.dalvivo.common.R
import com.dalvivo.common.utils.PriceUtils

class BillOfLadingCodeView : LinearLayout {
    /**
     * The XML-inflation constructor; code that builds the view off-screen passes null attrs.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this as the parent attaches the layout's children directly to this view,
        // which is what lets setData find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_bill_of_lading_code, this)
    }

    fun setData(billOfLadingCode: BillOfLadingCode) {
        val model = BillOfLadingCodeModel(billOfLadingCode)
        findViewById<TextView>(R.id.tvLadingCode).text = model.ladingCodeOrEmpty
        findViewById<TextView>(R.id.tvShippingUnit).text = model.shippingUnit
        findViewById<TextView>(R.id.tvBillCode).text = model.orderCode
        findViewById<TextView>(R.id.tvSendPerson).text = model.sellerName
        findViewById<TextView>(R.id.tvSendPersonAddress).text = model.sellerAddress
        findViewById<TextView>(R.id.tvSendPersonPhone).text = model.sellerPhoneNumber
        findViewById<TextView>(R.id.tvReceivePerson).text = model.buyerName
        findViewById<TextView>(R.id.tvReceivePersonAddress).text = model.buyerAddress
        findViewById<TextView>(R.id.tvReceivePersonPhone).text = model.buyerPhoneNumber

        // Shows one product per line in a single text view; an empty list leaves the text empty.
        findViewById<AppCompatTextView>(R.id.llInfoOrder).text = model.productInfos.joinToString(separator = "\n")
        // Turning the amount into display text is left to PriceUtils.
        findViewById<TextView>(R.id.tvCollectMoney).text = PriceUtils.convertLongToPrice(model.priceCollect)
        findViewById<TextView>(R.id.tvPaymentMethod).text = model.paymentMethod
        findViewById<TextView>(R.id.tvNote).text = model.orderNote

        // A wide 700 by 100 strip, since CODE_128 is a linear barcode.
        val bitmap = BarcodeEncoder().encodeBitmap(
            model.ladingCodeOrEmpty,
            BarcodeFormat.CODE_128,
            700,
            100
        )

        // A square 300 by 300 QR code carrying the same lading code, so scanning either image
        // yields the same value.
        val barBitmap = BarcodeEncoder().encodeBitmap(
            model.ladingCodeOrEmpty,
            BarcodeFormat.QR_CODE,
            300,
            300
        )

        // When no bitmap comes back, the image view keeps whatever it showed before.
        if (bitmap != null) {
            findViewById<ImageView>(R.id.ivBarCode).setImageBitmap(bitmap)
        }

        if (barBitmap != null) {
            findViewById<ImageView>(R.id.ivQRCode).setImageBitmap(barBitmap)
        }
    }
}
