/*
 * Deep link registry for the app, built from one match-index string read through Utils, with an
 * empty array as the second base-class argument.
 */
package com.dalvivo.modules.main;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.base.Utils;

/**
 * Application entrypoint into deep link registry.
 */
public final class AppDeepLinkModuleRegistry extends BaseRegistry {
  public AppDeepLinkModuleRegistry() {
    super(Utils.readMatchIndexFromStrings(new String[]{matchIndex0()}), new String[0]);
  }

  private static String matchIndex0() {
    return "";
  }
}
