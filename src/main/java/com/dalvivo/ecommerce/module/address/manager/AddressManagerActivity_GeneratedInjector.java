/*
 * Declares one method that injects dependencies into an AddressManagerActivity.
 */
package com.dalvivo.ecommerce.module.address.manager;

public interface AddressManagerActivity_GeneratedInjector {
  void injectAddressManagerActivity(AddressManagerActivity addressManagerActivity);
}
