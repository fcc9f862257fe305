/*
 * Lets DeepLinkDispatch generate a registry of this module's deep links.
 */
package com.dalvivo.ecommerce.di

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class EcommerceDeepLinkModule
