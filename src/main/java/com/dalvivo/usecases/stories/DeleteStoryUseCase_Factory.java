/*
 * Builds DeleteStoryUseCase objects for Dagger from a stored StoryRepository provider; each get()
 * obtains a repository and constructs a new use case through newInstance().
 */
package com.dalvivo.usecases.stories;

import com.dalvivo.pojo.repository.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteStoryUseCase_Factory implements Factory<DeleteStoryUseCase> {
  private final Provider<StoryRepository> storyRepositoryProvider;

  public DeleteStoryUseCase_Factory(Provider<StoryRepository> storyRepositoryProvider) {
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  @Override
  public DeleteStoryUseCase get() {
    // A repository is requested from the provider on every call rather than cached in this
    // factory.
    return newInstance(storyRepositoryProvider.get());
  }

  public static DeleteStoryUseCase_Factory create(
      Provider<StoryRepository> storyRepositoryProvider) {
    return new DeleteStoryUseCase_Factory(storyRepositoryProvider);
  }

  public static DeleteStoryUseCase newInstance(StoryRepository storyRepository) {
    return new DeleteStoryUseCase(storyRepository);
  }
}
