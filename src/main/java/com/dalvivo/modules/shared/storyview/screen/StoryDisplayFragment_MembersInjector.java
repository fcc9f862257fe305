/*
 * Injects four fields into a StoryDisplayFragment. The inherited user preference field is set
 * through BaseCommunityFragment_MembersInjector, then storyViewCache, userPref and
 * internalDownloader are set through this class's own static setters. Two separate UserPref
 * providers are kept, one for the base class field and one for the fragment's own field. Each
 * injectMembers call fetches a fresh value from every provider.
 */
package com.dalvivo.modules.shared.storyview.screen;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.downloader.InternalDownloader;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.shared.storyview.StoryViewCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryDisplayFragment_MembersInjector implements MembersInjector<StoryDisplayFragment> {
  /**
   * Feeds only the base class field; the fragment's own userPref field uses userPrefProvider.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<StoryViewCache> storyViewCacheProvider;

  /**
   * Has the same type as baseUserPrefProvider but is a separate dependency, so the two UserPref
   * fields can receive different objects when the binding is unscoped.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<InternalDownloader> internalDownloaderProvider;

  public StoryDisplayFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<StoryViewCache> storyViewCacheProvider, Provider<UserPref> userPrefProvider,
      Provider<InternalDownloader> internalDownloaderProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.storyViewCacheProvider = storyViewCacheProvider;
    this.userPrefProvider = userPrefProvider;
    this.internalDownloaderProvider = internalDownloaderProvider;
  }

  public static MembersInjector<StoryDisplayFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<StoryViewCache> storyViewCacheProvider,
      Provider<UserPref> userPrefProvider,
      Provider<InternalDownloader> internalDownloaderProvider) {
    return new StoryDisplayFragment_MembersInjector(baseUserPrefProvider, storyViewCacheProvider, userPrefProvider, internalDownloaderProvider);
  }

  @Override
  public void injectMembers(StoryDisplayFragment instance) {
    // The inherited field is written by the base class's injector, which is responsible for that
    // field's assignment; the fragment's own fields follow.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectStoryViewCache(instance, storyViewCacheProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectInternalDownloader(instance, internalDownloaderProvider.get());
  }

  /**
   * Each static setter assigns one field and nothing else, so a caller can inject a single field
   * without running injectMembers; the fields must not be private.
   */
  public static void injectStoryViewCache(StoryDisplayFragment instance,
      StoryViewCache storyViewCache) {
    instance.storyViewCache = storyViewCache;
  }

  public static void injectUserPref(StoryDisplayFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectInternalDownloader(StoryDisplayFragment instance,
      InternalDownloader internalDownloader) {
    instance.internalDownloader = internalDownloader;
  }
}
