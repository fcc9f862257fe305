/*
 * Declares the method that injects dependencies into a UserBookmarkFragment.
 */
package com.dalvivo.modules.user.bookmark;

public interface UserBookmarkFragment_GeneratedInjector {
  void injectUserBookmarkFragment(UserBookmarkFragment userBookmarkFragment);
}
