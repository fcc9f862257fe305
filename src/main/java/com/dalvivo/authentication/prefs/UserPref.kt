/*
 * Keeps the session token, the user profile as JSON, a measure-info flag, a product draft and a
 * list of category ids in the user-pref store. getUserInfo parses the profile JSON again on every
 * read, so each extension property below, such as userId, shopId or userAge, does a fresh parse.
 * The user counts as logged in only when the saved token is non-empty.
 */
package com.dalvivo.authentication.prefs

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.core.pref.BasePref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import java.util.Calendar

class UserPref(context: Context) : BasePref(context, "user-pref") {

    fun getToken() = getString(KEY_TOKEN, null)

    fun saveToken(token: String) = putData(KEY_TOKEN, token)

    fun getUserInfo(): User? {
        val userInfoData = getString(KEY_USER_INFO, null)
        // A missing or empty entry gives null without calling User.fromJson.
        if (userInfoData.isNullOrEmpty()) return null
        return User.fromJson(userInfoData)
    }

    fun saveUserInfo(user: User) = putData(KEY_USER_INFO, user.toJson())

    /**
     * The saved user (getUserInfo) read as a property; its JVM getter is renamed so it does not
     * clash with getUserInfo().
     */
    val userInfo: User?
        @JvmName("userInfoValue") get() = getUserInfo()

    /**
     * Defaults to true, so the measure info counts as shown until false is saved.
     */
    fun isShowMeasureInfo(): Boolean = getBoolean(KEY_SHOW_MEASURE_INFO, true)
    fun updateShowMeasureInfo(isShow: Boolean) = putData(KEY_SHOW_MEASURE_INFO, isShow)

    fun getDraftCreateProduct() = getString(KEY_DRAFT_CREATE_PRODUCT, null)
    fun setDraftCreateProductValue(value: String) = putData(KEY_DRAFT_CREATE_PRODUCT, value)
    /**
     * Clearing stores an empty string instead of removing the key, so getDraftCreateProduct then
     * returns that empty string, not null.
     */
    fun clearDraftCreateProductValue() = putData(KEY_DRAFT_CREATE_PRODUCT, "")

    /**
     * Saves the ids as one JSON array string, which getListAddedCategoryId reads back.
     */
    fun saveListAddedCategoryId(listCategory: List<String>) = putData(
        key = KEY_LIST_ADDED_CATEGORY_ID,
        value = Gson().toJson(listCategory)
    )

    fun getListAddedCategoryId(): List<String> {
        // The parameterized List<String> type is built because generic arguments are erased at
        // runtime, and Gson needs them to type the elements.
        val type = TypeToken.getParameterized(List::class.java, String::class.java).type
        // When nothing has been saved under the key, the result is an empty list.
        return getString(KEY_LIST_ADDED_CATEGORY_ID, null)?.let {
            Gson().fromJson(it, type)
        } ?: listOf()
    }

    companion object {
        private const val KEY_TOKEN = "key-token"
        private const val KEY_USER_INFO = "key-user-info"
        private const val KEY_SHOW_MEASURE_INFO = "key-show-measure-info"
        private const val KEY_DRAFT_CREATE_PRODUCT = "key-draft-create-product"
        private const val KEY_LIST_ADDED_CATEGORY_ID = "key-list-added-category-id"
    }
}

val UserPref.accessToken
    get() = this.getToken().orEmpty()

val UserPref.isLogged
    get() = this.accessToken.isNotEmpty()

/**
 * The chain is null when there is no saved user, no shop or no approval flag, and getDefault turns
 * the nullable result into a plain value.
 */
val UserPref.isSellerRole
    get() = this.getUserInfo()?.shop?.isApproved.getDefault()

val UserPref.userId
    get() = this.getUserInfo()?.id

val UserPref.shopId
    get() = this.getUserInfo()?.shop?.id

val UserPref.userAge
    get() = this.getUserInfo()?.birthday?.let { birthday ->
        DateTimeUtils.getDateTimeFormat(birthday, "dd/MM/yyyy")?.let { birthdayDate ->
            val birthdayCalendar = Calendar.getInstance()
            // Both calendars use the default time zone and locale. Only the birthday calendar is
            // then set to the parsed date.
            val currentCalendar = Calendar.getInstance()
            birthdayCalendar.time = birthdayDate
            // The result is null without a birthday or when it fails to parse as dd/MM/yyyy.
            // Example: born 15/06/2000, today 01/03/2024: 24, and 1 March is before 15 June, so 23.
            var age = currentCalendar.get(Calendar.YEAR) - birthdayCalendar.get(Calendar.YEAR)
            // Takes one year off while this year's birthday is still ahead, which means an earlier
            // month, or the same month with an earlier day.
            if (currentCalendar.get(Calendar.MONTH) < birthdayCalendar.get(Calendar.MONTH) ||
                (currentCalendar.get(Calendar.MONTH) == birthdayCalendar.get(Calendar.MONTH) &&
                    currentCalendar.get(Calendar.DAY_OF_MONTH) < birthdayCalendar.get(Calendar.DAY_OF_MONTH))){
                age--
            }
            // The labelled return leaves only the inner let, so age becomes its value and that of
            // the property.
            return@let age
        }
    }
