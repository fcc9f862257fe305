/*
 * Keeps the app's persistent user settings in one preference store: notification switches, dark
 * mode, referral and KOL data, the last payment choices, reminder times and a JSON-encoded
 * Guideline of tooltip flags. Each value has a getter that passes its own default for a key never
 * written, and a setter that writes through the inherited putData. Many values also have property
 * forms that only delegate to those functions. Guideline changes are read-modify-write: the whole
 * object is decoded with Gson, some flags are changed, and the whole object is re-encoded under
 * one key.
 */
package com.dalvivo.shared

import android.content.Context
import com.google.gson.Gson
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.addMonths
import com.dalvivo.core.pref.BasePref
import com.dalvivo.shared.models.Guideline

/**
 * All values go into the store named "fashion", which is handed to BasePref; AppPref keeps no
 * fields of its own, so every read goes through the base class.
 */
class AppPref(context: Context) : BasePref(context, "fashion") {
    /**
     * These strings are the keys stored on the device, so changing one leaves the value saved
     * under the old key unread.
     */
    companion object {
        private const val KEY_FIRST_OPEN_APP = "key-first-open-app"
        private const val KEY_KOL_ID = "key-kol-id"
        private const val KEY_PAYMENT_METHOD_LATEST = "key-payment-method-latest"
        private const val KEY_PAYMENT_BANK_CARD_LATEST = "key-payment-bank-card-latest"
        private const val KEY_PUSH_NOTIFICATION = "key-push-notification"
        private const val KEY_NOTIFICATION_LIKE = "key-notification-like"
        private const val KEY_NOTIFICATION_COMMENT = "key-notification-comment"
        private const val KEY_NOTIFICATION_TAGS = "key-notification-tags"
        private const val KEY_NOTIFICATION_OTHER = "key-notification-other"
        private const val KEY_REMIND_PUSH_NOTIFICATION_NEXT_TIME = "key-remind-push-notification-next-time"
        private const val KEY_DARK_MODE = "key-dark-mode"
        private const val KEY_REFERRAL_CODE = "key-referral-code"
        private const val KEY_APPLY_REFERRAL_CODE = "key-apply-referral-code"
        private const val KEY_AF_VOUCHER_GIVE = "key-af-voucher-give"
        private const val KEY_GUIDELINE = "key-guideline"
        private const val KEY_MAIN_TOOLTIPS = "key-main-tooltips"
        private const val KEY_LOOK_BOOK_TOOLTIPS = "key-look_book-tooltips"
        private const val KEY_CREATE_LOOK_BOOK_TOOLTIPS = "key-create_look_book-tooltips"
    }

    /**
     * Reads true until setFirstTimeOpenAppValue(false) has been stored.
     */
    val isFirstTimeOpenApp: Boolean
        get() {
            return getBoolean(KEY_FIRST_OPEN_APP, true)
        }
    fun setFirstTimeOpenAppValue(value: Boolean) {
        putData(KEY_FIRST_OPEN_APP, value)
    }

    /**
     * This switch and the four category switches below all default to true, so notifications count
     * as on until turned off.
     */
    val isPushNotification: Boolean
        get() {
            return getBoolean(KEY_PUSH_NOTIFICATION, true)
        }
    fun setPushNotificationValue(value: Boolean) {
        putData(KEY_PUSH_NOTIFICATION, value)
    }

    val isNotificationLike: Boolean
        get() {
            return getBoolean(KEY_NOTIFICATION_LIKE, true)
        }
    fun setNotificationLikeValue(value: Boolean) {
        putData(KEY_NOTIFICATION_LIKE, value)
    }

    val isNotificationComment: Boolean
        get() {
            return getBoolean(KEY_NOTIFICATION_COMMENT, true)
        }
    fun setNotificationCommentValue(value: Boolean) {
        putData(KEY_NOTIFICATION_COMMENT, value)
    }

    val isNotificationTags: Boolean
        get() {
            return getBoolean(KEY_NOTIFICATION_TAGS, true)
        }
    fun setNotificationTagsValue(value: Boolean) {
        putData(KEY_NOTIFICATION_TAGS, value)
    }

    val isNotificationOther: Boolean
        get() {
            return getBoolean(KEY_NOTIFICATION_OTHER, true)
        }
    fun setNotificationOtherValue(value: Boolean) {
        putData(KEY_NOTIFICATION_OTHER, value)
    }

    fun getDarkModeState(): String {
        // "light" is passed as the default for an unwritten key, and the elvis operator also turns
        // a null result from getString into "light".
        return getString(KEY_DARK_MODE, "light") ?: "light"
    }

    fun setDarkModeState(value: String) {
        putData(KEY_DARK_MODE, value)
    }

    fun getReferralCode(): String? {
        return getString(KEY_REFERRAL_CODE, null)
    }

    fun setReferralCode(value: String?) {
        // A null argument is stored as an empty string, not left unset; the KOL id and both
        // payment setters below do the same, so readers should treat an empty result like null.
        putData(KEY_REFERRAL_CODE, value ?: "")
    }

    fun getKOLId(): String? {
        return getString(KEY_KOL_ID, null)
    }

    fun setKOLId(kolId: String?) {
        putData(KEY_KOL_ID, kolId ?: "")
    }

    fun getPaymentMethodLatest(): String? {
        return getString(KEY_PAYMENT_METHOD_LATEST, null)
    }

    fun setPaymentMethodLatest(paymentCode: String?) {
        putData(KEY_PAYMENT_METHOD_LATEST, paymentCode ?: "")
    }

    fun getPaymentBankCardLatest(): String? {
        return getString(KEY_PAYMENT_BANK_CARD_LATEST, null)
    }

    fun setPaymentBankCardLatest(bankName: String?) {
        putData(KEY_PAYMENT_BANK_CARD_LATEST, bankName ?: "")
    }

    fun getApplyReferralCode(): Boolean {
        return getBoolean(KEY_APPLY_REFERRAL_CODE, false)
    }

    fun setApplyReferralCode(value: Boolean) {
        putData(KEY_APPLY_REFERRAL_CODE, value)
    }

    // Defaults to one month before the current date.
    fun getRemindPushNotificationNextTime(): Long {
        // The fallback is computed again on each call, so with no stored value the result moves
        // with the clock instead of staying a fixed number.
        return getLong(
            KEY_REMIND_PUSH_NOTIFICATION_NEXT_TIME,
            DateTimeUtils.currentDate.addMonths(-1).time
        )
    }

    fun setRemindPushNotificationNextTime(value: Long) {
        putData(KEY_REMIND_PUSH_NOTIFICATION_NEXT_TIME, value)
    }

    // Property forms of the getters and setters above, as callers read and write them. The JVM
    // names differ so that they do not clash with the functions.
    var darkModeState: String
        @JvmName("darkModeState") get() = getDarkModeState()
        @JvmName("darkModeState") set(value) = setDarkModeState(value)

    var referralCode: String?
        @JvmName("referralCode") get() = getReferralCode()
        @JvmName("referralCode") set(value) = setReferralCode(value)

    var applyReferralCode: Boolean
        @JvmName("applyReferralCode") get() = getApplyReferralCode()
        @JvmName("applyReferralCode") set(value) = setApplyReferralCode(value)

    /**
     * Read-only; writing goes through setKOLId. paymentMethodLatest and
     * remindPushNotificationNextTime below are read-only in the same way.
     */
    val KOLId: String?
        @JvmName("kolId") get() = getKOLId()

    val paymentMethodLatest: String?
        @JvmName("paymentMethodLatest") get() = getPaymentMethodLatest()

    var paymentBankCardLatest: String?
        @JvmName("paymentBankCardLatest") get() = getPaymentBankCardLatest()
        @JvmName("paymentBankCardLatest") set(value) = setPaymentBankCardLatest(value)

    val remindPushNotificationNextTime: Long
        @JvmName("remindPushNotificationNextTime") get() = getRemindPushNotificationNextTime()

    /**
     * Assigning this property goes through setGuideline, so the assigned object has
     * setHideGuideline called on it before it is saved.
     */
    var guideline: Guideline
        @JvmName("guideline") get() = getGuideline()
        @JvmName("guideline") set(value) = setGuideline(value)

    /**
     * The caller chooses the key, and it shares the store with the KEY_ constants, so a saveKey
     * equal to one of them would overwrite that setting. -1 means no reminder.
     */
    fun getRemindEventCalendar(saveKey: String): Long {
        return getLong(saveKey, -1L)
    }

    fun setRemindEventCalendar(saveKey: String, value: Long) {
        putData(saveKey, value)
    }

    fun removeRemindEventCalendar(saveKey: String) {
        // Writes -1 instead of deleting the key, so getRemindEventCalendar returns -1 after a
        // removal just as it does for a key never set.
        putData(saveKey, -1L)
    }

    fun getAFVoucherGive(): String? {
        return getString(KEY_AF_VOUCHER_GIVE, null)
    }

    fun setAFVoucherGive(value: String) {
        putData(KEY_AF_VOUCHER_GIVE, value)
    }

    fun removeAFVoucherGive() {
        // Unlike the reminder removal, this deletes the key, so getAFVoucherGive then falls back
        // to its null default.
        removeKey(KEY_AF_VOUCHER_GIVE)
    }

    fun getGuideline(): Guideline {
        val json: String? = getString(KEY_GUIDELINE, null)
        // A missing or empty string gives a new Guideline built with its default values.
        if (json.isNullOrEmpty()) return Guideline()

        // Each call decodes a new object, so changes to it persist only once it is written back;
        // malformed JSON makes Gson throw JsonSyntaxException.
        return Gson().fromJson(json, Guideline::class.java)
    }

    fun setGuideline(guideline: Guideline) {
        // Changes the caller's object before encoding it. The skip and reset methods below call
        // putData directly, so this step is not applied on their path.
        guideline.setHideGuideline()
        putData(KEY_GUIDELINE, Gson().toJson(guideline))
    }

    fun skipGuidelineHomeScreen() {
        // Loads the current Guideline, sets all 17 home and commerce flags to false and saves it
        // again; every other flag keeps its stored value.
        val guideline = getGuideline()

        guideline.mainHomeScreen = false
        guideline.mainHomeCommerce = false
        guideline.mainHomeCommunity = false
        guideline.mainHomeFavorite = false
        guideline.mainHomeExplore = false
        guideline.mainHomeProfile = false
        guideline.mainHomeUpload = false
        guideline.mainHomeAddProduct = false
        guideline.mainHomeUploadImage = false
        guideline.mainHomeUploadVideo = false
        guideline.mainHomeUploadBBook = false
        guideline.commerceSearch = false
        guideline.commerceChat = false
        guideline.commerceNotification = false
        guideline.commerceCart = false
        guideline.commercePromotion = false
        guideline.commerceBestPrice = false

        // Stores the full object, so flags written earlier by other methods are saved back
        // unchanged.
        putData(KEY_GUIDELINE, Gson().toJson(guideline))
    }

    fun resetGuidelineHomeScreen() {
        val guideline = getGuideline()

        // Mirrors skipGuidelineHomeScreen: the same 17 flags are set to true, and the rest stay as
        // they are.
        guideline.mainHomeScreen = true
        guideline.mainHomeCommerce = true
        guideline.mainHomeCommunity = true
        guideline.mainHomeFavorite = true
        guideline.mainHomeExplore = true
        guideline.mainHomeProfile = true
        guideline.mainHomeUpload = true
        guideline.mainHomeAddProduct = true
        guideline.mainHomeUploadImage = true
        guideline.mainHomeUploadVideo = true
        guideline.mainHomeUploadBBook = true
        guideline.commerceSearch = true
        guideline.commerceChat = true
        guideline.commerceNotification = true
        guideline.commerceCart = true
        guideline.commercePromotion = true
        guideline.commerceBestPrice = true

        putData(KEY_GUIDELINE, Gson().toJson(guideline))
    }

    fun skipGuidelineCommunityScreen() {
        val guideline = getGuideline()
        // Only the five community flags change; the product, checkout, home and commerce flags are
        // kept.
        guideline.communityLike = false
        guideline.communityComment = false
        guideline.communityShare = false
        guideline.communityBookmark = false
        guideline.communityFollowUser = false
        putData(KEY_GUIDELINE, Gson().toJson(guideline))
    }

    fun skipGuidelineProductDetail() {
        val guideline = getGuideline()
        guideline.productViewShop = false
        guideline.productBuyGroup = false
        guideline.productJoinRoomGroupBuy = false
        putData(KEY_GUIDELINE, Gson().toJson(guideline))
    }

    fun resetGuidelineProductDetail() {
        val guideline = getGuideline()
        guideline.productViewShop = true
        guideline.productBuyGroup = true
        guideline.productJoinRoomGroupBuy = true
        putData(KEY_GUIDELINE, Gson().toJson(guideline))
    }

    fun skipGuidelineCheckoutShareLinkGroupBuy() {
        val guideline = getGuideline()
        guideline.checkoutShareLinkGroupBuy = false
        putData(KEY_GUIDELINE, Gson().toJson(guideline))
    }

}
