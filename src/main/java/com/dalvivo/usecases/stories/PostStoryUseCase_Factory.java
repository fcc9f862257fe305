/*
 * Produces PostStoryUseCase objects for Dagger; each get() pulls a StoryRepository from the stored
 * provider and passes it to newInstance() to build a new use case.
 */
package com.dalvivo.usecases.stories;

import com.dalvivo.pojo.repository.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostStoryUseCase_Factory implements Factory<PostStoryUseCase> {
  private final Provider<StoryRepository> storyRepositoryProvider;

  public PostStoryUseCase_Factory(Provider<StoryRepository> storyRepositoryProvider) {
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  @Override
  public PostStoryUseCase get() {
    // Each call makes a new use case, while repository sharing depends only on how the provider is
    // bound.
    return newInstance(storyRepositoryProvider.get());
  }

  public static PostStoryUseCase_Factory create(Provider<StoryRepository> storyRepositoryProvider) {
    return new PostStoryUseCase_Factory(storyRepositoryProvider);
  }

  public static PostStoryUseCase newInstance(StoryRepository storyRepository) {
    return new PostStoryUseCase(storyRepository);
  }
}
