/*
 * Declares the single hook that supplies a SelectMoreAlbumFragment with its dependencies.
 */
package com.dalvivo.modules.feed.create.camera;

public interface SelectMoreAlbumFragment_GeneratedInjector {
  void injectSelectMoreAlbumFragment(SelectMoreAlbumFragment selectMoreAlbumFragment);
}
