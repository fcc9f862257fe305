/*
 * Shares a PublishSubject used to signal that the size-chart manager should refetch its data;
 * subscribers see only later emissions.
 */
package com.dalvivo.seller.share

import io.reactivex.rxjava3.subjects.PublishSubject

class SellerManagerStateChangeObs {
  val requestFetchDataSizeChartManagerObs: PublishSubject<Boolean> = PublishSubject.create()
}
