/*
 * Fills the injectable fields of a StoreFragment: a UserPref handed to the base-class injector and
 * a Gson written straight into the fragment. injectMembers reads one value from each provider per
 * call and sets the base field before gson.
 */
package com.dalvivo.modules.bbook.template.store;

import com.google.gson.Gson;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreFragment_MembersInjector implements MembersInjector<StoreFragment> {
    private final Provider<UserPref> baseUserPrefProvider;

    private final Provider<Gson> gsonProvider;

    public StoreFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
            Provider<Gson> gsonProvider) {
        this.baseUserPrefProvider = baseUserPrefProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<StoreFragment> create(
            Provider<UserPref> baseUserPrefProvider, Provider<Gson> gsonProvider) {
        return new StoreFragment_MembersInjector(baseUserPrefProvider, gsonProvider);
    }

    @Override
    public void injectMembers(StoreFragment instance) {
        // Delegates the inherited field to BaseCommunityFragment_MembersInjector, so the base
        // class's injection logic stays in one place.
        BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
        injectGson(instance, gsonProvider.get());
    }

    public static void injectGson(StoreFragment instance, Gson gson) {
        // A direct field write, so gson must be reachable from this package, meaning it cannot be
        // private.
        instance.gson = gson;
    }
}
