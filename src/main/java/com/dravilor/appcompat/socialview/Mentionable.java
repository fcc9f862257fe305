/*
 * Read-only contract for a mention: username, display name and an avatar of any type.
 */
package com.dravilor.appcompat.socialview;

public interface Mentionable {
  CharSequence getUsername();

  CharSequence getDisplayname();

  Object getAvatar();
}
