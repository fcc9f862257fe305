/*
 * Builds LikeCommentUseCase objects for the dependency injector by reading the held comment
 * repository provider in get() and handing the repository to newInstance, which calls the
 * constructor.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeCommentUseCase_Factory implements Factory<LikeCommentUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public LikeCommentUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public LikeCommentUseCase get() {
    // Returns a new use case per call; nothing is cached in this factory.
    return newInstance(commentRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is requested until get() runs.
   */
  public static LikeCommentUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new LikeCommentUseCase_Factory(commentRepositoryProvider);
  }

  public static LikeCommentUseCase newInstance(CommentRepository commentRepository) {
    return new LikeCommentUseCase(commentRepository);
  }
}
