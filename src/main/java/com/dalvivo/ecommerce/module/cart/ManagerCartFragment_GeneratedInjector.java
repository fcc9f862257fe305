/*
 * Declares the component hook that injects dependencies into a ManagerCartFragment.
 */
package com.dalvivo.ecommerce.module.cart;

public interface ManagerCartFragment_GeneratedInjector {
  void injectManagerCartFragment(ManagerCartFragment managerCartFragment);
}
