/*
 * Declares the method through which Hilt injects dependencies into a ManagerProductFragment.
 */
package com.dalvivo.seller.module.product.manager;

public interface ManagerProductFragment_GeneratedInjector {
  void injectManagerProductFragment(ManagerProductFragment managerProductFragment);
}
