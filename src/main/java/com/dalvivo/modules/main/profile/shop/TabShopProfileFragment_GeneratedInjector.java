/*
 * Declares the entry point through which a Dagger component injects a TabShopProfileFragment.
 */
package com.dalvivo.modules.main.profile.shop;

public interface TabShopProfileFragment_GeneratedInjector {
  void injectTabShopProfileFragment(TabShopProfileFragment tabShopProfileFragment);
}
