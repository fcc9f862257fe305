/*
 * Wraps one order item together with its order's return information, and turns the raw status
 * strings of the item's refund entry into one return stage that drives the texts, colours and
 * icons shown for that item. Each getter looks up the refund entry again by matching item ids, so
 * nothing is cached and results always follow the current contents of returnInformations. The four
 * status getters map strings to enums with defaults, returnType combines them into a ReturnType,
 * and the display getters switch on that result. The remaining getters read reasons, media, notes,
 * address and timestamps from the same entry or the order-level request info.
 */
package com.dalvivo.seller.module.order.return_refund

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.order.OrderItemModel
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.pojo.model.RefundItem
import com.dalvivo.seller.pojo.model.ReturnInformations

class ReturnOrderItemModel(
    val orderItemModel: OrderItemModel?,
    val returnInformations: ReturnInformations?
) {

    /**
     * Returns the first refund entry whose itemId matches orderItemModel's orderItemId through
     * equalValue. Any later entry with the same id is ignored. It returns null when either
     * constructor value, the list or a match is missing. Every getter below calls it on each
     * access.
     */
    private fun getRefundItem(): RefundItem? {
        return returnInformations?.refundItems?.firstOrNull { it.itemId.equalValue(orderItemModel?.orderItemId) }
    }

    /**
     * A missing or unrecognised status string, including the case where no refund entry matches,
     * falls back to TYPE_OPENING. An item with no refund entry therefore still reads as an open
     * return.
     */
    fun getReturnStatus(): ReturnStatus {
        return when (getRefundItem()?.status) {
            ReturnStatus.TYPE_OPENING.key -> ReturnStatus.TYPE_OPENING
            ReturnStatus.TYPE_CANCELED.key -> ReturnStatus.TYPE_CANCELED
            ReturnStatus.TYPE_CLOSED.key -> ReturnStatus.TYPE_CLOSED
            else -> ReturnStatus.TYPE_OPENING
        }
    }

    /**
     * Admin review is only consulted by returnType after the shop has rejected; a missing or
     * unknown value counts as TYPE_PENDING, which yields TYPE_WAITING_APPROVAL.
     */
    fun getAdminReviewStatus(): AdminReviewStatus {
        return when (getRefundItem()?.adminReview?.status) {
            AdminReviewStatus.TYPE_PENDING.key -> AdminReviewStatus.TYPE_PENDING
            AdminReviewStatus.TYPE_APPROVED.key -> AdminReviewStatus.TYPE_APPROVED
            AdminReviewStatus.TYPE_REJECTED.key -> AdminReviewStatus.TYPE_REJECTED
            else -> AdminReviewStatus.TYPE_PENDING
        }
    }

    /**
     * A missing or unknown shop review status counts as TYPE_PENDING, so an open return with no
     * review data lands in ReturnType.TYPE_PENDING.
     */
    fun getShopReviewStatus(): ShopReviewStatus {
        return when (getRefundItem()?.shopReview?.status) {
            ShopReviewStatus.TYPE_PENDING.key -> ShopReviewStatus.TYPE_PENDING
            ShopReviewStatus.TYPE_APPROVED.key -> ShopReviewStatus.TYPE_APPROVED
            ShopReviewStatus.TYPE_REJECTED.key -> ShopReviewStatus.TYPE_REJECTED
            else -> ShopReviewStatus.TYPE_PENDING
        }
    }

    /**
     * No branch maps to TYPE_NONE, so "none", any unknown value and a missing value all become
     * TYPE_PENDING.
     */
    fun getRefundMoneyStatus(): RefundMoneyStatus {
        return when (getRefundItem()?.refundMoney?.status) {
            RefundMoneyStatus.TYPE_PENDING.key -> RefundMoneyStatus.TYPE_PENDING
            RefundMoneyStatus.TYPE_TRANSFERRING.key -> RefundMoneyStatus.TYPE_TRANSFERRING
            RefundMoneyStatus.TYPE_COMPLETED.key -> RefundMoneyStatus.TYPE_COMPLETED
            else -> RefundMoneyStatus.TYPE_PENDING
        }
    }

    /**
     * Open returns are decided by the shop review first, and by the admin review only when the
     * shop rejected. Example: opening, shop "rejected", admin "approved" and money "transferring"
     * gives TYPE_REFUNDING; the same with money "pending" gives TYPE_RETURNING. Closed returns
     * count as refunded only when the money is "completed" and otherwise as rejected. With no
     * refund entry, the defaults give TYPE_PENDING.
     */
    val returnType: ReturnType
        get() {
            return when (getReturnStatus()) {
                ReturnStatus.TYPE_OPENING -> {
                    when (getShopReviewStatus()) {
                        ShopReviewStatus.TYPE_PENDING -> ReturnType.TYPE_PENDING
                        ShopReviewStatus.TYPE_APPROVED -> {
                            when (getRefundMoneyStatus()) {
                                RefundMoneyStatus.TYPE_TRANSFERRING -> ReturnType.TYPE_REFUNDING
                                else -> ReturnType.TYPE_RETURNING
                            }
                        }
                        ShopReviewStatus.TYPE_REJECTED -> {
                            when (getAdminReviewStatus()) {
                                AdminReviewStatus.TYPE_PENDING -> ReturnType.TYPE_WAITING_APPROVAL
                                AdminReviewStatus.TYPE_APPROVED -> {
                                    when (getRefundMoneyStatus()) {
                                        RefundMoneyStatus.TYPE_TRANSFERRING -> ReturnType.TYPE_REFUNDING
                                        else -> ReturnType.TYPE_RETURNING
                                    }
                                }
                                AdminReviewStatus.TYPE_REJECTED -> ReturnType.TYPE_REJECTED
                            }
                        }
                    }
                }
                ReturnStatus.TYPE_CLOSED -> {
                    when (getRefundMoneyStatus()) {
                        RefundMoneyStatus.TYPE_COMPLETED -> ReturnType.TYPE_REFUNDED
                        else -> ReturnType.TYPE_REJECTED
                    }
                }
                ReturnStatus.TYPE_CANCELED -> ReturnType.TYPE_CANCELED
            }
        }

    /**
     * Short label for list rows. Because the when over ReturnType is exhaustive, adding a
     * ReturnType constant forces an update here and in each display getter below.
     */
    fun getStatusToString(context: Context): String {
        return when (returnType) {
            ReturnType.TYPE_PENDING -> context.getString(R.string.waiting_handle)
            ReturnType.TYPE_WAITING_APPROVAL -> context.getString(R.string.waiting_approval)
            ReturnType.TYPE_RETURNING -> context.getString(R.string.returning)
            ReturnType.TYPE_REFUNDING -> context.getString(R.string.refunding)
            ReturnType.TYPE_REFUNDED -> context.getString(R.string.refunded)
            ReturnType.TYPE_REJECTED -> context.getString(R.string.rejected)
            ReturnType.TYPE_CANCELED -> context.getString(R.string.canceled)
        }
    }

    /**
     * Every stage maps to the same white text colour. The exhaustive branches still make a new
     * stage appear here at compile time.
     */
    @get:ColorRes
    val colorResStatus: Int
        get() {
            return when (returnType) {
                ReturnType.TYPE_PENDING -> R.color.staticColorWhite
                ReturnType.TYPE_WAITING_APPROVAL -> R.color.staticColorWhite
                ReturnType.TYPE_RETURNING -> R.color.staticColorWhite
                ReturnType.TYPE_REFUNDING -> R.color.staticColorWhite
                ReturnType.TYPE_REFUNDED -> R.color.staticColorWhite
                ReturnType.TYPE_REJECTED -> R.color.staticColorWhite
                ReturnType.TYPE_CANCELED -> R.color.staticColorWhite
            }
        }

    /**
     * Orange for the four in-progress stages, green for refunded, grey for rejected and canceled.
     * The detail-screen variant below keeps the same grouping with different colour resources.
     */
    @get:ColorRes
    val backgroundColorResStatus: Int
        get() {
            return when (returnType) {
                ReturnType.TYPE_PENDING -> R.color.colorOrangeCoral80
                ReturnType.TYPE_WAITING_APPROVAL -> R.color.colorOrangeCoral80
                ReturnType.TYPE_RETURNING -> R.color.colorOrangeCoral80
                ReturnType.TYPE_REFUNDING -> R.color.colorOrangeCoral80
                ReturnType.TYPE_REFUNDED -> R.color.colorGreenJungle80
                ReturnType.TYPE_REJECTED -> R.color.colorGray8580
                ReturnType.TYPE_CANCELED -> R.color.colorGray8580
            }
        }

    @get:ColorRes
    val backgroundColorResStatusDetailScreen: Int
        get() {
            return when (returnType) {
                ReturnType.TYPE_PENDING -> R.color.colorOrangeCoral
                ReturnType.TYPE_WAITING_APPROVAL -> R.color.colorOrangeCoral
                ReturnType.TYPE_RETURNING -> R.color.colorOrangeCoral
                ReturnType.TYPE_REFUNDING -> R.color.colorOrangeCoral
                ReturnType.TYPE_REFUNDED -> R.color.colorGreenJungle
                ReturnType.TYPE_REJECTED -> R.color.colorGrayDusty
                ReturnType.TYPE_CANCELED -> R.color.colorGrayDusty
            }
        }

    /**
     * Icon grouping matches the colours: pending icon for in-progress stages, success for
     * refunded, cancel for rejected and canceled.
     */
    @get:DrawableRes
    val drawableResStatusDetailScreen: Int
        get() {
            return when (returnType) {
                ReturnType.TYPE_PENDING -> R.drawable.ic_return_order_status_pending
                ReturnType.TYPE_WAITING_APPROVAL -> R.drawable.ic_return_order_status_pending
                ReturnType.TYPE_RETURNING -> R.drawable.ic_return_order_status_pending
                ReturnType.TYPE_REFUNDING -> R.drawable.ic_return_order_status_pending
                ReturnType.TYPE_REFUNDED -> R.drawable.ic_return_order_status_success
                ReturnType.TYPE_REJECTED -> R.drawable.ic_return_order_status_cancel
                ReturnType.TYPE_CANCELED -> R.drawable.ic_return_order_status_cancel
            }
        }

    /**
     * Only TYPE_PENDING formats the requested amount into the header, through priceRefund and
     * PriceUtils.convertLongToPrice. The other stages use fixed strings.
     */
    fun getHeaderStatusToStringDetailScreen(context: Context): String {
        return when (returnType) {
            ReturnType.TYPE_PENDING -> context.getString(R.string.buyer_requests_refund_amount_of_s, PriceUtils.convertLongToPrice(priceRefund))
            ReturnType.TYPE_WAITING_APPROVAL -> context.getString(R.string.waiting_approval)
            ReturnType.TYPE_RETURNING -> context.getString(R.string.item_is_being_returned_to_your_address)
            ReturnType.TYPE_REFUNDING -> context.getString(R.string.refund_to_buyer_is_in_progress)
            ReturnType.TYPE_REFUNDED -> context.getString(R.string.refund_successfully)
            ReturnType.TYPE_REJECTED -> context.getString(R.string.complaint_has_been_resolved)
            ReturnType.TYPE_CANCELED -> context.getString(R.string.buyer_canceled_the_request)
        }
    }

    /**
     * Only TYPE_REFUNDED inserts the refunded amount into the description; every other stage uses
     * a fixed string.
     */
    fun getDescriptionStatusToStringDetailScreen(context: Context): String {
        return when (returnType) {
            ReturnType.TYPE_PENDING -> context.getString(R.string.please_choose_one_of_the_options_below_or_chat_with_buyer)
            ReturnType.TYPE_WAITING_APPROVAL -> context.getString(R.string.request_pending_approval)
            ReturnType.TYPE_RETURNING -> context.getString(R.string.the_buyer_has_sent_the_product_to_your_return_address)
            ReturnType.TYPE_REFUNDING -> context.getString(R.string.the_system_will_refund_the_appropriate_amount_to_the_buyer_after_approval)
            ReturnType.TYPE_REFUNDED -> context.getString(R.string.the_system_has_successfully_refunded_the_buyer_the_amount_s, PriceUtils.convertLongToPrice(priceRefund))
            ReturnType.TYPE_REJECTED -> context.getString(R.string.the_request_was_not_accepted)
            ReturnType.TYPE_CANCELED -> context.getString(R.string.thank_you)
        }
    }

    /**
     * The amount comes from the matched refund entry's refundMoney value and passes through
     * getDefault when that value or the entry is missing. Both detail-screen texts format it.
     */
    val priceRefund: Long
        get() {
            return getDefault(getRefundItem()?.refundMoney?.value)
        }

    /**
     * Maps each request reason to its name in the current app language: Korean, English, and any
     * other language falls to vnName. A missing name becomes an empty string, so the result always
     * has one string per reason. The language is read again for each reason.
     */
    fun getRequestReasonReturn(appLanguagePref: LanguagePref): List<String> {
        val listReasonsId = getRefundItem()?.requestInfo?.reasons ?: listOf()
        return listReasonsId.map { reasonId ->
            return@map when (appLanguagePref.getCurrentAppLanguage()) {
                AppLanguage.KOREAN -> {
                    reasonId.koName ?: ""
                }
                AppLanguage.ENGLISH -> {
                    reasonId.enName ?: ""
                }
                else -> {
                    reasonId.vnName ?: ""
                }
            }
        }
    }

    /**
     * The video, if present, comes first, followed by the images in their given order. The list is
     * empty when there is no matching entry or no request info.
     */
    val mediasRequestReasonReturn: List<String>
        get() {
            val listMedia = mutableListOf<String>()
            getRefundItem()?.requestInfo?.video?.let { listMedia.add(it) }
            getRefundItem()?.requestInfo?.images?.let { listMedia.addAll(it) }
            return listMedia
        }

    /**
     * Read from the order-level userRequestInfo rather than the matched refund entry, so every
     * item of the same order returns the same note.
     */
    val noteRequestReasonReturn: String?
        get() {
            return returnInformations?.userRequestInfo?.note
        }

    /**
     * The seller's free-text rejection note. It sits beside the localised reasons from
     * getRejectReasonReturn.
     */
    val noteRejectReasonReturn: String?
        get() {
            return getRefundItem()?.shopReview?.note
        }

    /**
     * Same language rules as getRequestReasonReturn, applied to the shop review's reasons instead
     * of the buyer's request.
     */
    fun getRejectReasonReturn(appLanguagePref: LanguagePref): List<String> {
        val listReasonsId = getRefundItem()?.shopReview?.reasons ?: listOf()
        return listReasonsId.map { reasonId ->
            return@map when (appLanguagePref.getCurrentAppLanguage()) {
                AppLanguage.KOREAN -> {
                    reasonId.koName ?: ""
                }
                AppLanguage.ENGLISH -> {
                    reasonId.enName ?: ""
                }
                else -> {
                    reasonId.vnName ?: ""
                }
            }
        }
    }

    /**
     * Same ordering as the request media: the shop review video first, then its images.
     */
    val mediasRejectReasonReturn: List<String>
        get() {
            val listMedia = mutableListOf<String>()
            getRefundItem()?.shopReview?.video?.let { listMedia.add(it) }
            getRefundItem()?.shopReview?.images?.let { listMedia.addAll(it) }
            return listMedia
        }

    /**
     * Cancelling is allowed only in the first stage, an open return whose shop review is still
     * pending. This includes the case of no refund entry, because the status defaults lead there.
     */
    fun getAllowCancelRequestRefundOrder(): Boolean {
        return returnType == ReturnType.TYPE_PENDING
    }

    /**
     * Like the request note, this comes from the order-level request info and does not depend on
     * which item is wrapped.
     */
    val returnAddress: Address?
        get() {
            return returnInformations?.userRequestInfo?.address
        }

    val openTime: String?
        get() {
            return getRefundItem()?.openingTime
        }

    /**
     * Parses the GMT time string. When the string is null or DateTimeUtils cannot parse it, the
     * current time is used, so a missing time is shown as "now" instead of being left blank.
     */
    fun getOpenTimeFormat(format: String): String {
        val openTime = openTime
        val timeInMilis = openTime?.let { DateTimeUtils.getDateFromTimeGMT(it)?.time ?: System.currentTimeMillis() } ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(timeInMilis, format)
    }

    val confirmReceivedTime: String?
        get() {
            return getRefundItem()?.shopReview?.sellerConfirmReceivedTime
        }

    /**
     * Same parsing and current-time fallback as getOpenTimeFormat, applied to the seller's
     * confirm-received time from the shop review.
     */
    fun getConfirmReceivedTimeFormat(format: String): String {
        val confirmReceivedTime = confirmReceivedTime
        val timeInMilis = confirmReceivedTime?.let { DateTimeUtils.getDateFromTimeGMT(it)?.time ?: System.currentTimeMillis() } ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(timeInMilis, format)
    }

    val canceledTime: String?
        get() {
            return getRefundItem()?.canceledTime
        }

    /**
     * Same parsing and current-time fallback, applied to the refund entry's canceled time.
     */
    fun getCanceledTimeFormat(format: String): String {
        val canceledTime = canceledTime
        val timeInMilis = canceledTime?.let { DateTimeUtils.getDateFromTimeGMT(it)?.time ?: System.currentTimeMillis() } ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(timeInMilis, format)
    }

    val closeTime: String?
        get() {
            return getRefundItem()?.closedTime
        }

    /**
     * Same parsing and current-time fallback, applied to the refund entry's closed time.
     */
    fun getCloseTimeFormat(format: String): String {
        val closeTime = closeTime
        val timeInMilis = closeTime?.let { DateTimeUtils.getDateFromTimeGMT(it)?.time ?: System.currentTimeMillis() } ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(timeInMilis, format)
    }

    /**
     * The display stage computed by returnType. It has no key because it is never parsed from a
     * server value.
     */
    enum class ReturnType {
        TYPE_PENDING,
        TYPE_WAITING_APPROVAL,
        TYPE_RETURNING,
        TYPE_REFUNDING,
        TYPE_REFUNDED,
        TYPE_REJECTED,
        TYPE_CANCELED
    }

    /**
     * Each key is the exact string compared against the server status field. The comparison is
     * case-sensitive, and any other value falls back to the default in the matching getter.
     */
    enum class ReturnStatus(val key: String) {
        TYPE_OPENING("opening"),
        TYPE_CANCELED("canceled"),
        TYPE_CLOSED("closed")
    }

    enum class AdminReviewStatus(val key: String) {
        TYPE_PENDING("pending"),
        TYPE_APPROVED("approved"),
        TYPE_REJECTED("rejected")
    }

    enum class ShopReviewStatus(val key: String) {
        TYPE_PENDING("pending"),
        TYPE_APPROVED("approved"),
        TYPE_REJECTED("rejected")
    }

    /**
     * TYPE_NONE has a key, but getRefundMoneyStatus never returns it; "none" is treated as
     * pending.
     */
    enum class RefundMoneyStatus(val key: String) {
        TYPE_PENDING("pending"),
        TYPE_TRANSFERRING("transferring"),
        TYPE_COMPLETED("completed"),
        TYPE_NONE("none")
    }
}
