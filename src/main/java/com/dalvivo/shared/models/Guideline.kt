/*
 * Holds thirty-two mutable boolean flags, one for each named screen or action across sign-up,
 * suggestions, the main home tabs and upload options, community, favorites, profile, commerce,
 * product and checkout. Every flag starts true unless a constructor argument overrides it, and any
 * caller can read or change a single flag directly. setHideGuideline turns all of them off at
 * once, and nothing in the class turns them back on.
 */
package com.dalvivo.shared.models

/**
 * A plain class rather than a data class, so instances compare by identity and have no generated
 * copy or toString.
 */
class Guideline(
        var signUpRegister:Boolean = true,
        var suggestInterest:Boolean = true,
        var suggestBodyShape:Boolean = true,
        var suggestFriend:Boolean = true,
        var mainHomeScreen:Boolean = true,
        var mainHomeCommerce:Boolean = true,
        var mainHomeCommunity:Boolean = true,
        var mainHomeFavorite:Boolean = true,
        var mainHomeExplore:Boolean = true,
        var mainHomeProfile:Boolean = true,
        var mainHomeUpload:Boolean = true,
        var mainHomeAddProduct:Boolean = true,
        var mainHomeUploadImage:Boolean = true,
        var mainHomeUploadVideo:Boolean = true,
        var mainHomeUploadBBook:Boolean = true,
        var communityLike:Boolean = true,
        var communityComment:Boolean = true,
        var communityShare:Boolean = true,
        var communityBookmark:Boolean = true,
        var communityFollowUser:Boolean = true,
        var favoriteUploadStory:Boolean = true,
        var profileSwitchProfile:Boolean = true,
        var commerceSearch:Boolean = true,
        var commerceChat:Boolean = true,
        var commerceNotification:Boolean = true,
        var commerceCart:Boolean = true,
        var commercePromotion:Boolean = true,
        var commerceBestPrice:Boolean = true,
        var productViewShop:Boolean = true,
        var productBuyGroup:Boolean = true ,
        var productJoinRoomGroupBuy:Boolean = true,
        var checkoutShareLinkGroupBuy:Boolean = true
) {
    /**
     * Clears every constructor flag. A flag added to the constructor needs a matching line here,
     * or it stays true after this call. Restoring the defaults means building a new instance or
     * setting flags one by one.
     */
    fun setHideGuideline() {
        signUpRegister = false
        suggestInterest = false
        suggestBodyShape = false
        suggestFriend = false
        mainHomeScreen = false
        mainHomeCommerce = false
        mainHomeCommunity = false
        mainHomeFavorite = false
        mainHomeExplore = false
        mainHomeProfile = false
        mainHomeUpload = false
        mainHomeAddProduct = false
        mainHomeUploadImage = false
        mainHomeUploadVideo = false
        mainHomeUploadBBook = false
        communityLike = false
        communityComment = false
        communityShare = false
        communityBookmark = false
        communityFollowUser = false
        favoriteUploadStory = false
        profileSwitchProfile = false
        commerceSearch = false
        commerceChat = false
        commerceNotification = false
        commerceCart = false
        commercePromotion = false
        commerceBestPrice = false
        productViewShop = false
        productBuyGroup = false
        productJoinRoomGroupBuy = false
        checkoutShareLinkGroupBuy = false
    }
}
