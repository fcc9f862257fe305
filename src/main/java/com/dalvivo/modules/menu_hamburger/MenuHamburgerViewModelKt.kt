@file:JvmName("MenuHamburgerViewModelKt")

package com.dalvivo.modules.menu_hamburger

import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.HomePage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

// Emits an empty list when the page has no banners or the request fails
fun Observable<HomePage>.subscribeBanners(onNext: (List<BannerSystem>) -> Unit): Disposable =
    subscribe(
        { data ->
            onNext(data.systemBanner ?: emptyList())
        },
        { _: Throwable ->
            onNext(emptyList())
        }
    )
