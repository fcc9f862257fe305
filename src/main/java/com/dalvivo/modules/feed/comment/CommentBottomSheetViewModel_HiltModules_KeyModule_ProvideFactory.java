/*
 * Exposes the CommentBottomSheetViewModel key string from KeyModule as a Factory, and one shared
 * factory object serves every caller.
 */
package com.dalvivo.modules.feed.comment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, which is created lazily the first time InstanceHolder is
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() returns null, which the constant string here never
    // is.
    return Preconditions.checkNotNullFromProvides(CommentBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
