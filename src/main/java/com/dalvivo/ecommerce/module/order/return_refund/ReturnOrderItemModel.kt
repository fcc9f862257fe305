/*
 * Wraps one order item together with its order's return information, and turns the raw status
 * strings of the matching refund entry into typed states and then into text, colors and icons.
 * Every getter reads through the private refundItem lookup. That lookup searches again on each
 * access, so the class keeps no cached state. The four raw statuses are parsed into enums with
 * fallbacks, and getReturnType combines them into a single ReturnType. The label, color, icon,
 * description and cancel-permission getters each switch on that result. Other getters expose
 * quantities, prices, localized reason lists, media lists and formatted timestamps.
 */
package com.dalvivo.ecommerce.module.order.return_refund

import android.content.Context
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.order.OrderItemModel
import com.dalvivo.ecommerce.pojo.model.RefundItem
import com.dalvivo.ecommerce.pojo.model.ReturnInformations

/**
 * Both constructor values may be null. When either is null, or no refund entry matches the item,
 * every status parser falls back to its default, so getReturnType yields TYPE_PENDING.
 */
class ReturnOrderItemModel(
    val orderItemModel: OrderItemModel?,
    val returnInformations: ReturnInformations?,
) {

    /**
     * Scans refundItems in order on every read and returns the first entry whose itemId matches
     * orderItemId via equalValue, so later duplicates are ignored. A null list or no match gives
     * null. getReturnType reads several statuses, so one call repeats this scan several times.
     */
    private val refundItem: RefundItem?
        get() {
            returnInformations?.refundItems?.forEach { info ->
                if (info.itemId equalValue orderItemModel?.orderItemId) {
                    // forEach is inline, so this return leaves the getter itself, not just the
                    // lambda.
                    return info
                }
            }
            return null
        }

    /**
     * Each key is compared with the raw status string from the refund entry. The parsers below
     * depend on these spellings matching exactly.
     */
    enum class ReturnStatus(val key: String) {
        TYPE_OPENING("opening"), // yêu cầu trả hàng đang mở
        TYPE_CANCELED("canceled"), // yêu cầu đã bị hủy bỏ
        TYPE_CLOSED("closed"), // đóng một yêu cầu đã được mở
    }

    enum class AdminReviewStatus(val key: String) {
        TYPE_PENDING("pending"),
        TYPE_APPROVED("approved"),
        TYPE_REJECTED("rejected"),
    }

    enum class ShopReviewStatus(val key: String) {
        TYPE_PENDING("pending"),
        TYPE_APPROVED("approved"),
        TYPE_REJECTED("rejected"),
    }

    enum class RefundMoneyStatus(val key: String) {
        TYPE_PENDING("pending"),
        TYPE_TRANSFERRING("transferring"),
        TYPE_COMPLETED("completed"),
        TYPE_NONE("none"),
    }

    /**
     * A missing refund entry, a null status or an unrecognised value all map to TYPE_OPENING, so
     * an item with no refund data counts as an open request.
     */
    fun getReturnStatus(): ReturnStatus {
        return when (refundItem?.status ?: "") {
            ReturnStatus.TYPE_OPENING.key -> ReturnStatus.TYPE_OPENING
            ReturnStatus.TYPE_CANCELED.key -> ReturnStatus.TYPE_CANCELED
            ReturnStatus.TYPE_CLOSED.key -> ReturnStatus.TYPE_CLOSED
            else -> ReturnStatus.TYPE_OPENING
        }
    }

    /**
     * Anything other than the three known keys, including a missing admin review, is read as
     * TYPE_PENDING.
     */
    fun getAdminReviewStatus(): AdminReviewStatus {
        return when (refundItem?.adminReview?.status ?: "") {
            AdminReviewStatus.TYPE_PENDING.key -> AdminReviewStatus.TYPE_PENDING
            AdminReviewStatus.TYPE_APPROVED.key -> AdminReviewStatus.TYPE_APPROVED
            AdminReviewStatus.TYPE_REJECTED.key -> AdminReviewStatus.TYPE_REJECTED
            else -> AdminReviewStatus.TYPE_PENDING
        }
    }

    /**
     * As with the admin review, a missing or unknown shop status becomes TYPE_PENDING, which
     * getReturnType turns into TYPE_PENDING while the request is open.
     */
    fun getShopReviewStatus(): ShopReviewStatus {
        return when (refundItem?.shopReview?.status ?: "") {
            ShopReviewStatus.TYPE_PENDING.key -> ShopReviewStatus.TYPE_PENDING
            ShopReviewStatus.TYPE_APPROVED.key -> ShopReviewStatus.TYPE_APPROVED
            ShopReviewStatus.TYPE_REJECTED.key -> ShopReviewStatus.TYPE_REJECTED
            else -> ShopReviewStatus.TYPE_PENDING
        }
    }

    /**
     * Only "pending", "transferring" and "completed" have branches. Any other value, including a
     * missing one, maps to TYPE_PENDING.
     */
    fun getRefundMoneyStatus(): RefundMoneyStatus {
        return when (refundItem?.refundMoney?.status ?: "") {
            RefundMoneyStatus.TYPE_PENDING.key -> RefundMoneyStatus.TYPE_PENDING
            RefundMoneyStatus.TYPE_TRANSFERRING.key -> RefundMoneyStatus.TYPE_TRANSFERRING
            RefundMoneyStatus.TYPE_COMPLETED.key -> RefundMoneyStatus.TYPE_COMPLETED
            else -> RefundMoneyStatus.TYPE_PENDING
        }
    }

    /**
     * Gives 0 when there is no matching refund entry or its item or quantity is null.
     */
    fun getQuantityRefund(): Int {
        return refundItem?.item?.quantity ?: 0
    }

    enum class ReturnType {
        TYPE_PENDING, // Chờ xử lý
        TYPE_WAITING_APPROVAL, // Chờ phê duyệt
        TYPE_RETURNING, // Đang trả hàng
        TYPE_REFUNDING, // Đang hoàn tiền
        TYPE_REFUNDED, // Hoàn tiền thành công
        TYPE_REJECTED, // Bị từ chối
        TYPE_CANCELED, // Bị hủy
    }

    /**
     * Reduces the four parsed statuses to one display state. Closed goes to REFUNDED only if the
     * money is completed, and otherwise to REJECTED. Canceled always goes to CANCELED. An open
     * request depends on the shop review, and the admin review is consulted only after a shop
     * rejection.
     */
    fun getReturnType(): ReturnType {
        return when (getReturnStatus()) {
            ReturnStatus.TYPE_CLOSED -> {
                when (getRefundMoneyStatus()) {

                    // For example, closed with refund "pending" or "transferring" still gives
                    // TYPE_REJECTED. Only "completed" counts as refunded.
                    RefundMoneyStatus.TYPE_COMPLETED -> {
                        ReturnType.TYPE_REFUNDED
                    }
                    else -> {
                        ReturnType.TYPE_REJECTED
                    }
                }
            }
            ReturnStatus.TYPE_OPENING -> {
                // Shop approved: "transferring" money means REFUNDING, and any other refund status
                // means the goods are still being returned.
                when (getShopReviewStatus()) {

                    ShopReviewStatus.TYPE_APPROVED -> {
                        when (getRefundMoneyStatus()) {

                            RefundMoneyStatus.TYPE_TRANSFERRING -> {
                                ReturnType.TYPE_REFUNDING
                            }
                            else -> {
                                ReturnType.TYPE_RETURNING
                            }
                        }
                    }
                    ShopReviewStatus.TYPE_REJECTED -> {
                        // A shop rejection can be overruled. A pending admin review waits, an
                        // approval continues exactly like a shop approval, and a rejection ends as
                        // TYPE_REJECTED.
                        when (getAdminReviewStatus()) {

                            AdminReviewStatus.TYPE_PENDING -> {
                                ReturnType.TYPE_WAITING_APPROVAL
                            }
                            AdminReviewStatus.TYPE_APPROVED -> {
                                when (getRefundMoneyStatus()) {

                                    RefundMoneyStatus.TYPE_TRANSFERRING -> {
                                        ReturnType.TYPE_REFUNDING
                                    }
                                    else -> {
                                        ReturnType.TYPE_RETURNING
                                    }
                                }
                            }
                            AdminReviewStatus.TYPE_REJECTED -> {
                                ReturnType.TYPE_REJECTED
                            }
                        }
                    }
                    // While the shop review is pending, the admin and refund statuses are not
                    // consulted at all.
                    ShopReviewStatus.TYPE_PENDING -> {
                        ReturnType.TYPE_PENDING
                    }
                }
            }
            ReturnStatus.TYPE_CANCELED -> {
                ReturnType.TYPE_CANCELED
            }
        }
    }

    /**
     * Short status label shown per ReturnType. TYPE_PENDING shares its string with the detail
     * header.
     */
    fun getStatusToString(context: Context): String {
        return when (getReturnType()) {
            ReturnType.TYPE_CANCELED -> {
                context.getString(R.string.canceled)
            }
            ReturnType.TYPE_PENDING -> {
                context.getString(R.string.waiting_handle)
            }
            ReturnType.TYPE_REFUNDED -> {
                context.getString(R.string.refunded)
            }
            ReturnType.TYPE_REFUNDING -> {
                context.getString(R.string.refunding)
            }
            ReturnType.TYPE_RETURNING -> {
                context.getString(R.string.returning)
            }
            ReturnType.TYPE_REJECTED -> {
                context.getString(R.string.rejected)
            }
            ReturnType.TYPE_WAITING_APPROVAL -> {
                context.getString(R.string.waiting_approval)
            }
        }
    }

    /**
     * Every branch returns the same text color. The when has no else, so adding a ReturnType makes
     * this and each getter below fail to compile until a branch is added.
     */
    fun getColorResStatus(): Int {
        return when (getReturnType()) {
            ReturnType.TYPE_CANCELED -> {
                R.color.staticColorWhite
            }
            ReturnType.TYPE_PENDING -> {
                R.color.staticColorWhite
            }
            ReturnType.TYPE_REFUNDED -> {
                R.color.staticColorWhite
            }
            ReturnType.TYPE_REFUNDING -> {
                R.color.staticColorWhite
            }
            ReturnType.TYPE_RETURNING -> {
                R.color.staticColorWhite
            }
            ReturnType.TYPE_REJECTED -> {
                R.color.staticColorWhite
            }
            ReturnType.TYPE_WAITING_APPROVAL -> {
                R.color.staticColorWhite
            }
        }
    }

    /**
     * List-screen background: gray for canceled or rejected, green for refunded, and coral for
     * every in-progress state.
     */
    fun getBackgroundColorResStatus(): Int {
        return when (getReturnType()) {
            ReturnType.TYPE_CANCELED -> {
                R.color.colorGray8580
            }
            ReturnType.TYPE_PENDING -> {
                R.color.colorOrangeCoral80
            }
            ReturnType.TYPE_REFUNDED -> {
                R.color.colorGreenJungle80
            }
            ReturnType.TYPE_REFUNDING -> {
                R.color.colorOrangeCoral80
            }
            ReturnType.TYPE_RETURNING -> {
                R.color.colorOrangeCoral80
            }
            ReturnType.TYPE_REJECTED -> {
                R.color.colorGray8580
            }
            ReturnType.TYPE_WAITING_APPROVAL -> {
                R.color.colorOrangeCoral80
            }
        }
    }

    /**
     * Same grouping as getBackgroundColorResStatus, but using the detail-screen color variants.
     */
    fun getBackgroundColorResStatusDetailScreen(): Int {
        return when (getReturnType()) {
            ReturnType.TYPE_CANCELED -> {
                R.color.colorGrayDusty
            }
            ReturnType.TYPE_PENDING -> {
                R.color.colorOrangeCoral
            }
            ReturnType.TYPE_REFUNDED -> {
                R.color.colorGreenJungle
            }
            ReturnType.TYPE_REFUNDING -> {
                R.color.colorOrangeCoral
            }
            ReturnType.TYPE_RETURNING -> {
                R.color.colorOrangeCoral
            }
            ReturnType.TYPE_REJECTED -> {
                R.color.colorGrayDusty
            }
            ReturnType.TYPE_WAITING_APPROVAL -> {
                R.color.colorOrangeCoral
            }
        }
    }

    /**
     * Cancel icon for canceled or rejected, success icon for refunded, and pending icon for the
     * four in-progress states.
     */
    fun getDrawableResStatusDetailScreen(): Int {
        return when (getReturnType()) {
            ReturnType.TYPE_CANCELED -> {
                R.drawable.ic_return_order_status_cancel
            }
            ReturnType.TYPE_PENDING -> {
                R.drawable.ic_return_order_status_pending
            }
            ReturnType.TYPE_REFUNDED -> {
                R.drawable.ic_return_order_status_success
            }
            ReturnType.TYPE_REFUNDING -> {
                R.drawable.ic_return_order_status_pending
            }
            ReturnType.TYPE_RETURNING -> {
                R.drawable.ic_return_order_status_pending
            }
            ReturnType.TYPE_REJECTED -> {
                R.drawable.ic_return_order_status_cancel
            }
            ReturnType.TYPE_WAITING_APPROVAL -> {
                R.drawable.ic_return_order_status_pending
            }
        }
    }

    /**
     * Header text for the detail screen, one string per ReturnType.
     */
    fun getHeaderStatusToStringDetailScreen(context: Context): String {
        return when (getReturnType()) {
            ReturnType.TYPE_CANCELED -> {
                context.getString(R.string.the_request_was_cancelled)
            }
            ReturnType.TYPE_PENDING -> {
                context.getString(R.string.waiting_handle)
            }
            ReturnType.TYPE_REFUNDED -> {
                context.getString(R.string.refund_successfully)
            }
            ReturnType.TYPE_REFUNDING -> {
                context.getString(R.string.refund_to_you_is_in_progress)
            }
            ReturnType.TYPE_RETURNING -> {
                context.getString(R.string.goods_need_to_be_returned_to_the_seller)
            }
            ReturnType.TYPE_REJECTED -> {
                context.getString(R.string.the_request_was_denied)
            }
            ReturnType.TYPE_WAITING_APPROVAL -> {
                context.getString(R.string.waiting_approval)
            }
        }
    }

    /**
     * Longer explanation under the detail header. Only the refunded case inserts a value.
     */
    fun getDescriptionStatusToStringDetailScreen(context: Context): String {
        return when (getReturnType()) {
            ReturnType.TYPE_CANCELED -> {
                context.getString(R.string.cancelled_the_request)
            }
            ReturnType.TYPE_PENDING -> {
                context.getString(R.string.request_pending)
            }
            ReturnType.TYPE_REFUNDED -> {
                // Fills the placeholder with the refunded money value from getPriceRefund,
                // formatted by PriceUtils.
                context.getString(
                    R.string.we_have_successfully_refunded_you_the_amount_of_s,
                    PriceUtils.convertLongToPrice(getPriceRefund())
                )
            }
            ReturnType.TYPE_REFUNDING -> {
                context.getString(R.string.the_system_will_refund_the_appropriate_amount_to_your_after_approval)
            }
            ReturnType.TYPE_RETURNING -> {
                context.getString(R.string.please_talk_to_the_seller_to_send_the_goods)
            }
            ReturnType.TYPE_REJECTED -> {
                context.getString(R.string.the_request_was_denied_by_the_seller_please_see_the_reason_below)
            }
            ReturnType.TYPE_WAITING_APPROVAL -> {
                context.getString(R.string.request_pending_approval)
            }
        }
    }

    /**
     * Reads the same refunded quantity as getQuantityRefund, but the null default comes from
     * getDefault.
     */
    fun getQuantityProduct(): Int {
        return refundItem?.item?.quantity.getDefault()
    }

    fun getPriceProduct(): Long {
        return orderItemModel?.productPrice.getDefault()
    }

    /**
     * Unit price times refunded quantity, not times the ordered quantity. For example, 150000 and
     * 2 give 300000. The Int is widened, so the product is a Long.
     */
    fun getTotalPriceProduct(): Long {
        return getPriceProduct() * getQuantityProduct()
    }

    /**
     * Amount from the matching entry's refundMoney, falling back through getDefault when absent.
     */
    fun getPriceRefund(): Long {
        return refundItem?.refundMoney?.value.getDefault()
    }

    /**
     * Maps each requested reason to the name for the current app language. Korean and English use
     * their own fields, and every other language uses vnName. A null name becomes an empty string,
     * so the result always has one entry per reason.
     */
    fun getRequestReasonReturn(appLanguagePref: LanguagePref): List<String> {
        return (refundItem?.requestInfo?.reasons ?: listOf()).map { rr ->
            (when (getCurrentAppLanguage(appLanguagePref)) {
                AppLanguage.KOREAN -> {
                    rr.koName ?: ""
                }
                AppLanguage.ENGLISH -> {
                    rr.enName ?: ""
                }
                else -> {
                    rr.vnName ?: ""
                }
            })
        }
    }

    /**
     * The video comes first, followed by all images. With neither present the list is empty rather
     * than null.
     */
    fun getMediasRequestReasonReturn(): List<String> {
        return mutableListOf<String>().apply {
            (refundItem?.requestInfo?.video)?.let {
                add(it)
            }
            (refundItem?.requestInfo?.images)?.let {
                addAll(it)
            }
        }
    }

    /**
     * Comes from returnInformations, not from the matching refund entry, so every item of the same
     * return shares this note.
     */
    fun getNoteRequestReasonReturn(): String? {
        return returnInformations?.userRequestInfo?.note
    }

    /**
     * The shop's note on its review, which the detail screen pairs with the rejection reasons.
     */
    fun getNoteRejectReasonReturn(): String? {
        return refundItem?.shopReview?.note
    }

    /**
     * Same language selection as getRequestReasonReturn, applied to the shop review's reasons.
     */
    fun getRejectReasonReturn(appLanguagePref: LanguagePref): List<String> {
        return (refundItem?.shopReview?.reasons ?: listOf()).map { rr ->
            (when (getCurrentAppLanguage(appLanguagePref)) {
                AppLanguage.KOREAN -> {
                    rr.koName ?: ""
                }
                AppLanguage.ENGLISH -> {
                    rr.enName ?: ""
                }
                else -> {
                    rr.vnName ?: ""
                }
            })
        }
    }

    /**
     * Shop-review evidence, ordered with the video first and then the images, and empty when the
     * shop attached nothing.
     */
    fun getMediasRejectReasonReturn(): List<String> {
        return mutableListOf<String>().apply {
            (refundItem?.shopReview?.video)?.let {
                add(it)
            }
            (refundItem?.shopReview?.images)?.let {
                addAll(it)
            }
        }
    }

    /**
     * True only for TYPE_PENDING, meaning an open request whose shop review is still pending. That
     * also covers an item with no refund entry at all.
     */
    val allowCancelRequestRefundOrder: Boolean
        get() {
            return when (getReturnType()) {
                ReturnType.TYPE_PENDING -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

    fun getOpenTime(): String? {
        return refundItem?.openingTime
    }

    /**
     * A null opening time, or one DateTimeUtils cannot parse, falls back to the current time. The
     * result is therefore always a formatted string, never null.
     */
    fun getOpenTimeFormat(format: String): String {
        return (getOpenTime()
            ?.let {
                (DateTimeUtils.getDateFromTimeGMT(it)?.time ?: System.currentTimeMillis())
            }
            ?: System.currentTimeMillis())
                .let {
                    DateTimeUtils.getDateTimeFormat(it, format)
                }
    }

    fun getConfirmReceivedTime(): String? {
        return refundItem?.shopReview?.sellerConfirmReceivedTime
    }

    /**
     * Same fallback to the current time when the seller's confirm-received time is missing or
     * unparsable.
     */
    fun getConfirmReceivedTimeFormat(format: String): String {
        return (getConfirmReceivedTime()
            ?.let {
                (DateTimeUtils.getDateFromTimeGMT(it)?.time ?: System.currentTimeMillis())
            }
            ?: System.currentTimeMillis())
                .let {
                    DateTimeUtils.getDateTimeFormat(it, format)
                }
    }

    fun getCanceledTime(): String? {
        return refundItem?.canceledTime
    }

    /**
     * Formats the cancel time, and formats the current time instead if the cancel time is missing
     * or unparsable.
     */
    fun getCanceledTimeFormat(format: String): String {
        return (getCanceledTime()
            ?.let {
                (DateTimeUtils.getDateFromTimeGMT(it)?.time ?: System.currentTimeMillis())
            }
            ?: System.currentTimeMillis())
                .let {
                    DateTimeUtils.getDateTimeFormat(it, format)
                }
    }

    fun getCloseTime(): String? {
        return refundItem?.closedTime
    }

    /**
     * Formats the close time with the same current-time fallback as the other time getters.
     */
    fun getCloseTimeFormat(format: String): String {
        return (getCloseTime()
            ?.let {
                (DateTimeUtils.getDateFromTimeGMT(it)?.time ?: System.currentTimeMillis())
            }
            ?: System.currentTimeMillis())
                .let {
                    DateTimeUtils.getDateTimeFormat(it, format)
                }
    }

}
