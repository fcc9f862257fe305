/*
 * Empty marker class whose DeepLinkDispatch annotation lets the library's processor collect this
 * module's deep links.
 */
package com.dalvivo.seller.di

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class SellerDeepLinkModule
