/*
 * Declares the method a component calls to inject a ConditionRefundFragment's dependencies.
 */
package com.dalvivo.seller.module.product.create.refund;

public interface ConditionRefundFragment_GeneratedInjector {
  void injectConditionRefundFragment(ConditionRefundFragment conditionRefundFragment);
}
