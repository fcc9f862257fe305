/*
 * Creates LoadUserStoriesUseCase objects for Dagger; the stored StoryRepository provider is asked
 * for a repository on each get(), which then goes to newInstance() for a new use case.
 */
package com.dalvivo.usecases.stories;

import com.dalvivo.pojo.repository.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadUserStoriesUseCase_Factory implements Factory<LoadUserStoriesUseCase> {
  private final Provider<StoryRepository> storyRepositoryProvider;

  public LoadUserStoriesUseCase_Factory(Provider<StoryRepository> storyRepositoryProvider) {
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  @Override
  public LoadUserStoriesUseCase get() {
    return newInstance(storyRepositoryProvider.get());
  }

  /**
   * Returns a fresh factory on every call, since each factory holds its own provider.
   */
  public static LoadUserStoriesUseCase_Factory create(
      Provider<StoryRepository> storyRepositoryProvider) {
    return new LoadUserStoriesUseCase_Factory(storyRepositoryProvider);
  }

  public static LoadUserStoriesUseCase newInstance(StoryRepository storyRepository) {
    return new LoadUserStoriesUseCase(storyRepository);
  }
}
