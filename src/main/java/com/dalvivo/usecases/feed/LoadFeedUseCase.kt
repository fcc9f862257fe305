/*
 * Loads a page of feeds for a category, choosing between two repository endpoints by a remote A/B
 * value. execute first subscribes to FetchConfigObservable, which fetches the FirebaseAB config
 * and emits its test API value. flatMap then calls getFeeds or getFeedsV2 with the same category,
 * sort filter and page.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.abtest.FirebaseAB
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.main.FeedFilterConfig
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

import javax.inject.Inject

import timber.log.Timber

class LoadFeedUseCase @Inject constructor(
        private val feedRepository: FeedRepository,
        private val filterConfig: FeedFilterConfig,
        private val firebaseAB: FirebaseAB
) : BaseUseCase<List<Feed>>() {

    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        return Observable.create(FetchConfigObservable(firebaseAB))
                .flatMap {
                    Timber.d("/// FirebaseAB $it")
                    // Only the exact value variant_api_1 selects getFeeds; any other value, e.g.
                    // variant_api_2, goes to getFeedsV2. The params casts and filterConfig.filter
                    // run inside the mapper, so a bad cast becomes a stream error and the sort is
                    // read when the config arrives.
                    if (it == "variant_api_1")
                        feedRepository.getFeeds(categoryId = params[0] as String, sort = filterConfig.filter, page = params[1] as Int)
                    else
                        feedRepository.getFeedsV2(categoryId = params[0] as String, sort = filterConfig.filter, page = params[1] as Int)
                }

    }

    /**
     * Turns FirebaseAB's task listeners into Observable events; each subscription starts a new
     * fetch.
     */
    class FetchConfigObservable constructor(val firebaseAB: FirebaseAB) : ObservableOnSubscribe<String> {

        override fun subscribe(emitter: ObservableEmitter<String>) {
            // A value is emitted when the fetch succeeds; a failed fetch is passed on as an
            // error.
            firebaseAB.fetch().addOnSuccessListener {
                emitter.onNext(firebaseAB.getTestApi());
            }.addOnFailureListener {
                emitter.onError(it)
            }
        }
    }
}
