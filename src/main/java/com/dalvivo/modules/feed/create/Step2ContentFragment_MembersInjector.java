/*
 * Injects Step2ContentFragment's fields on an instance that already exists. The base user
 * preference is set through BaseCommunityFragment's injector, then the fragment's own toroUtils
 * field is set.
 */
package com.dalvivo.modules.feed.create;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.shared.utils.ToroUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Step2ContentFragment_MembersInjector implements MembersInjector<Step2ContentFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<ToroUtils> toroUtilsProvider;

  public Step2ContentFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<ToroUtils> toroUtilsProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.toroUtilsProvider = toroUtilsProvider;
  }

  public static MembersInjector<Step2ContentFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<ToroUtils> toroUtilsProvider) {
    return new Step2ContentFragment_MembersInjector(baseUserPrefProvider, toroUtilsProvider);
  }

  @Override
  public void injectMembers(Step2ContentFragment instance) {
    // The superclass member is set before the subclass's own field, and both providers are queried
    // on every injectMembers call.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectToroUtils(instance, toroUtilsProvider.get());
  }

  public static void injectToroUtils(Step2ContentFragment instance, ToroUtils toroUtils) {
    // Writes the field directly, so toroUtils must stay visible within this package. This method
    // can be called on its own when a ToroUtils is already available.
    instance.toroUtils = toroUtils;
  }
}
