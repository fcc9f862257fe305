package com.dalvivo.modules.search.home;

/**
 * Entry point that fills HomeSearchFragment's injected members.
 */
public interface HomeSearchFragment_GeneratedInjector {
  void injectHomeSearchFragment(HomeSearchFragment homeSearchFragment);
}
