/*
 * Declares one method that supplies dependencies to a UserTrendRegularCustomerFragment instance.
 */
package com.dalvivo.seller.module.statistics.user_trend;

public interface UserTrendRegularCustomerFragment_GeneratedInjector {
  void injectUserTrendRegularCustomerFragment(
      UserTrendRegularCustomerFragment userTrendRegularCustomerFragment);
}
