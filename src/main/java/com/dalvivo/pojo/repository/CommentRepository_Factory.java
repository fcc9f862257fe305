/*
 * Creates CommentRepository objects for Dagger. The factory holds a CommentService provider,
 * resolves it again on every get(), and builds a fresh repository around the result.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.CommentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentRepository_Factory implements Factory<CommentRepository> {
  private final Provider<CommentService> commentServiceProvider;

  public CommentRepository_Factory(Provider<CommentService> commentServiceProvider) {
    this.commentServiceProvider = commentServiceProvider;
  }

  @Override
  public CommentRepository get() {
    return newInstance(commentServiceProvider.get());
  }

  public static CommentRepository_Factory create(
      Provider<CommentService> commentServiceProvider) {
    return new CommentRepository_Factory(commentServiceProvider);
  }

  /**
   * Static entry point that skips providers entirely, so callers must pass in a ready
   * CommentService themselves.
   */
  public static CommentRepository newInstance(CommentService commentService) {
    return new CommentRepository(commentService);
  }
}
