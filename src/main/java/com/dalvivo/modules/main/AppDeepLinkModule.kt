/*
 * Declares an empty DeepLinkDispatch module class, which the library's annotation processing
 * builds on.
 */
package com.dalvivo.modules.main

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class AppDeepLinkModule
