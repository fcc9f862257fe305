/*
 * Supplies the ChatManager by calling the ECommerceModule singleton with no inputs and throwing if
 * it returns null; create() hands out one factory kept in a lazily initialized holder class.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.shared.ChatManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ECommerceModule_ProvideChatManagerFactory implements Factory<ChatManager> {
  @Override
  public ChatManager get() {
    return provideChatManager();
  }

  public static ECommerceModule_ProvideChatManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Callable without a factory instance; get() routes through here too, so both paths share the
   * null check.
   */
  public static ChatManager provideChatManager() {
    return Preconditions.checkNotNullFromProvides(ECommerceModule.INSTANCE.provideChatManager());
  }

  private static final class InstanceHolder {
    private static final ECommerceModule_ProvideChatManagerFactory INSTANCE = new ECommerceModule_ProvideChatManagerFactory();
  }
}
