/*
 * Combines the auth, app, ecommerce and seller deep link registries into one delegate by passing
 * them as a single list to BaseDeepLinkDelegate. The two constructors build the same four-entry
 * list. The second one also forwards a map of strings that the base class receives as its scheme
 * whitelist.
 */
package com.dalvivo.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.dalvivo.authentication.AuthDeepLinkModuleRegistry;
import com.dalvivo.ecommerce.di.EcommerceDeepLinkModuleRegistry;
import com.dalvivo.modules.main.AppDeepLinkModuleRegistry;
import com.dalvivo.seller.di.SellerDeepLinkModuleRegistry;

import java.util.Arrays;
import java.util.Map;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {

    public DeepLinkDelegate(AuthDeepLinkModuleRegistry authDeepLinkModuleRegistry,
                     AppDeepLinkModuleRegistry appDeepLinkModuleRegistry,
                     EcommerceDeepLinkModuleRegistry ecommerceDeepLinkModuleRegistry,
                     SellerDeepLinkModuleRegistry sellerDeepLinkModuleRegistry) {
        // Arrays.asList over a fresh array gives a fixed-size list, and these four registries are
        // the only ones this constructor hands to the base class.
        super(Arrays.asList(new BaseRegistry[]{
                authDeepLinkModuleRegistry,
                appDeepLinkModuleRegistry,
                ecommerceDeepLinkModuleRegistry,
                sellerDeepLinkModuleRegistry
        }));
    }

    /**
     * Same registry list as above, plus the whitelist map; the first constructor passes no such
     * map, so it leaves that setting to the base class.
     */
    public DeepLinkDelegate(AuthDeepLinkModuleRegistry authDeepLinkModuleRegistry,
                     AppDeepLinkModuleRegistry appDeepLinkModuleRegistry,
                     EcommerceDeepLinkModuleRegistry ecommerceDeepLinkModuleRegistry,
                     SellerDeepLinkModuleRegistry sellerDeepLinkModuleRegistry,
                     Map<String, String> schemeWhiteList) {
        super(Arrays.asList(new BaseRegistry[]{
                authDeepLinkModuleRegistry,
                appDeepLinkModuleRegistry,
                ecommerceDeepLinkModuleRegistry,
                sellerDeepLinkModuleRegistry
        }), schemeWhiteList);
    }
}
