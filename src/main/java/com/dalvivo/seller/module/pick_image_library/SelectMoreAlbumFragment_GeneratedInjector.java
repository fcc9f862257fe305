/*
 * Declares the single method a Hilt component implements to inject a SelectMoreAlbumFragment.
 */
package com.dalvivo.seller.module.pick_image_library;

public interface SelectMoreAlbumFragment_GeneratedInjector {
  void injectSelectMoreAlbumFragment(SelectMoreAlbumFragment selectMoreAlbumFragment);
}
