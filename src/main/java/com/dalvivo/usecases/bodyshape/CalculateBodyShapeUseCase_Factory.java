/*
 * Supplies CalculateBodyShapeUseCase instances to the Dagger graph from two providers, a
 * BodyShapeRepository and a UserPref. Each get call resolves both and passes them to newInstance
 * in that order, so a new use case is built per call with no caching here.
 */
package com.dalvivo.usecases.bodyshape;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.pojo.repository.BodyShapeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculateBodyShapeUseCase_Factory implements Factory<CalculateBodyShapeUseCase> {
  private final Provider<BodyShapeRepository> bodyShapeRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public CalculateBodyShapeUseCase_Factory(
      Provider<BodyShapeRepository> bodyShapeRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.bodyShapeRepositoryProvider = bodyShapeRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public CalculateBodyShapeUseCase get() {
    // Arguments are evaluated left to right, so the repository provider is invoked before the
    // UserPref provider.
    return newInstance(bodyShapeRepositoryProvider.get(), userPrefProvider.get());
  }

  public static CalculateBodyShapeUseCase_Factory create(
      Provider<BodyShapeRepository> bodyShapeRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new CalculateBodyShapeUseCase_Factory(bodyShapeRepositoryProvider, userPrefProvider);
  }

  public static CalculateBodyShapeUseCase newInstance(BodyShapeRepository bodyShapeRepository,
      UserPref userPref) {
    return new CalculateBodyShapeUseCase(bodyShapeRepository, userPref);
  }
}
