/*
 * Holds the chosen feed filter, starting at UnRead, and maps it to "default" or "recent".
 */
package com.dalvivo.modules.main

import javax.inject.Inject

class FeedFilterConfig @Inject constructor() {
    var currentFilter: FeedFilter = FeedFilter.UnRead
    val filter: String get() = if (currentFilter == FeedFilter.UnRead) "default" else "recent"
}
