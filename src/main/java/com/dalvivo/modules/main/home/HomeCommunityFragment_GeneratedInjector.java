/*
 * Single-method contract for injecting the fields of a given HomeCommunityFragment instance.
 */
package com.dalvivo.modules.main.home;

public interface HomeCommunityFragment_GeneratedInjector {
  void injectHomeCommunityFragment(HomeCommunityFragment homeCommunityFragment);
}
