/*
 * Declares one method that supplies dependencies to a UserTrendLiveStreamFragment instance.
 */
package com.dalvivo.seller.module.statistics.user_trend;

public interface UserTrendLiveStreamFragment_GeneratedInjector {
  void injectUserTrendLiveStreamFragment(UserTrendLiveStreamFragment userTrendLiveStreamFragment);
}
