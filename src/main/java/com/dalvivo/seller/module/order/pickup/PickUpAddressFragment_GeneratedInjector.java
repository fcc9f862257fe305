/*
 * Declares the method that injects dependencies into a given PickUpAddressFragment.
 */
package com.dalvivo.seller.module.order.pickup;

public interface PickUpAddressFragment_GeneratedInjector {
  void injectPickUpAddressFragment(PickUpAddressFragment pickUpAddressFragment);
}
