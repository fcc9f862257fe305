/*
 * Declares the one hook through which a component fills the injected members of an
 * EcommerceNotificationFragment.
 */
package com.dalvivo.notification.modules.notification.ecommerce;

public interface EcommerceNotificationFragment_GeneratedInjector {
  void injectEcommerceNotificationFragment(EcommerceNotificationFragment ecommerceNotificationFragment);
}
