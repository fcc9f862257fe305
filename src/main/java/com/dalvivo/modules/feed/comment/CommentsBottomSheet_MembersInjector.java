/*
 * Fills CommentsBottomSheet's userPref field on an instance that already exists, fetching the
 * value from the stored provider on each injectMembers call.
 */
package com.dalvivo.modules.feed.comment;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsBottomSheet_MembersInjector implements MembersInjector<CommentsBottomSheet> {
  private final Provider<UserPref> userPrefProvider;

  public CommentsBottomSheet_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<CommentsBottomSheet> create(Provider<UserPref> userPrefProvider) {
    return new CommentsBottomSheet_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(CommentsBottomSheet instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(CommentsBottomSheet instance, UserPref userPref) {
    // Writes the field directly, so userPref must stay visible to this package. injectUserPref can
    // also be called on its own with a value already in hand.
    instance.userPref = userPref;
  }
}
