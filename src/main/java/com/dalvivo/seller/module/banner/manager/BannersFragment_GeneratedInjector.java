/*
 * Declares the method that supplies BannersFragment with its injected dependencies.
 */
package com.dalvivo.seller.module.banner.manager;

public interface BannersFragment_GeneratedInjector {
  void injectBannersFragment(BannersFragment bannersFragment);
}
