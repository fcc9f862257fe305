/*
 * Fills three fields of an FcmService: injectMembers asks each Dagger provider for a value and
 * passes it to a static setter, which writes the field directly. The static setters can also be
 * called on their own with values obtained elsewhere. Each field must be visible from this package
 * for the direct writes to compile.
 */
package com.dalvivo.fcm;

import com.google.gson.Gson;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again through
   * get().
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public FcmService_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.gsonProvider = gsonProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  public static MembersInjector<FcmService> create(Provider<Gson> gsonProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new FcmService_MembersInjector(gsonProvider, chatManagerProvider, appManagerStateChangeObsProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    // Providers are read in a fixed order: Gson, then ChatManager, then the observer. If one of
    // them throws, the fields after it are left unset.
    injectGson(instance, gsonProvider.get());
    injectChatManager(instance, chatManagerProvider.get());
    injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
  }

  public static void injectGson(FcmService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectChatManager(FcmService instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }

  public static void injectAppManagerStateChangeObs(FcmService instance,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    instance.appManagerStateChangeObs = appManagerStateChangeObs;
  }
}
