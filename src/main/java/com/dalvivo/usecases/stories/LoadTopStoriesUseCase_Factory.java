/*
 * Supplies LoadTopStoriesUseCase objects to Dagger; each get() takes a StoryRepository from the
 * stored provider and builds a new use case around it with newInstance().
 */
package com.dalvivo.usecases.stories;

import com.dalvivo.pojo.repository.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadTopStoriesUseCase_Factory implements Factory<LoadTopStoriesUseCase> {
  private final Provider<StoryRepository> storyRepositoryProvider;

  public LoadTopStoriesUseCase_Factory(Provider<StoryRepository> storyRepositoryProvider) {
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  @Override
  public LoadTopStoriesUseCase get() {
    return newInstance(storyRepositoryProvider.get());
  }

  public static LoadTopStoriesUseCase_Factory create(
      Provider<StoryRepository> storyRepositoryProvider) {
    return new LoadTopStoriesUseCase_Factory(storyRepositoryProvider);
  }

  /**
   * Static so that a use case can be built from an existing repository with no factory instance.
   */
  public static LoadTopStoriesUseCase newInstance(StoryRepository storyRepository) {
    return new LoadTopStoriesUseCase(storyRepository);
  }
}
