/*
 * Supplies StoryRepository objects by asking a held StoryService provider for a service on each
 * get() and building a fresh repository with it.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.StoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryRepository_Factory implements Factory<StoryRepository> {
  private final Provider<StoryService> storyServiceProvider;

  public StoryRepository_Factory(Provider<StoryService> storyServiceProvider) {
    this.storyServiceProvider = storyServiceProvider;
  }

  @Override
  public StoryRepository get() {
    return newInstance(storyServiceProvider.get());
  }

  public static StoryRepository_Factory create(Provider<StoryService> storyServiceProvider) {
    return new StoryRepository_Factory(storyServiceProvider);
  }

  /**
   * Lets callers build the repository directly with a StoryService they already hold.
   */
  public static StoryRepository newInstance(StoryService storyService) {
    return new StoryRepository(storyService);
  }
}
