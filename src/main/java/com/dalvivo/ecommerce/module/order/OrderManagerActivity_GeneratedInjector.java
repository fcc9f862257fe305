/*
 * Declares the one method that injects members into an OrderManagerActivity.
 */
package com.dalvivo.ecommerce.module.order;

public interface OrderManagerActivity_GeneratedInjector {
  void injectOrderManagerActivity(OrderManagerActivity orderManagerActivity);
}
