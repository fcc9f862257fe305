/*
 * Builds GetNotificationUnRedHomePageUseCase objects for Dagger from user preferences and a
 * HomeRepository supplied through providers. Unlike the feedback factory, preferences come first
 * in every signature here, matching this use case's constructor. get resolves both providers and
 * routes the results through newInstance.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationUnRedHomePageUseCase_Factory implements Factory<GetNotificationUnRedHomePageUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetNotificationUnRedHomePageUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetNotificationUnRedHomePageUseCase get() {
    // The preferences provider is queried before the repository provider, following Java's
    // left-to-right argument evaluation, and a new use case is returned on every call.
    return newInstance(userPrefProvider.get(), homeRepositoryProvider.get());
  }

  public static GetNotificationUnRedHomePageUseCase_Factory create(
      Provider<UserPref> userPrefProvider, Provider<HomeRepository> homeRepositoryProvider) {
    return new GetNotificationUnRedHomePageUseCase_Factory(userPrefProvider, homeRepositoryProvider);
  }

  public static GetNotificationUnRedHomePageUseCase newInstance(UserPref userPref,
      HomeRepository homeRepository) {
    return new GetNotificationUnRedHomePageUseCase(userPref, homeRepository);
  }
}
