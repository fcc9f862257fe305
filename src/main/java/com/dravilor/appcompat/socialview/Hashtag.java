/*
 * Holds a hashtag id with an optional count, which is -1 when omitted. Equality and hash code use
 * only the id, so tags with the same id but different counts are equal. A null id makes equals,
 * hashCode and toString throw.
 */
package com.dravilor.appcompat.socialview;

public class Hashtag implements Hashtagable {

  private final CharSequence id;
  private final int count;

  public Hashtag(CharSequence id) {
    this(id, -1);
  }

  public Hashtag(CharSequence id, int count) {
    this.id = id;
    this.count = count;
  }

  @Override
  public boolean equals(Object other) {
    return (other instanceof Hashtag) && id.equals(((Hashtag) other).id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return id.toString();
  }

  @Override
  public CharSequence getId() {
    return id;
  }

  @Override
  public int getCount() {
    return count;
  }
}
