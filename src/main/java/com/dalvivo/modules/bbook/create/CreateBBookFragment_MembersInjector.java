/*
 * Fills a CreateBBookFragment's fields through Dagger's MembersInjector. The constructor or create
 * stores one Provider per dependency, and each injectMembers call pulls a value from both
 * Providers and writes them into the fragment. The base user preference is written first, then the
 * Gson field.
 */
package com.dalvivo.modules.bbook.create;

import com.google.gson.Gson;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateBBookFragment_MembersInjector implements MembersInjector<CreateBBookFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<Gson> gsonProvider;

  public CreateBBookFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<Gson> gsonProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CreateBBookFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<Gson> gsonProvider) {
    return new CreateBBookFragment_MembersInjector(baseUserPrefProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CreateBBookFragment instance) {
    // The inherited user-preference field is set through the base fragment's injector, not by
    // direct assignment here.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Static, so a caller holding a Gson can set the field without a Provider; it is a plain
   * assignment with no check, so a null argument is stored as is.
   */
  public static void injectGson(CreateBBookFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
