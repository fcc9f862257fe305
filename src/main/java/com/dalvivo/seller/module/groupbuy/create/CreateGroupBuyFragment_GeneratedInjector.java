/*
 * Declares the one method an injector implements to supply a CreateGroupBuyFragment's
 * dependencies.
 */
package com.dalvivo.seller.module.groupbuy.create;

public interface CreateGroupBuyFragment_GeneratedInjector {
  void injectCreateGroupBuyFragment(CreateGroupBuyFragment createGroupBuyFragment);
}
