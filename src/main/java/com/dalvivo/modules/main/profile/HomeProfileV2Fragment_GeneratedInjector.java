/*
 * Declares the hook through which a HomeProfileV2Fragment receives its injected fields.
 */
package com.dalvivo.modules.main.profile;

public interface HomeProfileV2Fragment_GeneratedInjector {
  void injectHomeProfileV2Fragment(HomeProfileV2Fragment homeProfileV2Fragment);
}
