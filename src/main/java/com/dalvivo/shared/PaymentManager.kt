/*
 * Holds in memory the pending payment context: a referral group-buy object, a transaction
 * reference and a referral link. Each is exposed both as get/set functions and as properties that
 * delegate to them, and calling a setter with no argument clears the value. isGroupBuyOrder
 * depends only on the link.
 */
package com.dalvivo.shared

import com.dalvivo.shared.models.ReferralGroupBuy

class PaymentManager {

    private var _referralGroupBuy: ReferralGroupBuy? = null
    private var _vnpTxnRef: String? = null
    private var _refLink: String? = null

    fun getReferralGroupBuy(): ReferralGroupBuy? {
        return _referralGroupBuy
    }

    fun setReferralGroupBuy(referralGroupBuy: ReferralGroupBuy? = null) {
        _referralGroupBuy = referralGroupBuy
    }

    fun getVNPayTxnRef(): String? {
        return _vnpTxnRef
    }

    fun setVNPayTxnRef(vnpTxnRef: String? = null) {
        _vnpTxnRef = vnpTxnRef
    }

    fun getRefLink(): String? {
        return _refLink
    }

    fun setRefLink(refLink: String? = null) {
        _refLink = refLink
    }

    var referralGroupBuy: ReferralGroupBuy?
        @JvmName("referralGroupBuy") get() = getReferralGroupBuy()
        @JvmName("referralGroupBuy") set(value) = setReferralGroupBuy(value)

    var vnPayTxnRef: String?
        @JvmName("vnPayTxnRef") get() = getVNPayTxnRef()
        @JvmName("vnPayTxnRef") set(value) = setVNPayTxnRef(value)

    var refLink: String?
        @JvmName("refLink") get() = getRefLink()
        @JvmName("refLink") set(value) = setRefLink(value)

    fun isGroupBuyOrder(): Boolean {
        // A stored ReferralGroupBuy alone does not make this true; after setRefLink("") or
        // setRefLink(), it returns false.
        return !getRefLink().isNullOrEmpty()
    }
}
