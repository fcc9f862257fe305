/*
 * Declares one method that takes a BookmarkFragment and injects its dependencies into it.
 */
package com.dalvivo.modules.main.profile.bookmark;

public interface BookmarkFragment_GeneratedInjector {
  void injectBookmarkFragment(BookmarkFragment bookmarkFragment);
}
