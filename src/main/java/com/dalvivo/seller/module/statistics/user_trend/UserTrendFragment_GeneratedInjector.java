/*
 * Declares one method that supplies dependencies to a UserTrendFragment instance.
 */
package com.dalvivo.seller.module.statistics.user_trend;

public interface UserTrendFragment_GeneratedInjector {
  void injectUserTrendFragment(UserTrendFragment userTrendFragment);
}
