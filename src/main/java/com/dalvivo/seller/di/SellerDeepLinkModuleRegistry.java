/*
 * Builds a deep link registry from a match index read out of the strings that matchIndex0 returns,
 * and passes BaseRegistry an empty second string array.
 */
package com.dalvivo.seller.di;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.base.Utils;

public final class SellerDeepLinkModuleRegistry extends BaseRegistry {

  public SellerDeepLinkModuleRegistry() {
    super(Utils.readMatchIndexFromStrings(new String[] {matchIndex0()}), new String[] {});
  }

  private static String matchIndex0() {
    return "";
  }
}
