/*
 * Declares one method that takes a ReturnOrderFragment and injects its members.
 */
package com.dalvivo.ecommerce.module.order.return_refund;

public interface ReturnOrderFragment_GeneratedInjector {
  void injectReturnOrderFragment(ReturnOrderFragment returnOrderFragment);
}
