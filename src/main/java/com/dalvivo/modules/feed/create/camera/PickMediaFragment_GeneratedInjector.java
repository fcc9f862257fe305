/*
 * Declares the single hook that supplies a PickMediaFragment with its dependencies.
 */
package com.dalvivo.modules.feed.create.camera;

public interface PickMediaFragment_GeneratedInjector {
  void injectPickMediaFragment(PickMediaFragment pickMediaFragment);
}
