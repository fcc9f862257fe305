/*
 * Holds a mention by username, with a display name and avatar that stay null unless given. The
 * shorter constructors chain to the three-argument one.
 */
package com.dravilor.appcompat.socialview;

public class Mention implements Mentionable {

  private final CharSequence username;
  private final CharSequence displayname;
  private final Object avatar;

  public Mention(CharSequence username) {
    this(username, null);
  }

  public Mention(CharSequence username, CharSequence displayname) {
    this(username, displayname, null);
  }

  public Mention(CharSequence username, CharSequence displayname, Object avatar) {
    this.username = username;
    this.displayname = displayname;
    this.avatar = avatar;
  }

  /**
   * Only username is compared and hashed, so mentions that differ only in display name or avatar
   * are equal. The check uses the username's own equals, so a String and another CharSequence type
   * holding the same characters may not match.
   */
  @Override
  public boolean equals(Object other) {
    return (other instanceof Mention) && username.equals(((Mention) other).username);
  }

  @Override
  public int hashCode() {
    return username.hashCode();
  }

  @Override
  public String toString() {
    return username.toString();
  }

  @Override
  public CharSequence getUsername() {
    return username;
  }

  @Override
  public CharSequence getDisplayname() {
    return displayname;
  }

  @Override
  public Object getAvatar() {
    return avatar;
  }
}
