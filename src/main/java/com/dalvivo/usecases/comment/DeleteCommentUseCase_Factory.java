/*
 * Builds DeleteCommentUseCase objects for the dependency injector: create or the constructor
 * stores a comment repository provider, and get() reads it and passes the result through
 * newInstance to the use case constructor.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCommentUseCase_Factory implements Factory<DeleteCommentUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public DeleteCommentUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public DeleteCommentUseCase get() {
    // Each call constructs a new use case rather than reusing one.
    return newInstance(commentRepositoryProvider.get());
  }

  public static DeleteCommentUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new DeleteCommentUseCase_Factory(commentRepositoryProvider);
  }

  public static DeleteCommentUseCase newInstance(CommentRepository commentRepository) {
    return new DeleteCommentUseCase(commentRepository);
  }
}
