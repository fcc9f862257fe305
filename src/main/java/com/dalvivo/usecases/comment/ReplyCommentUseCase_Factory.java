/*
 * Supplies ReplyCommentUseCase objects to the dependency injector: get() reads a comment
 * repository from the stored provider, and newInstance wraps it in a freshly constructed use case.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyCommentUseCase_Factory implements Factory<ReplyCommentUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public ReplyCommentUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public ReplyCommentUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  /**
   * Holds the provider without calling it; the repository is only looked up when get() runs.
   */
  public static ReplyCommentUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new ReplyCommentUseCase_Factory(commentRepositoryProvider);
  }

  public static ReplyCommentUseCase newInstance(CommentRepository commentRepository) {
    return new ReplyCommentUseCase(commentRepository);
  }
}
