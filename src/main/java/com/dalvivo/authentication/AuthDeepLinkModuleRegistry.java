/*
 * Builds a deep link registry from the match index that the library reads out of the string array
 * from matchIndex0, together with an empty string array.
 */
package com.dalvivo.authentication;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.base.Utils;

public final class AuthDeepLinkModuleRegistry extends BaseRegistry {
    public AuthDeepLinkModuleRegistry() {
        super(Utils.readMatchIndexFromStrings(new String[]{matchIndex0()}), new String[0]);
    }

    private static String matchIndex0() {
        return "";
    }
}
