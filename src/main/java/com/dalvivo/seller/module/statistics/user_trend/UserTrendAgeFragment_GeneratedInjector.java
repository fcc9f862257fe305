/*
 * Declares one method that supplies dependencies to a UserTrendAgeFragment instance.
 */
package com.dalvivo.seller.module.statistics.user_trend;

public interface UserTrendAgeFragment_GeneratedInjector {
  void injectUserTrendAgeFragment(UserTrendAgeFragment userTrendAgeFragment);
}
