/*
 * Read-only contract for a hashtag: an id and a count.
 */
package com.dravilor.appcompat.socialview;

public interface Hashtagable {
  CharSequence getId();

  int getCount();
}
