/*
 * Fills a RoomChatFragment's Gson, user preference and ChatManager fields, plus the user
 * preference set through BaseEcommerceFragment_MembersInjector. The providers are only stored at
 * construction. Each one is asked once per injectMembers call, with the base field first.
 */
package com.dalvivo.ecommerce.module.chat.rooms;

import com.google.gson.Gson;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomChatFragment_MembersInjector implements MembersInjector<RoomChatFragment> {
  /**
   * Has the same type as userPrefProvider but feeds the base field set through
   * BaseEcommerceFragment_MembersInjector, so swapping the two would still compile.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ChatManager> chatManagerProvider;

  public RoomChatFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<Gson> gsonProvider, Provider<UserPref> userPrefProvider,
      Provider<ChatManager> chatManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.gsonProvider = gsonProvider;
    this.userPrefProvider = userPrefProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<RoomChatFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<Gson> gsonProvider, Provider<UserPref> userPrefProvider,
      Provider<ChatManager> chatManagerProvider) {
    return new RoomChatFragment_MembersInjector(baseUserPrefProvider, gsonProvider, userPrefProvider, chatManagerProvider);
  }

  @Override
  public void injectMembers(RoomChatFragment instance) {
    // Calling this again asks every provider again and overwrites the fields. The setters store
    // whatever they get, including null.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectChatManager(instance, chatManagerProvider.get());
  }

  /**
   * Each static setter assigns one field directly and can be used on its own.
   */
  public static void injectGson(RoomChatFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserPref(RoomChatFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectChatManager(RoomChatFragment instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }
}
