/*
 * Fills the injectable fields of a CreateLookBookFragment that already exists: first the user
 * preference field declared by the base community fragment, then the fragment's own device
 * utilities field.
 */
package com.dalvivo.modules.main.profile.lookbook;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.shared.utils.DeviceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateLookBookFragment_MembersInjector implements MembersInjector<CreateLookBookFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public CreateLookBookFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<CreateLookBookFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<DeviceUtils> deviceUtilsProvider) {
    return new CreateLookBookFragment_MembersInjector(baseUserPrefProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(CreateLookBookFragment instance) {
    // The inherited field is set first through the base class's injector, so base-class state is
    // in place before the subclass field. Each injectMembers call pulls values from both providers
    // again.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  // Assigns the field directly, so deviceUtils must stay visible within this package. The method
  // is static so other injectors can reuse it.
  public static void injectDeviceUtils(CreateLookBookFragment instance, DeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}
