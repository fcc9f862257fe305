/*
 * Marker class from which DeepLinkDispatch generates this module's deep link registry.
 */
package com.dalvivo.authentication

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class AuthDeepLinkModule
