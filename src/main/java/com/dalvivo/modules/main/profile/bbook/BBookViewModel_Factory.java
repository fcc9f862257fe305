/*
 * Creates BBookViewModel instances from eight providers. These cover saved state, app and user
 * preferences, system utilities, and use cases that delete and fetch BBooks or post them to the
 * feed or story. Providers are only stored at construction. get() resolves each one in parameter
 * order and hands the results to newInstance, producing a new view model per call. create() and
 * newInstance() offer the same two steps as static calls.
 */
package com.dalvivo.modules.main.profile.bbook;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.shared.AppPref;
import com.dalvivo.usecases.bbook.DeleteBBookUseCase;
import com.dalvivo.usecases.bbook.GetUserBBookUseCase;
import com.dalvivo.usecases.bbook.PostBBookToFeedUseCase;
import com.dalvivo.usecases.bbook.PostBBookToStoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBookViewModel_Factory implements Factory<BBookViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<DeleteBBookUseCase> deleteBBookUseCaseProvider;

  private final Provider<GetUserBBookUseCase> getUserBBookUseCaseProvider;

  private final Provider<PostBBookToStoryUseCase> postBBookToStoryUseCaseProvider;

  private final Provider<PostBBookToFeedUseCase> postBBookToFeedUseCaseProvider;

  /**
   * Stores references only; no dependency is built until get() runs.
   */
  public BBookViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<DeleteBBookUseCase> deleteBBookUseCaseProvider,
      Provider<GetUserBBookUseCase> getUserBBookUseCaseProvider,
      Provider<PostBBookToStoryUseCase> postBBookToStoryUseCaseProvider,
      Provider<PostBBookToFeedUseCase> postBBookToFeedUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.deleteBBookUseCaseProvider = deleteBBookUseCaseProvider;
    this.getUserBBookUseCaseProvider = getUserBBookUseCaseProvider;
    this.postBBookToStoryUseCaseProvider = postBBookToStoryUseCaseProvider;
    this.postBBookToFeedUseCaseProvider = postBBookToFeedUseCaseProvider;
  }

  @Override
  public BBookViewModel get() {
    // All eight arguments are evaluated left to right before the constructor runs, so a provider
    // that throws stops creation before any view model exists.
    return newInstance(savedStateHandleProvider.get(), appPrefProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), deleteBBookUseCaseProvider.get(), getUserBBookUseCaseProvider.get(), postBBookToStoryUseCaseProvider.get(), postBBookToFeedUseCaseProvider.get());
  }

  /**
   * Builds a new factory from the providers on each call, with no caching.
   */
  public static BBookViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<DeleteBBookUseCase> deleteBBookUseCaseProvider,
      Provider<GetUserBBookUseCase> getUserBBookUseCaseProvider,
      Provider<PostBBookToStoryUseCase> postBBookToStoryUseCaseProvider,
      Provider<PostBBookToFeedUseCase> postBBookToFeedUseCaseProvider) {
    return new BBookViewModel_Factory(savedStateHandleProvider, appPrefProvider, userPrefProvider, systemUtilsProvider, deleteBBookUseCaseProvider, getUserBBookUseCaseProvider, postBBookToStoryUseCaseProvider, postBBookToFeedUseCaseProvider);
  }

  public static BBookViewModel newInstance(SavedStateHandle savedStateHandle, AppPref appPref,
      UserPref userPref, SystemUtils systemUtils, DeleteBBookUseCase deleteBBookUseCase,
      GetUserBBookUseCase getUserBBookUseCase, PostBBookToStoryUseCase postBBookToStoryUseCase,
      PostBBookToFeedUseCase postBBookToFeedUseCase) {
    // Passes arguments through unchanged. Their order must match the BBookViewModel constructor's
    // parameters.
    return new BBookViewModel(savedStateHandle, appPref, userPref, systemUtils, deleteBBookUseCase, getUserBBookUseCase, postBBookToStoryUseCase, postBBookToFeedUseCase);
  }
}
