/*
 * Declares the single method a Hilt component implements to inject a ShippingInfoOrderFragment.
 */
package com.dalvivo.seller.module.order.shipping;

public interface ShippingInfoOrderFragment_GeneratedInjector {
  void injectShippingInfoOrderFragment(ShippingInfoOrderFragment shippingInfoOrderFragment);
}
