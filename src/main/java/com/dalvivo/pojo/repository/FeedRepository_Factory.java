/*
 * Produces FeedRepository objects by pulling a FeedService from a stored provider on each get()
 * and passing it to a newly built repository.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.FeedService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRepository_Factory implements Factory<FeedRepository> {
  private final Provider<FeedService> feedServiceProvider;

  public FeedRepository_Factory(Provider<FeedService> feedServiceProvider) {
    this.feedServiceProvider = feedServiceProvider;
  }

  @Override
  public FeedRepository get() {
    return newInstance(feedServiceProvider.get());
  }

  /**
   * Wraps the given provider in a new factory, so no factory object is shared between calls.
   */
  public static FeedRepository_Factory create(Provider<FeedService> feedServiceProvider) {
    return new FeedRepository_Factory(feedServiceProvider);
  }

  public static FeedRepository newInstance(FeedService feedService) {
    return new FeedRepository(feedService);
  }
}
