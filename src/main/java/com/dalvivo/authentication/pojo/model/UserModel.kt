/*
 * Wraps a User for display: most getters turn nulls into empty strings, and counts go through
 * formatToString. Every property reads the current user each time it is accessed, so assigning a
 * new user changes all derived values at once. The only other stored state is isRequestingFollow,
 * which does not depend on user and survives a reassignment.
 */
package com.dalvivo.authentication.pojo.model

import android.content.Context

import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getStateToFilterSearch

class UserModel(var user: User) {

    /**
     * A missing id falls back to an empty string, so callers cannot tell an absent value from a
     * blank one.
     */
    val id: String
        get() = user.id ?: ""

    val userName: String
        get() = user.userName ?: ""

    val avatarUrl: String
        get() = user.avatar ?: ""

    val imageCover: Cover?
        get() = user.cover

    val coverImageUrl: String
        get() = user.cover?.url ?: ""

    val description: String
        get() = user.description ?: ""

    val totalFollow: String
        get() = formatToString(user.followCount)

    val totalFollowing: String
        get() = formatToString(user.followingCount)

    val totalPosts: String
        get() = formatToString(user.totalPosts)

    val phoneNumber: String
        get() = user.phoneNumber ?: ""

    val birthday: String
        get() = user.birthday ?: ""

    val gender: Int
        get() = user.gender

    val isFollow: Boolean?
        get() = user.isFollow

    val bodyShape: String
        get() = user.bodyShapeType ?: ""

    val memberType: String
        get() = user.memberType ?: ""

    val shop: Shop?
        get() = user.shop

    val isOnline: Boolean
        get() = user.isOnline

    /**
     * This returns the same raw value as phoneNumber; no formatting is done here or in
     * birthdayDisplay.
     */
    val phoneNumberDisplay: String
        get() = user.phoneNumber ?: ""

    val birthdayDisplay: String
        get() = user.birthday ?: ""

    fun getLocationString(context: Context): String {
        val state =
            if (user.address != null && user.address?.state != null && user.address?.state?.name != null) {
                getStateToFilterSearch(user.address?.state?.name!!)
            } else null
        val country = user.shop?.country?.let { Country.getCountry(it).getCountryName(context) }
        // Either missing part becomes empty, so a user with no address state and no shop country
        // yields ", ".
        return "${state ?: ""}, ${country ?: ""}"
    }

    val identityNumber: String
        get() = user.identityNumber ?: ""

    val isVerifiedAccount: Boolean
        get() = user.isVerified

    val isBiDuAccount: Boolean
        get() = user.verificationType == User.VerificationType.BIDU.value

    fun hasStory(): Boolean = user.hasNewStory

    val bodyMeasure: BodyMeasurement?
        get() = user.bodyMeasurement

    var isRequestingFollow: Boolean = false

    val isApprovedShop: Boolean
        get() = user.shop?.isApproved.getDefault()

    override fun toString(): String {
        return userName.replace(" ", "_")
    }
}
