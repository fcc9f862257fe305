/*
 * Supplies EditCommentUseCase objects to the dependency injector; get() fetches a comment
 * repository from the stored provider on every call, and newInstance builds the use case around
 * it.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditCommentUseCase_Factory implements Factory<EditCommentUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public EditCommentUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public EditCommentUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  public static EditCommentUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new EditCommentUseCase_Factory(commentRepositoryProvider);
  }

  /**
   * Takes a ready repository, so callers can build the use case without a provider.
   */
  public static EditCommentUseCase newInstance(CommentRepository commentRepository) {
    return new EditCommentUseCase(commentRepository);
  }
}
