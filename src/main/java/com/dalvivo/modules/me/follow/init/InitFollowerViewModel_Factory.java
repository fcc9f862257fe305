/*
 * Builds InitFollowerViewModel instances for dependency injection. The constructor or create
 * stores five providers covering saved state, loading suggested followers, follow, unfollow and
 * SystemUtils. Each get() call queries every provider and passes the values to newInstance, which
 * calls the view model constructor in that same order. The stored providers are the only state,
 * and nothing is cached between calls.
 */
package com.dalvivo.modules.me.follow.init;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.LoadSuggestFollowerUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitFollowerViewModel_Factory implements Factory<InitFollowerViewModel> {
  /**
   * The field order matches the InitFollowerViewModel constructor parameter order, which get() and
   * newInstance follow when passing values.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoadSuggestFollowerUseCase> loadSuggestFollowerUseCaseProvider;

  private final Provider<FollowMemberUseCase> followMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public InitFollowerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadSuggestFollowerUseCase> loadSuggestFollowerUseCaseProvider,
      Provider<FollowMemberUseCase> followMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loadSuggestFollowerUseCaseProvider = loadSuggestFollowerUseCaseProvider;
    this.followMemberUseCaseProvider = followMemberUseCaseProvider;
    this.unFollowMemberUseCaseProvider = unFollowMemberUseCaseProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  /**
   * Resolves all five dependencies once per call and caches nothing, so every call returns a
   * distinct view model. Whether the use cases are shared between those view models depends only
   * on how their bindings are scoped.
   */
  @Override
  public InitFollowerViewModel get() {
    return newInstance(savedStateHandleProvider.get(), loadSuggestFollowerUseCaseProvider.get(), followMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), systemUtilsProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same five providers in the same order and
   * only stores them.
   */
  public static InitFollowerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadSuggestFollowerUseCase> loadSuggestFollowerUseCaseProvider,
      Provider<FollowMemberUseCase> followMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new InitFollowerViewModel_Factory(savedStateHandleProvider, loadSuggestFollowerUseCaseProvider, followMemberUseCaseProvider, unFollowMemberUseCaseProvider, systemUtilsProvider);
  }

  /**
   * Builds the view model from already-resolved values. The follow use case must come before the
   * unfollow use case, matching the InitFollowerViewModel constructor.
   */
  public static InitFollowerViewModel newInstance(SavedStateHandle savedStateHandle,
      LoadSuggestFollowerUseCase loadSuggestFollowerUseCase,
      FollowMemberUseCase followMemberUseCase, UnFollowMemberUseCase unFollowMemberUseCase,
      SystemUtils systemUtils) {
    return new InitFollowerViewModel(savedStateHandle, loadSuggestFollowerUseCase, followMemberUseCase, unFollowMemberUseCase, systemUtils);
  }
}
