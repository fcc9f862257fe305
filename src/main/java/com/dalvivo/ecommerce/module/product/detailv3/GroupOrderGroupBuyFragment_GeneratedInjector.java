/*
 * Declares one method that fills the dependencies of a GroupOrderGroupBuyFragment.
 */
package com.dalvivo.ecommerce.module.product.detailv3;

public interface GroupOrderGroupBuyFragment_GeneratedInjector {
  void injectGroupOrderGroupBuyFragment(GroupOrderGroupBuyFragment groupOrderGroupBuyFragment);
}
