/*
 * Wraps a mutable User for display. Each getter reads the current user on every access, so
 * assigning a new user updates every value at once. Nullable text comes out as empty strings,
 * counts pass through formatToString, and nullable flags go through getDefault. isRequestingFollow
 * is held only on this wrapper and not on User.
 */
package com.dalvivo.modules.me

import android.content.Context
import com.dalvivo.authentication.pojo.model.BodyMeasurement
import com.dalvivo.authentication.pojo.model.Cover
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault

class UserModel(var user: User) {
    /**
     * This is UI state for a follow request in progress. It is not copied from or written to user.
     */
    var isRequestingFollow: Boolean = false

    val id: String get() = user.id.orEmpty()

    val userName: String get() = user.userName.orEmpty()

    val avatarUrl: String get() = user.avatar.orEmpty()

    val imageCover: Cover? get() = user.cover

    val coverImageUrl: String get() = user.cover?.url.orEmpty()

    val description: String get() = user.description.orEmpty()

    val totalFollow: String get() = user.followCount.formatToString()

    val totalFollowing: String get() = user.followingCount.formatToString()

    val totalPosts: String get() = user.totalPosts.formatToString()

    val phoneNumber: String get() = user.phoneNumber.orEmpty()

    val birthday: String get() = user.birthday.orEmpty()

    val gender: Int get() = user.gender

    val isFollow: Boolean get() = user.isFollow.getDefault()

    val bodyShape : String get() = user.bodyShapeType.orEmpty()

    val memberType : String get() = user.memberType.orEmpty()

    val shop : Shop? get() = user.shop

    val isOnline : Boolean get() = user.isOnline

    /**
     * This returns the same raw phone number as phoneNumber, and birthdayDisplay likewise repeats
     * birthday.
     */
    val phoneNumberDisplay: String get() = user.phoneNumber.orEmpty()

    val birthdayDisplay: String get() = user.birthday.orEmpty()

    val identityNumber: String get() = user.identityNumber.orEmpty()

    /**
     * The state comes from the user's address but the country from their shop. A missing
     * part is written as empty text, so a user with no shop gets "<state>, ".
     */
    fun getLocationString(context: Context) : String {
        return StringBuilder()
            .append(user.address?.state?.name.orEmpty())
            .append(", ")
            .append(
                user.shop?.country?.let {
                    // The shop's country code goes through Country.getCountry, so an unrecognized
                    // code still shows the Vietnam name.
                    Country.getCountry(it).getCountryName(context)
                }.orEmpty()
            )
            .toString()
    }

    val isVerifiedAccount : Boolean get() = user.isVerified

    /**
     * This is true only when verificationType equals the BIDU enum value.
     */
    val isBiDuAccount get() = user.verificationType == User.VerificationType.BIDU.value

    val hasStory get() = user.hasNewStory

    val bodyMeasure: BodyMeasurement? get() = user.bodyMeasurement

    /**
     * A missing shop and a missing isApproved both end in getDefault.
     */
    val isApprovedShop: Boolean get() = user.shop?.isApproved.getDefault()

    override fun toString(): String {
        // Only spaces are replaced, so "Anna Le" becomes "Anna_Le" and an empty name stays empty.
        return userName.replace(" ", "_")
    }
}
