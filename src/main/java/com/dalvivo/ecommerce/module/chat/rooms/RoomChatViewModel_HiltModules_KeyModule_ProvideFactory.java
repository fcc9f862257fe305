/*
 * Exposes the room chat view model's key string as a Factory, sharing one stateless instance.
 */
package com.dalvivo.ecommerce.module.chat.rooms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RoomChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, so the single instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails if provide returns null, which the constant string rules out.
    return Preconditions.checkNotNullFromProvides(RoomChatViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RoomChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoomChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
