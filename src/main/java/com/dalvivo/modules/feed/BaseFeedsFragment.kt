package com.dalvivo.modules.feed

/** The post detail screen's name for the base of feed detail lists. */
typealias BaseFeedsFragment = BaseFeedsDetailFragment
