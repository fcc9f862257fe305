/*
 * Declares the single hook that injects members into ShippingInfoOrderFragment instances.
 */
package com.dalvivo.ecommerce.module.order.shipping;

public interface ShippingInfoOrderFragment_GeneratedInjector {
  void injectShippingInfoOrderFragment(ShippingInfoOrderFragment shippingInfoOrderFragment);
}
