/*
 * Declares one method that takes an UpdateImageCoverFragment and injects its dependencies into it.
 */
package com.dalvivo.modules.main.profile.cover;

public interface UpdateImageCoverFragment_GeneratedInjector {
  void injectUpdateImageCoverFragment(UpdateImageCoverFragment updateImageCoverFragment);
}
