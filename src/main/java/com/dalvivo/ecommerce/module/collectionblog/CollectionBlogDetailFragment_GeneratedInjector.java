/*
 * Declares one method that hands a CollectionBlogDetailFragment over for dependency injection.
 */
package com.dalvivo.ecommerce.module.collectionblog;

public interface CollectionBlogDetailFragment_GeneratedInjector {
  void injectCollectionBlogDetailFragment(
      CollectionBlogDetailFragment collectionBlogDetailFragment);
}
