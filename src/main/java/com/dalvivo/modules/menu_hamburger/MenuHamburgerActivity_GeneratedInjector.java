/*
 * Declares one method that takes a MenuHamburgerActivity, for an implementing component to inject
 * it.
 */
package com.dalvivo.modules.menu_hamburger;

public interface MenuHamburgerActivity_GeneratedInjector {
  void injectMenuHamburgerActivity(MenuHamburgerActivity menuHamburgerActivity);
}
