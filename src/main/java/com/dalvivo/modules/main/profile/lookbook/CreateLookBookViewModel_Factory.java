/*
 * Builds CreateLookBookViewModel instances from five providers: saved state, the create and update
 * look-book use cases, an Android Context and device utilities. create wraps the providers in a
 * factory. get resolves each provider once per call, in that order, and hands the values to
 * newInstance, which calls the constructor. The providers are final and shared by every get call,
 * so each get yields a new view model whose dependencies last as long as their provider bindings
 * say.
 */
package com.dalvivo.modules.main.profile.lookbook;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.DeviceUtils;
import com.dalvivo.usecases.user.CreateLookBookUseCase;
import com.dalvivo.usecases.user.UpdateLookBookUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateLookBookViewModel_Factory implements Factory<CreateLookBookViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CreateLookBookUseCase> createLookBookUseCaseProvider;

  private final Provider<UpdateLookBookUseCase> updateLookBookUseCaseProvider;

  // The binding decides which Context this yields, not this class; holding the provider instead of
  // a Context defers the lookup until get.
  private final Provider<Context> contextProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public CreateLookBookViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateLookBookUseCase> createLookBookUseCaseProvider,
      Provider<UpdateLookBookUseCase> updateLookBookUseCaseProvider,
      Provider<Context> contextProvider, Provider<DeviceUtils> deviceUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.createLookBookUseCaseProvider = createLookBookUseCaseProvider;
    this.updateLookBookUseCaseProvider = updateLookBookUseCaseProvider;
    this.contextProvider = contextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public CreateLookBookViewModel get() {
    // If a provider throws, the providers after it in the argument list are not called and no view
    // model is built.
    return newInstance(savedStateHandleProvider.get(), createLookBookUseCaseProvider.get(), updateLookBookUseCaseProvider.get(), contextProvider.get(), deviceUtilsProvider.get());
  }

  public static CreateLookBookViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateLookBookUseCase> createLookBookUseCaseProvider,
      Provider<UpdateLookBookUseCase> updateLookBookUseCaseProvider,
      Provider<Context> contextProvider, Provider<DeviceUtils> deviceUtilsProvider) {
    return new CreateLookBookViewModel_Factory(savedStateHandleProvider, createLookBookUseCaseProvider, updateLookBookUseCaseProvider, contextProvider, deviceUtilsProvider);
  }

  public static CreateLookBookViewModel newInstance(SavedStateHandle savedStateHandle,
      CreateLookBookUseCase createLookBookUseCase, UpdateLookBookUseCase updateLookBookUseCase,
      Context context, DeviceUtils deviceUtils) {
    return new CreateLookBookViewModel(savedStateHandle, createLookBookUseCase, updateLookBookUseCase, context, deviceUtils);
  }
}
