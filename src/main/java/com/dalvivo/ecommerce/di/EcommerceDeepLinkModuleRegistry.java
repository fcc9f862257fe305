/*
 * Builds a deeplinkdispatch BaseRegistry from two inputs: the match index that
 * Utils.readMatchIndexFromStrings reads from matchIndex0's strings, and an empty String array.
 */
package com.dalvivo.ecommerce.di;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.base.Utils;

public final class EcommerceDeepLinkModuleRegistry extends BaseRegistry {
  public EcommerceDeepLinkModuleRegistry() {
    super(Utils.readMatchIndexFromStrings(new String[]{matchIndex0()}), new String[0]);
  }

  private static String matchIndex0() {
    return "";
  }
}
