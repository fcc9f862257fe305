/*
 * Declares one method that supplies dependencies to a UserTrendSexFragment instance.
 */
package com.dalvivo.seller.module.statistics.user_trend;

public interface UserTrendSexFragment_GeneratedInjector {
  void injectUserTrendSexFragment(UserTrendSexFragment userTrendSexFragment);
}
