/*
 * Shared fixed values for the app: store and bundle identifiers, default support contact, the
 * deep-link scheme, short-link domains, legal and policy page URLs, and the two media source tags.
 */
package com.dalvivo.common.utils

object AppConstant {

    const val IOS_APP_STORE_ID = "YOUR_APP_STORE_ID"
    const val IOS_BUNDLE_ID = "com.example.fashionapp"

    const val HOT_LINE_DEFAULT = "+84900000000"
    const val EMAIL_DEFAULT = "support@shop.example"


    const val DEEP_LINK_SCHEME = "shopapp"

    const val SHORT_LINK_DOMAIN = "https://link.example"
    const val SHORT_LINK_SHARE_DOMAIN = "https://share.example"
    /**
     * Bare host with no scheme, matching the host inside SHORT_LINK_DOMAIN; the domain form
     * carries the https prefix.
     */
    const val SHORT_LINK_HOST = "link.example"

    const val LINK_PRIVACY = "https://shop.example/legaldoc/privacy"

    const val LINK_CONDITION = "https://shop.example/legaldoc/termandcondition"

    const val LINK_POLICY = "https://shop.example/mobile/chinh-sach-khieu-nai"

    const val LINK_E_COMMERCE_PRIVACY = "https://shop.example/mobile/thuong-mai/chinh-sach-bao-mat-thong-tin"
    const val LINK_E_COMMERCE_TERM_CONDITION = "https://shop.example/mobile/thuong-mai/quy-che"

    /**
     * These two point at the same URLs as LINK_PRIVACY and LINK_CONDITION.
     */
    const val LINK_SOCIAL_NETWORK_PRIVACY = "https://shop.example/legaldoc/privacy"
    const val LINK_SOCIAL_NETWORK_TERM_CONDITION = "https://shop.example/legaldoc/termandcondition"

    const val MEDIA_SOURCE_COMMUNITY = "community"
    const val MEDIA_SOURCE_COMMERCE = "commerce"
}
