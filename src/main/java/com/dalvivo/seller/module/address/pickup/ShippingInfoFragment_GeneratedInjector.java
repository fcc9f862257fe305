/*
 * Declares one method through which a ShippingInfoFragment is handed over for injection.
 */
package com.dalvivo.seller.module.address.pickup;

public interface ShippingInfoFragment_GeneratedInjector {
  void injectShippingInfoFragment(ShippingInfoFragment shippingInfoFragment);
}
