/*
 * Holds a user trend whose data entries are StreamSessions.
 */
package com.dalvivo.seller.pojo.model.shop_statistics

import com.dalvivo.seller.pojo.model.StreamSessions

class UserTrendLiveStream(
) : UserTrendStatistics<StreamSessions>()
