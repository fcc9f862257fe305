/*
 * Fills the userPref field of an existing EditImageProductFragment. injectMembers takes a UserPref
 * from the stored provider and hands it to the static injectUserPref, which assigns it.
 */
package com.dalvivo.seller.module.product.create.image;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditImageProductFragment_MembersInjector implements MembersInjector<EditImageProductFragment> {
  private final Provider<UserPref> userPrefProvider;

  public EditImageProductFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<EditImageProductFragment> create(Provider<UserPref> userPrefProvider) {
    return new EditImageProductFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(EditImageProductFragment instance) {
    // The provider is called on every injection, so its scope decides whether fragments share one
    // UserPref.
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the field directly, so userPref must be visible from this package; it stays unset
   * until injection runs.
   */
  public static void injectUserPref(EditImageProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
