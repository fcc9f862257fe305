/*
 * Declares the method a component calls to inject a CollectionBannerDetailFragment's fields.
 */
package com.dalvivo.modules.main.profile.banner.collection;

public interface CollectionBannerDetailFragment_GeneratedInjector {
  void injectCollectionBannerDetailFragment(CollectionBannerDetailFragment collectionBannerDetailFragment);
}
