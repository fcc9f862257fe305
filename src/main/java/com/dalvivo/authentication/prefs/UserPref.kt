package com.dalvivo.authentication.prefs

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.core.pref.BasePref

class UserPref(context: Context) : BasePref(context, "user-pref") {

    fun getToken() = getString(KEY_TOKEN, null)

    fun saveToken(token: String) = putData(KEY_TOKEN, token)

    fun getUserInfo(): User? {
        val userInfoData = getString(KEY_USER_INFO, null)
        // Missing and empty values both give null, so an empty string never reaches User.fromJson.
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
     * Defaults to true until updateShowMeasureInfo stores a value.
     */
    fun isShowMeasureInfo(): Boolean = getBoolean(KEY_SHOW_MEASURE_INFO, true)
    fun updateShowMeasureInfo(isShow: Boolean) = putData(KEY_SHOW_MEASURE_INFO, isShow)

    fun getDraftCreateProduct() = getString(KEY_DRAFT_CREATE_PRODUCT, null)
    fun setDraftCreateProductValue(value: String) = putData(KEY_DRAFT_CREATE_PRODUCT, value)
    /**
     * Clearing writes an empty string instead of removing the key, so getDraftCreateProduct then
     * returns "" rather than null.
     */
    fun clearDraftCreateProductValue() = putData(KEY_DRAFT_CREATE_PRODUCT, "")

    fun saveListAddedCategoryId(listCategory: List<String>) = putData(
        key = KEY_LIST_ADDED_CATEGORY_ID,
        value = Gson().toJson(listCategory)
    )

    /**
     * The list is stored as a Gson JSON array, and an empty list is returned when nothing was
     * saved.
     */
    fun getListAddedCategoryId(): List<String> {
        val type = TypeToken.getParameterized(List::class.java, String::class.java).type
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
