/*
 * Declares one method that takes a MenuHamburgerFragment, for an implementing component to inject
 * it.
 */
package com.dalvivo.modules.menu_hamburger;

public interface MenuHamburgerFragment_GeneratedInjector {
  void injectMenuHamburgerFragment(MenuHamburgerFragment menuHamburgerFragment);
}
